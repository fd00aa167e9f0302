/*
 * Caches analytics records in a local SQLite database until they are reported. The data covers
 * users, devices, payments, tasks, events, online sessions, monitor counters, item records and
 * error reports. A single instance, created by init, owns a DatabaseHelper. Most inserts and
 * updates are handed to DbTaskQueue so they run off the caller's thread. Query and delete methods
 * run directly on a SQLiteDatabase the caller passes in. Each query puts the row's _id into the
 * returned objects, and the matching delete method takes those lists back and removes exactly
 * those rows with a DELETE ... WHERE _id IN (...).
 */
package com.dataeye.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.dataeye.model.DeviceInfo;
import com.dataeye.model.ErrorReport;
import com.dataeye.model.EventRecord;
import com.dataeye.model.EventRecord2;
import com.dataeye.model.PaymentRecord;
import com.dataeye.model.ReportRequest;
import com.dataeye.model.SampleRecord;
import com.dataeye.model.ScoreRecord;
import com.dataeye.model.SessionInfo;
import com.dataeye.model.SessionState;
import com.dataeye.model.StatusInfo;
import com.dataeye.model.TaskConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DataStore {

  /**
   * 7 * 24 * 60 * 60 = 604800 seconds, which is seven days.
   */
  private final int expireSeconds = 7 * 24 * 60 * 60;
  /**
   * Set only by init; getInstance returns null until init has run.
   */
  private static DataStore instance;
  /**
   * Static so that insertErrorReport can reach the helper through getDbHelper. It is assigned in
   * the constructor, which init runs only once.
   */
  private static DatabaseHelper dbHelper;
  /**
   * Row limit passed as the LIMIT string to queryOssRecords and queryOnlineRecords, so each of
   * those returns at most 10 rows.
   */
  private final int maxRecords = 10;
  /**
   * Holds only the handle opened in the constructor, which is closed straight after. Later work
   * uses the helper or a database passed in by the caller.
   */
  private SQLiteDatabase database = null;

  public static DataStore getInstance() {
    return instance;
  }

  /**
   * Turns a map into JSON text for the keyValue column of dataeye_event. A null map gives "". A
   * conversion failure is logged and also gives "", so the insert still goes ahead with an empty
   * keyValue. For example, a map of a to 1 gives {"a":"1"}.
   */
  private String toJsonString(Map map) {
    String json = "";
    try {
      json = map == null ? "" : new JSONObject(map).toString();
    } catch (Exception e) {

      Logger.log("[DCAgent.getEventMap],error:" + e.getMessage());
    }
    return json;
  }

  /**
   * Only the first call builds the store. Later calls keep the existing instance and ignore their
   * Context.
   */
  public static void init(Context context) {

    if (instance == null) {
      instance = new DataStore(context);
    }
  }

  public static DatabaseHelper getDbHelper() {
    return dbHelper;
  }

  /**
   * Private, so init is the only way in and the helper is built once per instance.
   */
  private DataStore(Context context) {

    dbHelper = new DatabaseHelper(context);

    // Opening the database once lets the helper create or upgrade the schema; the handle is closed right away.
    try {

      database = dbHelper.getWritableDatabase();

    } catch (SQLException e) {

      // A failure to open is only printed, and construction still completes. database stays null,
      // so the finally block skips close.
      e.printStackTrace();

    } finally {

      if (database != null) {

        database.close();
      }
    }
  }

  /**
   * Queued through DbTaskQueue, so the SQL runs later and not on the caller's thread. "insert or
   * replace" replaces a conflicting row instead of failing. The isFirstPayment column is filled
   * from getStatus().
   */
  public void insertUser(SessionState sessionState) {

    String sql = "insert  or replace into dataeye_user"
        + "(accoundID,accoundName,accoundType,regTime,gender,age,gameServer,level,isFirstPayment,regTime,syncTime) values(?,?,?,?,?,?,?,?,?,?,?) ";
    Object[] args =
        new Object[] {sessionState.getAccountId(), sessionState.getAccountName(),
            sessionState.getAccountType(), sessionState.getRegTime(), sessionState.getGender(),
            sessionState.getAge(), sessionState.getGameServer(), sessionState.getLevel(),
            sessionState.getStatus(), sessionState.getRegTime(), sessionState.getSyncTime()};

    DbTaskQueue.postExec(sql, args);
  }

  /**
   * Same statement and bindings as insertUser, but executed at once on the database the caller
   * supplies. Use it when the caller already holds that database.
   */
  public void writeUser(SQLiteDatabase writableDatabase, SessionState sessionState) {

    String sql = "insert  or replace into dataeye_user"
        + "(accoundID,accoundName,accoundType,regTime,gender,age,gameServer,level,isFirstPayment,regTime,syncTime) values(?,?,?,?,?,?,?,?,?,?,?) ";
    Object[] args =
        new Object[] {sessionState.getAccountId(), sessionState.getAccountName(),
            sessionState.getAccountType(), sessionState.getRegTime(), sessionState.getGender(),
            sessionState.getAge(), sessionState.getGameServer(), sessionState.getLevel(),
            sessionState.getStatus(), sessionState.getRegTime(), sessionState.getSyncTime()};

    writableDatabase.execSQL(sql, args);
  }

  public void upsertOssRecord(String accountId, SessionInfo sessionInfo) {

    // Each counter is added to the stored value of the row with the same accoundID, monitorName
    // and callerDesc1, and COALESCE starts it from 0 when no such row exists. For example, a
    // stored costTime of 120 plus a new cost of 30 gives 150. createTime is set to now on
    // every call.
    String sql = "insert or replace into dataeye_oss("
        + "accoundID,monitorName,callerDesc1,costTime,succTimes,failTimes,createTime)  "
        + "values(?,?,?,"
        + "COALESCE((SELECT costTime FROM dataeye_oss WHERE accoundID = ? and monitorName=? and callerDesc1=?), 0)+?,"
        + "COALESCE((SELECT succTimes FROM dataeye_oss WHERE accoundID = ? and monitorName=? and callerDesc1=?), 0)+?,"
        + "COALESCE((SELECT failTimes FROM dataeye_oss WHERE accoundID = ? and monitorName=? and callerDesc1=?), 0)+?,"
        + "? )";

    // The accountId, name and desc triple appears four times: once for the row itself and once for
    // each of the three subqueries. Each subquery triple is followed by its counter delta,
    // matching the order of the ? marks. The last value is createTime in seconds.
    Object[] args =
        new Object[] {accountId, sessionInfo.getName(), sessionInfo.getDesc(), accountId,
            sessionInfo.getName(), sessionInfo.getDesc(), sessionInfo.getCostTime(), accountId,
            sessionInfo.getName(), sessionInfo.getDesc(), sessionInfo.getSuccTimes(), accountId,
            sessionInfo.getName(), sessionInfo.getDesc(), sessionInfo.getFailTimes(),
            TimeUtil.currentSeconds()};

    DbTaskQueue.postExec(sql, args);
  }

  /**
   * Runs synchronously on the caller's database. The appID column is filled from getAppKey().
   */
  public void insertDevice(SQLiteDatabase writableDatabase, DeviceInfo deviceInfo) {
    String sql =
        "insert  or replace into dataeye_device"
            + " (appID,channelID,uID,resolution,appVersion,operSystem,brand,ver,actTime,syncTime) values(?,?,?,?,?,?,?,?,?,?)";

    Object[] args =
        new Object[] {deviceInfo.getAppKey(), deviceInfo.getChannelId(),
            deviceInfo.getUid(), deviceInfo.getResolution(), deviceInfo.getAppVersion(),
            deviceInfo.getOperSystem(), deviceInfo.getBrand(), deviceInfo.getVer(),
            deviceInfo.getActTime(), deviceInfo.getSyncTime()};

    writableDatabase.execSQL(sql, args);
  }

  public void insertPayment(String accountId, int level, String payType, String iapId,
      double currencyAmount, String currencyType, double virtualCurrencyAmount,
      int isFirstPayment) {

    // One timestamp in seconds serves as orderID (as text), createTime and payTime. For example,
    // 1000 gives orderID "1000". Because payTime is set here, queryPayments can pick the row up.
    int payTime = TimeUtil.currentSeconds();
    String sql = "insert or replace into dataeye_payment"
        + "(accoundID,orderID,level,iapID,payType,currencyAmount, virtualCurrencyAmount,currencyType,createTime,payTime,isFirstPayment)  values(?,?,?,?,?,?,?,?,?,?,?) ";

    Object[] args =
        new Object[] {accountId, payTime + "", level, iapId, payType, currencyAmount,
            virtualCurrencyAmount, currencyType, payTime, payTime, isFirstPayment};

    DbTaskQueue.postExec(sql, args);
  }

  /**
   * Records an order without a payTime. updatePaymentFirstFlag later stamps payTime for the same
   * accoundID and orderID. queryPayments only returns rows whose payTime is not 0.
   */
  public void insertPaymentOrder(String accountId, String orderId, int level, String payType,
      String iapId, double currencyAmount, String currencyType, double virtualCurrencyAmount) {

    String sql = "insert or replace into dataeye_payment"
        + "(accoundID,orderID,level,iapID,payType,currencyAmount, virtualCurrencyAmount,currencyType,createTime)  values(?,?,?,?,?,?,?,?,?) ";

    Object[] args =
        new Object[] {accountId, orderId, level, iapId, payType, currencyAmount, virtualCurrencyAmount,
            currencyType, TimeUtil.currentSeconds()};

    DbTaskQueue.postExec(sql, args);
  }

  public void updatePaymentFirstFlag(String accountId, String orderId, int isFirstPayment) {

    // Updates every row that matches accoundID and orderID. If none match, nothing changes and no
    // error is raised.
    String sql =
        "update dataeye_payment set payTime=? , isFirstPayment=? where accoundID=? and orderID=?";
    Object[] args = new Object[] {TimeUtil.currentSeconds(), isFirstPayment, accountId, orderId};
    DbTaskQueue.postExec(sql, args);
  }

  /**
   * Rows in dataeye_reward_spend_destroy are told apart by type. querySpendRecords reads type 0
   * back as EventRecord into destroyList, type 1 as SampleRecord into spendingList, and type 2 as
   * ScoreRecord into rewardList.
   */
  public void insertUsedItem(String accountId, EventRecord eventRecord) {

    ContentValues values = buildUsedItemValues(eventRecord);
    values.put("accoundID", accountId);
    values.put("type", 0);
    values.put("createTime", TimeUtil.currentSeconds());

    // postInsert queues the insert, so it runs after this method returns.
    DbTaskQueue.postInsert("dataeye_reward_spend_destroy", null, values, null);
  }

  /**
   * Type 1 marks a currency-spend row. buildCurrencySpendValues writes no cause or level, so those
   * columns are left unset.
   */
  public void insertCurrencySpend(String accountId, SampleRecord sampleRecord) {

    ContentValues values = buildCurrencySpendValues(sampleRecord);
    values.put("accoundID", accountId);
    values.put("type", 1);
    values.put("createTime", TimeUtil.currentSeconds());
    DbTaskQueue.postInsert("dataeye_reward_spend_destroy", null, values, null);
  }

  /**
   * Type 2 marks a purchased or reward row. querySpendRecords rebuilds it as a ScoreRecord with
   * unit read back from cause.
   */
  public void insertPurchasedItem(String accountId, ScoreRecord scoreRecord) {

    ContentValues values = buildPurchasedItemValues(scoreRecord);
    values.put("accoundID", accountId);
    values.put("type", 2);
    values.put("createTime", TimeUtil.currentSeconds());
    DbTaskQueue.postInsert("dataeye_reward_spend_destroy", null, values, null);
  }

  /**
   * Maps EventRecord fields onto shared columns: key to item, value to itemNumber, count to
   * usedTime, label to cause, and level to level. querySpendRecords reads the same columns back
   * for type 0.
   */
  private ContentValues buildUsedItemValues(EventRecord eventRecord) {

    ContentValues contentValues = new ContentValues();
    contentValues.put("item", eventRecord.getKey());
    contentValues.put("itemNumber", eventRecord.getValue());
    contentValues.put("usedTime", eventRecord.getCount());
    contentValues.put("cause", eventRecord.getLabel());
    contentValues.put("level", eventRecord.getLevel());

    return contentValues;
  }

  /**
   * Same column layout as the used-item rows, but ratio goes to priceInVirtualCurrency and unit
   * goes to cause. No level is written.
   */
  private ContentValues buildPurchasedItemValues(ScoreRecord scoreRecord) {

    ContentValues contentValues = new ContentValues();
    contentValues.put("item", scoreRecord.getLabel());
    contentValues.put("itemNumber", scoreRecord.getWeight());
    contentValues.put("priceInVirtualCurrency", scoreRecord.getRatio());
    contentValues.put("cause", scoreRecord.getUnit());
    contentValues.put("usedTime", scoreRecord.getCount());

    return contentValues;
  }

  /**
   * Ordering by _id desc with LIMIT "1" returns at most the single newest report, as a list so
   * deleteErrorReports can take it back.
   */
  public ArrayList queryLatestErrorReports(final SQLiteDatabase writableDatabase) {

    String tableName = "dataeye_error_report";

    Cursor cursor =
        writableDatabase.query(tableName, null, null, null, null, null, "_id desc", "1");

    ArrayList errorRecords = new ArrayList();

    try {

      // The count is checked before moveToFirst because the do-while reads a row before testing
      // moveToNext, and an empty cursor has no row to read.
      if (cursor.getCount() != 0) {
        cursor.moveToFirst();
        do {
          ErrorReport errorReport = new ErrorReport();
          errorReport.setId(cursor.getInt(cursor.getColumnIndex("_id")));
          errorReport.setErrorTime(cursor.getInt(cursor.getColumnIndex("errorTime")));
          errorReport.setTitle(cursor.getString(cursor.getColumnIndex("title")));
          // content is stored encoded by insertErrorReport, so it is decoded here with the same
          // ContentCodec.
          errorReport.setContent(ContentCodec.decode(cursor.getString(cursor.getColumnIndex("content"))));
          errorRecords.add(errorReport);
        } while (cursor.moveToNext());
      }
    } catch (Throwable e) {
      return errorRecords;
    } finally {
      cursor.close();
    }
    return errorRecords;
  }

  /**
   * A null or empty list returns early, because an empty IN () list is not valid SQL.
   */
  public void deleteErrorReports(final SQLiteDatabase writableDatabase, List errors) {

    if (errors == null || errors.isEmpty()) {
      return;
    }
    ArrayList ids = new ArrayList();
    ErrorReport report;
    for (Object error : errors) {
      report = (ErrorReport) error;
      ids.add(report.getId());
    }

    // The ids are joined with commas into the statement itself. For example, ids 3 and 7 give
    // DELETE FROM dataeye_error_report WHERE _id IN (3,7).
    writableDatabase.execSQL(
        String.format("DELETE FROM dataeye_error_report WHERE _id IN (%s)",
            TextUtils.join(",", ids.toArray())));
  }

  /**
   * Unlike most writes, this one runs immediately on the helper's writable database and does not
   * go through DbTaskQueue. The content is encoded before storage.
   */
  public void insertErrorReport(ErrorReport errorReport) {

    String sql = "insert   into dataeye_error_report"
        + "(errorTime,title,content) values(?,?,?) ";

    Object[] args =
        new Object[] {errorReport.getErrorTime(), errorReport.getTitle(),
            ContentCodec.encode(errorReport.getContent())};

    DataStore.getDbHelper().getWritableDatabase().execSQL(sql, args);
  }

  public ArrayList queryOssRecords(String accountId, final SQLiteDatabase writableDatabase) {

    String tableName = "dataeye_oss";

    ArrayList ossRecords = new ArrayList();
    // At most maxRecords (10) rows, newest createTime first. The _id is kept as the id so
    // deleteOssRecords can remove exactly these rows.
    Cursor cursor =
        writableDatabase.query(tableName, null, "accoundID=?", new String[] {accountId}, null,
            null, "createTime desc", maxRecords + "");
    try {

      if (cursor.getCount() != 0) {
        cursor.moveToFirst();
        do {
          SessionInfo sessionInfo = new SessionInfo();
          sessionInfo.setName(cursor.getString(cursor.getColumnIndex("monitorName")));
          sessionInfo.setDesc(cursor.getString(cursor.getColumnIndex("callerDesc1")));
          sessionInfo.setCostTime(cursor.getLong(cursor.getColumnIndex("costTime")));
          sessionInfo.setSuccTimes(cursor.getInt(cursor.getColumnIndex("succTimes")));
          sessionInfo.setFailTimes(cursor.getInt(cursor.getColumnIndex("failTimes")));
          // The id is what deleteOssRecords uses to remove this row after it has been reported.
          sessionInfo.setId(cursor.getInt(cursor.getColumnIndex("_id")));
          ossRecords.add(sessionInfo);
        } while (cursor.moveToNext());
      }
    } catch (Throwable e) {
      return ossRecords;
    } finally {
      cursor.close();
    }

    return ossRecords;
  }

  /**
   * Same pattern as deleteErrorReports. Each element must be a SessionInfo, or the cast throws.
   */
  public void deleteOssRecords(final SQLiteDatabase writableDatabase, List ossRecords) {

    if (ossRecords == null || ossRecords.isEmpty()) {
      return;
    }

    ArrayList list = new ArrayList();
    SessionInfo record;
    for (Object ossRecord : ossRecords) {

      record = (SessionInfo) ossRecord;
      list.add(record.getId());
    }

    writableDatabase.execSQL(
        String.format("DELETE FROM dataeye_oss WHERE _id IN (%s)",
            TextUtils.join(",", list.toArray())));
  }

  /**
   * endTime>0 limits the result to tasks that updateTask has already closed. Tasks that are still
   * open stay in the table. At most 30 rows are returned, newest createTime first.
   */
  public ArrayList queryTasks(String accountId, final SQLiteDatabase writableDatabase) {

    String tableName = "dataeye_task";

    ArrayList configs = new ArrayList();

    Cursor cursor =
        writableDatabase.query(tableName, null, "accoundID=? and endTime>0 ",
            new String[] {accountId}, null, null, " createTime desc ", String.valueOf(30));
    try {

      if (cursor.getCount() != 0) {
        cursor.moveToFirst();
        do {
          TaskConfig taskConfig = new TaskConfig();
          taskConfig.setId(cursor.getInt(cursor.getColumnIndex("_id")));
          taskConfig.setName(cursor.getString(cursor.getColumnIndex("missionID")));
          // isSucc is stored as 1 or 0 by updateTask. Any nonzero value reads back as success.
          taskConfig.setSucc(cursor.getInt(cursor.getColumnIndex("isSucc")) != 0);
          taskConfig.setCause(cursor.getString(cursor.getColumnIndex("cause")));
          taskConfig.setLevel(cursor.getInt(cursor.getColumnIndex("level")));
          configs.add(taskConfig);
        } while (cursor.moveToNext());
      }
    } catch (Throwable e) {
      return configs;
    } finally {
      cursor.close();
    }
    return configs;
  }

  /**
   * Each element must be a TaskConfig carrying the _id from queryTasks.
   */
  public void deleteTasks(final SQLiteDatabase writableDatabase, List configs) {

    if (configs == null || configs.isEmpty()) {
      return;
    }
    ArrayList ids = new ArrayList();
    TaskConfig taskConfig;
    for (Object config : configs) {
      taskConfig = (TaskConfig) config;
      ids.add(taskConfig.getId());
    }

    writableDatabase.execSQL(
        String.format("DELETE FROM dataeye_task WHERE _id IN (%s)",
            TextUtils.join(",", ids.toArray())));
  }

  public void insertTask(String accountId, String missionId) {

    // startTime and createTime share one timestamp. endTime is written later by updateTask.
    int startTime = TimeUtil.currentSeconds();
    String sql = "insert or replace into dataeye_task"
        +
        "(accoundID,missionID,startTime,createTime) values(?,?,?,?)";
    Object[] args =
        new Object[] {accountId, missionId, startTime, startTime};
    DbTaskQueue.postExec(sql, args);
  }

  public void updateTask(String accountId, String missionId, boolean missionSucc, String label,
      int level) {

    // Setting endTime above 0 is what makes the row visible to queryTasks.
    int endTime = TimeUtil.currentSeconds();
    String sql =
        "update dataeye_task set isSucc=?,level=?,cause=?,endTime=? where accoundID=? and missionID=? ";

    // The boolean is bound as 1 or 0. Every row with this accoundID and missionID is updated.
    Object[] args =
        new Object[] {missionSucc ? 1 : 0, level, label, endTime, accountId, missionId};

    DbTaskQueue.postExec(sql, args);
  }

  public void insertEvent(String accountId, String eventID, int eventTime, String eventType, Map map,
      long duration) {

    String sql =
        "insert or replace into dataeye_event"
            + "(accoundID,eventID,keyValue,startTime,type,createTime,duration)  values(?,?,?,?,?,?,?) ";

    // startTime and createTime both take eventTime. The map is stored as JSON in keyValue, and
    // queryEvents parses it back.
    Object[] args =
        new Object[] {accountId, eventID, toJsonString(map), eventTime, eventType, eventTime, duration};

    DbTaskQueue.postExec(sql, args);
  }

  public void updateEventEnd(String accountId, String eventID, String eventType) {

    int endTime = TimeUtil.currentSeconds();

    // A null type would never match type=? in SQL, so null and empty types are both bound as "".
    // Rows with an empty type can then still be closed.
    if (TextUtils.isEmpty(eventType)) {
      eventType = "";
    }

    // Setting endTime above 0 makes a row selectable by queryEvents, which then works out its
    // duration as endTime minus startTime.
    String sql =
        "update dataeye_event set  endTime=? where accoundID = ? and eventID=? and type=? ";
    Object[] args = new Object[] {endTime, accountId, eventID, eventType};

    DbTaskQueue.postExec(sql, args);
  }

  public void incrementEvent(String accountId, String eventID) {

    // For counter events the duration column holds a count. COALESCE starts it at 0 when no row
    // matches, so the first call stores 1 and the next stores 2.
    String sql = "insert or replace into dataeye_event"
        + "(accoundID,eventID,type,duration)  values(?,?,?, "
        + "COALESCE((SELECT duration FROM dataeye_event"
        + " WHERE eventID = ? and type=?), 0)+1) ";


    Object[] args = new Object[] {accountId, eventID, EventTypes.COUNTER_TYPE, eventID, EventTypes.COUNTER_TYPE};

    DbTaskQueue.postExec(sql, args);
  }

  /**
   * Each element must be an EventRecord2 with the _id set by queryEvents.
   */
  public void deleteEvents(final SQLiteDatabase writableDatabase, List configs) {

    if (configs == null || configs.isEmpty()) {
      return;
    }
    ArrayList ids = new ArrayList();
    EventRecord2 eventRecord2;
    for (Object config : configs) {
      eventRecord2 = (EventRecord2) config;
      ids.add(eventRecord2.getId());
    }

    writableDatabase.execSQL(
        String.format("DELETE FROM dataeye_event WHERE _id IN (%s)",
            TextUtils.join(",", ids.toArray())));
  }

  /**
   * Removes the rows returned by queryOnlineRecords once they have been reported. Each element
   * must be a StatusInfo.
   */
  public void deleteOnlineRecords(final SQLiteDatabase writableDatabase, List statusList) {

    if (statusList == null || statusList.isEmpty()) {
      return;
    }

    ArrayList list = new ArrayList();
    StatusInfo statusInfo;
    for (Object e : statusList) {
      statusInfo = (StatusInfo) e;
      list.add(statusInfo.getId());
    }

    writableDatabase.execSQL(
        String.format("DELETE FROM dataeye_online WHERE _id IN (%s)",
            TextUtils.join(",", list.toArray())));
  }

  public void insertOnlineRecord(String accountId, StatusInfo statusInfo) {

    String sql = "insert  or replace into dataeye_online"
        + "(accoundID,level,onlineTime,loginTime,isFirstLogin,createTime)  values(?,?,?,?,?,?)";

    // isFirstLogin is bound as 1 or 0. queryOnlineRecords treats only 1 as true.
    Object[] args =
        new Object[] {accountId, statusInfo.getLevel(), statusInfo.getOnlineTime(),
            statusInfo.getLoginTime(), statusInfo.getFirstLogin() ? 1 : 0, TimeUtil.currentSeconds()};

    DbTaskQueue.postExec(sql, args);
  }

  public ArrayList queryOnlineRecords(String accountId, final SQLiteDatabase writableDatabase) {

    String tableName = "dataeye_online";

    ArrayList statusList = new ArrayList();

    // At most maxRecords (10) rows for this account, newest createTime first.
    Cursor cursor =
        writableDatabase.query(tableName, null, "accoundID=? ", new String[] {accountId}, null,
            null, " createTime desc ", maxRecords + "");
    try {

      if (cursor.getCount() != 0) {
        cursor.moveToFirst();
        do {
          StatusInfo statusInfo = new StatusInfo();
          statusInfo.setId(cursor.getInt(cursor.getColumnIndex("_id")));
          statusInfo.setLevel(cursor.getInt(cursor.getColumnIndex("level")));
          statusInfo.setOnlineTime(cursor.getInt(cursor.getColumnIndex("onlineTime")));
          statusInfo.setLoginTime(cursor.getInt(cursor.getColumnIndex("loginTime")));
          statusInfo.setFirstLogin(cursor.getInt(cursor.getColumnIndex("isFirstLogin")) == 1);
          statusList.add(statusInfo);
        } while (cursor.moveToNext());
      }
    } catch (Throwable e) {
      return statusList;
    } finally {
      cursor.close();
    }
    return statusList;
  }

  public ArrayList queryPayments(String accountId, final SQLiteDatabase writableDatabase) {

    String tableName = "dataeye_payment";

    ArrayList paymentRecords = new ArrayList();

    // Only rows with a nonzero payTime are returned. With a null limit, every matching row comes
    // back, newest createTime first.
    Cursor cursor =
        writableDatabase.query(tableName, null, "accoundID=? and payTime!=0 ",
            new String[] {accountId}, null, null, " createTime desc ", null);
    try {

      if (cursor.getCount() != 0) {
        cursor.moveToFirst();
        do {
          PaymentRecord paymentRecord = new PaymentRecord();
          paymentRecord.setId(cursor.getInt(cursor.getColumnIndex("_id")));
          paymentRecord.setLevel(cursor.getInt(cursor.getColumnIndex("level")));
          paymentRecord.setIapid(cursor.getString(cursor.getColumnIndex("iapID")));
          paymentRecord.setPayTime(cursor.getInt(cursor.getColumnIndex("payTime")));
          paymentRecord.setPayType(cursor.getString(cursor.getColumnIndex("payType")));
          paymentRecord.setCurrencyAmount(cursor.getDouble(cursor.getColumnIndex("currencyAmount")));
          paymentRecord.setCurrencyType(cursor.getString(cursor.getColumnIndex("currencyType")));
          paymentRecord
              .setVirtualCurrencyAmount(cursor.getDouble(cursor.getColumnIndex("virtualCurrencyAmount")));
          // Only a stored 1 counts as a first payment. Any other value gives false.
          paymentRecord.setIsFirst(cursor.getInt(cursor.getColumnIndex("isFirstPayment")) == 1);
          paymentRecords.add(paymentRecord);
        } while (cursor.moveToNext());
      }
    } catch (Throwable e) {
      return paymentRecords;
    } finally {
      cursor.close();
    }
    return paymentRecords;
  }

  public ArrayList queryEvents(String accountId, final SQLiteDatabase writableDatabase) {

    String tableName = "dataeye_event";

    ArrayList configs = new ArrayList();

    // A row is returned if its startTime is 0 or its endTime is above 0. At most 30 rows, newest
    // first.
    Cursor cursor = writableDatabase.query(tableName, null,
        "accoundID=? and (startTime=0 or  endTime >0 ) ", new String[] { accountId }, null, null,
        " createTime desc ", String.valueOf(30));
    try {

      if (cursor.getCount() != 0) {

        cursor.moveToFirst();
        do {

          EventRecord2 eventRecord2 = new EventRecord2();
          eventRecord2.setId(cursor.getInt(cursor.getColumnIndex("_id")));
          eventRecord2.setEventId(cursor.getString(cursor.getColumnIndex("eventID")));

          String type = cursor.getString(cursor.getColumnIndex("type"));

          // For counter rows the label map holds one entry, keyed by the counter type, whose value
          // is the count as text. For example, a duration of 5 becomes "5".
          if (EventTypes.COUNTER_TYPE.equals(type)) {

            Map labelMap = new HashMap();

            long duration = cursor.getLong(cursor.getColumnIndex("duration"));
            labelMap.put(EventTypes.COUNTER_TYPE, duration + "");

            eventRecord2.setLabelMap(labelMap);
          } else {

            long duration = cursor.getLong(cursor.getColumnIndex("duration"));
            String mapStr = cursor.getString(cursor.getColumnIndex("keyValue"));

            // keyValue can be empty when the map was null. In that case no label map is set.
            if (!TextUtils.isEmpty(mapStr)) {

              Map labelMap = parseJsonToMap(mapStr);

              eventRecord2.setLabelMap(labelMap);
            }
            // A stored duration wins. Otherwise it is derived from the timestamps, so startTime
            // 100 and endTime 160 give 60. If endTime is not above 0, no duration is set.
            if (duration > 0) {

              eventRecord2.setDuration(duration);
            } else {

              int endTime = cursor.getInt(cursor.getColumnIndex("endTime"));

              if (endTime > 0) {

                int startTime = cursor.getInt(cursor.getColumnIndex("startTime"));
                eventRecord2.setDuration(endTime - startTime);
              }
            }
          }
          configs.add(eventRecord2);
        } while (cursor.moveToNext());
      }
    } catch (Throwable e) {
      return configs;
    } finally {

      cursor.close();
    }
    return configs;
  }

  /**
   * Every value is read with getString, so numbers come back as text. Malformed JSON is printed
   * and gives null, the same as a null input.
   */
  private Map parseJsonToMap(String mapString) {

    if (mapString == null) {

      return null;
    } else {


      Map map = new HashMap();
      try {

        JSONObject dataObject = new JSONObject(mapString);

        Iterator ir = dataObject.keys();
        while (ir.hasNext()) {

          String key = (String) ir.next();
          map.put(key, dataObject.getString(key));
        }
        return map;
      } catch (JSONException e) {

        e.printStackTrace();
        return null;
      }
    }
  }

  /**
   * Fills the three lists of reportRequest from up to 30 newest rows for the account, split by
   * type. Rows with any other type are skipped.
   */
  public void querySpendRecords(ReportRequest reportRequest, String accountId,
      final SQLiteDatabase writableDatabase) {

    String tableName = "dataeye_reward_spend_destroy";

    Cursor cursor =
        writableDatabase.query(tableName, null, "accoundID=?", new String[] {accountId}, null,
            null, "createTime desc ", String.valueOf(30));
    try {

      // With no rows, reportRequest is left untouched. After a failure, the lists are not set
      // either.
      if (cursor.getCount() != 0) {
        ArrayList rewardList = new ArrayList();
        ArrayList spendingList = new ArrayList();
        ArrayList destroyList = new ArrayList();

        cursor.moveToFirst();
        do {

          int type = cursor.getInt(cursor.getColumnIndex("type"));
          if (type == 0) {

            EventRecord record = new EventRecord();
            record.setId(cursor.getInt(cursor.getColumnIndex("_id")));
            record.setKey(cursor.getString(cursor.getColumnIndex("item")));
            record.setValue(cursor.getInt(cursor.getColumnIndex("itemNumber")));
            record.setCount(cursor.getInt(cursor.getColumnIndex("usedTime")));
            record.setLabel(cursor.getString(cursor.getColumnIndex("cause")));
            record.setLevel(cursor.getInt(cursor.getColumnIndex("level")));

            destroyList.add(record);
          } else if (type == 1) {

            SampleRecord record = new SampleRecord();
            record.setId(cursor.getInt(cursor.getColumnIndex("_id")));
            record.setLabel(cursor.getString(cursor.getColumnIndex("item")));
            record.setWeight(cursor.getInt(cursor.getColumnIndex("itemNumber")));
            record.setRatio(cursor.getDouble(cursor.getColumnIndex("priceInVirtualCurrency")));
            record.setCount(cursor.getInt(cursor.getColumnIndex("usedTime")));

            spendingList.add(record);
          } else if (type == 2) {

            ScoreRecord record = new ScoreRecord();
            record.setId(cursor.getInt(cursor.getColumnIndex("_id")));
            record.setLabel(cursor.getString(cursor.getColumnIndex("item")));
            record.setWeight(cursor.getInt(cursor.getColumnIndex("itemNumber")));
            record.setRatio(cursor.getDouble(cursor.getColumnIndex("priceInVirtualCurrency")));
            record.setCount(cursor.getInt(cursor.getColumnIndex("usedTime")));
            record.setUnit(cursor.getString(cursor.getColumnIndex("cause")));

            rewardList.add(record);
          }
        } while (cursor.moveToNext());

        // destroyList gets type 0, spendingList type 1 and rewardList type 2. The lists are
        // assigned only after the whole cursor has been read.
        reportRequest.setDestroyList(destroyList);
        reportRequest.setSpendingList(spendingList);
        reportRequest.setRewardList(rewardList);
      }
    } catch (Throwable e) {
      return;
    } finally {
      cursor.close();
    }
  }

  /**
   * Collects the _id of every record in the three lists, which come from querySpendRecords, and
   * deletes them all with one statement.
   */
  public void deleteSpendRecords(final SQLiteDatabase writableDatabase, List spendingList,
      List rewardList, List destroyList) {

    if (spendingList == null && rewardList == null && destroyList == null) {
      return;
    }
    if (spendingList.isEmpty() && rewardList.isEmpty() && destroyList.isEmpty()) {
      return;
    }

    ArrayList list = new ArrayList();

    SampleRecord sampleRecord;
    // The lists must hold SampleRecord, ScoreRecord and EventRecord in that order of arguments, or
    // the casts throw.
    for (Object spending : spendingList) {
      sampleRecord = (SampleRecord) spending;
      list.add(sampleRecord.getId());
    }
    ScoreRecord scoreRecord;
    for (Object reward : rewardList) {
      scoreRecord = (ScoreRecord) reward;
      list.add(scoreRecord.getId());
    }
    EventRecord eventRecord;
    for (Object destroy : destroyList) {
      eventRecord = (EventRecord) destroy;
      list.add(eventRecord.getId());
    }

    writableDatabase.execSQL(String.format(
        "DELETE FROM dataeye_reward_spend_destroy WHERE _id IN (%s)",
        TextUtils.join(",", list.toArray())));
  }

  /**
   * Each element must be a PaymentRecord with the _id set by queryPayments. A null or empty list
   * does nothing.
   */
  public void deletePayments(final SQLiteDatabase writableDatabase, List paymentRecords) {

    if (paymentRecords == null || paymentRecords.isEmpty()) {
      return;
    }
    ArrayList ids = new ArrayList();
    PaymentRecord paymentRecord;
    for (Object paymentRecord2 : paymentRecords) {
      paymentRecord = (PaymentRecord) paymentRecord2;
      ids.add(paymentRecord.getId());
    }

    writableDatabase.execSQL(
        String.format("DELETE FROM dataeye_payment WHERE _id IN (%s)",
            TextUtils.join(",", ids.toArray())));
  }

  /**
   * Only item, quantity, price and usedTime are mapped. accoundID, type and createTime are added
   * by insertCurrencySpend.
   */
  private ContentValues buildCurrencySpendValues(SampleRecord sampleRecord) {

    ContentValues contentValues = new ContentValues();
    contentValues.put("item", sampleRecord.getLabel());
    contentValues.put("itemNumber", sampleRecord.getWeight());
    contentValues.put("priceInVirtualCurrency", sampleRecord.getRatio());
    contentValues.put("usedTime", sampleRecord.getCount());

    return contentValues;
  }

  public void loadUser(String accountId) {

    SessionState sessionState = new SessionState();
    sessionState.setAccountId(accountId);
    // The query runs on DbTaskQueue. UserQueryCallback receives the rows along with a SessionState
    // that already holds accountId.
    DbTaskQueue
        .postQuery("dataeye_user", null, "accoundID=?", new String[] {accountId}, null, null, null, null, new UserQueryCallback(
            this, sessionState));
  }

  /**
   * Reads every row of dataeye_device, with no filter, on DbTaskQueue. The results go to
   * DeviceQueryCallback together with this store and the context.
   */
  public void loadDevice(final Context context) {

    DbTaskQueue
        .postQuery("dataeye_device", null, null, null, null, null, null, null, new DeviceQueryCallback(
            this, context));
  }
}
