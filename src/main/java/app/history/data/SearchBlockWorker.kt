package app.history.data

import app.history.data.KeywordRepository.SearchBlockListTask
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/**
 * Worker class responsible for performing the search for blocked websites in the background.
 *
 * @param task The task containing the necessary data for the search operation.
 */
class SearchBlockWorker(private val task: SearchBlockListTask) {

    /**
     * Performs the search for blocked websites in the background.
     *
     * @return The boolean result of the lookup.
     */
    suspend fun doInBackground(): Boolean = coroutineScope {
        // Get the reference to the DAO (Data Access Object)
        val dao = task.daoRef?.get()

        // Perform the search asynchronously using the DAO
        val result = async { dao?.isBlocked("url", task.query) }.await()!!

        // Return the result of the search operation
        return@coroutineScope result
    }
}
