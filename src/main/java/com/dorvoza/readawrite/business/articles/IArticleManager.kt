/*
 * Declares the contract for reading, editing, publishing, pricing and caching articles and
 * chapters. It extends ArticleService, and almost every call suspends and reports its outcome as
 * an app.callback3.Result whose first type argument is the failure and second the success value.
 * The failure type differs from call to call: ApiError for most, a plain message string for some,
 * and dedicated failure types where callers need to tell causes apart. Nested sealed and plain
 * classes carry chapter content, release state and content failures. The companion object holds
 * static HTML post-processing helpers for chapter content that need no implementation instance.
 */
package com.dorvoza.readawrite.business.articles

import app.article.ArticleService
import app.articles.usecase.ContentErrorCode
import app.articles.usecase.ErrorCode
import app.articles.usecase.GetContent
import app.articles.usecase.PassInfo
import app.articles.usecase.SaveArticleIntro
import app.articles.usecase.SaveNovelType
import app.articles.usecase.toContentErrorCode
import app.articles.usecase.toErrorCode
import app.binding.adapters.ResourceUtils
import app.callback3.ApiError
import app.callback3.LoadError
import app.chatnovel.message.ChatNovelContent
import app.chatnovel.reader.CreateChatNovelCharacterModel
import app.utils.HtmlUtil
import app.utils.SortOrder
import app.utils.TextUtil
import collaboration.CollaboratorHolder
import com.dorvoza.readawrite.business.articles.model.Article
import com.dorvoza.readawrite.business.articles.model.ArticleChapter
import com.dorvoza.readawrite.business.articles.model.ChapterPrice
import com.dorvoza.readawrite.business.articles.model.RatingInfo
import com.dorvoza.readawrite.business.articles.offline.AccessState
import com.dorvoza.readawrite.business.articles.offline.OfflineDownloadFailure
import com.dorvoza.readawrite.dataaccess.webservice.analyticsapi.UserGetDonatorByChapterData
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.PublisherGetArticleInitialSettingModel
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.UserLockCollaboratedChapter
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.VerifyInvitationStatus
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.chatnovel.ChapterContentData
import com.dorvoza.readawrite.dataaccess.webservice.campaignapi.UserGetSpecialDonateEvent
import com.dorvoza.readawrite.dataaccess.webservice.common.Status
import com.dorvoza.readawrite.ui.createnovel.chatnovel.event.ChapterReleaseDateType
import com.dorvoza.readawrite.ui.reader.detail.viewmodel.TagViewModel
import imageloader.OfflineCacheKey
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Callers should check each method's failure type before handling a Result, because it is not
 * uniform: getArticleCover, getArticleData, getArticleDetail, fetchShareLink and getChapterContent
 * fail with a String, while others use ApiError or a call-specific type.
 */
interface IArticleManager : ArticleService {
    suspend fun setChapterLock(articleGuid: String, needLock: Boolean): app.callback3.Result<out app.callback3.ApiError, CollaboratorHolder>
    fun clearCache()
    /** Called once as the app starts; the offline work starts through its own triggers. */
    fun onAppStart() = Unit

    /**
     * Marked deprecated with an empty message; getArticleDetail takes a single guid and returns
     * the same Result<String, PassInfo> shape.
     */
    @Deprecated("")
    suspend fun getArticleInfo(articleGuid: String, userId: String): app.callback3.Result<String, PassInfo>
    suspend fun getCurrentUserId(): app.callback3.Result<out app.callback3.ApiError, String>
    suspend fun removeArticleFromShelf(articleGuid: String): app.callback3.Result<out app.callback3.ApiError, Boolean>
    suspend fun checkArticleStatus(articleGuid: String): app.callback3.Result<out app.callback3.ApiError, Boolean>
    /**
     * Fails with PublisherDeleteUserImage.DeleteResult rather than ApiError, and succeeds with
     * Unit, so the caller learns only whether the check passed.
     */
    suspend fun checkChapterListStatus(articleGuids: List<String>): app.callback3.Result<out PublisherDeleteUserImage.DeleteResult, Unit>
    suspend fun setArticlePrivacy(articleGuid: String, isHidden: Boolean): app.callback3.Result<out app.callback3.ApiError, Unit>
    suspend fun getArticleCover(articleGuid: String, isCollaborator: Boolean, collaboratorUserId: String): app.callback3.Result<String, ArticleManager.Cover>
    suspend fun getArticleData(articleGuid: String, isOwner: Boolean, userId: String): app.callback3.Result<String, out ArticleManager.ArticleData>

