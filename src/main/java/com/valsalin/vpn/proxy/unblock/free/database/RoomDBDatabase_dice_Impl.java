/*
 * Room's concrete database class for RoomDBDatabase_dice at schema version 1. createOpenHelper
 * builds a delegate that creates or drops the two tables, checks on open that the stored tables
 * match the expected columns and index, and hooks up the invalidation tracker. The identity hash
 * stored in room_master_table is also passed to RoomOpenHelper, so Room can tell whether the file
 * on disk matches this schema. The DAO is created lazily and shared, and clearAllTables empties
 * both tables in one transaction.
 */
package com.valsalin.vpn.proxy.unblock.free.database;

import android.content.Context;

import app.history.data.VpnDao;
import app.history.data.VpnDaoImpl;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class RoomDBDatabase_dice_Impl extends RoomDBDatabase_dice {
  /**
   * Volatile so the unlocked read in getVpnDao sees a fully published DAO created on another
   * thread.
   */
  public volatile VpnDao _vpnDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 passed to Delegate is the schema version this class creates and validates.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase _db) {
        // data is the primary key, so the blocklist holds one row per value, and inserting the
        // same data again conflicts.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_blocklist_system_vpn` (`data` TEXT NOT NULL, `type` TEXT NOT NULL, PRIMARY KEY(`data`))");
        // This index must exist because onValidateSchema expects this exact unique index on data;
        // without it, validation fails.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_tbl_blocklist_system_vpn_data` ON `tbl_blocklist_system_vpn` (`data`)");
        // History rows are keyed by a text id, with isSelected and isEnabled stored as INTEGER and
        // time as TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_history_vpn` (`id` TEXT NOT NULL, `browser` TEXT NOT NULL, `blockedBy` TEXT NOT NULL, `website` TEXT NOT NULL, `url` TEXT NOT NULL, `time` TEXT NOT NULL, `isSelected` INTEGER NOT NULL, `isEnabled` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The stored identity hash must equal the first hash passed to RoomOpenHelper below, or
        // Room treats the file as a different schema.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7d8491463fca9fe3768e07bbe4d89cbc')");
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `tbl_blocklist_system_vpn`");
        _db.execSQL("DROP TABLE IF EXISTS `tbl_history_vpn`");
        if (RoomDBDatabase_dice_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = RoomDBDatabase_dice_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            Objects.requireNonNull(RoomDBDatabase_dice_Impl.this.mCallbacks.get(_i));
          }
        }
      }

      @Override
      public void onCreate(final SupportSQLiteDatabase _db) {
        if (RoomDBDatabase_dice_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = RoomDBDatabase_dice_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            Objects.requireNonNull(RoomDBDatabase_dice_Impl.this.mCallbacks.get(_i));
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase _db) {
        // mDatabase is set before the tracker is initialised and before any user callback receives
        // the open database.
        RoomDBDatabase_dice_Impl.this.mDatabase = _db;
        RoomDBDatabase_dice_Impl.this.internalInitInvalidationTracker(_db);
        if (RoomDBDatabase_dice_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = RoomDBDatabase_dice_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            RoomDBDatabase_dice_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(final SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPostMigrate(final SupportSQLiteDatabase _db) {
        // Removes Room's full-text-search sync triggers after a migration.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsTblBlocklistSystemVpn = new HashMap<String, TableInfo.Column>(2);
        // Column arguments are name, SQL type, not-null, position in the primary key (1 means
        // first key column, 0 means not part of it), default value and source; data is the only
        // key column.
        _columnsTblBlocklistSystemVpn.put("data", new TableInfo.Column("data", "TEXT", true, 1, null, 1));
        _columnsTblBlocklistSystemVpn.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblBlocklistSystemVpn = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTblBlocklistSystemVpn = new HashSet<TableInfo.Index>(1);
        _indicesTblBlocklistSystemVpn.add(new TableInfo.Index("index_tbl_blocklist_system_vpn_data", true, Arrays.asList("data")));
        final TableInfo _infoTblBlocklistSystemVpn = new TableInfo("tbl_blocklist_system_vpn", _columnsTblBlocklistSystemVpn, _foreignKeysTblBlocklistSystemVpn, _indicesTblBlocklistSystemVpn);
        final TableInfo _existingTblBlocklistSystemVpn = TableInfo.read(_db, "tbl_blocklist_system_vpn");
        // TableInfo.read describes the live table; any difference in columns, keys or indices
        // returns a failed result carrying both descriptions instead of opening normally.
        if (!_infoTblBlocklistSystemVpn.equals(_existingTblBlocklistSystemVpn)) {
          return new RoomOpenHelper.ValidationResult(false, "tbl_blocklist_system_vpn(com.valsalin.vpn.proxy.unblock.free.model.ModelBlocklistSystem).\n"
                  + " Expected:\n" + _infoTblBlocklistSystemVpn + "\n"
                  + " Found:\n" + _existingTblBlocklistSystemVpn);
        }
        // The same check for history: id is the only key column, and the other seven are non-null
        // with no default.
        final HashMap<String, TableInfo.Column> _columnsTblHistoryVpn = new HashMap<String, TableInfo.Column>(8);
        _columnsTblHistoryVpn.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsTblHistoryVpn.put("browser", new TableInfo.Column("browser", "TEXT", true, 0, null, 1));
        _columnsTblHistoryVpn.put("blockedBy", new TableInfo.Column("blockedBy", "TEXT", true, 0, null, 1));
        _columnsTblHistoryVpn.put("website", new TableInfo.Column("website", "TEXT", true, 0, null, 1));
        _columnsTblHistoryVpn.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, 1));
        _columnsTblHistoryVpn.put("time", new TableInfo.Column("time", "TEXT", true, 0, null, 1));
        _columnsTblHistoryVpn.put("isSelected", new TableInfo.Column("isSelected", "INTEGER", true, 0, null, 1));
        _columnsTblHistoryVpn.put("isEnabled", new TableInfo.Column("isEnabled", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblHistoryVpn = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTblHistoryVpn = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTblHistoryVpn = new TableInfo("tbl_history_vpn", _columnsTblHistoryVpn, _foreignKeysTblHistoryVpn, _indicesTblHistoryVpn);
        final TableInfo _existingTblHistoryVpn = TableInfo.read(_db, "tbl_history_vpn");
        if (!_infoTblHistoryVpn.equals(_existingTblHistoryVpn)) {
          return new RoomOpenHelper.ValidationResult(false, "tbl_history_vpn(com.valsalin.vpn.proxy.unblock.free.model.ModelBlockedHistory_dice).\n"
                  + " Expected:\n" + _infoTblHistoryVpn + "\n"
                  + " Found:\n" + _existingTblHistoryVpn);
        }
        // Both tables matched, so the open goes ahead.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "7d8491463fca9fe3768e07bbe4d89cbc", "08bb6fada01c394a3527c5f55fa5231e");
    final Context _context = configuration.context;
    final String _name = configuration.name;
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    // The cast requires the configuration's factory to be the framework SQLite one; any other
    // factory type throws ClassCastException here.
    final FrameworkSQLiteOpenHelperFactory _factory = (FrameworkSQLiteOpenHelperFactory) configuration.sqliteOpenHelperFactory;
    return _factory.create(SupportSQLiteOpenHelper.Configuration.builder(_context).name(_name).callback(_openCallback).build());
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Both table names are registered so that writes to either notify observers; there are no
    // shadow tables or views to map.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "tbl_blocklist_system_vpn","tbl_history_vpn");
  }

  @Override
  public VpnDao getVpnDao() {
    // The fast path avoids locking once the DAO exists, and the re-check inside the lock keeps two
    // threads from creating two instances.
    if (_vpnDao != null) {
      return _vpnDao;
    } else {
      synchronized(this) {
        if(_vpnDao == null) {
          _vpnDao = new VpnDaoImpl(this);
        }
        return _vpnDao;
      }
    }
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, since the deletes run synchronously.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction; if either fails, endTransaction runs without
      // setTransactionSuccessful and rolls back, so neither table is left half-cleared.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `tbl_blocklist_system_vpn`");
      _db.execSQL("DELETE FROM `tbl_history_vpn`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // VpnDao is listed with an empty list, declaring no required type converters.
    _typeConvertersMap.put(VpnDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }
}
