/*
 * Reads the current user's saved search keywords from the local database, newest first, and maps
 * each row to a Keyword. A non-empty keyword narrows the result to entries containing it. Without
 * a current user or username the result is an empty list. The blocking variant lets non-suspending
 * subclass code use the same query.
 */
package app.articles.search

import app.api.LocalDatabase
import app.model2.Keyword
import app.utils.queryBackground
import app.utils.queryForAllBackground
import com.dorvoza.readawrite.business.users.UserManager
import kotlinx.coroutines.runBlocking

abstract class BaseTagRepository(
    private val userBE: UserManager,
    private val localDBManager: LocalDatabase
) : ArticleManager {

    suspend fun loadSearchKeywordHistory(keyword: String?): List<Keyword> {
        val user = userBE.currentUser ?: return emptyList()
        val username = user.username2 ?: return emptyList()
        val queryBuilder = localDBManager.searchHistoryDao.queryBuilder()
        // The pattern %keyword% matches anywhere in the stored text, so "cat" also matches
        // "concat". Only the two newest matches are returned.
        if (!keyword.isNullOrEmpty()) {
            queryBuilder.where().eq("username", username).and()
                .like("keyword", "%$keyword%")
            queryBuilder.limit(2L)
        } else {
            queryBuilder.where().eq("username", username)
        }
        // false sorts descending, newest first.
        queryBuilder.orderBy("time_stamp", false)
        // When the filtered query fails, an empty history is returned instead
        val searchKeywords = queryBuilder.queryBackground().getOrNull() ?: emptyList()
        return searchKeywords.map { Keyword(it.id, it.keyword, it.isIs_exact) }
    }

    protected fun loadSearchKeywordHistoryBlocking(keyword: String?): List<Keyword> {
        // Blocks the calling thread until the suspend query finishes.
        return runBlocking { loadSearchKeywordHistory(keyword) }
    }
}