    suspend fun checkCampaignEligible(articleGuid: String, isArticleOwnChapter: Boolean, forceShow: Boolean): Boolean
    suspend fun splitChapterGroups(article: Article, chapters: List<ArticleChapter>): app.callback3.Result<out app.callback3.ApiError, Triple<Int, List<ArticleChapter>, List<ArticleChapter>>>

    /** What sharing [chapter] sends: its link, its article's and chapter's title, author and publisher. */
    fun createShareContent(chapter: ArticleChapter): com.dorvoza.readawrite.utils.ShareAction.Builder.ShareData

    /** The reader's your-name for the article, or null when it can't be had. */
    suspend fun getYourNameWithVersion(articleGuid: String): com.dorvoza.readawrite.ui.YourNameWithVersion?

    suspend fun getWordCount(articleGuid: String): app.callback3.Result<out app.callback3.ApiError, Int>
    suspend fun getChapterCount(articleGuid: String): app.callback3.Result<out app.callback3.ApiError, Int>

    /**
     * Unlike getOfflineChapterFile, which always returns an AccessState, this may return null, so
     * callers must handle the case where no state is available.
     */
    suspend fun getOfflineArticle(articleGuid: String): AccessState?
    suspend fun getOfflineChapter(chapterGuid: String, articleGuid: String, contentType: Int, chapterOrder: Int): app.callback3.Result<out OfflineDownloadFailure, Unit>
    /**
     * Both this and loadChapterContent fail with ContentFailure. This one yields a
     * ChapterLoadResult holding ChatNovelContent, while loadChapterContent yields a
     * ChapterContentBundle holding ChapterContentData.
     */
    suspend fun downloadChapterContent(chapter: ArticleChapter, isMyChapter: Boolean): app.callback3.Result<out ContentFailure, ChapterLoadResult>
    suspend fun getOfflineChapterFile(chapter: ArticleChapter): AccessState
    suspend fun isChapterOffline(chapter: ArticleChapter): Boolean
    suspend fun loadChapterContent(chapter: ArticleChapter, isMyChapter: Boolean): app.callback3.Result<out ContentFailure, ChapterContentBundle>

    suspend fun deleteChapters(chapterGuids: List<String>): Boolean
    suspend fun deleteOfflineChapter(chapterGuid: String, force: Boolean): Boolean
    suspend fun checkChapterRights(articleGuid: String, isOwner: Boolean): app.callback3.Result<out app.callback3.ApiError, Boolean>
    suspend fun updateChapterSettings(guid: String, chapterGuid: String, isCollaboration: Boolean): app.callback3.Result<out app.callback3.ApiError, Unit>
    suspend fun updateChapterStatus(articleGuid: String, chapterGuid: String, isAscending: Boolean): app.callback3.Result<out app.callback3.ApiError, Unit>
    suspend fun scheduleChapterRelease(articleGuid: String, chapterGuid: String, releaseDate: Date): app.callback3.Result<out app.callback3.ApiError, Unit>
    suspend fun getChapterText(chapterGuid: String, isMyChapter: Boolean): app.callback3.Result<out app.callback3.ApiError, String>
    /**
     * The failure pairs the generic ApiError with the lock-specific FailureWithData, so a caller
     * can read both when the lock is refused.
     */
    suspend fun lockCollaboratedChapter(articleGuid: String, guid: String): app.callback3.Result<out Pair<app.callback3.ApiError, UserLockCollaboratedChapter.FailureWithData>, Boolean>
    suspend fun getChapterDonateEvent(chapter: ArticleChapter, forceShow: Boolean): app.callback3.Result<out app.callback3.ApiError, UserGetSpecialDonateEvent.ResponseData>
    suspend fun getChapterDonators(chapterGuid: String, isMyChapter: Boolean?): app.callback3.Result<out app.callback3.ApiError, UserGetDonatorByChapterData>
    /**
     * Accepts a Result whose failure is any subtype of Status; getCachedSpecialDonateEvent hands
     * it back paired with a Long.
     */
    fun cacheSpecialDonateEvent(result: app.callback3.Result<out Status, UserGetSpecialDonateEvent.ResponseData>)
    fun getCachedSpecialDonateEvent(): Pair<Long, app.callback3.Result<Status, UserGetSpecialDonateEvent.ResponseData>>

