/*
 * Stores and reads the logged-in user's row in the current_user table, choosing between two
 * storage paths on each call. Each public method asks DbCategoryResolver for the context's
 * category. HAS_UC sends the work through DbOperator with DBEntity.CURRENTUSER, while NO_UC and UC
 * run SQL on the SQLiteDatabase from DatabaseHelper and release it in a finally block. Both paths
 * share the column constants and the toContentValues, toBindArgs and fromCursor mappers, so a new
 * column must be added to each of them and to buildReplaceSql together. Failures come back as
 * false or null, not as thrown exceptions.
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
import com.vallator.tdraccount.sdk.entity.CurrentLoginUser;
import com.vallator.tdraccount.sdk.util.DbCategoryResolver;
import com.vallator.tdraccount.sdk.util.DbOperator;

public class CurrentUserStore {
    /**
     * The single instance is created lazily by getInstance on its first call; the class holds no
     * other state, so each method depends only on its arguments.
     */
    private static CurrentUserStore instance;

    private CurrentUserStore() {
    }

    public static CurrentUserStore getInstance() {
        if (instance == null) {
            instance = new CurrentUserStore();
        }
        return instance;
    }

    /**
     * These names must match the table's columns and the keys read in fromCursor, since the SQL
     * and mappers in this class are built from them.
     */
    public static final String TABLE_NAME = "current_user";
    public static final String COL_USER_ID = "userid";
    public static final String COL_USERNAME = "username";
    public static final String COL_IMAPP_ID = "imappid";
    public static final String COL_IMAPP_TOKEN = "imapptoken";
    public static final String COL_TOKEN = "token";
    public static final String COL_REFRESH_TOKEN = "refreshtoken";
    public static final String COL_TYPE = "type";
    public static final String COL_EXPIRE_IN = "expire_in";
    public static final String COL_UM_TAGS = "umTags";

    /**
     * Returns false at once for a null user or context. Under HAS_UC a plain insert is made; under
     * NO_UC and UC an insert-or-replace runs, so a user whose row conflicts on a table key
     * overwrites that row instead of failing.
     */
    public boolean saveUser(CurrentLoginUser user, Context context) {
        if (user == null || context == null) {
            return false;
        }

        DBOperationCategory rt = DbCategoryResolver.getCategory(context);
        boolean isSuccess = false;
        // There is no default branch, so a category other than these three leaves isSuccess false.
        switch (rt) {
            case HAS_UC:
                isSuccess = insertUser(user, context);
                break;
            case NO_UC:
            case UC:
                isSuccess = replaceUserSql(user, context);
                break;
        }

        return isSuccess;
    }

    /**
     * Queries with no selection and keeps only the first row the cursor returns, so with several
     * rows the result depends on the order the query yields. Returns null when the table is empty
     * or no cursor comes back.
     */
    private CurrentLoginUser queryCurrentUserDirect(Context context){
        CurrentLoginUser user = null;
        Cursor cursor = DbOperator.query(context,DBEntity.CURRENTUSER,null,null);
        if(cursor != null && cursor.moveToFirst()){
            user = fromCursor(cursor);
        }
        if(cursor != null){
            cursor.close();
        }
        return user;
    }

    /**
     * Reads the first row the same way as queryCurrentUserDirect, but through a raw select. Any
     * exception is printed and yields null, and the database handle is released in finally even
     * when the query fails.
     */
    private CurrentLoginUser queryCurrentUserRaw(Context context) {
        SQLiteDatabase db = DatabaseHelper.getDatabase(context);
        Cursor cursor = null;
        CurrentLoginUser user = null;
        try {
            cursor = db.rawQuery("select * from " + TABLE_NAME, null);
            if (cursor != null && cursor.moveToFirst()) {
                user = fromCursor(cursor);
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
            DatabaseHelper.releaseDatabase(db);
        }
        return user;
    }

    /**
     * Returns null for a null context or an empty table.
     */
    public CurrentLoginUser getCurrentUser(Context context) {
        if (context == null) {
            return null;
        }
        CurrentLoginUser currentLoginUser = null;
        DBOperationCategory rt = DbCategoryResolver.getCategory(context);
        switch (rt) {
            case HAS_UC:
                currentLoginUser = queryCurrentUserDirect(context);
                break;
            case NO_UC:
            case UC:
                currentLoginUser = queryCurrentUserRaw(context);
                break;
        }
        return currentLoginUser;
    }

    /**
     * Success here means only that no exception was raised, so deleting a name that matches no row
     * still returns true. deleteUserByNameDirect instead needs at least one deleted row. The name
     * is passed as a bind argument, not spliced into the SQL text.
     */
    private boolean deleteUserByNameInTx(String name, Context context){
        SQLiteDatabase db = DatabaseHelper.getDatabase(context);
        boolean isSuccess = true;
        try {
            db.beginTransaction();
            db.execSQL("delete from "+TABLE_NAME + " where "+COL_USERNAME+" = ?",new Object[]{name});
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
            isSuccess = false;
        } finally {
            // endTransaction commits only if setTransactionSuccessful ran, so after an exception
            // the delete is rolled back.
            db.endTransaction();
            DatabaseHelper.releaseDatabase(db);
        }
        return isSuccess;
    }

    private boolean deleteUserByNameDirect(String name,Context context){
        int res = DbOperator.delete(context,DBEntity.CURRENTUSER," username = ?",new String[]{name});
        boolean isSuccess = false;
        isSuccess = res > 0;
        return isSuccess;
    }

    /**
     * Rejects a null or empty name and a null context before choosing a path.
     */
    public boolean deleteUserByName(String name, Context context) {
        if (TextUtils.isEmpty(name) || context == null) {
            return false;
        }

        boolean isSuccess = false;
        DBOperationCategory rt = DbCategoryResolver.getCategory(context);
        switch (rt) {
            case HAS_UC:
                isSuccess = deleteUserByNameDirect(name,context);
                break;
            case NO_UC:
            case UC:
                isSuccess = deleteUserByNameInTx(name,context);
                break;
        }

        return isSuccess;
    }

    /**
     * As with the delete, true means no exception was raised; an update that touches zero rows
     * still reports success.
     */
    private boolean updateUserByNameInTx(String name,ContentValues values,Context context){
        SQLiteDatabase db = DatabaseHelper.getDatabase(context);
        boolean isSuccess = true;
        try {
            db.beginTransaction();
            db.update(TABLE_NAME, values, " username = ?", new String[]{name});
            db.setTransactionSuccessful();
        } catch (Exception e) {
            isSuccess = false;
            e.printStackTrace();
        } finally {
            db.endTransaction();
            DatabaseHelper.releaseDatabase(db);
        }
        return isSuccess;
    }

    private boolean updateUserByNameDirect(String name,ContentValues values,Context context){
        boolean isSuccess = false;
        int res = DbOperator.update(context,DBEntity.CURRENTUSER,values,"username = ?",new String[]{name});
        isSuccess = res > 0;
        return isSuccess;
    }

    /**
     * values holds only the columns to change, keyed by the COL_ constants. A key that is not a
     * column makes SQLite raise an error, which the transactional path turns into false.
     */
    public boolean updateUserByName(String name, ContentValues values, Context context) {
        if (TextUtils.isEmpty(name) || values == null || context == null){
            return false;
        }
        boolean isSuccess= false;
        DBOperationCategory rt = DbCategoryResolver.getCategory(context);
        switch (rt) {
            case HAS_UC:
                isSuccess = updateUserByNameDirect(name,values,context);
                break;
            case NO_UC:
            case UC:
                isSuccess = updateUserByNameInTx(name,values,context);
                break;
        }
        return isSuccess;
    }

    private boolean updateUserByIdInTx(ContentValues values, Context context, String userid){
        SQLiteDatabase db = DatabaseHelper.getDatabase(context);
        boolean isSuccess = true;
        try {
            db.beginTransaction();
            // SQLite compares column names without regard to case, so userId here selects the
            // userid column.
            db.update(TABLE_NAME, values, " userId = ?", new String[]{userid});
            db.setTransactionSuccessful();
        } catch (Exception e) {
            isSuccess = false;
            e.printStackTrace();
        } finally {
            db.endTransaction();
            DatabaseHelper.releaseDatabase(db);
        }
        return isSuccess;
    }

    private boolean updateUserByIdDirect(ContentValues values, Context context, String userid){
        int res = DbOperator.update(context,DBEntity.CURRENTUSER,values,"userId = ?",new String[]{userid});
        boolean isSuccess = false;
        isSuccess = res > 0;
        return isSuccess;
    }
    /**
     * Works like updateUserByName but is keyed on the user id; an empty id is refused.
     */
    public boolean updateUserById(ContentValues values, Context context, String userid) {
        if (TextUtils.isEmpty(userid) || values == null || context == null){
            return false;
        }
        boolean isSuccess = false;
        DBOperationCategory rt = DbCategoryResolver.getCategory(context);
        switch (rt) {
            case HAS_UC:
                isSuccess = updateUserByIdDirect(values,context,userid);
                break;
            case NO_UC:
            case UC:
                isSuccess = updateUserByIdInTx(values,context,userid);
                break;
        }
        return isSuccess;
    }

    /**
     * Deletes every row without consulting the category. It always goes through DatabaseHelper,
     * outside a transaction, and needs a non-null context.
     */
    public boolean clearUsers(Context context) {
        SQLiteDatabase db = DatabaseHelper.getDatabase(context);
        boolean isSuccess = true;
        try {
            db.execSQL(" DELETE FROM " + TABLE_NAME);
        } catch (Exception e) {
            isSuccess = false;
            e.printStackTrace();
        } finally {
            DatabaseHelper.releaseDatabase(db);
        }
        return isSuccess;
    }

    /**
     * Entries are keyed by column name, so the order of the puts does not matter.
     */
    private ContentValues toContentValues(
            CurrentLoginUser user) {
        ContentValues cv = new ContentValues();
        cv.put(COL_USER_ID, user.userId);

        cv.put(COL_USERNAME, user.username);

        cv.put(COL_IMAPP_ID, user.IMAppId);

        cv.put(COL_IMAPP_TOKEN, user.IMAppToken);

        cv.put(COL_TOKEN, user.token);

        cv.put(COL_REFRESH_TOKEN, user.refreshToken);

        cv.put(COL_TYPE, user.type);

        cv.put(COL_EXPIRE_IN, user.expiresIn);

        cv.put(COL_UM_TAGS, user.umTags);
        return cv;
    }

    /**
     * The order must match the column list in buildReplaceSql, because execSQL binds by position:
     * the first argument fills userid and the ninth fills umTags.
     */
    private Object[] toBindArgs(CurrentLoginUser user) {
        Object[] args = new Object[]{user.userId, user.username, user.IMAppId, user.IMAppToken, user.token, user.refreshToken, user.type, user.expiresIn, user.umTags};
        return args;
    }

    /**
     * Produces one insert-or-replace statement over nine columns with nine placeholders; the text
     * is rebuilt on every call.
     */
    private String buildReplaceSql() {
        StringBuffer sql = new StringBuffer();
        sql.append("insert or replace into ");
        sql.append(TABLE_NAME).append("(");
        sql.append(COL_USER_ID).append(",");
        sql.append(COL_USERNAME).append(",");
        sql.append(COL_IMAPP_ID).append(",");
        sql.append(COL_IMAPP_TOKEN).append(",");
        sql.append(COL_TOKEN).append(",");
        sql.append(COL_REFRESH_TOKEN).append(",");
        sql.append(COL_TYPE).append(",");
        sql.append(COL_EXPIRE_IN).append(",");
        sql.append(COL_UM_TAGS).append(" )");
        return sql.append("values (?,?,?,?,?,?,?,?,?)").toString();
    }

    /**
     * Success is read from the returned Uri. ContentUris.parseId parses its last path segment, so
     * a Uri ending in /12 gives 12 and true, while a Uri with no path segment gives -1 and false.
     */
    private boolean insertUser(CurrentLoginUser user, Context context) {
        ContentValues values = toContentValues(user);
        Uri insertUri = DbOperator.insert(context, DBEntity.CURRENTUSER, values);
        return ContentUris.parseId(insertUri) > 0;
    }

    /**
     * Any SQL error is printed and returned as false, and the handle is released either way.
     */
    private boolean replaceUserSql(CurrentLoginUser user, Context context) {
        SQLiteDatabase db = DatabaseHelper.getDatabase(context);
        boolean isSuccess = true;
        Object[] args = toBindArgs(user);
        String sql = buildReplaceSql();
        try {
            db.execSQL(sql,args);
        } catch (Exception e) {
            e.printStackTrace();
            isSuccess = false;
        } finally {
            DatabaseHelper.releaseDatabase(db);
        }
        return isSuccess;
    }
    /**
     * The cursor must contain every column named here, since getColumnIndex gives -1 for a missing
     * column and the getter then fails. type and expiresIn are read as ints.
     */
    private CurrentLoginUser fromCursor(Cursor cursor) {
        CurrentLoginUser user = new CurrentLoginUser();
        user.userId = cursor
                .getString(cursor.getColumnIndex(COL_USER_ID));
        user.username = cursor
                .getString(cursor.getColumnIndex(COL_USERNAME));
        user.IMAppId = cursor.getString(cursor.getColumnIndex(COL_IMAPP_ID));
        user.IMAppToken = cursor.getString(cursor
                .getColumnIndex(COL_IMAPP_TOKEN));
        user.token = cursor.getString(cursor.getColumnIndex(COL_TOKEN));
        user.refreshToken = cursor.getString(cursor
                .getColumnIndex(COL_REFRESH_TOKEN));
        user.type = cursor.getInt(cursor.getColumnIndex(COL_TYPE));
        user.expiresIn = cursor.getInt(cursor
                .getColumnIndex(COL_EXPIRE_IN));
        user.umTags = cursor.getString(cursor
                        .getColumnIndex(COL_UM_TAGS));
        return user;
    }
}
