/*
 * Creates and upgrades the app's SQLite schema and hands out one writable database shared by all
 * callers. getDatabase opens the database on first use and counts each call, releaseDatabase
 * lowers the count and closes it when the count reaches zero, and closeSharedDatabase closes it
 * outright. The schema lives in onCreate, whose create-if-not-exists statements onUpgrade reruns
 * before adding the umTags column to current_user when an older database lacks it.
 */
package com.vallator.tdraccount.sdk.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

/**
 * Reference-counted access to one shared writable database.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "";
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade on databases created with a lower number.
     */
    public static final int DATABASE_VERSION = 5;
    /**
     * database table current_user
     */
    public static final String TABLE_CURRENT_USER = "current_user";

    /**
     * database table user
     */
    public static final String TABLE_USER = "user";

    /**
     * Number of outstanding getDatabase calls; it is reset to 1 whenever the database is reopened.
     */
    private static int openCount;
    private static SQLiteDatabase sharedDatabase;

    public DatabaseHelper(Context context, String dbName) {
        // DATABASE_NAME is blank as the code holds it; a blank name opens an in-memory database.
        super(context, TextUtils.isEmpty(dbName) ? null : dbName, null, DATABASE_VERSION);
    }

    /**
     * SQLite rejects adding a column that already exists, which is why onUpgrade checks for umTags
     * before calling this.
     */
    private void addUmTagsColumn(SQLiteDatabase db) {
        String addColumnSql = "ALTER TABLE " + TABLE_CURRENT_USER + " ADD umTags text";
        db.execSQL(addColumnSql);
    }

    /**
     * Closes only when the decrement brings the count to zero or below, clamping negatives to 0.
     * After two getDatabase calls, the first release leaves 1 and closes nothing, and the second
     * closes db and clears the shared reference. With a null db the count still drops, but the
     * shared database stays open and is reused by the next getDatabase.
     */
    public static synchronized void releaseDatabase(SQLiteDatabase db) {
        if (--openCount <= 0) {
            if (openCount < 0)
                openCount = 0;
            if (db != null) {
                db.close();
                sharedDatabase = null;
            }
        }
    }

    /**
     * Every statement uses 'if not exists', so onUpgrade can rerun the whole method and only
     * tables missing from an older database get created.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // current_user already includes umTags here, so newly created databases never need
        // addUmTagsColumn; expire_in and umTags carry no declared type, which SQLite allows.
        db.execSQL("create table if not exists " + TABLE_CURRENT_USER +
                " ( _id integer primary key autoincrement " +
                ",username text " +
                ",userid text" +
                ",imappid text, imapptoken text," +
                " token text, refreshtoken text, type integer, expire_in, umTags, backup1 text, backup2 text, backup3 text, backup4 text, backup5 text )");

        db.execSQL("create table if not exists " + TABLE_USER +
                " ( _id integer primary key autoincrement " +
                ",userid text" +
                ", username text" +
                ", nickname text" +
                ",user_type integer" +
                ",user_status  integer" +
                ",phone text" +
                ",address text" +
                ",headpic text" +
                ",location_longitude text" +
                ",location_latitude text" +
                ",location_address text" +
                ",self_itd text" +
                ",current_record_id text" +
                ",price_count integer" +
                ",exp integer" +
                ",level integer" +
                ",level_desc text" +
                ",sign_count integer" +
                ",sign_date text" +
                ",article_total integer" +
                ",create_time text" +
                ",remark text" +
                ",remark1 text" +
                ",headpicFile text default 'icon_1.png' " +
                ",focus_count integer" +
                ",fans_count integer, backup1 text, backup2 text, backup3 text, backup4 text, backup5 text )");


        db.execSQL("create table if not exists device_info ( _id integer primary key autoincrement " +
                ",device_id text " +
                ", model text " +
                ",number text " +
                ",token text, createtime integer,updatetime integer, backup1 text, backup2 text, backup3 text, backup4 text, backup5 text" +
                " )");

        db.execSQL("create table if not exists device_link_user ( _id integer primary key autoincrement " +
                ",username text" +
                ",device_id text" +
                ",active integer" +
                ", backup1 text, backup2 text, backup3 text, backup4 text, backup5 text" +
                " )");

        db.execSQL("create table if not exists t_advertisement ( _id integer primary key autoincrement " +
                ",pic_url text" +
                ",target_url text " +
                ",title text, summary text" +
                ", backup1 text, backup2 text, backup3 text, backup4 text, backup5 text" +
                " )");

        db.execSQL("create table if not exists t_upload_token( _id integer primary key autoincrement " +
                ",endpoint text" +
                ",access_key_id text " +
                ",access_key_secret text, bucket text" +
                ", backup1 text, backup2 text, backup3 text, backup4 text, backup5 text" +
                " )");

        // t_channel keys on c_id, a plain integer primary key, rather than the autoincrement _id
        // the other tables use.
        db.execSQL("create table if not exists t_channel( c_id integer primary key " +
                ",title text " +
                ",subtitle text, backup1 text, backup2 text, backup3 text, backup4 text, backup5 text" +
                " )");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // SQLiteOpenHelper does not call onUpgrade when the versions are equal, so this return
        // only matters if the method is called directly.
        if (oldVersion == newVersion) {
            return;
        }
        onCreate(db);
        // A 'limit 0' query returns no rows but still reports the table's columns, letting
        // getColumnIndex test for umTags; existing tables are otherwise left unaltered.
        Cursor cursor = db.rawQuery("select * from " + TABLE_CURRENT_USER + " limit 0", null);
        boolean hasUmTags = cursor.getColumnIndex("umTags") >= 0;
        cursor.close();
        if (!hasUmTags) {
            addUmTagsColumn(db);
        }
    }

    private static DatabaseHelper newHelper(Context context, String dbName) {
        return new DatabaseHelper(context, dbName);
    }

    /**
     * The count rises before the null check and is then forced to 1 when a new database opens. For
     * example, after closeSharedDatabase with the count at 3, the next call sets it to 4 and then
     * to 1. Being synchronized keeps two threads from opening two databases.
     */
    public static synchronized SQLiteDatabase getDatabase(Context context) {
        openCount++;
        if (sharedDatabase == null) {
            openCount = 1;
            sharedDatabase = newHelper(context, DATABASE_NAME).getWritableDatabase();
        }
        return sharedDatabase;
    }

    /**
     * Closes regardless of the count and leaves openCount unchanged; the next getDatabase reopens
     * the database and resets the count to 1.
     */
    public static synchronized void closeSharedDatabase() {
        if (sharedDatabase != null) {
            sharedDatabase.close();
            sharedDatabase = null;
        }
    }


}
