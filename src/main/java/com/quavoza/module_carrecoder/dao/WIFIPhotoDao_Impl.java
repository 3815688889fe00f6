/*
 * Implements WIFIPhotoDao over a RoomDatabase with plain SQLite statements. Writes bind a
 * WIFIPhoto's seven columns in a fixed order and run inside a transaction that commits only when
 * the statement finishes without throwing. Reads map each cursor row back to a WIFIPhoto, keeping
 * SQL NULL as null strings and turning 0/1 into booleans. Statement objects are acquired before
 * use and released in finally blocks, so they return for reuse even after a failure.
 */
package com.quavoza.module_carrecoder.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.quavoza.module_carrecoder.entity.WIFIPhoto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class WIFIPhotoDao_Impl implements WIFIPhotoDao {
  // Database whose transactions wrap every write below.
  private final RoomDatabase __db;

  // Insert statement object held for the life of this DAO and shared by insert and insertList.
  private final EntityInsertionAdapter<WIFIPhoto> __insertionAdapterOfWIFIPhoto;

  private final EntityDeletionOrUpdateAdapter<WIFIPhoto> __updateAdapterOfWIFIPhoto;

  private final SharedSQLiteStatement __preparedStmtOfDeletePhoto;

  public WIFIPhotoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWIFIPhoto = new EntityInsertionAdapter<WIFIPhoto>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an u_id of 0 into NULL so the database picks the key for a new photo; any
        // other u_id is written as given, and OR REPLACE first removes an existing row that
        // clashes on a unique constraint.
        return "INSERT OR REPLACE INTO `WIFIPhoto` (`u_id`,`liveUrl`,`thumbUrl`,`fileModifyTime`,`edit`,`video`,`select`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WIFIPhoto value) {
        // Slot numbers follow the column list above; for a photo with liveUrl null and video true,
        // slot 2 is bound to NULL and slot 6 to 1.
        stmt.bindLong(1, value.getU_id());
        if (value.getLiveUrl() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLiveUrl());
        }
        if (value.getThumbUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getThumbUrl());
        }
        if (value.getFileModifyTime() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFileModifyTime());
        }
        // SQLite has no boolean type, so edit, video and select are stored as 1 for true and 0 for
        // false.
        final int _tmp;
        _tmp = value.isEdit() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isVideo() ? 1 : 0;
        stmt.bindLong(6, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isSelect() ? 1 : 0;
        stmt.bindLong(7, _tmp_2);
      }
    };
    this.__updateAdapterOfWIFIPhoto = new EntityDeletionOrUpdateAdapter<WIFIPhoto>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched on u_id, so an object whose u_id is in no row changes nothing and
        // raises no error; OR ABORT makes a constraint violation fail the statement, which then
        // rolls back the surrounding transaction.
        return "UPDATE OR ABORT `WIFIPhoto` SET `u_id` = ?,`liveUrl` = ?,`thumbUrl` = ?,`fileModifyTime` = ?,`edit` = ?,`video` = ?,`select` = ? WHERE `u_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WIFIPhoto value) {
        stmt.bindLong(1, value.getU_id());
        if (value.getLiveUrl() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLiveUrl());
        }
        if (value.getThumbUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getThumbUrl());
        }
        if (value.getFileModifyTime() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFileModifyTime());
        }
        final int _tmp;
        _tmp = value.isEdit() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isVideo() ? 1 : 0;
        stmt.bindLong(6, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isSelect() ? 1 : 0;
        stmt.bindLong(7, _tmp_2);
        // Slot 8 feeds the WHERE clause the same u_id as slot 1, so the key itself is never
        // changed by this update.
        stmt.bindLong(8, value.getU_id());
      }
    };
    // One compiled delete statement shared across calls; acquire hands it out and release must
    // return it.
    this.__preparedStmtOfDeletePhoto = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from WIFIPhoto where thumbUrl=?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final WIFIPhoto studentEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If this throws, setTransactionSuccessful is skipped and endTransaction rolls the insert
      // back.
      __insertionAdapterOfWIFIPhoto.insert(studentEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertList(final List<WIFIPhoto> studentEntities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is written in one transaction, so a failure on any element leaves none of
      // them stored; an empty list commits an empty transaction.
      __insertionAdapterOfWIFIPhoto.insert(studentEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateStudent(final WIFIPhoto studentEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfWIFIPhoto.handle(studentEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deletePhoto(final String thumbUrl) {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in finally after endTransaction, so the shared
    // statement is returned even when the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePhoto.acquire();
    int _argIndex = 1;
    // A null thumbUrl binds NULL, and thumbUrl = NULL is never true in SQL, so nothing is deleted.
    if (thumbUrl == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, thumbUrl);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeletePhoto.release(_stmt);
    }
  }

  @Override
  public List<WIFIPhoto> getAll() {
    final String _sql = "select * from WIFIPhoto";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs outside any explicit transaction; the cursor and the pooled query are freed in the
    // finally block.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name before the loop, and a missing column throws
      // instead of reading the wrong one.
      final int _cursorIndexOfUId = CursorUtil.getColumnIndexOrThrow(_cursor, "u_id");
      final int _cursorIndexOfLiveUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "liveUrl");
      final int _cursorIndexOfThumbUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbUrl");
      final int _cursorIndexOfFileModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "fileModifyTime");
      final int _cursorIndexOfEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "edit");
      final int _cursorIndexOfVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "video");
      final int _cursorIndexOfSelect = CursorUtil.getColumnIndexOrThrow(_cursor, "select");
      // Sized from the row count, so an empty table gives an empty list rather than null.
      final List<WIFIPhoto> _result = new ArrayList<WIFIPhoto>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final WIFIPhoto _item;
        _item = new WIFIPhoto();
        _item.setU_id(_cursor.getInt(_cursorIndexOfUId));
        final String _tmpLiveUrl;
        // A SQL NULL is kept as null rather than read as a string, the same for each of the three
        // text columns.
        if (_cursor.isNull(_cursorIndexOfLiveUrl)) {
          _tmpLiveUrl = null;
        } else {
          _tmpLiveUrl = _cursor.getString(_cursorIndexOfLiveUrl);
        }
        _item.setLiveUrl(_tmpLiveUrl);
        final String _tmpThumbUrl;
        if (_cursor.isNull(_cursorIndexOfThumbUrl)) {
          _tmpThumbUrl = null;
        } else {
          _tmpThumbUrl = _cursor.getString(_cursorIndexOfThumbUrl);
        }
        _item.setThumbUrl(_tmpThumbUrl);
        final String _tmpFileModifyTime;
        if (_cursor.isNull(_cursorIndexOfFileModifyTime)) {
          _tmpFileModifyTime = null;
        } else {
          _tmpFileModifyTime = _cursor.getString(_cursorIndexOfFileModifyTime);
        }
        _item.setFileModifyTime(_tmpFileModifyTime);
        final boolean _tmpEdit;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfEdit);
        // Any nonzero stored value reads as true; for example 1 gives true and 0 gives false.
        _tmpEdit = _tmp != 0;
        _item.setEdit(_tmpEdit);
        final boolean _tmpVideo;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfVideo);
        _tmpVideo = _tmp_1 != 0;
        _item.setVideo(_tmpVideo);
        final boolean _tmpSelect;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfSelect);
        _tmpSelect = _tmp_2 != 0;
        _item.setSelect(_tmpSelect);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public WIFIPhoto queryPhoto(final String thumbUrl) {
    final String _sql = "select * from WIFIPhoto where thumbUrl=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null thumbUrl binds NULL, which matches no row, so the result is null.
    if (thumbUrl == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, thumbUrl);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUId = CursorUtil.getColumnIndexOrThrow(_cursor, "u_id");
      final int _cursorIndexOfLiveUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "liveUrl");
      final int _cursorIndexOfThumbUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbUrl");
      final int _cursorIndexOfFileModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "fileModifyTime");
      final int _cursorIndexOfEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "edit");
      final int _cursorIndexOfVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "video");
      final int _cursorIndexOfSelect = CursorUtil.getColumnIndexOrThrow(_cursor, "select");
      final WIFIPhoto _result;
      // Only the first matching row is mapped; with no match the method returns null instead of an
      // empty object.
      if(_cursor.moveToFirst()) {
        _result = new WIFIPhoto();
        _result.setU_id(_cursor.getInt(_cursorIndexOfUId));
        final String _tmpLiveUrl;
        if (_cursor.isNull(_cursorIndexOfLiveUrl)) {
          _tmpLiveUrl = null;
        } else {
          _tmpLiveUrl = _cursor.getString(_cursorIndexOfLiveUrl);
        }
        _result.setLiveUrl(_tmpLiveUrl);
        final String _tmpThumbUrl;
        if (_cursor.isNull(_cursorIndexOfThumbUrl)) {
          _tmpThumbUrl = null;
        } else {
          _tmpThumbUrl = _cursor.getString(_cursorIndexOfThumbUrl);
        }
        _result.setThumbUrl(_tmpThumbUrl);
        final String _tmpFileModifyTime;
        if (_cursor.isNull(_cursorIndexOfFileModifyTime)) {
          _tmpFileModifyTime = null;
        } else {
          _tmpFileModifyTime = _cursor.getString(_cursorIndexOfFileModifyTime);
        }
        _result.setFileModifyTime(_tmpFileModifyTime);
        final boolean _tmpEdit;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfEdit);
        _tmpEdit = _tmp != 0;
        _result.setEdit(_tmpEdit);
        final boolean _tmpVideo;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfVideo);
        _tmpVideo = _tmp_1 != 0;
        _result.setVideo(_tmpVideo);
        final boolean _tmpSelect;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfSelect);
        _tmpSelect = _tmp_2 != 0;
        _result.setSelect(_tmpSelect);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Empty because every column maps to a string, integer or boolean that needs no TypeConverter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
