/*
 * Decides whether the current user may open an article by combining the article's ID-card flag and
 * content rating with the user's verification state, adult flag and whether they published it,
 * returning an AccessState for the caller to act on.
 */
package app.articles.usecase

import app.callback3.ManagerLocator
import app.mypurchase.PurchasedArticleRepository
import com.dorvoza.readawrite.business.articles.model.Article
import com.dorvoza.readawrite.business.users.AccountRemovalState
import com.dorvoza.readawrite.business.users.UserManager

class ArticleAccessResolver(
    private val userManager: UserManager = ManagerLocator.getUserManager(),
    private val myPurchaseManager: PurchasedArticleRepository = ManagerLocator.getMyHistoryManager().getMyPurchaseManager()
) {

    sealed class AccessState {
        object Granted : AccessState()
        object Denied : AccessState()
        class Restricted(val unlocked: Boolean) : AccessState()
        object Pending : AccessState()
    }

    fun resolveAccess(article: Article): AccessState {
        val user = userManager.user
        val publisherId = article.getPublisherId()
        // userId is a string, so a null or non-numeric value parses to null and the user is never
        // the publisher; for example, userId "42" matches publisherId 42.
        val isPublisher = publisherId != null && publisherId == user.userId?.toIntOrNull()
        // The ID-card branch is checked first, so isAdults2 never bypasses it.
        return when {
            // ID-card-checked articles depend on the user's verification state and on being the publisher
            article.isCheckIdCard -> when (user.verifiedIdCardState) {
                AccountRemovalState.Pending -> if (isPublisher) AccessState.Granted else AccessState.Denied
                AccountRemovalState.Initial -> AccessState.Granted
                AccountRemovalState.Rejected -> if (isPublisher) AccessState.Granted else AccessState.Denied
                // Approved is the only state that yields Pending, and only for non-publishers.
                AccountRemovalState.Approved -> if (isPublisher) AccessState.Granted else AccessState.Pending
                else -> AccessState.Denied
            }
            user.isAdults2 -> AccessState.Granted
            else -> when (article.contentRating) {
                5 -> AccessState.Restricted(false)
                6 -> AccessState.Restricted(true)
                else -> AccessState.Granted
            }
        }
    }
}
