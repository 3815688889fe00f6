/*
 * Stores received messages in table t_receive_message and reads them back as ReceiveMessageBean
 * objects, each carrying an int type and an isRead flag, through one lazily created shared
 * instance. save and saveAll go through insertOrReplace, whose column list from buildInsertSql and
 * eight bound values from toBindArgs must stay in the same order. Readers run a query and map each
 * row with fromCursor into a list, or into a single bean for queryByUserArticleType. clearAll,
 * clearTypeOne and clearTypeTwo delete all rows or only rows of type 1 or 2, and markAsRead
 * updates isRead by _id in a transaction. Each method takes the database from DatabaseHelper and
 * returns it through closeDatabase in a finally block, printing errors and reporting false, null
 * or a partial list.
 */
package com.vallator.dvr.store;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.vallator.dvr.db.DatabaseHelper;
import com.vallator.dvr.model.ReceiveMessageBean;

import java.util.ArrayList;
import java.util.List;

public class ReceiveMessageDao {

    /**
     * These names are used as written in SQL strings and in fromCursor's lookups, so they must
     * equal the table's real column names.
     */
    public static final String TABLE_NAME = "t_receive_message";
    public static final String COLUMN_ID = "_id";
    public static final String COLUMN_HEADPIC = "headpic";
    public static final String COLUMN_USER_ID = "userId";
    public static final String COLUMN_NICK_NAME = "nickName";
    public static final String COLUMN_PUBLISH_TIME = "publishTime";
    public static final String COLUMN_ARTICLE_TITLE = "articleTitle";
    public static final String COLUMN_ARTICLE_ID = "articleId";
    public static final String COLUMN_TYPE = "type";
    public static final String COLUMN_IS_READ = "isRead";

    private static ReceiveMessageDao instance;

    private ReceiveMessageDao() {
    }

    public static ReceiveMessageDao getInstance() {
        if (instance == null) {
            instance = new ReceiveMessageDao();
        }

        return instance;
    }

