/*
 * Loads one article's info for either a reader or a publisher view and bundles it with an access
 * state, a comment flag and an optional name value. execute picks a token and a request type by
 * the publisher flag, parses the id into a GUID or a short id, and awaits the web call. A failed
 * call becomes a Fail. On success it builds the Article, resolves access, records history for
 * logged-in users, looks up the name value, then asks the comment repository for a count through a
 * callback bridged into the coroutine.
 */
package app.articles.usecase

import app.api.ApiRegistry
import app.api.ServiceLocator
import app.callback3.ApiError
import app.callback3.ManagerLocator
import app.callback3.Result
import app.callback3.failure
import app.callback3.success
import app.comments.CommentCountCallback
import app.comments.CommentRepository
import com.dorvoza.readawrite.business.articles.model.Article
import com.dorvoza.readawrite.business.myhistory.ReadingHistoryRepository
import com.dorvoza.readawrite.business.users.User
import com.dorvoza.readawrite.business.users.UserManager
import com.dorvoza.readawrite.business.users.yourName
import com.dorvoza.readawrite.dataaccess.webservice.awaitWithStatus
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.GetArticleInfoRequest
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.PublisherGetArticleInfoRequest
import com.dorvoza.readawrite.dataaccess.webservice.common.parseToGenericWebServiceFailure
import com.dorvoza.readawrite.ui.YourNameWithVersion
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Each dependency defaults to a locator lookup, so a caller may pass its own instances instead.
 */
class GetArticleInfoUseCase(
    private val userManager: UserManager = ManagerLocator.getUserManager(),
    private val webServiceManager: ApiRegistry = ServiceLocator.getWebServiceManager(),
    private val myHistoryManager: ReadingHistoryRepository = ManagerLocator.getMyHistoryManager(),
    private val commentManager:CommentRepository = ManagerLocator.getCommentRepository(),
    private val checkAgeRestrict: ArticleAccessResolver = ArticleAccessResolver()
) {
    data class Fail(
        val failure: ApiError
    )

    /**
     * Bridges the callback-based comment count into a suspend call by resuming the captured
     * continuation. A maintenance message resumes with false, so comments show as disabled instead
     * of the whole load failing.
     */
    private class MaintenanceCheckCallback(
        private val continuation: Continuation<Boolean>
    ) : CommentCountCallback {
        override fun onCount(count: Int) {
            continuation.resume(count > 0)
        }

        override fun onServerMaintenance(message: String) {
            continuation.resume(false)
        }
    }

    class ArticleInfoResult(
        val article: Article,
        val ageRestriction: ArticleAccessResolver.AccessState,
        val commentEnabled: Boolean,
        val yourName: YourNameWithVersion?
    )

    private class ArticleIdParts(
        private val input: String,
        val guid: String?,
        val shortId: String?,
    ) {
        /**
         * Short id wins, then the GUID, then the raw input. For "abc-some-title" this is "abc";
         * for a 32-character dashless id it is the id itself.
         */
        val preferredId: String
            get() = shortId ?: guid ?: input
    }

    // A 32-character id without dashes is a GUID; otherwise the part before the first dash is the short id.
    private fun parseArticleId(articleId: String): ArticleIdParts {
        val articleGuid = if (articleId.count() == 32 && !articleId.contains("-")) {
            articleId
        } else {
            null
        }
        val articleShortId = if (articleGuid == null) {
            // Index 0 is the text before the first dash, or the whole id when it has no dash. An
            // id that starts with a dash yields an empty short id.
            Regex("-").split(articleId, 0).toTypedArray()[0]
        } else {
            null
        }

        return ArticleIdParts(articleId, articleGuid, articleShortId)
    }

    suspend fun execute(
        articleId: String,
        isPublisherData: Boolean
    ): Result<Fail, ArticleInfoResult> {
        // Publisher data needs a required token obtained through a suspend call. Reader data uses
        // whatever token is present, which may be null or empty.
        val articleToken = if (isPublisherData) {
            userManager.requireUserTokenSuspend("publisherGetArticleInfo", true)
        } else {
            userManager.getUserToken()
        }
        val user = userManager.getCurrentUser()
        // A user without a chosen chapter order gets the default order, and its key goes into
        // either request.
        val readingOrder = user.sortChapterOrder ?: User.DEFAULT_SORT_ORDER
        val parts = parseArticleId(articleId)

        val call =
            if (isPublisherData.not()) {
                // The reader request carries the GUID and the short id as separate fields.
                // parseArticleId sets exactly one of them.
                webServiceManager.fetchArticleApi().getArticleInfo(
                    GetArticleInfoRequest(
                        articleToken,
                        parts.guid,
                        parts.shortId,
                        readingOrder.key,
                        0,
                        1
                    )
                )!!
            } else {
                // A missing publisher token returns NoConnection before any request is built.
                if (articleToken.isNullOrEmpty()) {
                    return Fail(ApiError.NoConnection).failure()
                }
                // The publisher request takes a single id, so the short id, GUID or raw input is
                // collapsed into preferredId.
                webServiceManager.fetchArticleApi().publisherGetArticleInfo(
                    PublisherGetArticleInfoRequest(
                        token = articleToken,
                        article_guid = parts.preferredId,
                        sort_type = readingOrder.key
                    )
                )!!
            }
        // Login state is read before awaiting the response, so the history decision below uses the
        // state at request time.
        val isLoggedIn = userManager.isLoggedIn()
        val result = call.awaitWithStatus()

        if (result.isFailure) {
            return Fail(parseToGenericWebServiceFailure(result.failure!!)).failure()
        }
        val response = result.success!!
        val article = Article(response)
        val ageRestricted = checkAgeRestrict.resolveAccess(article)

        // The history entry is saved only for logged-in users and only when the article has a
        // GUID, with no chapter and position 0.
        if (isLoggedIn) {
                article.articleGuid?.let {
                    myHistoryManager.saveRecentReading(
                        articleGuid = it,
                        chapterGuid = null,
                        lastBubbleIndex = 0,
                        isReachLastMessage = false,
                        species = article.getArticleSpeciesObject()
                    )
                }
            }
        val yourName =
            if (article.isEnableYourName) {
                // The name lookup gets the id as passed in, not the GUID from the response.
                userManager.yourName(articleId, article.yournameContents)
            } else {
                null
            }
        // The comment count is keyed by the response's GUID when present. Otherwise it falls back
        // to the caller's id, which may be a short id with a title suffix.
        val commentArticleId = article.articleGuid ?: articleId
        val commentEnable = isCommentAvailable(commentArticleId)

        return ArticleInfoResult(
            article = article,
            ageRestriction = ageRestricted,
            commentEnabled = commentEnable,
            yourName = yourName
        ).success()
    }

    // True when the article has at least one comment; false on server maintenance.
    private suspend fun isCommentAvailable(articleGuid: String): Boolean =
        suspendCoroutine { continuation ->
            commentManager.loadCommentCount(null, articleGuid, 1, MaintenanceCheckCallback(continuation))
        }
}
