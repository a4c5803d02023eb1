package com.valsalin.vpn.proxy.unblock.free.database;

import android.content.Context;

import app.history.data.VpnDao;
import app.history.data.VpnDaoImpl;
import h.u.j_2;
import h.u.l_2;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class RoomDBDatabase_dice_Impl extends RoomDBDatabase_dice {
  public volatile VpnDao _vpnDao;

  @Override
  public h.w.a.c d(h.u.c configuration) {
    final l_2 _openCallback = new l_2(configuration, new l_2.a(1) {
      @Override
      public void a(final h.w.a.b _db) {
        // data is both the primary key and a unique index. g expects that index, so dropping this
        // statement would make validation fail.
        _db.d("CREATE TABLE IF NOT EXISTS `tbl_blocklist_system_vpn` (`data` TEXT NOT NULL, `type` TEXT NOT NULL, PRIMARY KEY(`data`))");
        _db.d("CREATE UNIQUE INDEX IF NOT EXISTS `index_tbl_blocklist_system_vpn_data` ON `tbl_blocklist_system_vpn` (`data`)");
        _db.d("CREATE TABLE IF NOT EXISTS `tbl_history_vpn` (`id` TEXT NOT NULL, `browser` TEXT NOT NULL, `blockedBy` TEXT NOT NULL, `website` TEXT NOT NULL, `url` TEXT NOT NULL, `time` TEXT NOT NULL, `isSelected` INTEGER NOT NULL, `isEnabled` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.d("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The stored identity string must match the first string passed with this callback, or
        // opening treats the schema as changed.
        _db.d("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7d8491463fca9fe3768e07bbe4d89cbc')");
      }

      @Override
      public void b(final h.w.a.b _db) {
        // Drops both tables, so every stored blocklist and history row is lost.
        _db.d("DROP TABLE IF EXISTS `tbl_blocklist_system_vpn`");
        _db.d("DROP TABLE IF EXISTS `tbl_history_vpn`");
        if (RoomDBDatabase_dice_Impl.this.h_4 != null) {
          for (int _i = 0, _size = RoomDBDatabase_dice_Impl.this.h_4.size(); _i < _size; _i++) {
            Objects.requireNonNull(RoomDBDatabase_dice_Impl.this.h_4.get(_i));
          }
        }
      }

      @Override
      public void c(final h.w.a.b _db) {
        if (RoomDBDatabase_dice_Impl.this.h_4 != null) {
          for (int _i = 0, _size = RoomDBDatabase_dice_Impl.this.h_4.size(); _i < _size; _i++) {
            Objects.requireNonNull(RoomDBDatabase_dice_Impl.this.h_4.get(_i));
          }
        }
      }

      @Override
      public void d(final h.w.a.b _db) {
        // The open database is stored before i and the other callbacks run, so they can use it.
        RoomDBDatabase_dice_Impl.this.a_4 = _db;
        RoomDBDatabase_dice_Impl.this.i(_db);
        if (RoomDBDatabase_dice_Impl.this.h_4 != null) {
          for (int _i = 0, _size = RoomDBDatabase_dice_Impl.this.h_4.size(); _i < _size; _i++) {
            RoomDBDatabase_dice_Impl.this.h_4.get(_i).a(_db);
          }
        }
      }

      @Override
      public void e(final h.w.a.b _db) {
      }

      @Override
      public void f(final h.w.a.b _db) {
        h.u.s.b.a(_db);
      }

      // Compares the live schema with the expected one, table by table. Any change to a CREATE
      // statement above must be mirrored here, or opening fails with an Expected/Found message.
      @Override
      public l_2.b g(final h.w.a.b _db) {
        final HashMap<String, h.u.s.c.a> _columnsTblBlocklistSystemVpn = new HashMap<String, h.u.s.c.a>(2);
        _columnsTblBlocklistSystemVpn.put("data", new h.u.s.c.a("data", "TEXT", true, 1, null, 1));
        _columnsTblBlocklistSystemVpn.put("type", new h.u.s.c.a("type", "TEXT", true, 0, null, 1));
        final HashSet<h.u.s.c.b> _foreignKeysTblBlocklistSystemVpn = new HashSet<h.u.s.c.b>(0);
        final HashSet<h.u.s.c.d> _indicesTblBlocklistSystemVpn = new HashSet<h.u.s.c.d>(1);
        _indicesTblBlocklistSystemVpn.add(new h.u.s.c.d("index_tbl_blocklist_system_vpn_data", true, Arrays.asList("data")));
        final h.u.s.c _infoTblBlocklistSystemVpn = new h.u.s.c("tbl_blocklist_system_vpn", _columnsTblBlocklistSystemVpn, _foreignKeysTblBlocklistSystemVpn, _indicesTblBlocklistSystemVpn);
        final h.u.s.c _existingTblBlocklistSystemVpn = h.u.s.c.a(_db, "tbl_blocklist_system_vpn");
        if (!_infoTblBlocklistSystemVpn.equals(_existingTblBlocklistSystemVpn)) {
          return new l_2.b(false, "tbl_blocklist_system_vpn(com.valsalin.vpn.proxy.unblock.free.model.ModelBlocklistSystem).\n"
                  + " Expected:\n" + _infoTblBlocklistSystemVpn + "\n"
                  + " Found:\n" + _existingTblBlocklistSystemVpn);
        }
        final HashMap<String, h.u.s.c.a> _columnsTblHistoryVpn = new HashMap<String, h.u.s.c.a>(8);
        // id is the only column with key position 1, which makes it the primary key; every other
        // column uses 0.
        _columnsTblHistoryVpn.put("id", new h.u.s.c.a("id", "TEXT", true, 1, null, 1));
        _columnsTblHistoryVpn.put("browser", new h.u.s.c.a("browser", "TEXT", true, 0, null, 1));
        _columnsTblHistoryVpn.put("blockedBy", new h.u.s.c.a("blockedBy", "TEXT", true, 0, null, 1));
        _columnsTblHistoryVpn.put("website", new h.u.s.c.a("website", "TEXT", true, 0, null, 1));
        _columnsTblHistoryVpn.put("url", new h.u.s.c.a("url", "TEXT", true, 0, null, 1));
        _columnsTblHistoryVpn.put("time", new h.u.s.c.a("time", "TEXT", true, 0, null, 1));
        _columnsTblHistoryVpn.put("isSelected", new h.u.s.c.a("isSelected", "INTEGER", true, 0, null, 1));
        _columnsTblHistoryVpn.put("isEnabled", new h.u.s.c.a("isEnabled", "INTEGER", true, 0, null, 1));
        final HashSet<h.u.s.c.b> _foreignKeysTblHistoryVpn = new HashSet<h.u.s.c.b>(0);
        // tbl_history_vpn expects no indices, so adding one in the CREATE statement also needs an
        // entry here.
        final HashSet<h.u.s.c.d> _indicesTblHistoryVpn = new HashSet<h.u.s.c.d>(0);
        final h.u.s.c _infoTblHistoryVpn = new h.u.s.c("tbl_history_vpn", _columnsTblHistoryVpn, _foreignKeysTblHistoryVpn, _indicesTblHistoryVpn);
        final h.u.s.c _existingTblHistoryVpn = h.u.s.c.a(_db, "tbl_history_vpn");
        if (!_infoTblHistoryVpn.equals(_existingTblHistoryVpn)) {
          return new l_2.b(false, "tbl_history_vpn(com.valsalin.vpn.proxy.unblock.free.model.ModelBlockedHistory_dice).\n"
                  + " Expected:\n" + _infoTblHistoryVpn + "\n"
                  + " Found:\n" + _existingTblHistoryVpn);
        }
        return new l_2.b(true, null);
      }
    }, "7d8491463fca9fe3768e07bbe4d89cbc", "08bb6fada01c394a3527c5f55fa5231e");
    final Context _context = configuration.b;
    final String _name = configuration.c;
    // A null context fails here, before any helper is built.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final h.w.a.g.c _factory = (h.w.a.g.c) configuration.a;
    return new h.w.a.g.b(_context, _name, _openCallback, false);
  }

  @Override
  public j_2 c() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Both tables are listed here; a new table has to be added or it is left out of this tracking.
    return new j_2(this, _shadowTablesMap, _viewTables, "tbl_blocklist_system_vpn","tbl_history_vpn");
  }

  @Override
  public VpnDao getVpnDao() {
    // Double-checked lazy creation gives one VpnDaoImpl per database, with the volatile field
    // publishing it to other threads.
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
  public Map<Class<?>, List<Class<?>>> e() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // VpnDao is mapped to an empty list: it needs no type converters.
    _typeConvertersMap.put(VpnDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }
}
