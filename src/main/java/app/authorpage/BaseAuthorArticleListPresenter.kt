/*
 * Handles following or unfollowing an author and loading the author's per-species article counts
 * into an AuthorPageView. A follow tap checks the login state first, then runs the follow or
 * unfollow call in the given coroutine scope. After a successful change it re-reads the following
 * state and reloads the counts, so the page reflects the server. Subclasses fill in the list-view
 * callbacks and set authorId and species before any request reads them.
 */
package app.authorpage

import app.article2.AuthorItem
import app.binding.adapters.ItemInteractionListener
import app.callback3.ManagerLocator
import myfollow.AuthorData2
import com.dorvoza.readawrite.business.articles.IArticleManager
import com.dorvoza.readawrite.business.articles.model.ArticleSpecies
import com.dorvoza.readawrite.business.users.LoginState
import com.dorvoza.readawrite.business.users.UserManager
import com.dorvoza.readawrite.dataaccess.webservice.authorapi.UserGetAuthorPageData
import com.dorvoza.readawrite.dataaccess.webservice.common.BaseCallback
import com.dorvoza.readawrite.dataaccess.webservice.common.ResponseBody
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Abstract because the AuthorArticleListView methods are left to subclasses; this class only
 * supplies the follow and count logic.
 */
abstract class BaseAuthorArticleListPresenter(
    private val userManager: UserManager,
    private val articleManager: IArticleManager,
    protected val view: AuthorPageView,
    private val scope: CoroutineScope,
) : AuthorArticleListView, ItemInteractionListener {

    /**
     * Nullable; the follow calls pass it through orEmpty(), while loadAuthorPage receives it as
     * is.
     */
    protected var authorId: String? = null
    /**
     * Sent as its string form to loadAuthorPage; it defaults to ALL.
     */
    protected var species: ArticleSpecies = ArticleSpecies.ALL

    protected var isLoadSucceeded: Boolean = false

    /**
     * Looked up once when the presenter is built and shared by every follow tap.
     */
    private val followManager = ManagerLocator.getMyHistoryManager().myFollowManager

    override fun onClickFollowButton(viewModel: AuthorItem) {
        if (userManager.loginState == LoginState.LOGGED_IN) {
            val isFollowed = userManager.getUserProfileImageUrl(authorId.orEmpty())
            val data = AuthorData2(
                authorId,
                viewModel.name.get(),
                isFollowed,
            )
            // Hides the follow control while the request runs; it is shown again whatever the
            // result, so a failure never leaves it hidden.
            viewModel.isVisible.set(false)

            scope.launch {
                // The direction is decided from the manager's current state, not from the item, so
                // a tap toggles whatever the server-side state is.
                val wasFollowing = followManager.isFollowing(authorId.orEmpty())
                val result = if (!wasFollowing) {
                    followManager.followArticle(data)
                } else {
                    followManager.unfollowArticle(data)
                }
                viewModel.isVisible.set(true)
                if (result.isSuccess) {
                    // The operation was successful, so refresh the view
                    val newStatus = followManager.isFollowing(authorId.orEmpty())
                    // The following state is queried again rather than inferred from the call, and
                    // that value is passed to setPmAllowed.
                    view.setPmAllowed(newStatus)
                    loadArticleCounts(authorId)
                }
            }
        } else {
            view.openFollowLogin()
        }
    }

    /**
     * Fetches the author page for authorId with the current species and a 0 argument, then turns
     * the returned count list into totals for the view.
     */
    protected fun loadArticleCounts(authorId: String?) {
        articleManager.loadAuthorPage(
            authorId,
            0,
            species.toString(),
            object : BaseCallback<UserGetAuthorPageData>() {
                override fun onFailure(body: ResponseBody<UserGetAuthorPageData>, error: Throwable?) {
                    isLoadSucceeded = false
                }

                // Each species keeps the count of its last matching entry. The total adds every
                // entry except TOPIC, including species not broken out. Example: FICTION 3, CHAT
                // 2, TOPIC 5 gives articles 5, fiction 3, chat 2, nonfiction 0, cartoon 0.
                override fun onSuccess(body: ResponseBody<UserGetAuthorPageData>) {
                    val data = body.data as UserGetAuthorPageData
                    var articles = 0
                    var articlesFiction = 0
                    var articlesChat = 0
                    var articlesNonFiction = 0
                    var articlesCartoon = 0
                    for (count in data.article_count_list) {
                        if (count.article_species == ArticleSpecies.FICTION.toString()) {
                            articlesFiction = count.article_count
                        }
                        if (count.article_species == ArticleSpecies.CHAT.toString()) {
                            articlesChat = count.article_count
                        }
                        if (count.article_species == ArticleSpecies.NONFICTION.toString()) {
                            articlesNonFiction = count.article_count
                        }
                        if (count.article_species == ArticleSpecies.CARTOON.toString()) {
                            articlesCartoon = count.article_count
                        }
                        if (count.article_species != ArticleSpecies.TOPIC.toString()) {
                            articles += count.article_count
                        }
                    }
                    view.showArticleCounts(
                        articles,
                        articlesFiction,
                        articlesChat,
                        articlesNonFiction,
                        articlesCartoon,
                        data.follower_count,
                        data.favorite_count,
                        data.view_count,
                        data.bubble_count
                    )
                }
            }
        )
    }
}
