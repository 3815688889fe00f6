/*
 * Room database implementation for one table, WIFIPhoto, at schema version 1. createOpenHelper
 * wires a RoomOpenHelper delegate with three jobs: it creates the tables for a new file, checks an
 * existing file's columns on open, and hands the opened database to the base class. The
 * invalidation tracker watches only WIFIPhoto. clearAllTables empties the table off the main
 * thread. wifiPhotoDao lazily builds one DAO shared by every caller.
 */
package com.quavoza.module_carrecoder.dao;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room implementation of WIFIPhotoDatabase: creates and checks the one WIFIPhoto table with the
 * seven columns WIFIPhotoDao_Impl reads and writes, and hands out a single WIFIPhotoDao_Impl.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class WIFIPhotoDatabase_Impl extends WIFIPhotoDatabase {
  // volatile so that a DAO published by one thread in wifiPhotoDao is seen fully built by the
  // others.
  private volatile WIFIPhotoDao _wIFIPhotoDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 is the schema version Room compares with the file's version to choose between
    // creating, migrating and plainly opening.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Column names and order match the insert statement in WIFIPhotoDao_Impl. "select" is a
        // keyword, so every name is quoted.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `WIFIPhoto` (`u_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `liveUrl` TEXT, `thumbUrl` TEXT, `fileModifyTime` TEXT, `edit` INTEGER NOT NULL, `video` INTEGER NOT NULL, `select` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The stored identity hash equals the first hash passed to RoomOpenHelper below. Room
        // compares the two on each open, so a file written with a different hash fails that check.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5b1f0d8e43a0c1f2e9d7a6b4c3e2f1a0')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Runs when Room falls back to destructive migration; after the drop and the callbacks,
        // Room recreates the table through createAllTables.
        _db.execSQL("DROP TABLE IF EXISTS `WIFIPhoto`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Runs after createAllTables for a new file, so registered callbacks see the complete
        // schema.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The opened database becomes the one every DAO call runs on.
        mDatabase = _db;
        // Sets up the tracker's bookkeeping on this connection before any callback or DAO query
        // uses it.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // An existing file whose table differs from the entity is reported instead of being
        // used with the wrong columns.
        final HashMap<String, TableInfo.Column> _columnsWIFIPhoto = new HashMap<String, TableInfo.Column>(7);
        // u_id is the only primary-key column (position 1). The notNull flags must agree with the
        // NOT NULL clauses in createAllTables, or a freshly created file would fail validation.
        _columnsWIFIPhoto.put("u_id", new TableInfo.Column("u_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWIFIPhoto.put("liveUrl", new TableInfo.Column("liveUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWIFIPhoto.put("thumbUrl", new TableInfo.Column("thumbUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWIFIPhoto.put("fileModifyTime", new TableInfo.Column("fileModifyTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWIFIPhoto.put("edit", new TableInfo.Column("edit", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWIFIPhoto.put("video", new TableInfo.Column("video", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWIFIPhoto.put("select", new TableInfo.Column("select", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWIFIPhoto = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWIFIPhoto = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWIFIPhoto = new TableInfo("WIFIPhoto", _columnsWIFIPhoto, _foreignKeysWIFIPhoto, _indicesWIFIPhoto);
        // Reads the file's actual table; equality covers column names, types, nullability and key
        // positions, plus foreign keys and indices, here both empty.
        final TableInfo _existingWIFIPhoto = TableInfo.read(_db, "WIFIPhoto");
        if (! _infoWIFIPhoto.equals(_existingWIFIPhoto)) {
          // A false result makes RoomOpenHelper abort the open with this expected-versus-found
          // text.
          return new RoomOpenHelper.ValidationResult(false, "WIFIPhoto(com.quavoza.module_carrecoder.entity.WIFIPhoto).\n"
                  + " Expected:\n" + _infoWIFIPhoto + "\n"
                  + " Found:\n" + _existingWIFIPhoto);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "5b1f0d8e43a0c1f2e9d7a6b4c3e2f1a0", "c0e8a7d3b2f14e5a9d6c1b0a3f2e7d48");
    // A null configuration.name gives an in-memory database; otherwise the file of that name is
    // opened.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the builder configuration, so the SQLite backend is chosen outside
    // this class.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // WIFIPhoto is the only observed table; with no shadow tables or views, only writes to it
    // notify observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "WIFIPhoto");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // DELETE keeps the AUTOINCREMENT counter in sqlite_sequence, so new rows continue after the
      // highest u_id ever used rather than restarting at 1.
      _db.execSQL("DELETE FROM `WIFIPhoto`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Inside finally, so the checkpoint runs even if the delete throws. VACUUM is skipped while
      // an outer transaction is still open, because SQLite rejects it inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Room checks this map against the converters given to the builder before the DAO is used.
    _typeConvertersMap.put(WIFIPhotoDao.class, WIFIPhotoDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // Version 1 has no automatic migrations, so the list is empty.
    return Arrays.asList();
  }

  @Override
  public WIFIPhotoDao wifiPhotoDao() {
    // Double-checked so that concurrent first calls still share one DAO.
    if (_wIFIPhotoDao != null) {
      return _wIFIPhotoDao;
    } else {
      synchronized(this) {
        if(_wIFIPhotoDao == null) {
          _wIFIPhotoDao = new WIFIPhotoDao_Impl(this);
        }
        return _wIFIPhotoDao;
      }
    }
  }
}
