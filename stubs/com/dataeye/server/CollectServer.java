// Stand-in for the analytics collection server, which is not part of this project. A plain
// stand-in: it reads each posted body as a ReportRequest with the project's codec, prints it,
// keeps it for callers in the same process and answers 200.
package com.dataeye.server;

import com.dataeye.codec.StructReader;
import com.dataeye.model.ReportRequest;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class CollectServer {

	private final HttpServer server;

	private final List<ReportRequest> reports = new CopyOnWriteArrayList<ReportRequest>();

	/**
	 * Starts listening on 127.0.0.1; port 0 picks a free port.
	 */
	public CollectServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				InputStream in = exchange.getRequestBody();
				byte[] body = in.readAllBytes();
				in.close();
				int status = 200;
				try {
					ReportRequest report = new ReportRequest();
					report.readFrom(new StructReader(body));
					StringBuilder sb = new StringBuilder();
					report.display(sb, 0);
					System.out.println("[CollectServer] report " + exchange.getRequestURI() + "\n" + sb);
					reports.add(report);
				} catch (RuntimeException e) {
					System.out.println("[CollectServer] unreadable report: " + e);
					status = 400;
				}
				exchange.sendResponseHeaders(status, -1);
				exchange.close();
			}
		});
		server.start();
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public List<ReportRequest> getReports() {
		return reports;
	}

	public void stop() {
		server.stop(0);
	}

	public static void main(String[] args) throws IOException {
		CollectServer server = new CollectServer(Integer.parseInt(args[0]));
		System.out.println("[CollectServer] listening on http://127.0.0.1:" + server.getPort() + "/");
	}
}
