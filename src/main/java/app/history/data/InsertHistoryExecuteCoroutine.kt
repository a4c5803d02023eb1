/*
 * Moves the history insert onto the IO dispatcher and suspends until the background insert has
 * finished.
 */
package app.history.data

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class InsertHistoryExecuteCoroutine(private val entry: KeywordRepository.ModelUpdateScope) {
    suspend fun execute() {
        withContext(Dispatchers.IO) {
            InsertHistoryBackgroundCoroutine(
                entry
            ).insert(this)
        }
    }
}
