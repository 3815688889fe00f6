/*
 * Exposes four SQLite tables (current_user, device_info, user and device_link_user) to other
 * components through Android's content provider interface under one authority. A static UriMatcher
 * maps each table path to a directory code and each path with a trailing numeric id to an item
 * code. Every operation switches on that code to pick the table and, for item URIs, adds an _id
 * condition to the caller's where clause. All operations run on the single database obtained from
 * DatabaseHelper in onCreate, so onCreate must run before any query, insert, update, delete or
 * batch.
 */
package com.vallator.tdraccount.sdk.contentprovide;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.vallator.dvr.utils.LogUtils;
import com.vallator.tdraccount.sdk.database.DatabaseHelper;

import java.util.ArrayList;

public class BpProvider extends ContentProvider {
    public static final String ITEM_MIME_PREFIX = "vnd.android.cursor.item/";
    public static final String DIR_MIME_PREFIX = "vnd.android.cursor.dir/";
    /**
     * Odd codes are whole-table paths, and the next even code is the same path with an id; the
     * static block registers them by literal number, so these constants and those literals must
     * stay equal.
     */
    final public static int CURRENT_USER_DIR = 1;
    final public static int CURRENT_USER_ITEM = 2;
    final public static int DEVICE_INFO_DIR = 3;
    final public static int DEVICE_INFO_ITEM = 4;
    final static public int USER_DIR = 5;
    final static public int USER_ITEM = 6;
    final public static int DEVICE_LINK_USER_DIR = 7;
    final public static int DEVICE_LINK_USER_ITEM = 8;
    /**
     * Built with -1, the same value as UriMatcher.NO_MATCH, so an unregistered URI matches none of
     * the cases and reaches each switch's default, which throws IllegalArgumentException.
     */
    private static UriMatcher uriMatcher = new UriMatcher(-1);

    static {
        // Every path shares this authority; '#' accepts only a numeric segment, so
        // current_user/abc matches nothing.
        BpProvider.uriMatcher.addURI("com.vallator.tvr.sdk.provider", "current_user", 1);
        BpProvider.uriMatcher.addURI("com.vallator.tvr.sdk.provider", "current_user/#", 2);
        BpProvider.uriMatcher.addURI("com.vallator.tvr.sdk.provider", "device_info", 3);
        BpProvider.uriMatcher.addURI("com.vallator.tvr.sdk.provider", "device_info/#", 4);
        BpProvider.uriMatcher.addURI("com.vallator.tvr.sdk.provider", "user", 5);
        BpProvider.uriMatcher.addURI("com.vallator.tvr.sdk.provider", "user/#", 6);
        BpProvider.uriMatcher.addURI("com.vallator.tvr.sdk.provider", "device_link_user", 7);
        BpProvider.uriMatcher.addURI("com.vallator.tvr.sdk.provider", "device_link_user/#", 8);

    }

    /**
     * Set once in onCreate from DatabaseHelper's shared connection; it is null until then.
     */
    SQLiteDatabase database = null;

