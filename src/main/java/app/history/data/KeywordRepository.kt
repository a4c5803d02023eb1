package app.history.data

import android.content.Context
import android.util.Log
import app.vpn.model.BlockedHistory
import app.vpn.model.BlocklistEntry
import com.valsalin.vpn.proxy.unblock.free.database.RoomDBDatabase_dice
import java.lang.ref.WeakReference
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

/**
 * Repository for managing keyword-related operations.
 *
 * @param context The context used to access the Room database.
 */
class KeywordRepository(context: Context) {

    var database: RoomDBDatabase_dice? = null
    var keywordDao: VpnDao? = null
    var keywords: List<BlocklistEntry> = ArrayList()

    init {
        database = RoomDBDatabase_dice.getInstance(context)
        keywordDao = database?.getVpnDao()
    }

    /**
     * A coroutine scope holding a BlockedHistory model.
     *
     * @param context The context used to access the Room database.
     * @param weakReference The weak reference to the DAO.
     * @param model The model to work on.
     */
    class ModelUpdateScope(context: Context, weakReference: WeakReference<VpnDao>, model: BlockedHistory) : CoroutineScope {

        var job: Job = Job()
        var daoRef: WeakReference<VpnDao>
        var model: BlockedHistory

        init {
            daoRef = weakReference
            this.model = model
        }

        override val coroutineContext: CoroutineContext
            get() = Dispatchers.Main + job
    }

    /**
     * A task for retrieving all keywords.
     */
    class GetAllKeywordsTask() : CoroutineScope {
        /**
         * get() returns null once the DAO is collected, and the worker then throws on its non-null
         * assertion.
         */
        var daoRef: WeakReference<VpnDao>? = null
        var job: Job = Job()

        constructor(context: Context, weakReference: WeakReference<VpnDao>) : this() {
            daoRef = weakReference
        }

        /**
         * Coroutines started in this scope run on the main thread and are cancelled through job.
         */
        override val coroutineContext: CoroutineContext
            get() = Dispatchers.Main + job

        fun loadAllKeywords(): List<BlocklistEntry> {
            var result: List<BlocklistEntry>? = null

            // Blocks the calling thread until the IO lookup finishes, so result is assigned before
            // it is read below.
            runBlocking(){

                // coroutineScope returns only after its launched child completes, so job ends up
                // holding that finished Job.
                job = coroutineScope {
                    launch {
                        result = withContext(context = Dispatchers.IO){
                            GetAllKeywordsWorker(this@GetAllKeywordsTask).doInBackground()

                        }

                    }
                }

            }

            Log.d("couroutineTesting", "result : ${result?.size}")
            // A cleared DAO reference or a null query result makes the worker throw first, so
            // result is non-null here.
            return result!!
        }
    }

    /**
     * A task for searching if a website is blocked.
     */
    class SearchBlockListTask() : CoroutineScope {
        var daoRef: WeakReference<VpnDao>? = null
        var query: String? = null
        var job: Job = Job()

        constructor(context: Context, weakReference: WeakReference<VpnDao>, data: String) : this() {
            daoRef = weakReference
            query = data
        }

        override val coroutineContext: CoroutineContext
            get() = Dispatchers.Main + job
    }
}
