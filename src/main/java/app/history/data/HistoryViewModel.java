/*
 * Exposes blocked history from the Room database to the UI. The constructor opens the shared
 * database, takes its DAO and keeps the DAO's LiveData history list, which updates whenever the
 * history table changes. Writes run in AsyncTask subclasses off the main thread. These tasks hold
 * the DAO only through a WeakReference.
 */
package app.history.data;

import android.app.Application;
import android.os.AsyncTask;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import app.vpn.model.BlockedHistory;
import app.vpn.model.BlocklistEntry;

import com.valsalin.vpn.proxy.unblock.free.database.RoomDBDatabase_dice;

import java.lang.ref.WeakReference;
import java.util.List;

public class HistoryViewModel extends AndroidViewModel {
    public LiveData<List<BlockedHistory>> history;
    public RoomDBDatabase_dice database;
    public VpnDao dao;
    
    /**
     * Writes one blocklist entry on a background thread.
     */
    public static class InsertBlocklistTask extends AsyncTask<BlocklistEntry, Void, Void> {
        public final WeakReference<VpnDao> daoRef;
        
        public InsertBlocklistTask(WeakReference<VpnDao> daoRef) {
            this.daoRef = daoRef;
        }
        
        @Override
        protected Void doInBackground(BlocklistEntry... blocklistEntries) {
            // Only the first argument is written, and any others are ignored.
            this.daoRef.get().insertBlocklist(blocklistEntries[0]);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
        }
    }
    
    public static class DeleteHistoryTask extends AsyncTask<BlockedHistory, Void, Void> {
        public final WeakReference<VpnDao> daoRef;
        
        public DeleteHistoryTask(WeakReference<VpnDao> daoRef) {
            this.daoRef = daoRef;
        }
        
        @Override
        protected Void doInBackground(BlockedHistory... blockedHistories) {
            // Deletes the first record passed in. The returned row count is dropped.
            this.daoRef.get().deleteHistory(blockedHistories[0]);
            return null;
        }
    }
    
    public HistoryViewModel(@NonNull Application application) {
        super(application);
        getClass().getSimpleName();
        this.database = RoomDBDatabase_dice.getInstance(application);
        this.dao = this.database.getVpnDao();
        // This LiveData comes from Room and reruns its query while it has observers, so observers
        // see inserts and deletes without another call.
        this.history = this.dao.getAllHistory();
    }
    
    public void insertBlocklist(BlocklistEntry blocklistEntry) {
        WeakReference weakReference = new WeakReference(this.dao);
        // The try only covers scheduling the task. Exceptions thrown later inside doInBackground
        // happen on another thread and are not caught here.
        try {
            new InsertBlocklistTask(weakReference).execute(new BlocklistEntry[]{blocklistEntry});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
