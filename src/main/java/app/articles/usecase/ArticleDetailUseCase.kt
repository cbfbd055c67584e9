/*
 * Runs a single content load on the IO dispatcher, then turns each optional section of its
 * response into a typed Result. Content sections are fetched through GetContent and mapped, and
 * their failures are tagged by whether the load was for the API or for download. The article list
 * is filtered by the current user's AI-cover blocking, and the donator and special-event responses
 * are reshaped. The sections are packed into one of two ArticleDetailResult subtypes, chosen by
 * whether the article is single-chapter, and withDonators lets callers swap in fresh donator data
 * later.
 */
package app.articles.usecase

import app.callback3.ApiError as GenericWebServiceFailure
import app.callback3.ManagerLocator
import app.callback3.Result
import app.callback3.failure
import app.callback3.success
import com.dorvoza.readawrite.business.articles.model.Article
import com.dorvoza.readawrite.business.articles.model.ArticleContent
import com.dorvoza.readawrite.business.articles.model.ArticleDonators
import com.dorvoza.readawrite.business.articles.model.isBlockAiCoverForCategory
import com.dorvoza.readawrite.business.setting.ISettingManager
import com.dorvoza.readawrite.business.users.UserManager
import com.dorvoza.readawrite.dataaccess.webservice.campaignapi.UserGetSpecialDonateEvent
import com.dorvoza.readawrite.dataaccess.webservice.campaignapi.isActive
import com.dorvoza.readawrite.dataaccess.webservice.common.parseToGenericWebServiceFailure
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * UseCase for orchestrating article detail data loading operations.
 * Coordinates multiple data sources including API and download requests.
 */
