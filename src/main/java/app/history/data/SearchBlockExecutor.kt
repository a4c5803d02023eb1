package app.history.data

import android.util.Log
import app.history.data.KeywordRepository.SearchBlockListTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Class responsible for executing the search task for blocked web addresses.
 *
 * @param task The task to be executed.
 */
class SearchBlockExecutor(private val task: SearchBlockListTask) {

    /**
     * Stays null until execute has returned without error.
     */
    var result: Boolean? = null

    /**
     * Executes the search task for blocked web addresses.
     */
    suspend fun execute() {
        // Launch a coroutine job to perform the search task
        task.job = coroutineScope {
            // coroutineScope waits for this child, so execute suspends until result is set;
            // task.job receives the finished Job.
            launch {
                result = withContext(context = Dispatchers.IO) {
                    SearchBlockWorker(task).doInBackground()
                }
                Log.d("couroutineTesting", "result : ${result}")
            }
        }
    }
}
