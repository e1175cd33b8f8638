/*
 * Supplies Room with the SQL side of AppDatabase. createOpenHelper wraps a RoomOpenHelper whose
 * delegate creates the PartnerApps table, drops it on a destructive migration, and checks on each
 * open that the table on disk matches the Offer entity column by column. The version and identity
 * hash passed there must match what the file records in room_master_table; the second hash is the
 * legacy one Room also accepts. The invalidation tracker watches PartnerApps, and partnerAppDao
 * hands out one PartnerAppDaoImpl, made at first use.
 */
package com.valmenex.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import dao.PartnerAppDao;
import dao.PartnerAppDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room's implementation of AppDatabase, written in the form Room's annotation processor generates
 * (the processor is not run in this build).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Volatile so that the unlocked read in partnerAppDao sees a fully built DAO.
  private volatile PartnerAppDao _partnerAppDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 1 must equal the @Database version. AppDatabase adds no migrations, so opening a
    // file of another version fails.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The columns mirror Offer's fields: INTEGER NOT NULL for int and long, nullable TEXT for
        // String, and task_offer_id as the primary key, so two rows cannot share an offer id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PartnerApps` (`task_offer_id` INTEGER NOT NULL, `task_offer_name` TEXT, `package_id` TEXT, `is_installed` INTEGER NOT NULL, `install_time` TEXT, `conversion_id` INTEGER NOT NULL, `last_completion_time` TEXT, `offer_type_id` TEXT, `is_completed` INTEGER NOT NULL, `click_time` INTEGER NOT NULL, PRIMARY KEY(`task_offer_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Records the schema's identity hash, which RoomOpenHelper compares on every open.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5f1d3c6a0b9e4d2c8a7f6e5d4c3b2a19')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops the table, then tells each registered callback of the destructive migration.
        _db.execSQL("DROP TABLE IF EXISTS `PartnerApps`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Runs only for a new file, after createAllTables and after the identity has been written.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Keeps the open database in mDatabase and sets up change tracking on it before any
        // callback sees the open database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes Room's FTS sync triggers before a migration; this schema has no FTS table.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Expected columns, each with its type, NOT NULL flag and primary-key position (1 only for
        // task_offer_id).
        final HashMap<String, TableInfo.Column> _columnsPartnerApps = new HashMap<String, TableInfo.Column>(10);
        _columnsPartnerApps.put("task_offer_id", new TableInfo.Column("task_offer_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPartnerApps.put("task_offer_name", new TableInfo.Column("task_offer_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPartnerApps.put("package_id", new TableInfo.Column("package_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPartnerApps.put("is_installed", new TableInfo.Column("is_installed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPartnerApps.put("install_time", new TableInfo.Column("install_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPartnerApps.put("conversion_id", new TableInfo.Column("conversion_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPartnerApps.put("last_completion_time", new TableInfo.Column("last_completion_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPartnerApps.put("offer_type_id", new TableInfo.Column("offer_type_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPartnerApps.put("is_completed", new TableInfo.Column("is_completed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPartnerApps.put("click_time", new TableInfo.Column("click_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPartnerApps = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPartnerApps = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPartnerApps = new TableInfo("PartnerApps", _columnsPartnerApps, _foreignKeysPartnerApps, _indicesPartnerApps);
        final TableInfo _existingPartnerApps = TableInfo.read(_db, "PartnerApps");
        // Any difference, such as a changed type or nullability, fails the open with the expected
        // and found tables in the message. The ten entries must match the CREATE TABLE above.
        if (! _infoPartnerApps.equals(_existingPartnerApps)) {
          return new RoomOpenHelper.ValidationResult(false, "PartnerApps(dao.Offer).\n"
                  + " Expected:\n" + _infoPartnerApps + "\n"
                  + " Found:\n" + _existingPartnerApps);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "5f1d3c6a0b9e4d2c8a7f6e5d4c3b2a19", "0c2b5e7d9a1f3e6c8b4d2a0f9e7c5b3a");
    // The helper gets the configured context, the name valmenex_offers.db from AppDatabase and the
    // callback above; AppDatabase sets no factory, so Room's default one builds it.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only PartnerApps is watched; there are no views or FTS shadow tables.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "PartnerApps");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread, since AppDatabase does not allow main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `PartnerApps`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, the checkpoint flushes the write-ahead log and VACUUM shrinks
      // the file. VACUUM cannot run inside a transaction, hence the check for an outer one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(PartnerAppDao.class, Arrays.<Class<?>>asList());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return Arrays.asList();
  }

  @Override
  public PartnerAppDao partnerAppDao() {
    // The unlocked fast path returns the cached DAO, and the lock makes sure only one is built.
    if (_partnerAppDao != null) {
      return _partnerAppDao;
    } else {
      synchronized(this) {
        if(_partnerAppDao == null) {
          _partnerAppDao = new PartnerAppDaoImpl(this);
        }
        return _partnerAppDao;
      }
    }
  }
}
