/*
 * Looks up the recent-reading record for one article from the reading-history repository and picks
 * the lookup by login state. Logged-in users get the Result returned by loadRecentReading, and
 * everyone else gets the value from getRecentReading wrapped as a success.
 */
package app.articles.usecase

import app.callback3.ManagerLocator
import app.callback3.Result
import app.callback3.success
import com.dorvoza.readawrite.business.articles.model.RecentReading
import com.dorvoza.readawrite.business.myhistory.ReadingHistoryRepository
import com.dorvoza.readawrite.business.users.UserManager

/**
 * Both defaults come from ManagerLocator, so callers may build this with no arguments.
 */
class GetArticleRecentReadingUseCase(

    private val userManager: UserManager = ManagerLocator.getUserManager(),
    private val myHistoryManager: ReadingHistoryRepository = ManagerLocator.getMyHistoryManager(),

) {

    suspend fun execute(articleId: String): Result<String, RecentReading?> {
        if (userManager.isLoggedIn()) {
            return fetchFromHistory(articleId)
        }
        // Latest reading
        else {
            return success(
                fetchLatestReading(articleId)
            )
        }
    }

    /**
     * Both lookups pass null as the second argument.
     */
    private suspend fun fetchFromHistory(articleId: String) = myHistoryManager.loadRecentReading(articleId, null)

    private suspend fun fetchLatestReading(articleId: String) = myHistoryManager.getRecentReading(articleId, null)

}
