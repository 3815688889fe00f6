/*
 * Keeps device records in the device_info table, looked up by device id, using the same two
 * storage paths as the user store. Each public method resolves the context's category. HAS_UC goes
 * through DbOperator with DBEntity.DEVICE, while NO_UC and UC use the SQLiteDatabase from
 * DatabaseHelper directly and release it in finally. Reads and writes share the column constants
 * and the mappers, which must stay in step. Errors come back as false or null.
 */
package com.vallator.tdraccount.sdk.database2;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.TextUtils;

import com.vallator.tdraccount.sdk.DBEntity;
import com.vallator.tdraccount.sdk.DBOperationCategory;
import com.vallator.tdraccount.sdk.database.DatabaseHelper;
import com.vallator.tdraccount.sdk.entity.DeviceInfo;
import com.vallator.tdraccount.sdk.util.DbCategoryResolver;
import com.vallator.tdraccount.sdk.util.DbOperator;

public class DeviceInfoStore {
    /**
     * Created lazily on the first getInstance call; the class holds no other state.
     */
    private static DeviceInfoStore instance;

    private DeviceInfoStore() {
    }

    public static DeviceInfoStore getInstance() {
        if (instance == null) {
            instance = new DeviceInfoStore();
        }
        return instance;
    }

    public static final String TABLE_NAME = "device_info";
    public static final String COL_DEVICE_ID = "device_id";
    public static final String COL_MODEL = "model";
    public static final String COL_NUMBER = "number";
    public static final String COL_TOKEN = "token";
    public static final String COL_CREATE_TIME = "createtime";
    public static final String COL_UPDATE_TIME = "updatetime";

    /**
     * A null deviceInfo or context gives false. HAS_UC inserts through DbOperator; NO_UC and UC
     * use insert or replace, so a row that conflicts on a table key is replaced rather than
     * rejected.
     */
    public boolean saveDevice(DeviceInfo deviceInfo, Context context) {
        if (deviceInfo == null || context == null) {
            return false;
        }
        DBOperationCategory category = DbCategoryResolver.getCategory(context);
        boolean isSuccess = false;
        switch (category) {
            case HAS_UC:
                isSuccess = insertDevice(deviceInfo, context);
                break;
            case NO_UC:
            case UC:
                isSuccess = replaceDeviceSql(deviceInfo, context);
                break;
        }
        return isSuccess;
    }

    /**
     * Selects by device id with a bound argument and maps only the first matching row; returns
     * null if none match.
     */
    private DeviceInfo queryDeviceDirect(String deviceid, Context context) {
        DeviceInfo info = null;
        Cursor cursor = DbOperator.query(context, DBEntity.DEVICE, COL_DEVICE_ID + "=?", new String[]{deviceid});
        if (cursor != null && cursor.moveToFirst()) {
            info = fromCursor(cursor);
        }
        if (cursor != null) {
            cursor.close();
        }
        return info;
    }

    /**
     * Returns true only when at least one row was deleted, so deleting an unknown id returns
     * false.
     */
    private boolean deleteDeviceDirect(String deviceid, Context context) {
        int ret = DbOperator.delete(context, DBEntity.DEVICE, COL_DEVICE_ID + "=?", new String[]{deviceid});
        return ret > 0;
    }

    /**
     * Exceptions are printed and turn into a null result; the handle is released in finally
     * whether or not the query succeeded.
     */
    private DeviceInfo queryDeviceRaw(String deviceid, Context context) {
        SQLiteDatabase db = DatabaseHelper.getDatabase(context);

        Cursor c = null;
        DeviceInfo deviceInfo = null;
        try {
            c = db.rawQuery("select * from " + TABLE_NAME + " where " + COL_DEVICE_ID + " = ?", new String[]{deviceid});
            if (c != null && c.moveToFirst()) {
                deviceInfo = fromCursor(c);
            }
            c.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (c != null)
                c.close();
            DatabaseHelper.releaseDatabase(db);
        }

        return deviceInfo;
    }

    /**
     * A null or empty id is refused with null before any query runs.
     */
    public DeviceInfo getDevice(String deviceid, Context context) {
        if (TextUtils.isEmpty(deviceid) || context == null) {
            return null;
        }
        DBOperationCategory category = DbCategoryResolver.getCategory(context);
        DeviceInfo deviceInfo = null;
        switch (category) {
            case HAS_UC:
                deviceInfo = queryDeviceDirect(deviceid, context);
                break;
            case NO_UC:
            case UC:
                deviceInfo = queryDeviceRaw(deviceid, context);
                break;
        }

        return deviceInfo;
    }

    /**
     * Returns true whenever no exception is thrown, even when no row had that id;
     * deleteDeviceDirect returns false in that case.
     */
    private boolean deleteDeviceInTx(String deviceid, Context context) {
        SQLiteDatabase db = DatabaseHelper.getDatabase(context);
        boolean isSuccess = true;

        try {
            db.beginTransaction();
            db.delete(TABLE_NAME, COL_DEVICE_ID + " = ? ", new String[]{deviceid});
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
            isSuccess = false;
        } finally {
            // Without the earlier setTransactionSuccessful call, endTransaction rolls the delete
            // back.
            db.endTransaction();
            DatabaseHelper.releaseDatabase(db);
        }

        return isSuccess;
    }

