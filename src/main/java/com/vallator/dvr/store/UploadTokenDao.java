/*
 * Stores upload credentials (endpoint, access key id, access key secret, bucket) in the
 * t_upload_token SQLite table and reads them back, through a lazily created singleton. saveToken
 * rejects null input, then insertToken runs the statement from buildInsertSql with values from
 * toBindArgs. getToken reads one row back through readToken, and clearTokens deletes every row.
 * Each operation opens its own database through DatabaseHelper and closes it in a finally block,
 * so calls share no connection and need no order.
 */
package com.vallator.dvr.store;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.vallator.dvr.db.DatabaseHelper;
import com.vallator.dvr.net.response.LoadUploadTokenOauthOssRsp;

/**
 * OSS上传token数据库操作工具类。
 */
public class UploadTokenDao {
    /**
     * The column names must agree in three places: the column list in buildInsertSql, the index
     * order in toBindArgs, and the lookups in readToken.
     */
    public static final String TABLE_NAME = "t_upload_token";
    public static final String ENDPOINT = "endpoint";
    public static final String ACCESS_KEY_ID = "access_key_id";
    public static final String ACCESS_KEY_SECRET = "access_key_secret";
    public static final String BUCKET = "bucket";

    private static UploadTokenDao instance;

    private UploadTokenDao() {

    }

    public static UploadTokenDao getInstance() {
        if (instance == null) {
            instance = new UploadTokenDao();
        }
        return instance;
    }

    /**
     * Returns false instead of throwing when execSQL fails, and the database is closed on both
     * paths.
     */
    private boolean insertToken(LoadUploadTokenOauthOssRsp tokenData, Context context) {
        SQLiteDatabase db = DatabaseHelper.getDatabase(context);
        String sql = buildInsertSql();
        Object[] bindArgs = toBindArgs(tokenData);
        try {
            db.execSQL(sql, bindArgs);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            DatabaseHelper.closeDatabase(db);
        }
    }

    private LoadUploadTokenOauthOssRsp queryToken(Context context) {
        SQLiteDatabase db = DatabaseHelper.getDatabase(context);
        Cursor c = null;
        LoadUploadTokenOauthOssRsp tokenData = null;
        try {
            c = db.rawQuery("select * from t_upload_token", null);
            // Only the first row is read, and without an ORDER BY, SQLite decides which row that
            // is when several exist. An empty table or any exception leaves the result null.
            if (c != null && c.moveToFirst()) {
                tokenData = readToken(c);
                c.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
            }
            DatabaseHelper.closeDatabase(db);
        }
        return tokenData;
    }

    public boolean saveToken(LoadUploadTokenOauthOssRsp tokenData, Context context) {
        if (tokenData == null || context == null) {
            return false;
        }
        return insertToken(tokenData, context);
    }

    public boolean clearTokens(Context context) {
        SQLiteDatabase db = DatabaseHelper.getDatabase(context);
        try {
            db.execSQL(" DELETE FROM " + TABLE_NAME);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            DatabaseHelper.closeDatabase(db);
        }
    }

    public LoadUploadTokenOauthOssRsp getToken(Context context) {
        if (context == null) {
            return null;
        }
        return queryToken(context);
    }


    private ContentValues toContentValues(LoadUploadTokenOauthOssRsp tokenData) {
        ContentValues values = new ContentValues();

        values.put(ENDPOINT, tokenData.getEndpoint());
        values.put(ACCESS_KEY_ID, tokenData.getAccessKeyId());
        values.put(ACCESS_KEY_SECRET, tokenData.getAccessKeySecret());
        values.put(BUCKET, tokenData.getBucket());

        return values;
    }

    /**
     * The index order must match buildInsertSql: endpoint, access_key_id, access_key_secret,
     * bucket. Swapping two would store values under the wrong columns without any error.
     */
    private Object[] toBindArgs(LoadUploadTokenOauthOssRsp tokenData) {
        Object[] result = new Object[4];

        result[0] = tokenData.getEndpoint();
        result[1] = tokenData.getAccessKeyId();
        result[2] = tokenData.getAccessKeySecret();
        result[3] = tokenData.getBucket();

        return result;
    }

    /**
     * Columns are looked up by name, so the table's column order does not matter. A missing column
     * makes getColumnIndex return -1 and getString throw, which queryToken catches, and it then
     * returns null.
     */
    private LoadUploadTokenOauthOssRsp readToken(Cursor c) {
        LoadUploadTokenOauthOssRsp tokenData = new LoadUploadTokenOauthOssRsp();

        tokenData.setEndpoint(c.getString(c.getColumnIndex(ENDPOINT)));
        tokenData.setAccessKeyId(c.getString(c.getColumnIndex(ACCESS_KEY_ID)));
        tokenData.setAccessKeySecret(c.getString(c.getColumnIndex(ACCESS_KEY_SECRET)));
        tokenData.setBucket(c.getString(c.getColumnIndex(BUCKET)));

        return tokenData;
    }

    /**
     * Whether an existing row is replaced depends on the table's constraints; without a conflict,
     * the statement adds a new row.
     */
    private String buildInsertSql() {
        StringBuffer sql = new StringBuffer();
        sql.append("insert or replace into ").append(TABLE_NAME).append("(");
        sql.append(ENDPOINT).append(",");
        sql.append(ACCESS_KEY_ID).append(",");
        sql.append(ACCESS_KEY_SECRET).append(",");
        sql.append(BUCKET);
        sql.append(" )");
        sql.append("values (?,?,?,?)");
        return sql.toString();
    }

}