    suspend fun publishChapters(chapterGuids: List<String>): app.callback3.Result<out app.callback3.ApiError, Unit>
    suspend fun submitChapters(chapterGuids: List<String>): app.callback3.Result<out app.callback3.ApiError, Unit>
    suspend fun updateReleaseDate(chapterGuid: String, releaseDate: Date): app.callback3.Result<out app.callback3.ApiError, Unit>
    suspend fun updateChapterTitle(articleGuid: String, verifyCode: String, authorGuid: String?): app.callback3.Result<out app.callback3.ApiError, Boolean>
    /**
     * Neither side of this Result is ApiError. A failure carries an Int and a String, and a
     * success carries an Int with the loaded chapters. sortOrder and totalChapters may be null.
     */
    suspend fun loadChapterPage(forward: Boolean, startGuid: String, endGuid: String, itemCount: Int, pageSize: Int, sortOrder: SortOrder?, offset: Int, notAvailable: Boolean, totalChapters: Int?): app.callback3.Result<Pair<Int, String>, Pair<Int, List<ArticleChapter>>>

    suspend fun fetchChapterReleaseDates(chapterGuids: List<String>): app.callback3.Result<out app.callback3.ApiError, Unit>
    suspend fun scheduleChapterBatch(chapterGuids: List<String>, scheduledDate: Date, status: ChapterReleaseDateType): app.callback3.Result<out app.callback3.ApiError, Unit>
    suspend fun scheduleChapterReleaseDates(guids: List<String>, scheduledDate: Date, dateType: ChapterReleaseDateType): app.callback3.Result<out app.callback3.ApiError, Unit>
    suspend fun isChapterPaid(chapterGuid: String, guid2: String): app.callback3.Result<out app.callback3.ApiError, Boolean>
    /**
     * Success is a ReleaseState, so the caller must handle both a chapter that can be opened now
     * and one scheduled for a later date.
     */
    suspend fun getChapterRelease(chapterGuid: String, isCollaboration: Boolean, bypassValidateProfile: Boolean): app.callback3.Result<out app.callback3.ApiError, ReleaseState>

    suspend fun setChapterPrice(name: String, guid: String, uid: Int): app.callback3.Result<out app.callback3.ApiError, Boolean>
    suspend fun checkChapterPermission(name: String, guid: String, uid: Int): app.callback3.Result<out app.callback3.ApiError, Boolean>
    suspend fun updateChapterOrder(articleGuid: String, chapterGuid: String, position: Int): app.callback3.Result<out app.callback3.ApiError, Boolean>
    /**
     * Fails with PublisherActionFailure, not ApiError.
     */
    suspend fun purchaseChapters(chapterGuids: List<String>, newPrice: ChapterPrice, price: Boolean): app.callback3.Result<out PublisherActionFailure, Unit>
    suspend fun isArticleLocked(articleGuid: String): Boolean

    /**
     * Fails with ArticleManager.ArticleSettingFailure and succeeds with ArticleManager.Setting.
     */
    suspend fun loadArticleSetting(articleGuid: String, chapterGuid: String, forceShow: Boolean, text: String): app.callback3.Result<out ArticleManager.ArticleSettingFailure, ArticleManager.Setting>
    suspend fun getArticleInitialSetting(): app.callback3.Result<out app.callback3.ApiError, PublisherGetArticleInitialSettingModel.Data>
    /**
     * Fails with SaveArticleIntro.SaveResult and succeeds with Unit. categoryId is the only
     * nullable argument.
     */
    suspend fun saveArticleIntro(
        articleGuid: String,
        title: String,
        novelType: SaveNovelType,
        description: String,
        categoryId: Int?,
        firstFlag: Boolean,
        secondFlag: Boolean,
        firstOption: Int,
        secondOption: Int
    ): app.callback3.Result<out SaveArticleIntro.SaveResult, Unit>
    suspend fun saveArticleTags(
        articleGuid: String,
        isEdit: Boolean,
        mainTags: List<TagViewModel>,
        subTags: List<TagViewModel>,
        customTags: List<TagViewModel>
    ): app.callback3.Result<out app.callback3.ApiError, String>
    /** Creates on the server the article that saveArticleDraft kept, with its cover; the new article's guid. */
    suspend fun createArticle(): app.callback3.Result<out app.callback3.ApiError, String>
    /** Sets on the new article the tags that saveArticleDraft kept; the names the server could not create. */
    suspend fun addTags(articleGuid: String, isIntro: Boolean): app.callback3.Result<out app.callback3.ApiError, String>
    /** The user leaves the collaboration on the article. */
    suspend fun leaveCollaboration(articleGuid: String): app.callback3.Result<out app.callback3.ApiError, Boolean>
    suspend fun saveChatNovelCharacters(
        articleGuid: String,
        characters: List<CreateChatNovelCharacterModel>,
        firstIndex: Int,
        secondIndex: Int,
        chapterGuid: String,
        firstFlag: Boolean,
        secondFlag: Boolean
    ): app.callback3.Result<out app.callback3.ApiError, Boolean>

