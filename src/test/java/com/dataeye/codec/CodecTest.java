/*
 * Checks the tagged binary codec of the model records by writing each record with StructWriter and
 * reading the bytes back with StructReader. Round trips cover a fully populated ReportRequest,
 * SyncConfig string lists, a missing required tag, an absent optional tag and fields of unread
 * tags that must be skipped. The last test pins the exact bytes that each writer call puts out.
 */
package com.dataeye.codec;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.junit.Test;

import com.dataeye.model.ErrorReport;
import com.dataeye.model.EventRecord;
import com.dataeye.model.EventRecord2;
import com.dataeye.model.PaymentRecord;
import com.dataeye.model.ReportRequest;
import com.dataeye.model.ResultInfo;
import com.dataeye.model.SampleRecord;
import com.dataeye.model.ScoreRecord;
import com.dataeye.model.SessionInfo;
import com.dataeye.model.StatusInfo;
import com.dataeye.model.SyncConfig;
import com.dataeye.model.TaskConfig;

public class CodecTest {

    /**
     * Serializes a record through its own writeTo into a fresh writer, giving the bytes that the
     * tests feed to a StructReader.
     */
    private static byte[] encode(Struct s) {
        StructWriter w = new StructWriter();
        s.writeTo(w);
        return w.toByteArray();
    }

    /**
     * Returns a growable raw ArrayList, which is what the record list fields are assigned; the
     * list from Arrays.asList alone has a fixed size.
     */
    private static ArrayList list(Object... items) {
        return new ArrayList(Arrays.asList(items));
    }

    /**
     * Builds a request with every field set to an edge value: a negative gender, an age above
     * 65535, a level of 128 and longs beyond int range. Each list holds one filled record and one
     * default record, so default values also have to survive the round trip.
     */
    private static ReportRequest fullRequest() {
        // 300 chars plus one non-ASCII char gives a string longer than 255 characters whose
        // character count and byte count differ.
        char[] longText = new char[300];
        Arrays.fill(longText, 'x');
        ReportRequest r = new ReportRequest();
        r.ver = 2;
        r.appId = "app";
        r.channelId = "channel";
        r.uid = "uid";
        r.accountId = "account";
        r.accountType = 3;
        r.gender = -1;
        r.age = 70000;
        r.gameServer = "s1";
        r.resolution = "1080x1920";
        r.operSystem = "15";
        r.brand = "brand";
        r.netType = 2;
        r.appVersion = new String(longText) + "\u00e9";
        r.ssid = "ssid";
        r.userInfo = new ResultInfo();
        r.userInfo.setAccountName("msg");
        r.userInfo.setActTime(1);
        r.userInfo.setRegTime(2);
        StatusInfo online = new StatusInfo();
        online.setLoginTime(5);
        online.setOnlineTime(300);
        online.setFirstLogin(true);
        r.onlineList = list(online, new StatusInfo());
        PaymentRecord pay = new PaymentRecord();
        pay.setCurrencyAmount(6.5);
        pay.setVirtualCurrencyAmount(-60);
        pay.setCurrencyType("CNY");
        pay.setPayType("card");
        pay.setPayTime(1700000000);
        pay.setIapid("gem");
        pay.setLevel(9);
        pay.setIsFirst(true);
        r.paymentList = list(pay, new PaymentRecord());
        ScoreRecord score = new ScoreRecord();
        score.setLabel("gold");
        score.setWeight(1.5);
        score.setUnit("coin");
        score.setCount(-4);
        r.rewardList = list(score, new ScoreRecord());
        SampleRecord spend = new SampleRecord();
        spend.setLabel("sword");
        spend.setRatio(0.25);
        spend.setCount(2);
        r.spendingList = list(spend, new SampleRecord());
        EventRecord destroy = new EventRecord();
        destroy.setKey("box");
        destroy.setValue(3.0);
        destroy.setCount(1);
        destroy.setLabel("lbl");
        destroy.setLevel(4);
        r.destroyList = list(destroy, new EventRecord());
        TaskConfig task = new TaskConfig();
        task.setName("quest");
        task.setSucc(true);
        task.setCount(7);
        task.setCause("main");
        task.setLevel(128);
        r.taskList = list(task, new TaskConfig());
        SessionInfo oss = new SessionInfo();
        oss.setName("upload");
        oss.setDesc("ok");
        oss.setCostTime(1765000000123L);
        oss.setSuccTimes(3);
        oss.setFailTimes(1);
        r.ossList = list(oss, new SessionInfo());
        EventRecord2 event = new EventRecord2();
        event.setEventId("click");
        event.setDuration(5000000000L);
        HashMap<String, String> labels = new HashMap<>();
        labels.put("k1", "v1");
        // An empty value and an empty byte array must come back empty, not null or missing.
        labels.put("k2", "");
        event.setLabelMap(labels);
        EventRecord2 event2 = new EventRecord2();
        event2.setDuration(-7);
        event2.setLabelMap(new HashMap<String, String>());
        r.eventList = list(event, event2);
        ErrorReport err = new ErrorReport();
        err.setErrorTime(99);
        err.setTitle("crash");
        err.setContent(new byte[] {1, -2, 3});
        ErrorReport err2 = new ErrorReport();
        err2.setContent(new byte[0]);
        r.errorReportList = list(err, err2);
        return r;
    }

