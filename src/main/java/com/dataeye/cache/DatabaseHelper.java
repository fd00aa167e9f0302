/*
 * Defines the SQLite schema for a local analytics cache covering devices, users, online sessions,
 * payments, reward/spend/destroy items, tasks, monitoring counts, events and error reports.
 * Android's SQLiteOpenHelper calls onCreate when the database file has no schema yet, and
 * onUpgrade when the stored version is lower than DATABASE_VERSION; both methods here only run
 * table DDL. Seven of the nine tables pair an autoincrement _id with a UNIQUE key declared ON
 * CONFLICT REPLACE, so writing a row whose key already exists deletes the old row and inserts the
 * new one instead of failing.
 */
package com.dataeye.cache;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * Changing this name makes the helper open a different, empty database file, and the old file
     * is left in place.
     */
    private static final String DB_NAME = "dataeye_database.db";
    /**
     * Raising this value makes onUpgrade run on installs with an older version. Lowering it
     * triggers SQLiteOpenHelper's default onDowngrade, which throws.
     */
    private static final int DATABASE_VERSION = 4;

    /**
     * IF EXISTS lets each drop succeed whether or not the table is present.
     */
    private final String dropDeviceSql = "DROP TABLE IF EXISTS dataeye_device";
    private final String dropUserSql = "DROP TABLE IF EXISTS dataeye_user";
    private final String dropOnlineSql = "DROP TABLE IF EXISTS dataeye_online";
    private final String dropPaymentSql = "DROP TABLE IF EXISTS dataeye_payment";
    private final String dropRewardSpendDestroySql = "DROP TABLE IF EXISTS dataeye_reward_spend_destroy";
    private final String dropTaskSql = "DROP TABLE IF EXISTS dataeye_task";
    private final String dropOssSql = "DROP TABLE IF EXISTS dataeye_oss";
    private final String dropEventSql = "DROP TABLE IF EXISTS dataeye_event";
    private final String dropErrorReportSql = "DROP TABLE IF EXISTS dataeye_error_report";

    /**
     * Holds one row per uID. Under REPLACE, a second insert for the same uID removes the first row
     * and adds a new one with a fresh _id, so uID 'a' stored at _id 1 and then written again ends
     * up at _id 2.
     */
    private final String createDeviceSql =
            "CREATE TABLE dataeye_device  (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "appID VARCHAR not null default '' , channelID VARCHAR not null default ''  , "
                    + "uID VARCHAR not null default '' , resolution VARCHAR not null default '', "
                    + "appVersion VARCHAR not null default '',  "
                    + "operSystem VARCHAR not null default '', brand VARCHAR not null default '' , "
                    + "ver INTEGER not null default 0 , "
                    + "actTime INTEGER not null default 0, "
                    + "syncTime INTEGER not null default 0, UNIQUE ("
                    + "uID) ON CONFLICT REPLACE)";

    /**
     * Keyed on accoundID alone. Queries must use the column names exactly as spelled here.
     */
    private final String createUserSql =
            "CREATE TABLE dataeye_user  (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "accoundID VARCHAR not null default '', "
                    + "accoundName VARCHAR not null default '', "
                    + "accoundType INTEGER not null default 0, regTime"
                    + " INTEGER not null default 0, gender"
                    + " INTEGER not null default 0, age INTEGER not null default 0, "
                    + "gameServer VARCHAR not null default '' , "
                    + "level INTEGER not null default 0,   isFirstPayment"
                    + " INTEGER not null default 0, syncTime INTEGER not null default 0, UNIQUE ("
                    + "accoundID) ON CONFLICT REPLACE  )";

    /**
     * The composite key (accoundID, loginTime) keeps one row per login of an account. Rewriting
     * that login with a larger onlineTime replaces the row rather than adding a duplicate.
     */
    private final String createOnlineSql =
            "CREATE TABLE dataeye_online (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "accoundID VARCHAR not null default '', "
                    + "level INTEGER not null default 0, "
                    + "onlineTime INTEGER not null default 0, "
                    + "loginTime INTEGER not null default 0, "
                    + "isFirstLogin INTEGER not null default 0, "
                    + "createTime INTEGER not null default 0, UNIQUE ("
                    + "accoundID,loginTime"
                    + ") ON CONFLICT REPLACE )";

    /**
     * Keyed on (accoundID, orderID), so resubmitting the same order overwrites its earlier row
     * instead of recording a second payment.
     */
    private final String createPaymentSql =
            "CREATE TABLE dataeye_payment  (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "accoundID VARCHAR not null default '',  "
                    + "orderID VARCHAR not null default '',  "
                    + "level INTEGER not null default 0,  "
                    + "iapID VARCHAR not null default '',  "
                    + "payTime INTEGER not null default 0,  "
                    + "payType VARCHAR not null default '',  "
                    + "currencyAmount DOUBLE not null default 0 , "
                    + "virtualCurrencyAmount DOUBLE not null default 0 ,  "
                    + "currencyType VARCHAR not null default '',  "
                    + "isFirstPayment INTEGER not null default 0,  "
                    + "createTime INTEGER not null default 0 , UNIQUE ("
                    + "accoundID,orderID"
                    + ") ON CONFLICT REPLACE  )";

    /**
     * This table has no UNIQUE key, NOT NULL or defaults, so every insert adds a row and any
     * column may be null.
     */
    private final String createRewardSpendDestroySql =
            "CREATE TABLE dataeye_reward_spend_destroy ("
                    + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + "accoundID VARCHAR, "
                    + "type INTEGER, "
                    + "item VARCHAR, "
                    + "itemNumber INTEGER, "
                    + "usedTime INTEGER, "
                    + "cause VARCHAR,"
                    + "level INTEGER, "
                    + "priceInVirtualCurrency INTEGER, "
                    + "createTime INTEGER)";

    /**
     * SQLite gives BOOLEAN numeric affinity, so isSucc stores 0 or 1. Rows are keyed on
     * (accoundID, missionID).
     */
    private final String createTaskSql =
            "CREATE TABLE dataeye_task  (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "accoundID VARCHAR not null default '',  "
                    + "missionID VARCHAR not null default '',  "
                    + "isSucc BOOLEAN not null default 0,  "
                    + "cause VARCHAR not null default '', "
                    + "level INTEGER not null default 0,  "
                    + "startTime INTEGER not null default 0, "
                    + "endTime INTEGER not null default 0, "
                    + "createTime INTEGER not null default 0, UNIQUE ("
                    + "accoundID,missionID"
                    + ") ON CONFLICT REPLACE  )";

    /**
     * LONG gets NUMERIC affinity in SQLite, so whole-number costTime values are stored as
     * integers. The three-column key keeps one row per account, monitor and caller.
     */
    private final String createOssSql =
            "CREATE TABLE dataeye_oss  (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "accoundID VARCHAR not null default '',  "
                    + "monitorName VARCHAR  not null default '',  "
                    + "callerDesc1 VARCHAR not null default '', "
                    + "costTime LONG not null default 0,  "
                    + "succTimes INTEGER not null default 0, "
                    + "failTimes INTEGER not null default 0 ,  "
                    + "createTime INTEGER not null default 0, UNIQUE ("
                    + "accoundID,monitorName"
                    + ",callerDesc1) ON CONFLICT REPLACE )";

    /**
     * One row is kept per (accoundID, eventID, type) combination, and a later write for the same
     * combination replaces the earlier one.
     */
    private final String createEventSql =
            "CREATE TABLE dataeye_event  (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "accoundID VARCHAR not null default '',  "
                    + "eventID VARCHAR not null default '',  "
                    + "duration LONG  not null default 0 ,  "
                    + "keyValue VARCHAR not null default '',  " +
                    "startTime INTEGER not null default 0 ,  "
                    + "endTime INTEGER not null default 0 ,   "
                    + "type VARCHAR not null default '', "
                    + "createTime INTEGER not null default 0,  UNIQUE ("
                    + "accoundID,eventID"
                    + ", type) ON CONFLICT REPLACE )";

    /**
     * This table has no unique key, so each error report is appended as a new row.
     */
    private final String createErrorReportSql =
            "CREATE TABLE dataeye_error_report ("
                    + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "errorTime INTEGER not null default 0,  "
                    + "title varchar not null default '', "
                    + "content varchar not null default '' )";

    /**
     * Construction does not open the file. onCreate or onUpgrade runs on the first
     * getReadableDatabase or getWritableDatabase call.
     */
    public DatabaseHelper(Context context) {
        super(context, DB_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Each drop runs before its create, so onCreate still succeeds if a table of that name
        // already exists. On a fresh file the drop does nothing.
        db.execSQL(dropDeviceSql);
        db.execSQL(createDeviceSql);

        db.execSQL(dropUserSql);
        db.execSQL(createUserSql);

        db.execSQL(dropOnlineSql);
        db.execSQL(createOnlineSql);

        db.execSQL(dropPaymentSql);
        db.execSQL(createPaymentSql);

        db.execSQL(dropRewardSpendDestroySql);
        db.execSQL(createRewardSpendDestroySql);

        db.execSQL(dropTaskSql);
        db.execSQL(createTaskSql);

        db.execSQL(dropOssSql);
        db.execSQL(createOssSql);

        db.execSQL(dropEventSql);
        db.execSQL(createEventSql);

        db.execSQL(dropErrorReportSql);
        db.execSQL(createErrorReportSql);
    }

    /**
     * oldVersion and newVersion are ignored, so the same steps run for every upgrade path. Stored
     * error reports are deleted, and the other tables keep their rows and their old schema.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only the error report table is rebuilt on upgrade
        db.execSQL(dropErrorReportSql);
        db.execSQL(createErrorReportSql);
    }
}
