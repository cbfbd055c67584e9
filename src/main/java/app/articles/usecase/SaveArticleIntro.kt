/*
 * Saves an article's intro text as a draft and, for any save type other than the master one, then
 * asks the web service to move that draft to master. The intro text is the whole contents on the
 * chapter tab; otherwise it is pulled out of the full contents on the IO dispatcher. A logged-in
 * user's token is needed before the draft repository sync runs. Each failure, local or remote, is
 * mapped to a SaveResult variant and returned at once.
 */
package app.articles.usecase

import app.api.ApiRegistry
import app.api.ServiceLocator
import app.callback3.ManagerLocator
import app.callback3.Result
import app.callback3.failure
import app.callback3.success
import app.draft.cache.FileDraftDataSource
import app.utils.ArticleListHelper
import app.utils.Logger2
import com.dorvoza.readawrite.business.articles.DraftRepository
import com.dorvoza.readawrite.business.articles.DraftRepository.SaveError.SaveLocalFail
import com.dorvoza.readawrite.business.articles.DraftRepository.SaveError.SaveNetworkFail
import com.dorvoza.readawrite.business.users.UserManager
import com.dorvoza.readawrite.dataaccess.repository.DraftChapterRepositoryImpl
import com.dorvoza.readawrite.dataaccess.webservice.awaitWithStatus
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.chatnovel.PublisherEditArticleContentMoveDraftToMasterRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Dependencies default to locator-provided instances, so callers or tests can pass their own
 * through the constructor.
 */
@Suppress("FoldInitializerAndIfToElvis", "ReplaceSingleLineLet")
class SaveArticleIntro(
    private val userManager: UserManager = ManagerLocator.getUserManager(),
    private val webService: ApiRegistry = ServiceLocator.getWebServiceManager(),
    private val draftChaptersRepository: DraftRepository = DraftChapterRepositoryImpl(),
) {
    /**
     * Only failure reasons live here; success carries Unit.
     */
    sealed class SaveResult {
        object MissingContent : SaveResult()
        object BlankIntro : SaveResult()
        /**
         * Description is never null here, since network failures pass through orEmpty and the
         * move-to-master step passes throwable as null.
         */
        data class WebServiceFail(val code: Int, val description: String, val throwable: Throwable?) :
            SaveResult()

        data class SaveLocalFail(val fail: FileDraftDataSource.SaveFail) : SaveResult()
    }

    suspend fun execute(
        articleGuid: String,
        contents: String?,
        saveType: SaveNovelType,
        title: String,
        chapterIndex: Int,
        isChapterTab: Boolean,
        isPublished: Boolean,
        upTo: Int,
        numberOfPage: Int,
    ): Result<SaveResult, Unit> {
        // Null contents stay null and fail the blank check below; outside the chapter tab only the
        // second element of splitIntroAndBody is saved.
        val introContents: String? = if (isChapterTab || contents == null) {
            contents
        } else {
            withContext(Dispatchers.IO) {
                ArticleContentExtractor.splitIntroAndBody(contents).second
            }
        }

        // On the chapter tab, chapterIndex 3 gives (3, 3); otherwise endCreditStart is null and
        // contentType takes numberOfPage.
        val (introIndex, chapterOrdinal) = if (isChapterTab) {
            chapterIndex to chapterIndex
        } else {
            null to numberOfPage
        }

        // check minimum condition
        if (introContents.isNullOrBlank()) return failure(SaveResult.BlankIntro)

        // A missing login and a null token both end as MissingContent, not as a separate login
        // error.
        val userToken = if (userManager.isLoggedIn()) {
            userManager.getUserToken()
        } else {
            null
        } ?: return failure(SaveResult.MissingContent)

        // Title goes in as changeLog, upTo as userId, and fastSync is set only on the chapter tab.
        draftChaptersRepository
            .syncDraft(
                token = userToken,
                articleGuid = articleGuid,
                content = introContents,
                endCreditStart = introIndex,
                contentType = chapterOrdinal,
                saveNovelType = saveType,
                changeLog = title,
                fastSync = isChapterTab,
                isPublished = isPublished,
                userId = upTo
            )
            .onFailure {
                // This return leaves execute itself, so no later step runs after a failed sync.
                return when (it) {
                    is SaveLocalFail -> failure(SaveResult.SaveLocalFail(it.fail))
                    is SaveNetworkFail -> failure(
                        SaveResult.WebServiceFail(
                            it.fail.code,
                            it.fail.description.orEmpty(),
                            it.fail.throwable
                        )
                    )
                }
            }

        Logger2.logTagged("saveIntro", "call")
        // The master save type finishes after the sync, with no move-to-master call.
        if (saveType == SaveNovelType.MasterSaveType) {
            return success(Unit)
        }

        val publishedFlag: Int = ArticleListHelper.boolToInt(isPublished)

        webService.fetchArticleApi().let { api ->
            val awaitWithStatus = api.publisherEditArticleContentMoveDraftToMaster(
                PublisherEditArticleContentMoveDraftToMasterRequest(
                    userToken,
                    articleGuid,
                    publishedFlag
                )
            ).awaitWithStatus()

            // A failed move call ends the save as WebServiceFail, even though the draft sync
            // already succeeded.
            awaitWithStatus.onFailure { status ->
                return failure(
                    SaveResult.WebServiceFail(
                        code = status.code,
                        description = status.description,
                        throwable = null
                    )
                )
            }
        }
        // Reached only after the sync and the move call both succeed.
        return success(Unit)
    }
}
