/*
 * Keeps an in-memory list of chapter history records in a StateFlow that tracks the database
 * table. On construction a background coroutine loads every row, and each public method joins that
 * load first so the startup assignment cannot land after, and overwrite, the method's own change.
 * createOrUpdate, deleteId and deleteIds patch the cached list with a compare-and-set loop, but
 * only after the database call succeeds. The user and article deletes instead re-query the whole
 * table afterwards. Observers collect historyFlow to see the current list.
 */
package com.dorvoza.readawrite.dataaccess.repository

import app.api.LocalDatabase
import app.utils.createOrUpdateBackground
import app.utils.deleteByIdBackground
import app.utils.deleteIdsBackground
import app.utils.deleteBackground
import app.utils.queryForAllBackground
import com.dorvoza.readawrite.dataaccess.localdb.ChapterHistoryDBRecord
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class ChapterHistoryDao(private val db: LocalDatabase) {
    /**
     * SupervisorJob keeps a failure in one launched coroutine from cancelling the scope itself.
     */
    private val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())

    /**
     * Stays empty until the initial load finishes, and stays empty if that query fails.
     */
    val historyFlow: MutableStateFlow<List<ChapterHistoryDBRecord>> = MutableStateFlow(emptyList())

    private val initialLoad: Job

    init {
        initialLoad = scope.launch {
            // A failed query is turned into an empty list rather than thrown.
            historyFlow.value = db.chapterHistoryDao.queryForAllBackground().getOrNull() ?: emptyList()
        }
    }


    suspend fun createOrUpdate(record: ChapterHistoryDBRecord) {
        initialLoad.join()
        val result = db.chapterHistoryDao.createOrUpdateBackground(record)
        // A failed write leaves the cached list untouched, and its Result is not passed back to
        // the caller.
        result.onSuccess {
            // Retry until the new list is swapped in atomically
            with(historyFlow) {
                while (true) {
                    val prev = value
                    val next = prev.toMutableList().apply {
                        // Matching is by id: an existing record is replaced in its position,
                        // otherwise it is appended, so [a, b] with b' becomes [a, b'] and with c
                        // becomes [a, b, c].
                        val index = this.indexOfFirst { it.id == record.id }
                        if (index >= 0) {
                            this[index] = record
                        } else {
                            this.add(record)
                        }

                    }
                    if (compareAndSet(prev, next)) break
                }
            }
        }
    }

    suspend fun deleteAllForUser(userId: String) {
        initialLoad.join()
        // The delete result is not inspected; the cache is rebuilt from a full re-query whatever
        // it returns.
        var deleteBuilder = db.chapterHistoryDao.deleteBuilder()
        deleteBuilder.where().eq("user_id", userId)
        deleteBuilder.deleteBackground()
        // Plain assignment rather than compare-and-set, and a failed re-query empties the cache.
        historyFlow.value = db.chapterHistoryDao.queryForAllBackground().getOrNull() ?: emptyList()
    }

    suspend fun deleteArticleGuid(userId: String, articleId: String) {
        initialLoad.join()
        var deleteBuilder = db.chapterHistoryDao.deleteBuilder()
        deleteBuilder.where().eq("article_id", articleId)
            .and()
            .eq("user_id", userId)
        deleteBuilder.deleteBackground()
        historyFlow.value = db.chapterHistoryDao.queryForAllBackground().getOrNull() ?: emptyList()
    }

    suspend fun deleteArticleGuids(userId: String, articleIds: List<String>) {
        initialLoad.join()
        var deleteBuilder = db.chapterHistoryDao.deleteBuilder()
        // Only rows whose article id is in articleIds and whose user id matches are removed.
        deleteBuilder.where().`in`("article_id", articleIds)
            .and()
            .eq("user_id", userId)
        deleteBuilder.deleteBackground()
        historyFlow.value = db.chapterHistoryDao.queryForAllBackground().getOrNull() ?: emptyList()
    }

    suspend fun deleteId(id: String): Result<Int> {
        initialLoad.join()
        return db.chapterHistoryDao.deleteByIdBackground(id).onSuccess {
            with(historyFlow) {
                while (true) {
                    val prev = value
                    // Produces a new list; if the id is not cached, the content is unchanged but
                    // still set.
                    val next = prev.filter {
                        it.id != id
                    }
                    if (compareAndSet(prev, next)) break
                }
            }
        }
    }

    suspend fun deleteIds(ids: List<String>): Result<Int> {
        initialLoad.join()
        return db.chapterHistoryDao.deleteIdsBackground(ids).onSuccess {
            with(historyFlow) {
                while (true) {
                    val prev = value
                    val next = prev.toMutableList().apply {
                        // Removes every cached record whose id is listed, and the database Result
                        // is returned to the caller.
                        this.removeAll { ele -> ids.contains(ele.id) }
                    }
                    if (compareAndSet(prev, next)) break
                }
            }
        }
    }
}