    /**
     * Only null is refused here. An empty id, which getDevice rejects, is passed on and matches
     * only rows whose id is empty.
     */
    public boolean deleteDevice(String deviceid, Context context) {
        if (deviceid == null || context == null) {
            return false;
        }
        boolean isSuccess = false;
        DBOperationCategory category = DbCategoryResolver.getCategory(context);
        switch (category) {
            case HAS_UC:
                isSuccess = deleteDeviceDirect(deviceid, context);
                break;
            case NO_UC:
            case UC:
                isSuccess = deleteDeviceInTx(deviceid, context);
                break;
        }
        return isSuccess;
    }

    /**
     * True means no exception was raised, not that a row changed; updating an unknown id still
     * reports success.
     */
    private boolean updateDeviceInTx(String deviceid, ContentValues values, Context context) {
        SQLiteDatabase db = DatabaseHelper.getDatabase(context);
        boolean isSuccess = true;
        try {
            db.beginTransaction();
            db.update(TABLE_NAME, values, COL_DEVICE_ID + " = ?", new String[]{deviceid});
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
            isSuccess = false;
        } finally {
            db.endTransaction();
            DatabaseHelper.releaseDatabase(db);
        }

        return isSuccess;
    }

    /**
     * Success requires at least one updated row.
     */
    private boolean updateDeviceDirect(String deviceid, ContentValues values, Context context) {
        boolean isSuccess = false;
        int ret = DbOperator.update(context, DBEntity.DEVICE, values, COL_DEVICE_ID + "=?", new String[]{deviceid});
        isSuccess = ret > 0;
        return isSuccess;
    }

    /**
     * values carries only the columns to change. Like deleteDevice, this refuses a null id but not
     * an empty one.
     */
    public boolean updateDevice(String deviceid, ContentValues values, Context context) {
        if (deviceid == null || values == null || context == null) {
            return false;
        }

        boolean isSuccess = false;
        DBOperationCategory category = DbCategoryResolver.getCategory(context);
        switch (category) {
            case HAS_UC:
                isSuccess = updateDeviceDirect(deviceid, values, context);
                break;
            case NO_UC:
            case UC:
                isSuccess = updateDeviceInTx(deviceid, values, context);
                break;
        }
        return isSuccess;
    }

    /**
     * Entries are keyed by column name, so their order here need not follow buildReplaceSql.
     */
    private ContentValues toContentValues(
            DeviceInfo info) {
        ContentValues cv = new ContentValues();
        cv.put(COL_CREATE_TIME, info.createtime);

        cv.put(COL_TOKEN, info.token);

        cv.put(COL_DEVICE_ID, info.deviceId);

        cv.put(COL_MODEL, info.model);

        cv.put(COL_NUMBER, info.number);

        cv.put(COL_UPDATE_TIME, info.updatetime);
        return cv;
    }

    /**
     * These are the positional arguments for buildReplaceSql, in its exact column order:
     * createtime, device_id, model, number, token, updatetime. Reordering either side stores
     * values in the wrong columns.
     */
    private Object[] toBindArgs(DeviceInfo info) {
        Object[] args = new Object[]{info.createtime, info.deviceId, info.model, info.number, info.token, info.updatetime};
        return args;
    }

    /**
     * Builds an insert-or-replace over six columns with six placeholders. Adding a column means
     * adding it here, in toBindArgs and as one more placeholder.
     */
    private String buildReplaceSql() {
        StringBuffer sql = new StringBuffer();
        sql.append("insert or replace into ");
        sql.append(TABLE_NAME).append("(");
        sql.append(COL_CREATE_TIME).append(",");
        sql.append(COL_DEVICE_ID).append(",");
        sql.append(COL_MODEL).append(",");
        sql.append(COL_NUMBER).append(",");
        sql.append(COL_TOKEN).append(",");
        sql.append(COL_UPDATE_TIME).append(" )");
        return sql.append("values ( ").append("?,?,?,?,?,?").append(")").toString();
    }

    /**
     * The returned Uri's last path segment is parsed as the row id. A Uri ending in /7 gives 7 and
     * true; one with no segment gives -1 and false.
     */
    private boolean insertDevice(DeviceInfo info, Context context) {
        ContentValues values = toContentValues(info);
        Uri insertUri = DbOperator.insert(context, DBEntity.DEVICE, values);
        return ContentUris.parseId(insertUri) > 0;
    }

    /**
     * SQL errors are printed and reported as false, and the handle is always released.
     */
    private boolean replaceDeviceSql(DeviceInfo info, Context context) {
        SQLiteDatabase db = DatabaseHelper.getDatabase(context);
        boolean isSuccess = true;
        Object[] args = toBindArgs(info);
        String sql = buildReplaceSql();
        try {
            db.execSQL(sql, args);
        } catch (Exception e) {
            e.printStackTrace();
            isSuccess = false;
        } finally {
            DatabaseHelper.releaseDatabase(db);
        }
        return isSuccess;
    }

    /**
     * The cursor must carry all six columns, since getColumnIndex returns -1 for a missing one.
     * createtime, number and updatetime are read as longs.
     */
    private DeviceInfo fromCursor(Cursor cursor) {
        DeviceInfo info = new DeviceInfo();
        info.createtime = cursor.getLong(cursor
                .getColumnIndex(COL_CREATE_TIME));
        info.deviceId = cursor
                .getString(cursor.getColumnIndex(COL_DEVICE_ID));
        info.model = cursor.getString(cursor.getColumnIndex(COL_MODEL));
        info.number = cursor.getLong(cursor
                .getColumnIndex(COL_NUMBER));
        info.token = cursor.getString(cursor.getColumnIndex(COL_TOKEN));
        info.updatetime = cursor.getLong(cursor.getColumnIndex(COL_UPDATE_TIME));
        return info;
    }
}
