/*
 * Robolectric tests of the analytics cache: records from DCMission, DCMonitor and DataStore
 * inserts go into SQLite on DbTaskQueue's database thread, and CacheCenter.upload sends them as
 * one ReportRequest to a local CollectServer. setUp resets the singletons and static counters by
 * reflection and points the DC_UPLOAD_URL metadata at the server's port. drain polls pendingCount,
 * so assertions run only after the database thread has caught up. The tests cover upload and
 * cleanup, failure with the server stopped, init errors and ignored missions, and the queue's cap
 * and schema upgrade.
 */
package com.dataeye.cache;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.os.Bundle;

import com.dataeye.DCAgent;
import com.dataeye.DCMission;
import com.dataeye.DCMonitor;
import com.dataeye.model.ErrorReport;
import com.dataeye.model.EventRecord2;
import com.dataeye.model.PaymentRecord;
import com.dataeye.model.ReportRequest;
import com.dataeye.model.SampleRecord;
import com.dataeye.model.SessionInfo;
import com.dataeye.model.TaskConfig;
import com.dataeye.server.CollectServer;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

    private Application context;
    private CollectServer server;

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    private Bundle metaData() {
        // Changes the package's application metadata in place, where the tests set DC_UPLOAD_URL
        // and DC_APPID.
        return shadowOf(context.getPackageManager())
                .getInternalMutablePackageInfo(context.getPackageName()).applicationInfo.metaData;
    }

    /** Waits until the database thread has run every task posted so far. */
    private static void drain() throws InterruptedException {
        // Polls at most 1000 rounds of 10 ms, about ten seconds, then asserts, so a stuck queue
        // fails the test instead of hanging it.
        for (int i = 0; i < 1000 && DbTaskQueue.pendingCount.get() > 0; i++) {
            Thread.sleep(10);
        }
        assertEquals(0, DbTaskQueue.pendingCount.get());
    }

    private static long rows(String table, String where, String... args) {
        SQLiteDatabase db = DataStore.getDbHelper().getReadableDatabase();
        // queryNumEntries takes null selection arguments when there are none.
        return DatabaseUtils.queryNumEntries(db, table, where, args.length == 0 ? null : args);
    }

    /**
     * Builds the expected task for the contains checks on the report's task list.
     */
    private static TaskConfig task(String name, boolean succ, String cause) {
        TaskConfig task = new TaskConfig();
        task.setName(name);
        task.setSucc(succ);
        task.setCause(cause);
        return task;
    }

    @Before
    public void setUp() throws Exception {
        // Singletons survive between test methods: start each test on a fresh database and queue.
        setStatic(CacheCenter.class, "instance", null);
        setStatic(DataStore.class, "instance", null);
        setStatic(DataStore.class, "dbHelper", null);
        setStatic(DbTaskQueue.class, "thread", null);
        setStatic(DbTaskQueue.class, "handler", null);
        // Tracker's count decides when batchLimit triggers an upload; zeroing it starts that
        // threshold over.
        setStatic(Tracker.class, "count", 0);
        DbTaskQueue.pendingCount.set(0);
        DCAgent.lastLoginTime = 0;
        CacheCenter.batchLimit = 5;
        CacheCenter.retryLimit = 3;
        context = RuntimeEnvironment.getApplication();
        // getPort gives the port the upload URL must name.
        server = new CollectServer(0);
        metaData().putString("DC_UPLOAD_URL", "http://127.0.0.1:" + server.getPort() + "/dc/report");
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        // Drained after the server stops so no queued task runs into the next test; quitting the
        // handler thread then ends it.
        drain();
        DbTaskQueue.getHandlerThread().quit();
    }

    @Test
    public void uploadSendsEveryCachedRowThenDeletesIt() throws Exception {
        CacheCenter.init(context);
        DataStore store = DataStore.getInstance();
        store.loadUser("acc-1");
        // loadUser is drained before any mission, since missions before a loaded user store
        // nothing, as the third test shows.
        drain();
        DCMission.onBegin("m1");
        DCMission.onBegin("m2");
        DCMission.onCompleted("m1");
        DCMission.onFailed("m2", "boss");
        store.insertPayment("acc-1", 3, "card", "gem", 6.0, "CNY", 60.0, 1);
        store.insertEvent("acc-1", "e1", 0, "", Collections.singletonMap("k", "v"), 7L);
        SampleRecord spend = new SampleRecord();
        spend.setLabel("gold");
        store.insertCurrencySpend("acc-1", spend);
        DCMonitor.addMonitor("login", "sdk", true, 12);
        drain();
        ErrorReport error = new ErrorReport();
        error.setTitle("crash");
        error.setContent(new byte[] {0, 1, (byte) 0xfe, 'x'});
        store.insertErrorReport(error);

        CacheCenter.upload(context);
        drain();

        assertEquals(1, server.getReports().size());
        ReportRequest report = server.getReports().get(0);
        assertEquals("acc-1", report.accountId);
        // Two missions begun, one completed and one failed with cause "boss", arrive as two task
        // entries.
        assertEquals(2, report.taskList.size());
        assertTrue(report.taskList.contains(task("m1", true, "")));
        assertTrue(report.taskList.contains(task("m2", false, "boss")));
        assertEquals("gem", ((PaymentRecord) report.paymentList.get(0)).iapid);
        assertEquals("v", ((EventRecord2) report.eventList.get(0)).labelMap.get("k"));
        assertEquals("gold", ((SampleRecord) report.spendingList.get(0)).getLabel());
        SessionInfo monitor = (SessionInfo) report.ossList.get(0);
        assertEquals("login", monitor.getName());
        assertEquals(1, monitor.getSuccTimes());
        assertEquals(1, report.onlineList.size());
        // The error content is binary, including 0 and 0xfe, and must come back byte for byte.
        assertArrayEquals(error.content, ((ErrorReport) report.errorReportList.get(0)).content);
        // The first upload carries the device activation and the account registration.
        assertTrue(report.getUserInfo().getActTime() > 0 && report.getUserInfo().getRegTime() > 0);

        // Every table whose rows were sent is empty after a successful upload.
        for (String table : new String[] {"dataeye_task", "dataeye_payment", "dataeye_event",
                "dataeye_reward_spend_destroy", "dataeye_online", "dataeye_error_report"}) {
            assertEquals(table, 0, rows(table, null));
        }
        // The login monitor row was sent and removed, while the upload itself is recorded as a new
        // monitor row with one success.
        assertEquals(0, rows("dataeye_oss", "monitorName=?", "login"));
        assertEquals(1, rows("dataeye_oss", "callerDesc1=? and succTimes=1", "upload"));
        // The device row stays after the upload.
        assertEquals(1, rows("dataeye_device", null));

        // A later login reads the stored account back, marked as sent.
        int regTime = CacheCenter.getInstance().getAppInfo().getRegTime();
        CacheCenter.resetAppInfo();
        store.loadUser("acc-1");
        drain();
        assertEquals(regTime, CacheCenter.getInstance().getAppInfo().getRegTime());
        assertTrue(CacheCenter.getInstance().getAppInfo().getSyncTime() > 0);
    }

    @Test
    public void batchUploadWithServerDownKeepsRowsAndCountsFailure() throws Exception {
        // The server is stopped before init, so the automatic upload at batchLimit 2 fails.
        server.stop();
        CacheCenter.batchLimit = 2;
        CacheCenter.init(context);
        DataStore.getInstance().loadUser("acc-1");
        drain();
        DCMission.onBegin("m1");
        DCMission.onCompleted("m1"); // the second report reaches batchLimit: Tracker uploads
        drain();

        // The task row stays, now with an end time, and the failure is counted on the upload
        // monitor row.
        assertEquals(1, rows("dataeye_task", "endTime>0"));
        assertEquals(1, rows("dataeye_online", null));
        assertEquals(1, rows("dataeye_oss", "callerDesc1=? and failTimes=1 and succTimes=0", "upload"));
    }

    @Test
    public void missingAppIdThrowsAndEarlyOrEmptyMissionsStoreNothing() throws Exception {
        // Called before init, it must neither throw nor store anything.
        DCMission.onCompleted("m0"); // before init
        metaData().remove("DC_APPID");
        RuntimeException e = assertThrows(RuntimeException.class, () -> CacheCenter.init(context));
        assertTrue(e.getMessage().contains("APPID"));

        // Reset so the second init starts from no instance, as in setUp.
        setStatic(CacheCenter.class, "instance", null);
        metaData().putString("DC_APPID", "app-1");
        // A device with neither radio has no network info for them.
        ConnectivityManager conman = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(conman).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        shadowOf(conman).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        CacheCenter.init(context);
        DCMission.onBegin("m0"); // before loadUser
        DCMission.onFailed("m0", "x");
        DataStore.getInstance().loadUser("acc-1");
        drain();
        DCMission.onBegin("");
        DCMission.onCompleted(null);
        drain();
        // Missions before loadUser, an empty id and a null id all leave no row.
        assertEquals(0, rows("dataeye_task", null));
        assertTrue(CacheCenter.getInstance().getDeviceInfo().isInitialized());
        // With both network infos null the device info still initializes, and it reports network
        // type 3.
        assertEquals(3, CacheCenter.getInstance().getDeviceInfo().getNetworkType());

        String longId = String.join("", Collections.nCopies(70, "a"));
        DCMission.onBegin(longId);
        drain();
        // An id over 64 characters is cut to its first 64, so the 70-character id is stored as 64
        // "a"s.
        assertEquals(1, rows("dataeye_task", "missionID=?", longId.substring(0, 64)));
    }

    @Test
    public void queueDropsTasksPast25PendingAndUpgradeRebuildsErrorTable() throws Exception {
        DataStore.init(context);
        CountDownLatch release = new CountDownLatch(1);
        // This first task blocks the database thread on the latch, so the posts after it pile up
        // as pending.
        DbTaskQueue.postTask((result, db) -> {
            try {
                release.await();
            } catch (InterruptedException ignored) {
            }
        });
        for (int i = 0; i < 30; i++) {
            DbTaskQueue.postExec("insert into dataeye_error_report(title) values(?)", new Object[] {"t" + i});
        }
        // The blocker plus 24 inserts make 25 pending; the remaining 6 inserts, t24 to t29, are
        // dropped.
        assertEquals(25, DbTaskQueue.pendingCount.get());
        release.countDown();
        drain();

        SQLiteDatabase db = DataStore.getDbHelper().getWritableDatabase();
        assertEquals(24, rows("dataeye_error_report", null));
        String byId = "select title from dataeye_error_report order by _id ";
        assertEquals("t0", DatabaseUtils.stringForQuery(db, byId + "limit 1", null));
        assertEquals("t23", DatabaseUtils.stringForQuery(db, byId + "desc limit 1", null));
        // Upgrading from version 3 to 4 rebuilds the error table, so its 24 rows are gone.
        DataStore.getDbHelper().onUpgrade(db, 3, 4);
        assertEquals(0, rows("dataeye_error_report", null));
    }
}
