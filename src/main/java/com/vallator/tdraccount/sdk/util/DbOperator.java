/*
 * Builds one content URI per table from AUTHORITY and the entity's path, then hands each query,
 * insert, update, delete and batch to the ContentResolver and returns its result unchanged.
 * DbCategoryResolver looks up the same AUTHORITY to choose HAS_UC, so changing it here changes
 * that choice too.
 */
package com.vallator.tdraccount.sdk.util;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;

import com.vallator.tdraccount.sdk.DBEntity;

import java.util.ArrayList;

/**
 * The stores' way to the account tables through the account provider (BpProvider): each DBEntity
 * is content://AUTHORITY/<its table>.
 */
public class DbOperator {
    public static final String AUTHORITY = "com.vallator.tvr.sdk.provider";

    private static Uri uriOf(DBEntity entity) {
        return Uri.parse("content://" + AUTHORITY + "/" + entity.getPath());
    }

    public static Cursor query(Context context, DBEntity entity, String selection, String[] selectionArgs) {
        // A null projection and sort order ask for all columns in the provider's order; the caller
        // owns the returned cursor, which may be null, and must close it.
        return context.getContentResolver().query(uriOf(entity), null, selection, selectionArgs, null);
    }

    public static Uri insert(Context context, DBEntity entity, ContentValues values) {
        return context.getContentResolver().insert(uriOf(entity), values);
    }

    public static int update(Context context, DBEntity entity, ContentValues values, String selection, String[] selectionArgs) {
        // Returns the number of rows the provider reports as changed.
        return context.getContentResolver().update(uriOf(entity), values, selection, selectionArgs);
    }

    public static int delete(Context context, DBEntity entity, String selection, String[] selectionArgs) {
        return context.getContentResolver().delete(uriOf(entity), selection, selectionArgs);
    }

    /**
     * Only builds the insert; nothing runs until the list is given to applyBatch.
     */
    public static ContentProviderOperation newInsertOperation(DBEntity entity, ContentValues values) {
        return ContentProviderOperation.newInsert(uriOf(entity)).withValues(values).build();
    }

    public static ContentProviderResult[] applyBatch(Context context, ArrayList<ContentProviderOperation> operations)
            throws RemoteException, OperationApplicationException {
        // The batch goes to AUTHORITY as one call, with one result per operation in list order.
        return context.getContentResolver().applyBatch(AUTHORITY, operations);
    }
}