    /**
     * True once execSQL finishes without throwing. A row is replaced rather than added only when
     * it collides with a unique or primary key constraint on the table.
     */
    private boolean insertOrReplace(ReceiveMessageBean dec, Context context) {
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
     * Returns every row in whatever order SQLite yields, since there is no ORDER BY. An exception
     * leaves the rows collected so far.
     */
    private List<ReceiveMessageBean> queryAll(Context context) {
        SQLiteDatabase db = DatabaseHelper.getDatabase(context);
        List<ReceiveMessageBean> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("select * from " + TABLE_NAME, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    ReceiveMessageBean model = fromCursor(cursor);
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
     * Only rows with isRead = 0 are returned. Here the stored isRead comes from the bean, so a
     * bean saved with isRead 1 never appears in this result.
     */
    private List<ReceiveMessageBean> queryUnread(Context context) {
        SQLiteDatabase db = DatabaseHelper.getDatabase(context);
        List<ReceiveMessageBean> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("select * from " + TABLE_NAME + " WHERE " + COLUMN_IS_READ + " = 0", null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    ReceiveMessageBean model = fromCursor(cursor);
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
     * A null context gives null, while an empty table gives an empty list.
     */
    public List<ReceiveMessageBean> getUnread(Context context) {
        if (context == null) {
            return null;
        }
        return queryUnread(context);
    }


    /**
     * Deletes every row of every type; true only means the statement ran.
     */
    public boolean clearAll(Context context) {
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

    public List<ReceiveMessageBean> getAll(Context context) {
        if (context == null) {
            return null;
        }
        return queryAll(context);
    }

    public boolean save(ReceiveMessageBean message, Context context) {
        boolean flag = false;
        if (message != null && context != null) {
            flag = insertOrReplace(message, context);
        }
        return flag;
    }

    /**
     * Saves records one at a time, each with its own open and close. Per-record results are
     * dropped, and a null list throws NullPointerException.
     */
    public void saveAll(List<ReceiveMessageBean> lists, Context context) {
        for (ReceiveMessageBean record : lists) {
            save(record, context);
        }
    }

    /**
     * A null context yields null; otherwise the result holds rows of exactly this type, newest
     * publishTime first.
     */
    public List<ReceiveMessageBean> getByType(Context context, int type) {
        if (context == null) {
            return null;
        }
        return queryByType(context, type);
    }

    /**
     * Returns the last matching row, or null when nothing matches, the context is null or the
     * query fails.
     */
    public ReceiveMessageBean getByUserArticleType(Context context, String userId, String articleId, int type) {
        if (context == null) {
            return null;
        }
        return queryByUserArticleType(context, userId, articleId, type);
    }

    /**
     * Removes only type 1 rows; rows of type 2 and any other type stay.
     */
    public boolean clearTypeOne(Context context) {
        boolean flag = false;
        SQLiteDatabase db = DatabaseHelper.getDatabase(context);
        try {
            db.execSQL("" + " DELETE FROM " + TABLE_NAME + " WHERE " + COLUMN_TYPE + " = 1");
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            DatabaseHelper.closeDatabase(db);
        }
        return flag;
    }

    private List<ReceiveMessageBean> queryByType(Context context, int type) {
        SQLiteDatabase db = DatabaseHelper.getDatabase(context);
        List<ReceiveMessageBean> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            // type is appended as its decimal text. For example, type 2 gives "WHERE type = 2
            // ORDER BY publishTime DESC".
            cursor = db.rawQuery("select * from " + TABLE_NAME + " WHERE " + COLUMN_TYPE + " = " + type + " ORDER BY " + COLUMN_PUBLISH_TIME + " DESC ", null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    ReceiveMessageBean model = fromCursor(cursor);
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
     * Eight values in buildInsertSql's column order, headpic first and isRead last. type and
     * isRead are stored as the bean holds them.
     */
    private Object[] toBindArgs(ReceiveMessageBean msg) {
        Object[] objs = {msg.getHeadpic(), msg.getUserId(),
                msg.getNickName(), msg.getPublishTime(), msg.getArticleTitle(), msg.getArticleId(),
                msg.getType(), msg.getIsRead()};
        return objs;
    }

    /**
     * _id, type and isRead are read as ints and the other six columns as strings, each found by
     * name.
     */
    private ReceiveMessageBean fromCursor(Cursor cursor) {
        ReceiveMessageBean msg = new ReceiveMessageBean();
        msg.set_id(cursor.getInt(cursor.getColumnIndex(COLUMN_ID)));
        msg.setHeadpic(cursor.getString(cursor.getColumnIndex(COLUMN_HEADPIC)));
        msg.setUserId(cursor.getString(cursor.getColumnIndex(COLUMN_USER_ID)));
        msg.setNickName(cursor.getString(cursor.getColumnIndex(COLUMN_NICK_NAME)));
        msg.setPublishTime(cursor.getString(cursor.getColumnIndex(COLUMN_PUBLISH_TIME)));
        msg.setArticleTitle(cursor.getString(cursor.getColumnIndex(COLUMN_ARTICLE_TITLE)));
        msg.setArticleId(cursor.getString(cursor.getColumnIndex(COLUMN_ARTICLE_ID)));
        msg.setType(cursor.getInt(cursor.getColumnIndex(COLUMN_TYPE)));
        msg.setIsRead(cursor.getInt(cursor.getColumnIndex(COLUMN_IS_READ)));
        return msg;
    }

    /**
     * Every match is read but only the last is kept, so duplicate rows for the same user, article
     * and type resolve to whichever the cursor yields last.
     */
    private ReceiveMessageBean queryByUserArticleType(Context context, String userId, String articleId, int type) {
        SQLiteDatabase db = DatabaseHelper.getDatabase(context);
        Cursor cursor = null;
        ReceiveMessageBean model = null;
        try {
            // user and article ids are bound as arguments; null becomes the text "null" as before
            cursor = db.rawQuery("select * from " + TABLE_NAME
                    + " WHERE " + COLUMN_USER_ID + " = ?"
                    + " AND " + COLUMN_ARTICLE_ID + " = ?"
                    + " AND " + COLUMN_TYPE + " = " + type,
                    new String[]{String.valueOf(userId), String.valueOf(articleId)});
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    model = fromCursor(cursor);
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
        return model;
    }

    /**
     * Copies the bean's isRead as it stands into the row with the bean's _id. A bean with _id 7
     * and isRead 1 marks row 7 as 1, while a bean still at 0 writes 0 again.
     */
    public boolean markAsRead(Context context, ReceiveMessageBean message) {
        if (context == null || message == null) {
            return false;
        }
        int id = message.get_id();
        ContentValues cv = new ContentValues();
        cv.put(COLUMN_IS_READ, message.getIsRead());
        return updateById(context, id, cv);
    }

    /**
     * The update is committed only when setTransactionSuccessful runs; otherwise endTransaction in
     * finally rolls it back. The affected-row count from update is ignored, so an _id matching no
     * row still returns true.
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

    /**
     * Removes only type 2 rows, leaving type 1 and any other types.
     */
    public boolean clearTypeTwo(Context context) {
        boolean flag = false;
        SQLiteDatabase db = DatabaseHelper.getDatabase(context);
        try {
            db.execSQL("" + " DELETE FROM " + TABLE_NAME + " WHERE " + COLUMN_TYPE + " = 2");
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            DatabaseHelper.closeDatabase(db);
        }
        return flag;
    }

    /**
     * Maps the same eight fields to ContentValues keyed by column name, leaving _id out.
     */
    private ContentValues toContentValues(ReceiveMessageBean event) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_HEADPIC, event.getHeadpic());
        values.put(COLUMN_USER_ID, event.getUserId());
        values.put(COLUMN_NICK_NAME, event.getNickName());
        values.put(COLUMN_PUBLISH_TIME, event.getPublishTime());
        values.put(COLUMN_ARTICLE_TITLE, event.getArticleTitle());
        values.put(COLUMN_ARTICLE_ID, event.getArticleId());
        values.put(COLUMN_TYPE, event.getType());
        values.put(COLUMN_IS_READ, event.getIsRead());
        return values;
    }

    /**
     * Eight columns and eight ? placeholders; adding a field means changing this list, the
     * placeholder count and toBindArgs together.
     */
    private String buildInsertSql() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("insert or replace into ").append(TABLE_NAME)
                .append("(").append(COLUMN_HEADPIC).append(",")
                .append(COLUMN_USER_ID).append(",")
                .append(COLUMN_NICK_NAME).append(",")
                .append(COLUMN_PUBLISH_TIME).append(",")
                .append(COLUMN_ARTICLE_TITLE).append(",")
                .append(COLUMN_ARTICLE_ID).append(",")
                .append(COLUMN_TYPE).append(",")
                .append(COLUMN_IS_READ).append(" )")
                .append("values (?,?,?,?,?,?,?,?)");
        return buffer.toString();
    }
}
