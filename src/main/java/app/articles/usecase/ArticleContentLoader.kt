/*
 * Sends the requests an article screen needs as one batch of parallel calls and suspends until
 * every one has answered: article content, the first chapter of a single-chapter article, related
 * articles, donators and the special donate event. Each request first reserves a slot in a
 * ResponseAggregator, then registers a callback that records its result. The record call that
 * drops the counter to zero resumes the coroutine with the filled aggregator. Requests depend on
 * isPublisher and the article's flags, so fields for skipped requests stay null. The special
 * donate event may come from a one-hour cache.
 */
package app.articles.usecase

import app.api.ApiRegistry
import app.api.ServiceLocator
import app.article.ArticleDecryptionSource
import app.article.ChapterDecryptionSource
import app.callback3.ManagerLocator
import app.utils.ArticleListHelper
import app.callback3.Result
import app.callback3.failure
import app.callback3.success
import com.dorvoza.readawrite.business.articles.IArticleManager
import com.dorvoza.readawrite.business.articles.model.Article
import com.dorvoza.readawrite.business.users.UserManager
import com.dorvoza.readawrite.dataaccess.webservice.UserGetRelateArticleRequest
import com.dorvoza.readawrite.dataaccess.webservice.analyticsapi.UserGetDonatorByArticleData
import com.dorvoza.readawrite.dataaccess.webservice.analyticsapi.UserGetDonatorByArticleRequest
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.GetArticleListData
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.PublisherGetArticleContentData
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.PublisherGetArticleContentRequest
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.PublisherGetChapterContentData
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.PublisherGetChapterContentRequest
import com.dorvoza.readawrite.dataaccess.webservice.campaignapi.UserGetSpecialDonateEvent
import com.dorvoza.readawrite.dataaccess.webservice.common.MultipleRequestCallBack
import com.dorvoza.readawrite.dataaccess.webservice.common.ResponseBody
import com.dorvoza.readawrite.dataaccess.webservice.common.Status
import com.dorvoza.readawrite.dataaccess.webservice.myapi.DownloadArticleContentData
import com.dorvoza.readawrite.dataaccess.webservice.myapi.DownloadChapterContentData
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Loads article content and the related article data through one batch of parallel requests.
 */
