/*
 * Stores and reads one record of six app id and secret strings in the SQLite table t_app_key,
 * through a single lazily created shared instance. saveAppKey checks its arguments and passes to
 * insertOrReplace, which pairs the column list from buildInsertSql with values from toBindArgs in
 * the same order. getAppKey reads every row through fromCursor and keeps only the last. Each call
 * gets the database from DatabaseHelper and hands it to closeDatabase in a finally block, and
 * failures are printed and seen only as a false or null result.
 */
package com.vallator.dvr.store;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.vallator.dvr.db.DatabaseHelper;
import com.vallator.dvr.model.OtherAppKey;

public class AppKeyDao {
    /**
     * The table name and the six column names below are shared by buildInsertSql, fromCursor and
     * toContentValues, so renaming one changes the SQL used by all of them.
     */
    public static final String TABLE_NAME = "t_app_key";
    public static final String WEIXIN_APP_ID = "weixin_app_id";
    public static final String WEIXIN_SECRET_ID = "weixin_secret_id";
    public static final String QQ_APP_ID = "qq_app_id";
    public static final String QQ_SECRET_ID = "qq_secret_id";
    public static final String WEIBO_APP_ID = "weibo_app_id";
    public static final String WEIBO_SECRET_ID = "weibo_secret_id";

    private static AppKeyDao instance;

    private AppKeyDao() {
    }

    public static AppKeyDao getInstance() {
        if (instance == null) {
            instance = new AppKeyDao();
        }
        return instance;
    }

    /**
     * Returns true once execSQL completes without throwing; any exception is printed and leaves
     * false. INSERT OR REPLACE replaces a row only when the new values conflict with a unique or
     * primary key constraint of the table; otherwise it adds a row.
     */
    private boolean insertOrReplace(OtherAppKey info, Context context) {
        boolean flag = false;
        SQLiteDatabase db = DatabaseHelper.getDatabase(context);
        String sql = buildInsertSql();
        Object[] bindArgs = toBindArgs(info);
        try {
            db.execSQL(sql, bindArgs);
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            DatabaseHelper.closeDatabase(db);
        }
        return flag;
    }

    /**
     * Every row overwrites model in turn, so the result is the last row the cursor yields; with
     * two rows stored, the first is built and then discarded. An empty table or a failing query
     * gives null.
     */
    private OtherAppKey queryAppKey(Context context) {
        SQLiteDatabase db = DatabaseHelper.getDatabase(context);
        Cursor cursor = null;
        OtherAppKey model = null;
        try {
            cursor = db.rawQuery("select * from " + TABLE_NAME, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    model = fromCursor(cursor);
                }
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) cursor.close();
            DatabaseHelper.closeDatabase(db);
        }
        return model;
    }

    public boolean saveAppKey(OtherAppKey info, Context context) {
        boolean flag = false;
        if (info != null && context != null) {
            flag = insertOrReplace(info, context);
        }
        return flag;
    }

    /**
     * Removes every row; true means the statement ran, whether it removed several rows or none.
     */
    public boolean deleteAll(Context context) {
        boolean flag = false;
        SQLiteDatabase db = DatabaseHelper.getDatabase(context);
        try {
            db.execSQL("" + " DELETE FROM "
                    + TABLE_NAME);
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            DatabaseHelper.closeDatabase(db);
        }
        return flag;
    }

    public OtherAppKey getAppKey(Context context) {
        if (context == null) {
            return null;
        }
        return queryAppKey(context);
    }

    /**
     * Maps the same six getters to ContentValues keyed by the column constants.
     */
    private ContentValues toContentValues(OtherAppKey info) {
        ContentValues values = new ContentValues();
        values.put(WEIXIN_APP_ID, info.getWxAppId());
        values.put(WEIXIN_SECRET_ID, info.getWxSecretId());
        values.put(QQ_APP_ID, info.getQqAppId());
        values.put(QQ_SECRET_ID, info.getQqSecretId());
        values.put(WEIBO_APP_ID, info.getWbAppId());
        values.put(WEIBO_SECRET_ID, info.getWbSecretId());
        return values;
    }

    /**
     * The six ? placeholders bind by position, so this order must match buildInsertSql's column
     * list: index 0 goes to weixin_app_id and index 5 to weibo_secret_id.
     */
    private Object[] toBindArgs(OtherAppKey info) {
        Object[] objs = {
                info.getWxAppId(), info.getWxSecretId(), info.getQqAppId(),
                info.getQqSecretId(), info.getWbAppId(),
                info.getWbSecretId()
        };
        return objs;
    }

    /**
     * Each column is found by name, so only the constant names matter, not the order of columns in
     * the table.
     */
    private OtherAppKey fromCursor(Cursor cursor) {
        OtherAppKey info = new OtherAppKey();
        info.setWxAppId(cursor.getString(cursor
                .getColumnIndex(WEIXIN_APP_ID)));
        info.setWxSecretId(cursor.getString(cursor
                .getColumnIndex(WEIXIN_SECRET_ID)));
        info.setQqAppId(cursor.getString(cursor.getColumnIndex(QQ_APP_ID)));
        info.setQqSecretId(cursor.getString(cursor
                .getColumnIndex(QQ_SECRET_ID)));
        info.setWbAppId(cursor.getString(cursor.getColumnIndex(WEIBO_APP_ID)));
        info.setWbSecretId(cursor.getString(cursor
                .getColumnIndex(WEIBO_SECRET_ID)));
        return info;
    }

    /**
     * Adding a column means extending this list, the placeholder count and toBindArgs together.
     */
    private String buildInsertSql() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("insert or replace into ").append(TABLE_NAME)
                .append("(").append(WEIXIN_APP_ID).append(",")
                .append(WEIXIN_SECRET_ID).append(",").append(QQ_APP_ID)
                .append(",").append(QQ_SECRET_ID).append(",")
                .append(WEIBO_APP_ID).append(",").append(WEIBO_SECRET_ID)
                .append(" )").append("values (?,?,?,?,?,?)");
        return buffer.toString();
    }
}