    @Test
    public void reportRequestRoundTrips() {
        ReportRequest sent = fullRequest();
        ReportRequest got = new ReportRequest();
        // Decodes into a separately constructed object, so equality below can hold only if every
        // field went through the bytes.
        got.readFrom(new StructReader(encode(sent)));

        assertTrue(sent.equals(got));
        // The duration is more than the int maximum (2147483647), so this fails if the long were
        // narrowed to an int on the way.
        assertEquals(5000000000L, ((EventRecord2) got.eventList.get(0)).duration);
        assertEquals(sent.appVersion, got.appVersion);
        // Fresh records still hold a null content or label map.
        assertTrue(new ErrorReport().equals(new ErrorReport()));
        assertTrue(new EventRecord2().equals(new EventRecord2()));
    }

    @Test
    public void missingRequiredTagThrows() {
        // Writes tags 0, 1 and 3 but skips tag 2; each write takes the value first and the tag
        // second.
        StructWriter w = new StructWriter();
        w.writeInt(1, 0);
        w.writeString("app", 1);
        w.writeString("uid", 3);
        Exception ex = assertThrows(IllegalArgumentException.class,
            () -> new ReportRequest().readFrom(new StructReader(w.toByteArray())));
        assertEquals("required tag 2 is missing", ex.getMessage());
    }

    @Test
    public void absentOptionalTagKeepsDefault() {
        StructWriter w = new StructWriter();
        w.writeInt(1, 0);
        w.writeString("app", 1);
        w.writeString("channel", 2);
        w.writeString("uid", 3);
        ReportRequest got = new ReportRequest();
        // The value is set before the read to show that readFrom leaves absent fields as they were
        // instead of resetting them.
        got.age = 33;
        got.readFrom(new StructReader(w.toByteArray()));
        assertEquals(33, got.age);
        assertEquals("uid", got.uid);
        assertNull(got.accountId);
        assertNull(got.userInfo);
        assertNull(got.eventList);
    }

    @Test
    public void syncConfigRoundTripsStringLists() {
        SyncConfig sent = new SyncConfig();
        sent.setSyncInterval(60);
        sent.setIpList(list("10.0.0.1", "10.0.0.2"));
        sent.setIpList1(list("a"));
        // An empty list and a list holding an empty string are both covered.
        sent.setIpList2(new ArrayList());
        sent.setIpList3(list("b", ""));
        sent.setSyncIntervalFirst3Mins(5);
        SyncConfig got = new SyncConfig();
        got.readFrom(new StructReader(encode(sent)));
        assertTrue(sent.equals(got));
        // 500 is never set on the sent object, so the default value has to be kept through the
        // encode and the decode.
        assertEquals(500, got.getDefaultUploadTimeWifi());
    }

    @Test
    public void readSkipsFieldsOfOtherTags() {
        // SyncConfig never reads tag 6: a whole request written there must be stepped over.
        StructWriter w = new StructWriter();
        ArrayList ips = list("ip");
        // Lists go to tags 2 and 8 to 10, a nested request goes to tag 6, and every other tag gets
        // the int 100 plus its tag.
        for (int tag = 0; tag <= 11; tag++) {
            if (tag == 2 || tag >= 8 && tag <= 10) {
                w.write(ips, tag);
            } else if (tag == 6) {
                w.write(fullRequest(), tag);
            } else {
                w.writeInt(100 + tag, tag);
            }
        }
        SyncConfig got = new SyncConfig();
        got.readFrom(new StructReader(w.toByteArray()));
        // Tag 7 was written as 100 + 7 = 107, and the reader can only reach it after stepping over
        // the whole nested struct at tag 6.
        assertEquals(107, got.getDefaultUploadTimeWifi());
        assertEquals(ips, got.getIpList3());
        // Tag 11 comes last, so this also shows that the reader keeps its place after the earlier
        // list fields.
        assertEquals(111, got.getSyncIntervalFirst3Mins());
    }

    @Test
    public void writesTheTaggedLayout() {
        StructWriter w = new StructWriter();
        w.writeInt(0, 1);
        w.writeInt(-2, 2);
        w.writeInt(300, 3);
        w.writeLong(1L << 32, 20);
        w.writeString("\u00e9", 4);
        w.writeBytes(new byte[] {7}, 5);
        w.write(new ResultInfo(), 6);
        byte[] expected = {0x1C, 0x20, -2, 0x31, 1, 44, (byte) 0xF3, 20, 0, 0, 0, 1, 0, 0, 0, 0,
            0x46, 2, (byte) 0xC3, (byte) 0xA9, 0x5D, 0, 0, 1, 7, 0x6A, 0x06, 0, 0x1C, 0x2C, 0x0B};
        assertArrayEquals(expected, w.toByteArray());
    }
}
