/*
 * Declares the database operations used here: adding and looking up blocklist entries by type and
 * value, and inserting, deleting and observing blocked-history records.
 */
package app.history.data;

import androidx.lifecycle.LiveData;

import app.vpn.model.BlockedHistory;
import app.vpn.model.BlocklistEntry;

import java.util.List;

public interface VpnDao {

    /* ---------- Blocklist ---------- */
    void insertBlocklist(BlocklistEntry entry);

    List<BlocklistEntry> getBlocklistByType(String type);

    boolean  isBlocked(String type, String blockedUrl);

    /* ---------- History ---------- */
    void insertHistory(BlockedHistory history);

    LiveData<List<BlockedHistory>> getAllHistory();

    int deleteHistory(BlockedHistory history);
}
