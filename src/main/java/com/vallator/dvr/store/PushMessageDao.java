/*
 * Persists push messages in table t_receive_app_message and reads them back as PushMessage
 * objects, through one lazily created shared instance. save and saveAll go to insertOrReplace,
 * which binds six values from toBindArgs against buildInsertSql's column list and stores isRead as
 * 0. Reads map each row with fromCursor into a list: getAll sorts by publishTime descending, and
 * getUnread keeps only rows with isRead = 0. markAsRead changes one row's isRead through
 * updateById, matched by _id. Each method gets the database from DatabaseHelper and passes it to
 * closeDatabase in a finally block, printing errors and returning false, null or a shorter list.
 */
package com.vallator.dvr.store;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.vallator.dvr.db.DatabaseHelper;
import com.vallator.dvr.model.PushMessage;

import java.util.ArrayList;
import java.util.List;

public class PushMessageDao {

    public static final String TABLE_NAME = "t_receive_app_message";
    public static final String COLUMN_ID = "_id";
    public static final String COLUMN_TITLE = "articleTitle";
    public static final String COLUMN_CONTENT = "content";
    public static final String COLUMN_TIME = "publishTime";
    public static final String COLUMN_TARGET_ID = "articleId";
    public static final String COLUMN_URL = "url";
    public static final String COLUMN_IS_READ = "isRead";


    private static PushMessageDao instance;

    private PushMessageDao() {
    }

    public static PushMessageDao getInstance() {
        if (instance == null) {
            instance = new PushMessageDao();
        }

        return instance;
    }

    /**
     * True only when execSQL finishes without an exception. A row is replaced instead of added
     * only if the values collide with a unique or primary key constraint on the table.
     */
    private boolean insertOrReplace(PushMessage dec, Context context) {
        boolean flag = false;
        SQLiteDatabase db = DatabaseHelper.getDatabase(context);
        String sql = buildInsertSql();
        Object[] bindArgs = toBindArgs(dec);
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
     * Rows come newest first by publishTime. The sort compares stored values, so if they are text,
     * '9' ranks above '10' in descending order. A failed query returns the rows added before the
     * exception, possibly an empty list, but never null.
     */
    private List<PushMessage> queryAll(Context context) {
        SQLiteDatabase db = DatabaseHelper.getDatabase(context);
        List<PushMessage> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("select * from " + TABLE_NAME + " ORDER BY " + COLUMN_TIME + " DESC ", null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    PushMessage model = fromCursor(cursor);
                    list.add(model);
                }
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            DatabaseHelper.closeDatabase(db);
        }
        return list;
    }

    /**
     * Only rows whose isRead equals 0 are returned, in no stated order. A row saved here starts at
     * 0 and drops out of this result once markAsRead writes a nonzero value.
     */
    private List<PushMessage> queryUnread(Context context) {
        SQLiteDatabase db = DatabaseHelper.getDatabase(context);
        List<PushMessage> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("select * from " + TABLE_NAME + " WHERE " + COLUMN_IS_READ + " = 0", null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    PushMessage model = fromCursor(cursor);
                    list.add(model);
                }
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            DatabaseHelper.closeDatabase(db);
        }
        return list;
    }

    /**
     * A null context gives null, but having no unread rows gives an empty list.
     */
    public List<PushMessage> getUnread(Context context) {
        if (context == null) {
            return null;
        }
        return queryUnread(context);
    }

    public boolean save(PushMessage message, Context context) {
        boolean flag = false;
        if (message != null && context != null) {
            flag = insertOrReplace(message, context);
        }
        return flag;
    }

    /**
     * Each record opens and closes the database on its own and its result is dropped, so one
     * failing record does not stop the rest. A null list throws NullPointerException from the
     * loop.
     */
    public void saveAll(List<PushMessage> lists, Context context) {
        for (PushMessage record : lists) {
            save(record, context);
        }
    }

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

    public List<PushMessage> getAll(Context context) {
        if (context == null) {
            return null;
        }
        return queryAll(context);
    }


    private ContentValues toContentValues(PushMessage event) {
        ContentValues values = new ContentValues();

        values.put(COLUMN_TITLE, event.getTitle());
        values.put(COLUMN_CONTENT, event.getSummary());
        values.put(COLUMN_TIME, event.getTime());
        values.put(COLUMN_TARGET_ID, event.getTargetId());
        values.put(COLUMN_URL, event.getUrl());
        values.put(COLUMN_IS_READ, event.getIsRead());

        return values;
    }

    /**
     * These values bind by position to buildInsertSql's six columns. The last is the constant 0,
     * so the message's own isRead is ignored and every save stores it as unread.
     */
    private Object[] toBindArgs(PushMessage event) {
        Object[] objs = {event.getTitle(), event.getSummary(),
                event.getTime(), event.getTargetId(),
                event.getUrl(), 0};
        return objs;
    }

    private String buildInsertSql() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("insert or replace into ").append(TABLE_NAME)
                .append("(").append(COLUMN_TITLE).append(",")
                .append(COLUMN_CONTENT).append(",")
                .append(COLUMN_TIME).append(",")
                .append(COLUMN_TARGET_ID).append(",")
                .append(COLUMN_URL).append(",")
                .append(COLUMN_IS_READ)
                .append(" )").append("values (?,?,?,?,?,?)");
        return buffer.toString();
    }

    /**
     * _id and isRead are read as ints and the rest as strings, each looked up by column name.
     */
    private PushMessage fromCursor(Cursor cursor) {
        PushMessage message = new PushMessage();
        message.set_id(cursor.getInt(cursor
                .getColumnIndex(COLUMN_ID)));
        message.setTitle(cursor.getString(cursor
                .getColumnIndex(COLUMN_TITLE)));
        message.setSummary(cursor.getString(cursor
                .getColumnIndex(COLUMN_CONTENT)));
        message.setTime(cursor.getString(cursor
                .getColumnIndex(COLUMN_TIME)));
        message.setTargetId(cursor.getString(cursor
                .getColumnIndex(COLUMN_TARGET_ID)));
        message.setUrl(cursor.getString(cursor.getColumnIndex(COLUMN_URL)));
        message.setIsRead(cursor.getInt(cursor.getColumnIndex(COLUMN_IS_READ)));
        return message;
    }

    /**
     * Writes the message's current isRead rather than a fixed value, so the caller sets it first.
     * For example, a message holding _id 5 and isRead 1 updates row 5 to 1.
     */
    public boolean markAsRead(Context context, PushMessage message) {
        if (context == null || message == null) {
            return false;
        }
        int id = message.get_id();
        ContentValues cv = new ContentValues();
        cv.put(COLUMN_IS_READ, message.getIsRead());
        return updateById(context, id, cv);
    }

    /**
     * The update is committed only if setTransactionSuccessful is reached; otherwise
     * endTransaction in finally rolls it back. The count from update is not checked, so an id
     * matching no row still yields true.
     */
    private boolean updateById(Context context, int id, ContentValues cv) {
        boolean flag = false;
        SQLiteDatabase db = DatabaseHelper.getDatabase(context);
        try {
            db.beginTransaction();
            db.update(TABLE_NAME, cv, " " + COLUMN_ID + " = ?",
                    new String[]{id + ""});
            db.setTransactionSuccessful();
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
            DatabaseHelper.closeDatabase(db);
        }
        return flag;
    }
}