class ArticleDetailUseCase(
    private val getArticleDetailData: ArticleContentLoader = ArticleContentLoader(),
    private val getContent: GetContent = GetContent(),
    private val userManager: UserManager = ManagerLocator.getUserManager(),
    private val settingManager: ISettingManager = ManagerLocator.getSettingManager(),
    private val articleContentParser: ArticleContentParser = ArticleContentParser(),
) {
    /**
     * Executes all data loading operations for article detail.
     *
     * @param article The article to load content for
     * @param fromApi Whether to load from API or download
     * @param chapterId Optional specific chapter ID to load
     * @return Raw article data results
     */
    suspend fun execute(
        article: Article,
        fromApi: Boolean,
        chapterId: Long?,
    ): ArticleDetailResult = withContext(Dispatchers.IO) {
        // The loader is called only once. Each of its response fields may be null, and every block
        // below reads its field through ?.let, so a null field simply leaves that section's result
        // null.
        val apiResult = getArticleDetailData.loadArticleContent(
            article = article,
            isPublisher = fromApi,
            threadId = chapterId
        )

        // The user id passed to content fetching is derived as follows: when logged out it is "".
        // When logged in, an API load of a collaboration article uses the publisher's id, and
        // every other case uses the current user's id. If either id is null, the elvis operator
        // falls back to "".
        val userId = if (userManager.isLoggedIn()) {
            if (fromApi && article.isCollaboration()) {
                article.userIdPublisher
            } else {
                userManager.getCurrentUser()?.userId
            } ?: ""
        } else {
            ""
        }

        val userContentResult = apiResult.articleContent?.let { result ->
            if (result.isFailure) {
                // The same web service error becomes an ApiFailure when fromApi is true and a
                // DownloadFailure otherwise, so callers can tell which path failed.
                failure(
                    result.failure!!.parseToGenericWebServiceFailure().toFailure(fromApi),
                )
            } else {
                // The non-null assertion relies on the Result holding a success value whenever
                // isFailure is false.
                val chapter = result.success!!
                // The cache is always allowed here; a missing decryption key or article guid is
                // passed as an empty string.
                mapToGetArticleContentResult(
                    getContent.execute(
                        url = chapter.downloadFileUrl,
                        optKey = chapter.optKeyForDecryption ?: "",
                        userId = userId,
                        fileName = chapter.downloadFileName,
                        articleGuid = article.articleGuid ?: "",
                        chapterGuid = chapter.chapterGuidForDecryption,
                        allowCache = true
                    ),
                    article,
                    settingManager.isInternetSavingModeEnabled,
                    articleContentParser
                )
            }
        }

        // The single-chapter content section works like the block above, but the chapter guid
        // comes from the success pair and the article guid from the download data rather than from
        // the article. It is mapped without the parser.
        val chapterContentResult = apiResult.chapterContentResponse?.let { result ->
            if (result.isFailure) {
                failure(
                    result.failure!!.parseToGenericWebServiceFailure().toFailure(fromApi),
                )
            } else {
                // The success value is destructured with the chapter guid as its first component
                // and the download data as its second.
                val (chapterGuid, downloadData) = result.success!!
                mapToGetContentResult(
                    getContent.execute(
                        url = downloadData.downloadFileUrl,
                        optKey = downloadData.optKeyForDecryption ?: "",
                        userId = userId,
                        fileName = downloadData.downloadFileName,
                        articleGuid = downloadData.articleGuidForDecryption,
                        chapterGuid = chapterGuid,
                        allowCache = true,
                    ),
                    article,
                    settingManager.isInternetSavingModeEnabled,
                )
            }
        }

        // Unlike the content sections, failures here keep the plain web service failure and are
        // not tagged with fromApi.
        val articleListResult = apiResult.getArticleListResponse?.let { result ->
            if (result.isFailure) {
                failure(result.failure!!.parseToGenericWebServiceFailure())
            } else {
                val response = result.success!!
                // The current user may be null here, and the blocking check is an extension called
                // on that possibly-null receiver.
                val currentUser = userManager.getCurrentUser()

                // An item is dropped only when is_ai_cover is exactly true and the user blocks its
                // category. For example, an item with is_ai_cover true in a blocked category is
                // removed, while the same item with is_ai_cover null or false is kept.
                val filteredArticles = response.articleList
                    .filterNot { articleData ->
                        articleData.is_ai_cover() == true &&
                                currentUser.isBlockAiCoverForCategory(articleData.category_id_v2)
                    }

                success(
                    filteredArticles.map { articleData -> Article(articleData) }
                )
            }
        }

        val donatorResult = apiResult.userGetDonatorByArticleResponse?.let { result ->
            if (result.isFailure) {
                failure(result.failure!!.parseToGenericWebServiceFailure())
            } else {
                // Null donator lists are replaced with empty lists, so the resulting
                // ArticleDonators never carries a null list. The thumbnail path is passed through
                // as is.
                success(result.success!!.run {
                    ArticleDonators(
                        thumbnailPath = thumbnail_path,
                        totalDonators = donator_list_all ?: emptyList(),
                        chapterDonators = donator_list_article ?: emptyList(),
                        donatorRecent = donator_list_article_recent ?: emptyList()
                    )
                })
            }
        }

        val specialEventResult =
            apiResult.userGetSpecialDonateEventResult?.let { result ->
                if (result.isFailure) {
                    val status = result.failure!!
                    // Code 6 is treated as "no active event" rather than an error
                    if (status.code == 6) {
                        success(null)
                    } else {
                        failure(status.parseToGenericWebServiceFailure())
                    }
                } else {
                    // A success with null data and a success with an inactive event both become
                    // success(null). Consumers therefore see success(null) whenever there is no
                    // active event, and a failure only for error codes other than 6.
                    result.success.let { data ->
                        if (data?.isActive == true) {
                            success(data)
                        } else {
                            success(null)
                        }
                    }
                }
            }
        // Only the single-chapter subtype carries chapter content. In both branches a missing
        // article list becomes success(emptyList()), and a missing chapter section becomes
        // success(null). The article, donator and event results stay null when their section was
        // absent.
        if (article.isSingleChapter()) {
            ArticleDetailResult.SingleChapterResult(
                articleResult = userContentResult,
                chapterContentResult = chapterContentResult ?: success(null),
                articleListResult = articleListResult ?: success(emptyList()),
                donatorResult = donatorResult,
                specialEventResult = specialEventResult,
            )
        } else {
            ArticleDetailResult.StandardResult(
                articleResult = userContentResult,
                articleListResult = articleListResult ?: success(emptyList()),
                donatorResult = donatorResult,
                specialEventResult = specialEventResult,
            )
        }
    }

    /**
     * The flag chooses which Failure wrapper receives the same web service failure. True gives
     * ApiFailure and false gives DownloadFailure.
     */
    private fun GenericWebServiceFailure.toFailure(isApi: Boolean) = if (isApi) {
        Failure.ApiFailure(this)
    } else {
        Failure.DownloadFailure(this)
    }

    /**
     * Raw data results from loading article from multiple sources
     */
    sealed class ArticleDetailResult {
        /**
         * Every field except chapterContentResult is nullable, and null means the loader response
         * lacked that section.
         */
        abstract val articleResult: Result<Failure, ArticleContent>?
        abstract val donatorResult: Result<GenericWebServiceFailure, ArticleDonators>?
        abstract val articleListResult: Result<GenericWebServiceFailure, List<Article>>?
        abstract val specialEventResult: Result<GenericWebServiceFailure, UserGetSpecialDonateEvent.ResponseData?>?

        class StandardResult(
            override val articleResult: Result<Failure, ArticleContent>?,
            override val articleListResult: Result<GenericWebServiceFailure, List<Article>>?,
            override val donatorResult: Result<GenericWebServiceFailure, ArticleDonators>?,
            override val specialEventResult: Result<GenericWebServiceFailure, UserGetSpecialDonateEvent.ResponseData?>?,
        ) : ArticleDetailResult()

        /**
         * Here chapterContentResult is non-null, because execute substitutes success(null) when
         * the loader returns no chapter section.
         */
        class SingleChapterResult(
            override val articleResult: Result<Failure, ArticleContent>?,
            val chapterContentResult: Result<Failure, ArticleContentResult?>,
            override val articleListResult: Result<GenericWebServiceFailure, List<Article>>?,
            override val donatorResult: Result<GenericWebServiceFailure, ArticleDonators>?,
            override val specialEventResult: Result<GenericWebServiceFailure, UserGetSpecialDonateEvent.ResponseData?>?,
        ) : ArticleDetailResult()

        /**
         * Returns a copy of this result with the donator field replaced by [newDonators].
         * All other fields are copied unchanged and the same subtype is recreated.
         */
        fun withDonators(newDonators: ArticleDonators): ArticleDetailResult = when (this) {
            is StandardResult -> StandardResult(
                articleResult = articleResult,
                articleListResult = articleListResult,
                donatorResult = success(newDonators),
                specialEventResult = specialEventResult,
            )

            is SingleChapterResult -> SingleChapterResult(
                articleResult = articleResult,
                chapterContentResult = chapterContentResult,
                articleListResult = articleListResult,
                donatorResult = success(newDonators),
                specialEventResult = specialEventResult,
            )
        }
    }

    /**
     * Reasons why loading article content can fail.
     */
    sealed class Failure {
        object Empty : Failure()

        /**
         * Web service failure while loading for the API.
         */
        class ApiFailure(val failure: GenericWebServiceFailure) : Failure()

        /**
         * Failure while fetching the content itself.
         */
        class ContentFailure(val failure: GetContent.FetchResult) : Failure()

        /**
         * Web service failure while loading for download.
         */
        class DownloadFailure(val failure: GenericWebServiceFailure) : Failure()
    }
}
