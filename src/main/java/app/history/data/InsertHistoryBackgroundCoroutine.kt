/*
 * Inserts the scope's history model through its weakly held DAO inside an async block on the given
 * scope, then awaits it.
 */
package app.history.data

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal class InsertHistoryBackgroundCoroutine(private val entry: KeywordRepository.ModelUpdateScope) {
    suspend fun insert(coroutineScope: CoroutineScope) {
        val dao = entry.daoRef?.get()
        coroutineScope.async {
            dao?.insertHistory(entry.model)!!
        }.await()
    }
}