    /** A chat story's characters, from the article's own content as its writer (or a collaborator) edits it. */
    suspend fun getArticleCharacters(articleGuid: String, isCollaboration: Boolean): app.callback3.Result<out app.callback3.ApiError, List<app.chatnovel.message.ChatCharacter>>
    suspend fun getArticleList(guid: String): app.callback3.Result<out app.callback3.ApiError, List<Article>>
    suspend fun getArticleDetail(guid: String): app.callback3.Result<String, PassInfo>
    suspend fun getInvitationStatus(articleGuid: String, guid: String): app.callback3.Result<out app.callback3.ApiError, Pair<VerifyInvitationStatus, Article>>
    suspend fun setChapterReleaseDate(articleGuid: String, chapterGuid: String, date: Date): app.callback3.Result<out app.callback3.ApiError, Unit>
    suspend fun verifyChapterPasscode(articleGuid: String, userId: Int, passCode: String): app.callback3.Result<out app.callback3.ApiError, Boolean>
    suspend fun isDonationEnabled(articleGuid: String): app.callback3.Result<out app.callback3.ApiError, Boolean>
    suspend fun fetchShareLink(guid: String, allowComment: Boolean?, allowAnonComment: Boolean?): app.callback3.Result<String, Boolean>

    /**
     * Declared in the interface's companion, so these helpers are called as
     * IArticleManager.fixImageSource and the like, with no manager instance.
     */
    companion object {
        // Runs fixImageSource inside withContext(Dispatchers.IO), so the string and HTML rewriting
        // happens off the calling coroutine's dispatcher. The result is whatever fixImageSource
        // returns.
        suspend fun fixContentData(content: String?, isFreePeriod: Boolean, shouldBlockImages: Boolean): String? =
            withContext(Dispatchers.IO) {
                fixImageSource(content, isFreePeriod, shouldBlockImages)
            }

        // Returns null if content is null or TextUtil.encodeText gives null. isFreePeriod takes
        // precedence: when both flags are true, only the free-period branch runs, and the censor
        // placeholder is never applied. For example, (false, true) swaps images for the censor
        // placeholder, (true, true) swaps them for the internet-saving placeholder and rewrites
        // iframes, and (false, false) returns the encoded text unchanged.
        fun fixImageSource(content: String?, isFreePeriod: Boolean, shouldBlockImages: Boolean): String? {
            if (content == null) return null
            val decodedContent = TextUtil.encodeText(content) ?: return null
            // Starts as the encoded text, so the path where neither flag is set returns it as is.
            var processed: String? = decodedContent
            if (isFreePeriod) {
                val replaced: String = HtmlUtil.replaceImageSource(decodedContent, "file:///android_asset/internet_saving.png")
                // Iframes are replaced with links only in the free-period branch. With
                // shouldBlockImages alone, iframes are left in place.
                processed = HtmlUtil.replaceIframesWithLinks(replaced)
            } else if (shouldBlockImages) {
                processed = HtmlUtil.replaceImageSource(decodedContent, "file:///android_asset/censor_image.png")
            }
            return processed
        }

        // Reads the theme mode on every call. Modes 1 and 3 rewrite foreground and background
        // colors, while 0, 2 and any other value return the content untouched.
        fun fixContentColors(content: String): String {
            // Adjust colors based on theme
            val mode = ResourceUtils.getThemeMode()
            return when(mode) {
                0 -> return content
                1 -> return HtmlUtil.replaceForegroundAndBackgroundColor(content)
                2 -> return content
                3 -> return HtmlUtil.replaceForegroundAndBackgroundColor(content)
                else -> return content
            }
        }

        // Returns 1 only when both shouldPin and hasLinks are true; every other combination
        // returns null, never 0. For example, (true, false), (false, true) and (false, false) all
        // give null.
        fun toIntFlag(shouldPin: Boolean, hasLinks: Boolean): Int? {
            return if (shouldPin) {
                if (hasLinks) 1 else null
            } else null
        }
    }

