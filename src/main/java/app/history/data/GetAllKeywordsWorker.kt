package app.history.data

import app.history.data.KeywordRepository.GetAllKeywordsTask
import app.vpn.model.BlocklistEntry
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/**
 * Worker class responsible for retrieving all keywords from the database.
 *
 * @param owner The task owner.
 */
class GetAllKeywordsWorker(private val owner: GetAllKeywordsTask) {

    /**
     * Retrieves all keywords from the database in the background.
     *
     * @return The list of blocklist entries containing all keywords.
     */
    suspend fun doInBackground(): List<BlocklistEntry> = coroutineScope {
        // Get the reference to the DAO (Data Access Object)
        val dao = owner.daoRef?.get()

        // Retrieve all keywords asynchronously using the DAO
        val result = async { dao?.getBlocklistByType("keyword") }.await()!!

        // Return the list of blocklist entries containing all keywords
        return@coroutineScope result
    }
}
