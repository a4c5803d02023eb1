/*
 * Implements VpnDao on a RoomDatabase. The constructor builds three statement adapters, each
 * holding its SQL and binding model fields to parameters by position. Every write runs inside a
 * transaction that is committed only if the statement succeeds and is always ended in a finally
 * block. Reads take a pooled RoomSQLiteQuery, run it through DBUtil and map cursor rows back to
 * model objects. getAllHistory returns LiveData that Room reruns whenever tbl_history_vpn is
 * invalidated by writes through this same database.
 */
package app.history.data;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.vpn.model.BlockedHistory;
import app.vpn.model.BlocklistEntry;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class VpnDaoImpl implements VpnDao {
    /**
     * The adapters are built once and reused for every call. Each keeps its SQL and fills in new
     * parameters on each use.
     */
    private final EntityDeletionOrUpdateAdapter<BlockedHistory> __deletionAdapterOfBlockedHistory;
    private final EntityInsertionAdapter<BlocklistEntry> __insertionAdapterOfBlocklistEntry;
    private final EntityInsertionAdapter<BlockedHistory> __insertionAdapterOfBlockedHistory;
    private final RoomDatabase database;

    public VpnDaoImpl(RoomDatabase database) {
        this.database = database;
        // Binds all eight columns in the order listed in the SQL, numbered from 1. Null strings
        // are bound as SQL NULL.
        this.__insertionAdapterOfBlockedHistory = new EntityInsertionAdapter<BlockedHistory>(database) {
            @Override
            public String createQuery() {
                // With OR ABORT, a row that breaks a table constraint makes the statement fail and
                // throw. insertHistory then ends its transaction without committing it.
                return "INSERT OR ABORT INTO `tbl_history_vpn` (`id`,`browser`,`blockedBy`,`website`,`url`,`time`,`isSelected`,`isEnabled`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, BlockedHistory blockedHistory) {
                if (blockedHistory.id == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, blockedHistory.id);
                }
                if (blockedHistory.browser == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, blockedHistory.browser);
                }
                if (blockedHistory.blockedBy == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, blockedHistory.blockedBy);
                }
                if (blockedHistory.website == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, blockedHistory.website);
                }
                if (blockedHistory.url == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, blockedHistory.url);
                }
                if (blockedHistory.time == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, blockedHistory.time);
                }
                // Booleans are stored as 1 or 0, and getAllHistory turns them back with getInt !=
                // 0.
                supportSQLiteStatement.bindLong(7, blockedHistory.selected ? 1 : 0);
                supportSQLiteStatement.bindLong(8, blockedHistory.enabled ? 1 : 0);
            }
        };
        this.__insertionAdapterOfBlocklistEntry = new EntityInsertionAdapter<BlocklistEntry>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR ABORT INTO `tbl_blocklist_system_vpn` (`data`,`type`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, BlocklistEntry blocklistEntry) {
                if (blocklistEntry.data == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, blocklistEntry.data);
                }
                if (blocklistEntry.type == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, blocklistEntry.type);
                }
            }
        };
        // Deletes by id alone, and every other field of the record is ignored. A null id binds
        // NULL, and in SQL `id` = NULL matches no row, so the count is 0.
        this.__deletionAdapterOfBlockedHistory = new EntityDeletionOrUpdateAdapter<BlockedHistory>(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `tbl_history_vpn` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, BlockedHistory blockedHistory) {
                if (blockedHistory.id == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, blockedHistory.id);
                }
            }
        };
    }

    @Override
    public void insertHistory(BlockedHistory blockedHistory) {
        // Room check that rejects this blocking call when it is made inside a suspending
        // transaction.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.__insertionAdapterOfBlockedHistory.insert(blockedHistory);
            // Marked successful only after the insert returns. If it throws, this step is skipped
            // and endTransaction in the finally block rolls the insert back.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void insertBlocklist(BlocklistEntry blocklistEntry) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Same transaction pattern as insertHistory, applied to the blocklist table.
            this.__insertionAdapterOfBlocklistEntry.insert(blocklistEntry);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public int deleteHistory(BlockedHistory blockedHistory) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // handle returns how many rows were deleted, and adding 0 leaves it unchanged. A
            // record whose id matches one stored row gives 1, and an unknown id gives 0.
            int handle = this.__deletionAdapterOfBlockedHistory.handle(blockedHistory) + 0;
            this.database.setTransactionSuccessful();
            return handle;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public boolean isBlocked(String str, String str2) {
        // EXISTS returns exactly one row holding 1 or 0. A null blocked URL binds NULL, which
        // matches no data value, so the result is false.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT EXISTS(SELECT * FROM tbl_blocklist_system_vpn WHERE type=? AND  data = ?)", 2);
        acquire.bindString(1, str);
        if (str2 == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, str2);
        }
        this.database.assertNotSuspendingTransaction();
        boolean exists = false;
        // Called with no cancellation signal and no copying of the cursor.
        Cursor query = DBUtil.query(this.database, acquire, false, null);
        try {
            // moveToFirst guards against an empty cursor, leaving the default false.
            if (query.moveToFirst()) {
                if (query.getInt(0) != 0) {
                    exists = true;
                }
            }
            return exists;
        } finally {
            // The finally block runs even after the return above. It closes the cursor and gives
            // the query object back to Room's shared pool, which acquire draws from.
            query.close();
            acquire.release();
        }
    }

    @Override
    public List<BlocklistEntry> getBlocklistByType(String str) {
        // Returns every entry with the given type, or an empty list when there are none.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM tbl_blocklist_system_vpn WHERE type=?", 1);
        acquire.bindString(1, str);
        this.database.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.database, acquire, false, null);
        try {
            // Columns are found by name, so the column order of SELECT * does not matter. A
            // missing column throws.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "data");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "type");
            // The cursor's row count is used only as the starting capacity of the list.
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                arrayList.add(new BlocklistEntry(query.isNull(columnIndexOrThrow) ? null : query.getString(columnIndexOrThrow), query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2)));
            }
            return arrayList;
        } finally {
            query.close();
            acquire.release();
        }
    }

    @Override
    public LiveData<List<BlockedHistory>> getAllHistory() {
        // SQLite column names are case-insensitive, so Time here refers to the time column. The
        // query takes no parameters.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM tbl_history_vpn ORDER BY Time DESC", 0);
        // Room observes the listed table and calls call() again on a background thread after each
        // change while the LiveData is active. false means the query runs outside a transaction.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"tbl_history_vpn"}, false, new Callable<List<BlockedHistory>>() {
            @Override
            public void finalize() {
                acquire.release();
            }

            @Override
            public List<BlockedHistory> call() {
                Cursor query = DBUtil.query(VpnDaoImpl.this.database, acquire, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "browser");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "blockedBy");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "website");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "url");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "time");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "isSelected");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "isEnabled");
                    ArrayList arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        String string = query.isNull(columnIndexOrThrow) ? null : query.getString(columnIndexOrThrow);
                        String string2 = query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2);
                        String string3 = query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3);
                        String string4 = query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4);
                        String string5 = query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5);
                        String string6 = query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6);
                        // The two flag columns are read as integers, and any non-zero value
                        // becomes true.
                        arrayList.add(new BlockedHistory(string, string2, string3, string4, string5, string6, query.getInt(columnIndexOrThrow7) != 0, query.getInt(columnIndexOrThrow8) != 0));
                    }
                    return arrayList;
                } finally {
                    // Only the cursor is closed here. The query stays acquired for the next rerun.
                    query.close();
                }
            }
        });
    }
}