    /**
     * A sealed hierarchy, so a `when` over it can be exhaustive across its five cases.
     * ContentUnavailable carries nothing, GetContentFileFail wraps a LoadError, and
     * GetMyChapterContentFail carries a message. The publisher and user cases wrap an ApiError and
     * expose flags derived from it.
     */
    sealed class ContentFailure {
        object ContentUnavailable : ContentFailure()
        data class GetContentFileFail(val webServiceFailure: LoadError) : ContentFailure()
        data class GetMyChapterContentFail(val message: String) : ContentFailure()
        /**
         * Its flags are recomputed on every access by mapping the failure through toErrorCode.
         * Only an ApiError.ApiFail is mapped; any other ApiError gives a null code, so both flags
         * read false.
         */
        data class PublisherContentFail(val failure: ApiError) : ContentFailure() {
            val isLockedChapter: Boolean
                get() {
                    val code = (failure as? ApiError.ApiFail)?.toErrorCode()
                    return code == ErrorCode.LOCKED_CHAPTER
                }
            val isChapterNotFound: Boolean
                get() {
                    val code = (failure as? ApiError.ApiFail)?.toErrorCode()
                    return code == ErrorCode.CHAPTER_NOT_FOUND
                }
        }

        /**
         * Uses toContentErrorCode, not the ErrorCode mapping the publisher case uses. Each flag
         * compares the same mapped code against a different ContentErrorCode constant, and any
         * failure that is not ApiError.ApiFail leaves every flag false.
         */
        data class UserContentFail(val failure: ApiError) : ContentFailure() {
            val isChapterNotPurchased: Boolean
                get() {
                    val code = (failure as? ApiError.ApiFail)?.toContentErrorCode()
                    return code == ContentErrorCode.CHAPTER_NOT_PURCHASED
                }
            val isNeedLoginAndVerifyIdCard: Boolean
                get() {
                    val code = (failure as? ApiError.ApiFail)?.toContentErrorCode()
                    return code == ContentErrorCode.NEED_LOGIN_AND_VERIFY_ID_CARD
                }
            val isNeedVerifyIdCard: Boolean
                get() {
                    val code = (failure as? ApiError.ApiFail)?.toContentErrorCode()
                    return code == ContentErrorCode.NEED_VERIFY_ID_CARD
                }
            val isChapterNotFound: Boolean
                get() {
                    val code = (failure as? ApiError.ApiFail)?.toContentErrorCode()
                    return code == ContentErrorCode.CHAPTER_NOT_FOUND
                }
            val isWaitingVerifyIdCard: Boolean
                get() {
                    val code = (failure as? ApiError.ApiFail)?.toContentErrorCode()
                    return code == ContentErrorCode.WAITING_VERIFY_ID_CARD
                }
        }
    }

    /**
     * The success value of getChapterRelease. It holds either the chapter itself or only the date
     * it is scheduled to become available.
     */
    sealed class ReleaseState {
        class ChapterAvailable(val chapter: ArticleChapter) : ReleaseState()
        class ScheduledRelease(val releaseDatetime: Date) : ReleaseState()
    }

    /**
     * The success value of loadChapterContent. state and extra are nullable, so consumers must
     * handle content that arrives without decryption key data or an offline cache key.
     */
    class ChapterContentBundle(
        val data: ChapterContentData,
        val chapterGuid: String,
        val state: GetContent.DecryptionKeyData?,
        val extra: OfflineCacheKey?,
        val enabled: Boolean
    )

    /**
     * Returns RatingInfo directly rather than wrapped in a Result, so a failure cannot surface
     * through the return type.
     */
    suspend fun getRatingInfo(): RatingInfo

    /**
     * The success value of downloadChapterContent. info is nullable like the cache key in
     * ChapterContentBundle.
     */
    class ChapterLoadResult(val data: ChatNovelContent, val info: OfflineCacheKey?, val flag: Boolean)

    /** Drops the chat story's character data kept while the create screen was open. */
    fun clearPdfData()

    /** A chat chapter's draft as its editor opens it. */
    suspend fun loadChatChapterDraft(
        articleGuid: String,
        chapterGuid: String,
        isCollaboration: Boolean,
        publisherId: String
    ): app.callback3.Result<ArticleManager.LoadDraftError, ArticleManager.ChatChapterDraft>

    /** The chapter's text as its editor opens it: content, end credit and whether it was published. */
    class EditorChapterContent(
        val content: String,
        val endCredit: String?,
        val isPublished: Boolean,
        val endCreditWordCount: Int?
    )

    /** The chapter's text for its publisher, or a collaborator, to edit; the failure is the message to show. */
    suspend fun getChapterContent(chapterGuid: String, isCollaboration: Boolean, publisherId: String): app.callback3.Result<String, EditorChapterContent?>

    /** Whether the chapter's draft has fewer words than its published copy. */
    suspend fun checkWordCountDecrease(chapterGuid: String): app.callback3.Result<out app.callback3.ApiError, Boolean>
}