    /**
     * The base applyBatch calls this provider's insert, update or delete for each operation, and
     * all of them use this same database, so the batch commits as one transaction. If any
     * operation throws, setTransactionSuccessful is skipped and endTransaction in finally rolls
     * everything back.
     */
    @Override
    public ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> operations) throws OperationApplicationException {
        LogUtils.log("tdr_dev", "insert List uri == ");

        database.beginTransaction();
        try {
            ContentProviderResult[] results = super.applyBatch(operations);
            database.setTransactionSuccessful();
            return results;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public int delete(Uri uri, String where, String[] whereArgs) {
        LogUtils.log("tdr_dev", "dvr_delete uri == " + uri.toString());

        // Each item case appends an _id test to the caller's where clause and then falls through
        // to its directory case, which runs the delete. For example, device_link_user/7 with where
        // 'active=1' deletes with 'active=1 and _id = 7', and with a null where just '_id = 7'.
        // Returns the number of rows removed.
        switch (uriMatcher.match(uri)) {
            case CURRENT_USER_ITEM:
                long userItemId = ContentUris.parseId(uri);
                where = (where == null ? "" : where + " and ") + "_id = " + userItemId;
            case CURRENT_USER_DIR:
                return database.delete(DatabaseHelper.TABLE_CURRENT_USER, where, whereArgs);

            case DEVICE_INFO_ITEM:
                long deviceInfoid = ContentUris.parseId(uri);
                where = (where == null ? "" : where + " and ") + "_id = " + deviceInfoid;
            case DEVICE_INFO_DIR:
                return database.delete("device_info", where, whereArgs);

            case USER_ITEM:
                long userid = ContentUris.parseId(uri);
                where = (where == null ? "" : where + " and ") + "_id = " + userid;
            case USER_DIR:
                return database.delete("user", where, whereArgs);

            case DEVICE_LINK_USER_ITEM:
                long deviceLinkUserId = ContentUris.parseId(uri);
                where = (where == null ? "" : where + " and ") + "_id = " + deviceLinkUserId;
            case DEVICE_LINK_USER_DIR:
                return database.delete("device_link_user", where, whereArgs);

            default:
                throw new IllegalArgumentException("" + uri);
        }

    }

    @Override
    public String getType(Uri uri) {
        // Builds the MIME type from a prefix and the table name, so user/3 gives
        // 'vnd.android.cursor.item/user' and user gives 'vnd.android.cursor.dir/user'.
        switch (uriMatcher.match(uri)) {


            case CURRENT_USER_DIR:
                return DIR_MIME_PREFIX + DatabaseHelper.TABLE_CURRENT_USER;

            case CURRENT_USER_ITEM:
                return ITEM_MIME_PREFIX + DatabaseHelper.TABLE_CURRENT_USER;

            case DEVICE_INFO_DIR:
                return DIR_MIME_PREFIX + "device_info";

            case DEVICE_INFO_ITEM:
                return ITEM_MIME_PREFIX + "device_info";

            case USER_DIR:
                return DIR_MIME_PREFIX + "user";

            case USER_ITEM:
                return ITEM_MIME_PREFIX + "user";

            case DEVICE_LINK_USER_DIR:
                return DIR_MIME_PREFIX + "device_link_user";

            case DEVICE_LINK_USER_ITEM:
                return ITEM_MIME_PREFIX + "device_link_user";
            default:
                throw new IllegalArgumentException("" + uri);
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        LogUtils.log("tdr_dev", "insert uri == " + uri.toString());
        // Only directory URIs are accepted; an item URI such as user/5 falls to the default and
        // throws.
        switch (uriMatcher.match(uri)) {
            case CURRENT_USER_DIR:
                // The new row id is appended to the URI, so inserting into current_user as row 4
                // returns current_user/4; SQLiteDatabase.insert returns -1 on failure, and that
                // value is then what gets appended.
                return ContentUris.withAppendedId(uri, database.insert(DatabaseHelper.TABLE_CURRENT_USER, null, values));

            case DEVICE_INFO_DIR:
                return ContentUris.withAppendedId(uri, database.insert("device_info", null, values));

            case USER_DIR:
                return ContentUris.withAppendedId(uri, database.insert("user", null, values));

            case DEVICE_LINK_USER_DIR:
                return ContentUris.withAppendedId(uri, database.insert("device_link_user", null, values));


            default:
                throw new IllegalArgumentException("" + uri);
        }
    }

    @Override
    public boolean onCreate() {
        // Takes a reference to DatabaseHelper's counted shared database, raising its open count;
        // returning true tells Android the provider loaded.
        database = DatabaseHelper.getDatabase(this.getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] logInfoColumns, String where, String[] whereArgs, String sortOrder) {
        LogUtils.log("tdr_dev", "query uri == " + uri.toString());
        switch (uriMatcher.match(uri)) {
            case CURRENT_USER_DIR:
                return database.query(DatabaseHelper.TABLE_CURRENT_USER, logInfoColumns, where, whereArgs, null, null, sortOrder);

            // Unlike the other item cases, this one does not fall through; it builds its _id
            // condition with 'AND' and runs its own query.
            case CURRENT_USER_ITEM:
                long id = ContentUris.parseId(uri);
                where = (where == null ? "" : where + " AND ") + "_id=" + id;
                return database.query(DatabaseHelper.TABLE_CURRENT_USER, logInfoColumns, where, whereArgs, null, null, sortOrder);

            // From here on, each item case falls through to its directory case, as in delete.
            case DEVICE_INFO_ITEM:
                long deviceId = ContentUris.parseId(uri);
                where = (where == null ? "" : where + " and ") + "_id = " + deviceId;
            case DEVICE_INFO_DIR:
                return database.query("device_info", logInfoColumns, where, whereArgs, null, null, sortOrder);

            case USER_ITEM:
                long userId = ContentUris.parseId(uri);
                where = (where == null ? "" : where + " and ") + "_id = " + userId;
            case USER_DIR:
                return database.query("user", logInfoColumns, where, whereArgs, null, null, sortOrder);

            case DEVICE_LINK_USER_ITEM:
                long deviceLinkUserId = ContentUris.parseId(uri);
                where = (where == null ? "" : where + " and ") + "_id = " + deviceLinkUserId;
            case DEVICE_LINK_USER_DIR:
                return database.query("device_link_user", logInfoColumns, where, whereArgs, null, null, sortOrder);

            default:
                throw new IllegalArgumentException("" + uri);
        }

    }

    @Override
    public int update(Uri uri, ContentValues values, String where, String[] whereArgs) {
        LogUtils.log("tdr_dev", "update uri == " + uri.toString());
        // Uses the same item-to-directory fall-through as delete; an item URI with no where gives
        // the id clause alone, and the return value is the count of updated rows.
        switch (uriMatcher.match(uri)) {
            case CURRENT_USER_ITEM:
                long userId = ContentUris.parseId(uri);
                where = (where == null ? "" : where + " and ") + "_id =" + userId;
            case CURRENT_USER_DIR:
                return database.update(DatabaseHelper.TABLE_CURRENT_USER, values, where, whereArgs);

            case DEVICE_INFO_ITEM:
                long deviceInfoId = ContentUris.parseId(uri);
                where = (where == null ? "" : where + " and ") + "_id = " + deviceInfoId;
            case DEVICE_INFO_DIR:
                return database.update("device_info", values, where, whereArgs);

            case USER_ITEM:
                long deviceId = ContentUris.parseId(uri);
                where = (where == null ? "" : where + " and ") + "_id = " + deviceId;
            case USER_DIR:
                return database.update("user", values, where, whereArgs);

            case DEVICE_LINK_USER_ITEM:
                long deviceLinkId = ContentUris.parseId(uri);
                where = (where == null ? "" : where + " and ") + "_id = " + deviceLinkId;
            case DEVICE_LINK_USER_DIR:
                return database.update("device_link_user", values, where, whereArgs);

            default:
                throw new IllegalArgumentException("" + uri);
        }
    }


}
