/*
 * Process-wide SQLite helper: getDatabase lazily makes one helper and reuses one writable handle,
 * incrementing a count per caller, and closeDatabase decrements it. Every getDatabase must be
 * paired with one closeDatabase; at zero the handle closes and is cleared, and the next
 * getDatabase reopens it. Both methods are synchronized on the class, so the count and handle
 * change under one lock.
 */
package com.vallator.dvr.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The DVR module's database (the store DAOs' tables): one shared writable handle, counted, so
 * closeDatabase closes it only when the last user hands it back.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    public static final String DATABASE_NAME = "dvr.db";
    public static final int DATABASE_VERSION = 1;

    private static DatabaseHelper helper;
    private static SQLiteDatabase database;
    private static int openCount;

    private DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    public static synchronized SQLiteDatabase getDatabase(Context context) {
        if (helper == null) {
            // The application context keeps the static helper from holding on to an Activity.
            helper = new DatabaseHelper(context.getApplicationContext());
        }
        // Also reopens a handle that was closed outside closeDatabase.
        if (database == null || !database.isOpen()) {
            database = helper.getWritableDatabase();
        }
        openCount++;
        return database;
    }

    public static synchronized void closeDatabase(SQLiteDatabase db) {
        // Closes with no matching open are clamped back to 0 instead of going negative.
        if (--openCount <= 0) {
            openCount = 0;
            if (db != null && db.isOpen()) {
                db.close();
            }
            // Clearing the field makes the next getDatabase ask the helper for a new writable
            // handle.
            database = null;
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Each statement uses if not exists, so rerunning onCreate skips tables that are already
        // present.
        db.execSQL("create table if not exists t_app_key (_id integer primary key autoincrement, weixin_app_id text, weixin_secret_id text, qq_app_id text, qq_secret_id text, weibo_app_id text, weibo_secret_id text)");
        db.execSQL("create table if not exists t_receive_app_message (_id integer primary key autoincrement, articleTitle text, content text, publishTime text, articleId text, url text, isRead integer default 0)");
        db.execSQL("create table if not exists t_receive_message (_id integer primary key autoincrement, headpic text, userId text, nickName text, publishTime text, articleTitle text, articleId text, type integer, isRead integer default 0)");
        db.execSQL("create table if not exists t_upload_token (_id integer primary key autoincrement, endpoint text, access_key_id text, access_key_secret text, bucket text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Upgrades only rerun onCreate: missing tables are added, but existing tables keep their
        // old columns.
        onCreate(db);
    }
}