class ArticleContentLoader(
    private val userManager: UserManager = ManagerLocator.getUserManager(),
    private val articleManager: IArticleManager = ManagerLocator.getArticleManager(),
    private val webServiceManager: ApiRegistry = ServiceLocator.getWebServiceManager(),
    private val startDownloadChapter: DownloadChapterUseCase = DownloadChapterUseCase(),
    private val startDownloadArticleContents: StartDownloadArticleContents = StartDownloadArticleContents()
) {
    /**
     * Holds the results from all parallel calls.
     * Each field starts null and turns non-null when its callback fires.
     */
    class ResponseAggregator {
        /**
         * Number of reserved slots whose result has not been recorded yet. Each record call
         * decrements it once, and only the call that reaches exactly zero returns true, so one
         * result triggers the resume.
         */
        private val remainingCount = AtomicInteger()
        var articleContent: Result<Status, ChapterDecryptionSource>? = null
        var chapterContentResponse: Result<Status, Pair<String, ArticleDecryptionSource>>? = null
        var getArticleListResponse: Result<Status, GetArticleListData>? = null
        var userGetDonatorByArticleResponse: Result<Status, UserGetDonatorByArticleData>? = null
        var userGetSpecialDonateEventResult: Result<Status, UserGetSpecialDonateEvent.ResponseData>? = null

        /**
         * Must run before the matching request can report back. If a slot were reserved late, an
         * earlier callback could reach zero and resume while that request is still outstanding.
         */
        fun addPending() { remainingCount.incrementAndGet() }

        /** Returns true if this was the last response. */
        fun recordArticleContent(result: Result<Status, ChapterDecryptionSource>): Boolean {
            articleContent = result
            return remainingCount.decrementAndGet() == 0
        }

        /**
         * On success the value pairs the chapter guid with its data, so the reader of the
         * aggregator knows which chapter the content belongs to.
         */
        fun recordChapterContent(result: Result<Status, Pair<String, ArticleDecryptionSource>>): Boolean {
            chapterContentResponse = result
            return remainingCount.decrementAndGet() == 0
        }

        fun recordDonators(result: Result<Status, UserGetDonatorByArticleData>): Boolean {
            userGetDonatorByArticleResponse = result
            return remainingCount.decrementAndGet() == 0
        }

        fun recordArticleList(result: Result<Status, GetArticleListData>): Boolean {
            getArticleListResponse = result
            return remainingCount.decrementAndGet() == 0
        }

        fun recordSpecialDonate(result: Result<Status, UserGetSpecialDonateEvent.ResponseData>): Boolean {
            userGetSpecialDonateEventResult = result
            return remainingCount.decrementAndGet() == 0
        }
    }

    /**
     * Suspends until all queued calls complete.
     */
    suspend fun loadArticleContent(
        article: Article,
        isPublisher: Boolean,
        threadId: Long?
    ): ResponseAggregator = suspendCoroutine { continuation ->
        val articleGuid = article.articleGuid.orEmpty()
        // A missing user token becomes an empty string rather than aborting; requests go out with
        // it as is.
        val userGuid = userManager.getToken().orEmpty()
        // A fresh aggregator per call. It is the value the coroutine resumes with, so callers read
        // each field's Result from it, or null when that request was not sent.
        val responseAggregator = ResponseAggregator()
        // Calls are only collected here. They are sent together by the enqueue at the end, after
        // every slot has been reserved.
        val multipleRequestCall = webServiceManager.getMultipleRequestCall()

        // Article content (publisher or download) — always present
        responseAggregator.addPending()
        // Publishers read through the publisher content API, passing the collaboration flag as an
        // int. Everyone else goes through the download-content call with a null second argument.
        if (isPublisher) {
            val request = PublisherGetArticleContentRequest(
                token = userGuid, article_guid = articleGuid,
                is_collaborator = ArticleListHelper.toInt(article.isCollaboration())
            )
            multipleRequestCall.addCall(
                webServiceManager.getArticleApi().publisherGetArticleContent(request),
                object : MultipleRequestCallBack<PublisherGetArticleContentData>() {
                    override fun onFailure(responseBody: ResponseBody<PublisherGetArticleContentData>, e: Throwable) {
                        // A failure still fills the slot and counts down, so one failed request
                        // never blocks the resume. The caller sees the failure Status in that
                        // field.
                        if (responseAggregator.recordArticleContent(failure(responseBody.status))) {
                            continuation.resume(responseAggregator)
                        }
                    }

                    override fun onSuccess(responseBody: ResponseBody<PublisherGetArticleContentData>) {
                        if (responseAggregator.recordArticleContent(success(responseBody.data))) {
                            continuation.resume(responseAggregator)
                        }
                    }
                }
            )
        } else {
            multipleRequestCall.addCall(
                startDownloadArticleContents.createDownloadCall(articleGuid, null),
                object : MultipleRequestCallBack<DownloadArticleContentData>() {
                    override fun onFailure(responseBody: ResponseBody<DownloadArticleContentData>, e: Throwable) {
                        if (responseAggregator.recordArticleContent(failure(responseBody.status))) {
                            continuation.resume(responseAggregator)
                        }
                    }

                    override fun onSuccess(responseBody: ResponseBody<DownloadArticleContentData>) {
                        val responseData = responseBody.data
                        // Server time is synced for this article before the result is recorded, so
                        // it has already run when the coroutine resumes.
                        StartDownloadArticleContents.syncServerTime(responseData!!, articleGuid)
                        if (responseAggregator.recordArticleContent(success(responseData))) {
                            continuation.resume(responseAggregator)
                        }
                    }
                }
            )
        }

        // Single-chapter content (if applicable)
        if (article.isSingleChapter()) {
            // Only the first chapter is fetched. With no chapters, or a null or blank guid, no
            // slot is reserved, so the counter never waits on a chapter that is never requested.
            val chapter = article.chapters?.firstOrNull()
            val chapterGuid = chapter?.chapterGuid
            if (!chapterGuid.isNullOrBlank()) {
                responseAggregator.addPending()
                if (isPublisher) {
                    val chapterRequest = PublisherGetChapterContentRequest(
                        token = userGuid, chapter_guid = chapterGuid,
                        is_collaborator = ArticleListHelper.toInt(article.isCollaboration())
                    )
                    multipleRequestCall.addCall(
                        webServiceManager.getArticleApi().publisherGetChapterContent(chapterRequest),
                        object : MultipleRequestCallBack<PublisherGetChapterContentData>() {
                            override fun onFailure(responseBody: ResponseBody<PublisherGetChapterContentData>, e: Throwable) {
                                if (responseAggregator.recordChapterContent(failure(responseBody.status))) {
                                    continuation.resume(responseAggregator)
                                }
                            }

                            override fun onSuccess(responseBody: ResponseBody<PublisherGetChapterContentData>) {
                                if (responseAggregator.recordChapterContent(success(chapterGuid to responseBody.data))) {
                                    continuation.resume(responseAggregator)
                                }
                            }
                        }
                    )
                } else {
                    multipleRequestCall.addCall(
                        startDownloadChapter.enqueueDownload(chapterGuid, articleGuid),
                        object : MultipleRequestCallBack<DownloadChapterContentData>() {
                            override fun onFailure(responseBody: ResponseBody<DownloadChapterContentData>, e: Throwable) {
                                if (responseAggregator.recordChapterContent(failure(responseBody.status))) {
                                    continuation.resume(responseAggregator)
                                }
                            }

                            override fun onSuccess(responseBody: ResponseBody<DownloadChapterContentData>) {
                                val responseData = responseBody.data
                                // As with the article content, the chapter's server-time sync runs
                                // before recording, keeping it ahead of the resume.
                                DownloadChapterUseCase.syncServerTime(responseData!!, chapterGuid)
                                if (responseAggregator.recordChapterContent(success(chapterGuid to responseData))) {
                                    continuation.resume(responseAggregator)
                                }
                            }
                        }
                    )
                }
            }
        }

        // Related articles (non-publisher only)
        if (!isPublisher) {
            responseAggregator.addPending()
            val relateRequest = UserGetRelateArticleRequest(articleGuid, 15)
            // Example of the counter for a reader, not a publisher, whose single-chapter article
            // both accepts donations and is a donee, with nothing cached: five slots are reserved.
            // Four callbacks each return false, and the fifth brings the count to zero and
            // resumes.
            multipleRequestCall.addCall(
                webServiceManager.getArticleApi().getRelateArticle(relateRequest),
                object : MultipleRequestCallBack<GetArticleListData>() {
                    override fun onFailure(responseBody: ResponseBody<GetArticleListData>, e: Throwable) {
                        if (responseAggregator.recordArticleList(failure(responseBody.status))) {
                            continuation.resume(responseAggregator)
                        }
                    }

                    override fun onSuccess(responseBody: ResponseBody<GetArticleListData>) {
                        if (responseAggregator.recordArticleList(success(responseBody.data))) {
                            continuation.resume(responseAggregator)
                        }
                    }
                }
            )
        }

        // Donator list sorted by amount (if article accepts donations)
        if (!isPublisher && article.isAcceptDonate == 1) {
            responseAggregator.addPending()
            val donatorRequest = UserGetDonatorByArticleRequest(
                listOf(articleGuid),
                "order_amount",
                "desc",
                null
            )
            multipleRequestCall.addCall(
                webServiceManager.getAnalyticsApi().userGetDonatorByArticle(donatorRequest),
                object : MultipleRequestCallBack<UserGetDonatorByArticleData>() {
                    override fun onFailure(responseBody: ResponseBody<UserGetDonatorByArticleData>, e: Throwable) {
                        if (responseAggregator.recordDonators(failure(responseBody.status))) {
                            continuation.resume(responseAggregator)
                        }
                    }

                    override fun onSuccess(responseBody: ResponseBody<UserGetDonatorByArticleData>) {
                        if (responseAggregator.recordDonators(success(responseBody.data))) {
                            continuation.resume(responseAggregator)
                        }
                    }
                }
            )
        }

        // Special donate event (if article is donee)
        if (!isPublisher && article.isDonee == 1) {
            responseAggregator.addPending()
            val (cachedTimeStamp, cachedResult) = articleManager.getCachedSpecialDonateEvent()
            // Expired means at least 3600000 ms since the cached timestamp. Cached at t, a call at
            // t + 3599999 reuses the entry, while one at t + 3600000 goes to the network.
            val isCacheExpired = System.currentTimeMillis() - cachedTimeStamp >= 3600000 // expire at 1 hour
            if (cachedResult != null && !isCacheExpired) {
                // A cache hit records the result at once, with no network call. The
                // article-content slot, reserved first and filled only by a callback, normally
                // keeps the count above zero here, so the resume waits for the network results.
                if (responseAggregator.recordSpecialDonate(cachedResult)) {
                    continuation.resume(responseAggregator)
                }
            } else {
                val specialDonateRequest = UserGetSpecialDonateEvent.Request(token = userGuid)
                multipleRequestCall.addCall(
                    webServiceManager.getCampaignApi().userGetSpecialDonateEvent(specialDonateRequest),
                    object : MultipleRequestCallBack<UserGetSpecialDonateEvent.ResponseData>() {
                        override fun onFailure(
                            responseBody: ResponseBody<UserGetSpecialDonateEvent.ResponseData>,
                            e: Throwable
                        ) {
                            val result = failure(responseBody.status)
                            // Only failures with code 6 are cached alongside successes. Any other
                            // failure is recorded but not cached, so the next load asks the server
                            // again.
                            if (result.failure?.code == 6) {
                                articleManager.cacheSpecialDonateEvent(result)
                            }
                            if (responseAggregator.recordSpecialDonate(result)) {
                                continuation.resume(responseAggregator)
                            }
                        }

                        override fun onSuccess(responseBody: ResponseBody<UserGetSpecialDonateEvent.ResponseData>) {
                            val result = success(responseBody.data)
                            // The success is stored so that loads within the next hour can take
                            // the cache path instead of calling the campaign API.
                            articleManager.cacheSpecialDonateEvent(result)
                            if (responseAggregator.recordSpecialDonate(result)) {
                                continuation.resume(responseAggregator)
                            }
                        }
                    }
                )
            }
        }

        // Sending happens last so that every addPending above has run before any callback can
        // decrement the counter. The article-content slot is always reserved, so the batch is
        // never empty and the coroutine has a callback to resume it.
        multipleRequestCall.enqueue()
    }
}
