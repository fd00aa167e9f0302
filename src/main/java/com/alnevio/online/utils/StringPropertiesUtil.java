/*
 * Loads the properties file on the first lookup and keeps it for the process; a missing key gives
 * null.
 */
package com.alnevio.online.utils;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The SDK's texts, read once from /com/alnevio/strings.properties on the classpath.
 */
public class StringPropertiesUtil {
	private static final String FILE = "/com/alnevio/strings.properties";
	private static Properties properties;

	public static synchronized String getString(String key) {
		// The lock makes concurrent first calls load the file just once.
		if (properties == null) {
			Properties loaded = new Properties();
			try {
				InputStream in = StringPropertiesUtil.class.getResourceAsStream(FILE);
				loaded.load(in);
				in.close();
			} catch (IOException e) {
				// A read failure surfaces as an unchecked exception to the caller.
				throw new IllegalStateException("Cannot read " + FILE, e);
			}
			// Assigned only after a full load, so after a failure the next call tries again.
			properties = loaded;
		}
		return properties.getProperty(key);
	}
}
