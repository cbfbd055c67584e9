package com.dorvoza.readawrite.business.articles

import app.api.ApiRegistry
import app.article.CacheListener
import app.article.ArticleService
import app.articles.usecase.DownloadChapterUseCase
import app.articles.usecase.GetContent
import app.articles.usecase.HtmlContentParser
import app.article.ArticleLockKey
import app.ui.util.EventBus
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.PublisherChangeArticleStatusRequest
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.PublisherChangeManyChapterStatusRequest
import app.article.ArticleDecryptionSource
import app.chatnovel.offline.isChapterTimeValid
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.chatnovel.ChapterContentData
import imageloader.OfflineCacheKey
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.PublisherGetChapterContentRequest
import app.articles.usecase.PassInfo
import app.articles.usecase.SaveArticleIntro
import app.articles.usecase.SaveNovelType
import app.chatnovel.message.ChatNovelContent
import app.chatnovel.message.createChapter
import app.chatnovel.message.buildChapter
import app.chatnovel.message.toCharacters
import app.chatnovel.reader.CreateChatNovelCharacterModel
import app.chatnovel.reader.toCreateCharacterDataList
import com.dorvoza.android.lib.gsonx.GsonHelper
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.chatnovel.ChatNovelChapterData
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.chatnovel.CreateCharacterRequest
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.chatnovel.PublisherEditArticleContentAsDraftRequest
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.chatnovel.PublisherEditArticleContentMoveDraftToMasterRequest
import com.dorvoza.readawrite.dataaccess.webservice.tagapi.EditTagData
import com.dorvoza.readawrite.dataaccess.webservice.tagapi.PublisherEditArticleTagRequest
import com.dorvoza.readawrite.dataaccess.webservice.tagapi.mapToEditSubCategoryDataList
import com.dorvoza.readawrite.utils.AppPreferences
import app.callback3.ApiError
import app.callback3.Result
import app.callback3.failure
import app.callback3.success
import app.mypurchase.PurchasedArticleRepository
import app.article.ChapterStatus
import app.article.ChapterUnpublishScheduler
import app.article.ChapterSchedule
import app.utils.AppContextHolder
import app.utils.toErrorMessage
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.chatnovel.getPublisherEditAllowCommentRequest
import okhttp3.MultipartBody
import app.utils.SortOrder
import app.utils.ArticleListHelper
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.UserGetChapterListWithRangeRequest
import com.dorvoza.readawrite.business.articles.model.Article
import com.dorvoza.readawrite.business.articles.model.ArticleChapter
import com.dorvoza.readawrite.business.articles.model.ChapterPrice
import com.dorvoza.readawrite.business.articles.model.RatingInfo
import com.dorvoza.readawrite.business.articles.offline.AccessState
import com.dorvoza.readawrite.business.articles.offline.OfflineDownloadFailure
import com.dorvoza.readawrite.business.articles.offline.OfflineStore
import com.dorvoza.readawrite.business.articles.offline.OfflineKeyStore
import com.dorvoza.readawrite.dataaccess.localdb.mapToApiData
import com.dorvoza.readawrite.business.articles.offline.OfflineDownloadManager
import com.dorvoza.readawrite.business.users.UserChatImage
import com.dorvoza.readawrite.business.users.UserManager
import com.dorvoza.readawrite.business.users.yourName
import com.dorvoza.readawrite.ui.YourNameWithVersion
import com.dorvoza.readawrite.utils.ShareAction
import com.dorvoza.readawrite.dataaccess.webservice.analyticsapi.UserGetDonatorByChapterData
import com.dorvoza.readawrite.dataaccess.webservice.analyticsapi.UserGetDonatorByChapterRequest
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.ChapterListRequest
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.PublisherSetSortChapterOrderRequest
import com.dorvoza.readawrite.dataaccess.webservice.myapi.DeleteArticleFromMyShelfRequest
import com.dorvoza.readawrite.dataaccess.webservice.UserGetRelateArticleRequest
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.GetArticleInfoRequest
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.PublisherGetArticleInfoRequest
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.PublisherCancelChapterReleaseScheduleRequest
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.PublisherCancelChapterReleaseScheduleListRequest
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.PublisherCancelChapterUnpublishScheduleList
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.PublisherCancelChapterUnpublishSchedule
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.PublisherAcceptQueueCollaborator
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.PublisherCheckContentWordCount
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.PublisherGetChapterInfoRequest
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.PublisherSetChapterReleaseScheduleRequest
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.PublisherRemoveCollaborator
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.PublisherGenerateInvitationVerifyCode
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.PublisherSetEnableInvitationVerifyCode
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.UserRemoveCollaborator
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.PublisherRemoveQueueCollaborator
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.PublisherGetArticleInitialSettingModel
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.UserGetSellChapterListWithRangeRequest
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.UserLockCollaboratedChapter
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.VerifyInvitationStatus
import com.dorvoza.readawrite.dataaccess.webservice.awaitFailureWithData
import com.dorvoza.readawrite.dataaccess.webservice.awaitWithStatus
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.RatingInfoData
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.InvitationActionType
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.UserVerifyInvitationVerifyCode
import com.dorvoza.readawrite.dataaccess.webservice.await
import app.articles.usecase.GetArticleInfoForCollaboration
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.mapToRatingInfo
import retrofit2.await as awaitBody
import com.dorvoza.readawrite.dataaccess.webservice.campaignapi.UserGetSpecialDonateEvent
import com.dorvoza.readawrite.dataaccess.webservice.common.Status
import com.dorvoza.readawrite.dataaccess.repository.DraftChapterRepositoryImpl
import com.dorvoza.readawrite.dataaccess.webservice.common.parseToGenericWebServiceFailure
import com.dorvoza.readawrite.ui.createnovel.chatnovel.event.ChapterReleaseDateType
import com.dorvoza.readawrite.ui.reader.detail.viewmodel.TagViewModel
import kotlinx.coroutines.suspendCancellableCoroutine
import collaboration.CollaboratorHolder
import java.io.File
import org.apache.commons.text.StringEscapeUtils
import java.util.Date
import kotlin.coroutines.suspendCoroutine

/**
 * The article manager that the app reaches through ManagerLocator.getArticleManager(): the
 * callback calls of ArticleService are those of ArticleManager2, and the suspending calls of
 * IArticleManager are written here over the same web service, user session and caches.
 */
class ArticleManager(
    private val articleDataSource: ArticleManager2
) : IArticleManager, ArticleService by articleDataSource {

    val apiRegistry: ApiRegistry get() = articleDataSource.serviceProvider
    val userRepository: UserManager get() = articleDataSource.userSession
    val purchasedArticleRepository: PurchasedArticleRepository get() = articleDataSource.cacheStore

    /** The last special donate event answered, with the time it was kept. */
    @Volatile
    private var cachedSpecialDonateEvent: Pair<Long, Result<Status, UserGetSpecialDonateEvent.ResponseData>>? = null

    /** The collaborators of an article: its host ([needLock]) also sees those still waiting. */
    override suspend fun setChapterLock(articleGuid: String, needLock: Boolean): Result<ApiError, CollaboratorHolder> =
        memberCollaborationCoroutine(needLock, this, articleGuid)

    override fun createShareContent(chapter: ArticleChapter): ShareAction.Builder.ShareData =
        ShareAction.Builder.ShareData(
            "https://www.story-portal.example/c/${chapter.chapterGuid}",
            "${chapter.articleName.orEmpty()} ${chapter.chapterTitle.orEmpty()}".trim(),
            chapter.authorName,
            chapter.publisherName,
        )

    override suspend fun getYourNameWithVersion(articleGuid: String): YourNameWithVersion? =
        userRepository.yourName(articleGuid, null)

    override fun clearCache() {
        cachedSpecialDonateEvent = null
        articleDataSource.clearDraftCache()
    }

    @Deprecated("")
    override suspend fun getArticleInfo(articleGuid: String, userId: String): Result<String, PassInfo> =
        getArticleDetail(articleGuid)

    override suspend fun getArticleDetail(guid: String): Result<String, PassInfo> {
        val result = suspendCoroutine<Result<String, PassInfo?>> { articleDataSource.fetchPassInfo(guid, PassInfoCallback(it)) }
        val passInfo = result.successOrNull()
        return when {
            result.isFailure() -> failure(result.failureOrNull()!!)
            passInfo == null -> failure("")
            else -> success(passInfo)
        }
    }

    override suspend fun getCurrentUserId(): Result<ApiError, String> {
        val userId = userRepository.getUserId()
        return if (userId.isNullOrEmpty()) failure(ApiError.Unexpected("not logged in")) else success(userId)
    }

    /** Deletes the user's uploaded chat pictures named by [articleGuids]. */
    override suspend fun checkChapterListStatus(articleGuids: List<String>): Result<PublisherDeleteUserImage.DeleteResult, Unit> =
        PublisherDeleteUserImage(apiRegistry, userRepository).execute(articleGuids)

    /** The price of the article's chapters that the user hasn't bought, the chapters on sale, and those not bought. */
    override suspend fun splitChapterGroups(
        article: Article,
        chapters: List<ArticleChapter>
    ): Result<ApiError, Triple<Int, List<ArticleChapter>, List<ArticleChapter>>> {
        val result = notOwnedChaptersCoroutine(article, this, chapters)
        val value = result.successOrNull() ?: return failure(result.failureOrNull()!!)
        return success(Triple(value.first, value.second.orEmpty(), value.third))
    }

    /** Every chapter of the article that is on sale. */
    suspend fun fetchSellChapters(articleGuid: String): Result<ApiError, List<ArticleChapter>> {
        val request = UserGetSellChapterListWithRangeRequest(articleGuid, userRepository.getUserToken(), null, null, null)
        val result = apiRegistry.fetchArticleApi().userGetSellChapterListWithRange(request).awaitWithStatus()
        if (result.isFailure()) return failure(result.failureOrNull()!!.parseToGenericWebServiceFailure())
        return success(result.successOrNull()?.sell_chapter_list.orEmpty().map { ArticleChapter(it) })
    }

    /** The number of words of a text, as the service counts them. */
    override suspend fun getWordCount(articleGuid: String): Result<ApiError, Int> {
        val token = userRepository.getUserToken()
        return suspendCancellableCoroutine { continuation ->
            val request = PublisherCheckContentWordCount.Request(token, articleGuid)
            articleDataSource.serviceProvider.getArticleApi().publisherCheckContentWordCount(request)
                .enqueue(PublisherCheckContentWordCountCallback(continuation))
        }
    }

    override suspend fun lockCollaboratedChapter(
        articleGuid: String,
        guid: String
    ): Result<Pair<ApiError, UserLockCollaboratedChapter.FailureWithData>, Boolean> {
        val token = userRepository.getUserToken()
            ?: return failure(ApiError.Unexpected("not logged in") to UserLockCollaboratedChapter.FailureWithData(null, null, null))
        val request = UserLockCollaboratedChapter.Request(token, articleGuid, guid)
        val result = apiRegistry.fetchArticleApi().lockCollaboratedChapter(request).awaitFailureWithData()
        val body = result.failureOrNull() ?: return success(true)
        return failure(body.status.parseToGenericWebServiceFailure() to (body.data ?: UserLockCollaboratedChapter.FailureWithData(null, null, null)))
    }

    override suspend fun getArticleInitialSetting(): Result<ApiError, PublisherGetArticleInitialSettingModel.Data> {
        val token = userRepository.getUserToken() ?: return failure(ApiError.Unexpected("not logged in"))
        val result = apiRegistry.fetchArticleApi()
            .publisherGetArticleInitialSetting(PublisherGetArticleInitialSettingModel.Request(token)).awaitWithStatus()
        if (result.isFailure()) return failure(result.failureOrNull()!!.parseToGenericWebServiceFailure())
        return result.successOrNull()?.let { success(it) } ?: failure(ApiError.Unexpected("no data"))
    }

    /** Sets the price of the chapters; a publisher's refusal without a message is [PublisherActionFailure.Unknown]. */
    override suspend fun purchaseChapters(
        chapterGuids: List<String>,
        newPrice: ChapterPrice,
        price: Boolean
    ): Result<PublisherActionFailure, Unit> = suspendCoroutine { continuation ->
        articleDataSource.setChapterPriceList(chapterGuids, newPrice, price, object : CacheListener {
            override fun onStart() = continuation.resumeWith(kotlin.Result.success(success(Unit)))
            override fun onFinish() = continuation.resumeWith(kotlin.Result.success(failure(PublisherActionFailure.Unknown)))
            override fun onMessage(message: String) =
                continuation.resumeWith(kotlin.Result.success(failure(PublisherActionFailure.OtherFailure(message))))
        })
    }

    /** A chapter kept on the device can be read offline when nothing blocks it. */
    override suspend fun isChapterOffline(chapter: ArticleChapter): Boolean =
        OfflineStore.getInstance().checkChapterBlockReason(chapter.chapterGuid) == null

    /** Removes the given articles kept for offline reading, with their chapters. */
    override suspend fun deleteChapters(chapterGuids: List<String>): Boolean =
        OfflineStore.getInstance().deleteArticles(chapterGuids)

    override suspend fun deleteOfflineChapter(chapterGuid: String, force: Boolean): Boolean =
        OfflineStore.getInstance().deleteChapter(chapterGuid, null, force)

    /** The number of chapters of an article, from its information on the web service. */
    override suspend fun getChapterCount(articleGuid: String): Result<ApiError, Int> {
        val request = GetArticleInfoRequest(userRepository.getUserToken(), articleGuid, null, null, 0, null)
        val result = apiRegistry.fetchArticleApi().getArticleInfo(request).awaitWithStatus()
        if (result.isFailure()) return failure(result.failureOrNull()!!.parseToGenericWebServiceFailure())
        return success(result.successOrNull()?.chapter_count ?: 0)
    }

    /** Takes the chapters off their release schedule. */
    override suspend fun publishChapters(chapterGuids: List<String>): Result<ApiError, Unit> {
        val token = userRepository.getUserToken() ?: return failure(ApiError.Unexpected("not logged in"))
        val request = PublisherCancelChapterReleaseScheduleListRequest(token, chapterGuids, null)
        val result = apiRegistry.fetchArticleApi().publisherCancelChapterReleaseScheduleList(request).awaitWithStatus()
        return if (result.isFailure()) failure(result.failureOrNull()!!.parseToGenericWebServiceFailure()) else success(Unit)
    }

    /** Takes the chapters off their unpublish schedule. */
    override suspend fun fetchChapterReleaseDates(chapterGuids: List<String>): Result<ApiError, Unit> {
        val token = userRepository.getUserToken() ?: return failure(ApiError.Unexpected("not logged in"))
        val request = PublisherCancelChapterUnpublishScheduleList.Request(
            token, chapterGuids.map { PublisherCancelChapterUnpublishScheduleList.ChapterList(it) }
        )
        val result = apiRegistry.fetchArticleApi().publisherCancelChapterUnpublishScheduleList(request).awaitWithStatus()
        return if (result.isFailure()) failure(result.failureOrNull()!!.parseToGenericWebServiceFailure()) else success(Unit)
    }

    /** The article's host accepts the collaborator [userId] (author [passCode]) waiting to join. */
    override suspend fun verifyChapterPasscode(articleGuid: String, userId: Int, passCode: String): Result<ApiError, Boolean> {
        val token = userRepository.getUserToken() ?: return failure(ApiError.Unexpected("not logged in"))
        val request = PublisherAcceptQueueCollaborator.Request(token, articleGuid, userId, passCode)
        val result = apiRegistry.fetchArticleApi().publisherAcceptQueueCollaborator(request).awaitWithStatus()
        return if (result.isFailure()) failure(result.failureOrNull()!!.parseToGenericWebServiceFailure()) else success(true)
    }

    /** The host of the article [name] ([guid]) removes the collaborator [uid]. */
    override suspend fun setChapterPrice(name: String, guid: String, uid: Int): Result<ApiError, Boolean> {
        val token = userRepository.getUserToken() ?: return failure(ApiError.Unexpected("not logged in"))
        val request = PublisherRemoveCollaborator.Request(token, name, guid, uid)
        val result = apiRegistry.fetchArticleApi().publisherRemoveCollaborator(request).awaitWithStatus()
        return if (result.isFailure()) failure(result.failureOrNull()!!.parseToGenericWebServiceFailure()) else success(true)
    }

    /** The host of the article [name] ([guid]) withdraws the invite of the collaborator [uid]. */
    override suspend fun checkChapterPermission(name: String, guid: String, uid: Int): Result<ApiError, Boolean> {
        val token = userRepository.getUserToken() ?: return failure(ApiError.Unexpected("not logged in"))
        val request = PublisherRemoveQueueCollaborator.Request(token, name, guid, uid)
        val result = apiRegistry.fetchArticleApi().publisherRemoveQueueCollaborator(request).awaitWithStatus()
        return if (result.isFailure()) failure(result.failureOrNull()!!.parseToGenericWebServiceFailure()) else success(true)
    }

    override fun cacheSpecialDonateEvent(result: Result<Status, UserGetSpecialDonateEvent.ResponseData>) {
        cachedSpecialDonateEvent = System.currentTimeMillis() to result
    }

    override fun getCachedSpecialDonateEvent(): Pair<Long, Result<Status, UserGetSpecialDonateEvent.ResponseData>> =
        cachedSpecialDonateEvent ?: (0L to failure(Status()))

    // Not written yet: each needs its web service call worked out from its callers.
    /** Takes the article off the user's shelf on the web service. */
    override suspend fun removeArticleFromShelf(articleGuid: String): Result<ApiError, Boolean> {
        val token = userRepository.getUserToken() ?: return failure(ApiError.Unexpected("not logged in"))
        val request = DeleteArticleFromMyShelfRequest(token, articleGuid, listOf(articleGuid))
        val result = apiRegistry.fetchMyApi().deleteArticleFromMyShelf(request).awaitWithStatus()
        return if (result.isFailure()) failure(result.failureOrNull()!!.parseToGenericWebServiceFailure()) else success(true)
    }
    /** Makes the article public, as ArticleManager2.checkArticleStatus does; true when this was its first publication. */
    override suspend fun checkArticleStatus(articleGuid: String): Result<ApiError, Boolean> {
        val token = userRepository.getUserToken() ?: return failure(ApiError.Unexpected("not logged in"))
        val request = PublisherChangeArticleStatusRequest(token, articleGuid, ARTICLE_STATUS_PUBLIC, null)
        val result = apiRegistry.fetchArticleApi().publisherChangeArticleStatus(request).awaitWithStatus()
        if (result.isFailure()) return failure(result.failureOrNull()!!.parseToGenericWebServiceFailure())
        EventBus.post(ArticleLockKey(articleGuid, true))
        return success(result.successOrNull()?.is_first_publisherd == true)
    }
    /** Hides the article from readers ([isHidden]) or makes it public again. */
    override suspend fun setArticlePrivacy(articleGuid: String, isHidden: Boolean): Result<ApiError, Unit> {
        val token = userRepository.getUserToken() ?: return failure(ApiError.Unexpected("not logged in"))
        val status = if (isHidden) ARTICLE_STATUS_NOT_PUBLIC else ARTICLE_STATUS_PUBLIC
        val result = apiRegistry.fetchArticleApi()
            .publisherChangeArticleStatus(PublisherChangeArticleStatusRequest(token, articleGuid, status, null)).awaitWithStatus()
        if (result.isFailure()) return failure(result.failureOrNull()!!.parseToGenericWebServiceFailure())
        EventBus.post(ArticleLockKey(articleGuid, !isHidden))
        return success(Unit)
    }
    /**
     * The cartoon chapter [articleGuid]'s draft as its editor opens it: the newer of the copy kept
     * on the device and the server's; isFlag when it is the server's.
     */
    override suspend fun getArticleCover(articleGuid: String, isCollaborator: Boolean, collaboratorUserId: String): Result<String, Cover> {
        val token = userRepository.getUserToken() ?: return failure(ApiError.Unexpected("not logged in").toErrorMessage())
        val userId = userRepository.getUserId()?.toIntOrNull() ?: 0
        val drafts = DraftChapterRepositoryImpl().fetchChapterDraft(userId, token, articleGuid, isCollaborator)
        if (drafts.isFailure) return failure(drafts.failure!!.message)
        val local = drafts.success!!.local
        val remote = drafts.success!!.remote
        val isLocal = local != null && (remote == null || local.savedAt > remote.savedAt)
        val draft = (if (isLocal) local else remote) ?: return failure(ApiError.RequiredFieldMissing("content").toErrorMessage())
        return success(Cover(draft.content, draft.title, draft.index, !isLocal))
    }
    /** The article as its publisher, or a collaborator ([isOwner]), edits it. */
    override suspend fun getArticleData(articleGuid: String, isOwner: Boolean, userId: String): Result<String, ArticleData> {
        val token = userRepository.getUserToken() ?: return failure(ApiError.Unexpected("not logged in").toErrorMessage())
        val request = PublisherGetArticleInfoRequest(token, articleGuid, ArticleListHelper.toInt(isOwner))
        val result = apiRegistry.fetchArticleApi().publisherGetArticleInfo(request).awaitWithStatus()
        if (result.isFailure()) return failure(result.failureOrNull()!!.parseToGenericWebServiceFailure().toErrorMessage())
        val data = result.successOrNull() ?: return failure(ApiError.RequiredFieldMissing("data").toErrorMessage())
        val article = Article(data)
        // The host's invitation code for co-authors (made on the first ask) and whether it is open; the code is not required.
        if (!isOwner) apiRegistry.fetchArticleApi().publisherGenerateInvitationVerifyCode(PublisherGenerateInvitationVerifyCode.Request(token, articleGuid))
            .awaitWithStatus().successOrNull()?.let {
                article.collaboratorVerifyCode = it.verifyCode
                article.enableCollaboratorInvite = it.isEnable == 1
            }
        return success(ArticleData(article))
    }
    /**
     * Whether the special donate event is shown on a chapter of the article: not on the reader's
     * own chapter, only where the article takes donations and while the event runs.
     */
    override suspend fun checkCampaignEligible(articleGuid: String, isArticleOwnChapter: Boolean, forceShow: Boolean): Boolean {
        if (isArticleOwnChapter) return false
        if (isDonationEnabled(articleGuid).successOrNull() != true) return false
        val event = specialDonateEvent(forceShow).successOrNull() ?: return false
        val now = Date()
        return event.startDatetime?.after(now) != true && event.endDatetime?.before(now) != true
    }
    /** What keeps the kept chapter [articleGuid] from being read offline; null when nothing does. */
    override suspend fun getOfflineArticle(articleGuid: String): AccessState? =
        OfflineStore.getInstance().checkChapterBlockReason(articleGuid)
    /** Keeps the chapter for offline reading, through the offline download manager. */
    override suspend fun getOfflineChapter(chapterGuid: String, articleGuid: String, contentType: Int, chapterOrder: Int): Result<OfflineDownloadFailure, Unit> =
        OfflineDownloadManager.getInstance().download(chapterGuid, articleGuid, contentType, chapterOrder)
    /** A chat chapter's messages, from its content file (see [fetchChapterFile]). */
    override suspend fun downloadChapterContent(chapter: ArticleChapter, isMyChapter: Boolean): Result<IArticleManager.ContentFailure, IArticleManager.ChapterLoadResult> {
        val file = fetchChapterFile(chapter.chapterGuid, chapter.articleGuid, chapter.isCollaboration, isMyChapter)
        val (content, isOffline) = file.successOrNull() ?: return failure(file.failureOrNull()!!)
        val text = content.contentData
        val data = GsonHelper.fromJson(HtmlContentParser.extractChapterContent(text) ?: text, ChatNovelChapterData::class.java)
            ?: return failure(IArticleManager.ContentFailure.ContentUnavailable)
        return success(IArticleManager.ChapterLoadResult(data.createChapter(data.character_list, false), offlineCacheKey(chapter, isOffline), isOffline))
    }
    /** Whether the kept chapter can be read offline: what blocks it, or Free. */
    override suspend fun getOfflineChapterFile(chapter: ArticleChapter): AccessState =
        OfflineStore.getInstance().checkChapterBlockReason(chapter.chapterGuid) ?: AccessState.Free
    /** A chapter's text and talk content, from its content file (see [fetchChapterFile]). */
    override suspend fun loadChapterContent(chapter: ArticleChapter, isMyChapter: Boolean): Result<IArticleManager.ContentFailure, IArticleManager.ChapterContentBundle> {
        val file = fetchChapterFile(chapter.chapterGuid, chapter.articleGuid, chapter.isCollaboration, isMyChapter)
        val (content, isOffline) = file.successOrNull() ?: return failure(file.failureOrNull()!!)
        val text = content.contentData
        val data = ChapterContentData(HtmlContentParser.extractChapterContent(text) ?: text, HtmlContentParser.extractTalkContent(text))
        return success(
            IArticleManager.ChapterContentBundle(data, chapter.chapterGuid, content.decryptionKeyData, offlineCacheKey(chapter, isOffline), isOffline)
        )
    }

    /**
     * The chapter's content file, read and decrypted by GetContent (the copy kept for offline
     * reading first), and whether it is read from that copy. The publisher (or a collaborator)
     * asks for their own chapter as it was saved; a reader asks to download it, which the server
     * refuses for a paid chapter not bought.
     */
    private suspend fun fetchChapterFile(
        chapterGuid: String,
        articleGuid: String?,
        isCollaboration: Boolean,
        isMyChapter: Boolean
    ): Result<IArticleManager.ContentFailure, Pair<GetContent.Success, Boolean>> {
        val record = OfflineStore.getInstance().findChapterRecord(chapterGuid).getOrNull()
        val isOffline = record != null && isChapterTimeValid(record)
        val source: ArticleDecryptionSource = if (isMyChapter) {
            val token = userRepository.getUserToken()
                ?: return failure(IArticleManager.ContentFailure.PublisherContentFail(ApiError.Unexpected("not logged in")))
            val request = PublisherGetChapterContentRequest(token, chapterGuid, ArticleListHelper.toInt(isCollaboration))
            val result = apiRegistry.fetchArticleApi().publisherGetChapterContent(request).awaitWithStatus()
            if (result.isFailure()) return failure(IArticleManager.ContentFailure.PublisherContentFail(result.failureOrNull()!!.parseToGenericWebServiceFailure()))
            result.successOrNull() ?: return failure(IArticleManager.ContentFailure.ContentUnavailable)
        } else {
            val result = DownloadChapterUseCase().downloadChapter2(chapterGuid, articleGuid)
            if (result.isFailure && !isOffline) {
                return failure(IArticleManager.ContentFailure.UserContentFail(result.failureOrNull()?.first ?: ApiError.Unexpected("downloadChapter $chapterGuid")))
            }
            // Without the web service, the copy kept on the device is read with the chapter's kept key.
            result.successOrNull() ?: record?.takeIf { isOffline }?.mapToApiData(OfflineKeyStore.getInstance().loadChapterOptKey2(chapterGuid))
                ?: return failure(IArticleManager.ContentFailure.ContentUnavailable)
        }
        val content = GetContent().execute(
            url = source.downloadFileUrl,
            optKey = source.optKeyForDecryption,
            userId = userRepository.getUserId().orEmpty(),
            fileName = source.downloadFileName,
            articleGuid = source.articleGuidForDecryption,
            chapterGuid = chapterGuid,
            allowCache = true,
        )
        val loaded = content.successOrNull() ?: return failure(
            when (val fail = content.failureOrNull()) {
                is GetContent.FetchResult.GetContentFromServerFail -> IArticleManager.ContentFailure.GetContentFileFail(fail.failure)
                else -> IArticleManager.ContentFailure.ContentUnavailable
            }
        )
        return success(loaded to isOffline)
    }

    /** The pictures of a chapter read from its offline copy are cached apart, under its article. */
    private fun offlineCacheKey(chapter: ArticleChapter, isOffline: Boolean): OfflineCacheKey? =
        if (isOffline) OfflineCacheKey(chapter.articleGuid.orEmpty()) else null
    /** Opens ([isOwner]) or closes the article's invitation code for co-authors. */
    override suspend fun checkChapterRights(articleGuid: String, isOwner: Boolean): Result<ApiError, Boolean> {
        val token = userRepository.getUserToken() ?: return failure(ApiError.Unexpected("not logged in"))
        val request = PublisherSetEnableInvitationVerifyCode.Request(token, articleGuid, if (isOwner) 1 else 0)
        val result = apiRegistry.fetchArticleApi().publisherSetEnableInvitationVerifyCode(request).awaitWithStatus()
        return if (result.isFailure()) failure(result.failureOrNull()!!.parseToGenericWebServiceFailure()) else success(isOwner)
    }
    /** Takes the chapter of the article [guid] off its unpublish schedule, as a collaborator when [isCollaboration]. */
    override suspend fun updateChapterSettings(guid: String, chapterGuid: String, isCollaboration: Boolean): Result<ApiError, Unit> {
        val token = userRepository.getUserToken() ?: return failure(ApiError.Unexpected("not logged in"))
        val request = PublisherCancelChapterUnpublishSchedule.Request(token, chapterGuid, guid, if (isCollaboration) 1 else 0)
        val result = apiRegistry.fetchArticleApi().publisherCancelChapterUnpublishSchedule(request).awaitWithStatus()
        return if (result.isFailure()) failure(result.failureOrNull()!!.parseToGenericWebServiceFailure()) else success(Unit)
    }
    /** Takes the chapter off its release (restrict date) schedule. */
    override suspend fun updateChapterStatus(articleGuid: String, chapterGuid: String, isAscending: Boolean): Result<ApiError, Unit> {
        val token = userRepository.getUserToken() ?: return failure(ApiError.Unexpected("not logged in"))
        val request = PublisherCancelChapterReleaseScheduleRequest(token, chapterGuid)
        val result = apiRegistry.fetchArticleApi().publisherCancelChapterReleaseSchedule(request).awaitWithStatus()
        return if (result.isFailure()) failure(result.failureOrNull()!!.parseToGenericWebServiceFailure()) else success(Unit)
    }
    /** Puts the chapter of the article on the release schedule at [releaseDate]. */
    override suspend fun scheduleChapterRelease(articleGuid: String, chapterGuid: String, releaseDate: Date): Result<ApiError, Unit> =
        updateReleaseDate(chapterGuid, releaseDate)
    /** The text of the chapter's content file (see [fetchChapterFile]). */
    override suspend fun getChapterText(chapterGuid: String, isMyChapter: Boolean): Result<ApiError, String> {
        val file = fetchChapterFile(chapterGuid, null, false, isMyChapter)
        val text = file.successOrNull()?.first?.contentData ?: return failure(
            when (val fail = file.failureOrNull()) {
                is IArticleManager.ContentFailure.PublisherContentFail -> fail.failure
                is IArticleManager.ContentFailure.UserContentFail -> fail.failure
                else -> ApiError.Unexpected("content of $chapterGuid: $fail")
            }
        )
        return success(HtmlContentParser.extractChapterContent(text) ?: text)
    }
    /**
     * The special donate event; the one answered within the last hour is used again unless
     * [forceShow]. Each answer is kept (cacheSpecialDonateEvent).
     */
    override suspend fun getChapterDonateEvent(chapter: ArticleChapter, forceShow: Boolean): Result<ApiError, UserGetSpecialDonateEvent.ResponseData> =
        specialDonateEvent(forceShow)

    private suspend fun specialDonateEvent(forceShow: Boolean): Result<ApiError, UserGetSpecialDonateEvent.ResponseData> {
        val (cachedAt, cached) = getCachedSpecialDonateEvent()
        val result = if (!forceShow && System.currentTimeMillis() - cachedAt < DONATE_EVENT_CACHE_MILLIS) {
            cached
        } else {
            val request = UserGetSpecialDonateEvent.Request(userRepository.getUserToken())
            val answer = apiRegistry.fetchCampaignApi().userGetSpecialDonateEvent(request).awaitWithStatus()
            val kept: Result<Status, UserGetSpecialDonateEvent.ResponseData> = answer.successOrNull()?.let { success(it) }
                ?: failure(answer.failureOrNull() ?: Status())
            cacheSpecialDonateEvent(kept)
            kept
        }
        val data = result.successOrNull() ?: return failure(result.failureOrNull()!!.parseToGenericWebServiceFailure())
        return success(data)
    }
    /** The donators of the chapter, biggest amount first; [isMyChapter] asks for the publisher's updated list. */
    override suspend fun getChapterDonators(chapterGuid: String, isMyChapter: Boolean?): Result<ApiError, UserGetDonatorByChapterData> {
        val request = UserGetDonatorByChapterRequest(listOf(chapterGuid), "order_amount", "desc", isMyChapter?.let { ArticleListHelper.toInt(it) })
        val result = apiRegistry.fetchAnalyticsApi().userGetDonatorByChapter(request).awaitWithStatus()
        if (result.isFailure()) return failure(result.failureOrNull()!!.parseToGenericWebServiceFailure())
        return result.successOrNull()?.let { success(it) } ?: failure(ApiError.RequiredFieldMissing("data"))
    }
    /** Makes the chapters public. */
    override suspend fun submitChapters(chapterGuids: List<String>): Result<ApiError, Unit> {
        val token = userRepository.getUserToken() ?: return failure(ApiError.Unexpected("not logged in"))
        val request = PublisherChangeManyChapterStatusRequest(token, chapterGuids, ARTICLE_STATUS_PUBLIC, null)
        val result = apiRegistry.fetchArticleApi().publisherChangeManyChapterStatus(request).awaitWithStatus()
        return if (result.isFailure()) failure(result.failureOrNull()!!.parseToGenericWebServiceFailure()) else success(Unit)
    }
    /** Puts the chapter on the release schedule at [releaseDate], its release time shown to readers. */
    override suspend fun updateReleaseDate(chapterGuid: String, releaseDate: Date): Result<ApiError, Unit> {
        val token = userRepository.getUserToken() ?: return failure(ApiError.Unexpected("not logged in"))
        val request = PublisherSetChapterReleaseScheduleRequest(token, chapterGuid, releaseDate, 1, null)
        val result = apiRegistry.fetchArticleApi().publisherSetChapterReleaseSchedule(request).awaitWithStatus()
        return if (result.isFailure()) failure(result.failureOrNull()!!.parseToGenericWebServiceFailure()) else success(Unit)
    }
    /** Asks to join the article's collaboration with the invitation [verifyCode], as [authorGuid] when one is chosen. */
    override suspend fun updateChapterTitle(articleGuid: String, verifyCode: String, authorGuid: String?): Result<ApiError, Boolean> {
        val token = userRepository.getUserToken() ?: return failure(ApiError.Unexpected("not logged in"))
        val request = UserVerifyInvitationVerifyCode.Request(
            token, articleGuid, verifyCode, InvitationActionType.ADD_QUEUE.actionType, author_guid = authorGuid
        )
        val result = apiRegistry.fetchArticleApi().userVerifyInvitationVerifyCode(request).await()
        return if (result.isFailure) failure(result.failure!!.first!!) else success(true)
    }
    /**
     * A range of the chapters of the article [startGuid], from [itemCount] to [pageSize], as the
     * reader's chapter list gives them, in [sortOrder] (the server's order when null); the chapters
     * carry the article's cover [endGuid]. The count is the server's total, else [offset] (the
     * count the caller knows). [forward] (premium) and [notAvailable] (downloadable) are the
     * caller's view of the article and take no part in the request.
     */
    override suspend fun loadChapterPage(forward: Boolean, startGuid: String, endGuid: String, itemCount: Int, pageSize: Int, sortOrder: SortOrder?, offset: Int, notAvailable: Boolean, totalChapters: Int?): Result<Pair<Int, String>, Pair<Int, List<ArticleChapter>>> {
        val request = UserGetChapterListWithRangeRequest(
            startGuid, userRepository.getUserToken(), itemCount, pageSize, sortOrder?.value, null
        )
        val result = apiRegistry.fetchArticleApi().userGetChapterListWithRange(request).awaitWithStatus()
        if (result.isFailure()) {
            val status = result.failureOrNull()!!
            return failure(status.code to status.parseToGenericWebServiceFailure().toErrorMessage())
        }
        val data = result.successOrNull()
        val chapters = data?.chapter_list.orEmpty().map { ArticleChapter(it, endGuid, null, 0, null) }
        return success((data?.total_count ?: totalChapters ?: offset) to chapters)
    }
    /** Unpublishes the chapters on schedule, from [scheduledDate] on as [status] spreads them. */
    override suspend fun scheduleChapterBatch(chapterGuids: List<String>, scheduledDate: Date, status: ChapterReleaseDateType): Result<ApiError, Unit> =
        ChapterUnpublishScheduler(apiRegistry, userRepository)
            .setChapterUnpublishScheduleList(chapterSchedules(chapterGuids, scheduledDate, status), ChapterStatus.STATUS_UNPUBLISHED)

    /** Restricts the chapters on schedule, from [scheduledDate] on as [dateType] spreads them. */
    override suspend fun scheduleChapterReleaseDates(guids: List<String>, scheduledDate: Date, dateType: ChapterReleaseDateType): Result<ApiError, Unit> =
        ChapterUnpublishScheduler(apiRegistry, userRepository)
            .setChapterUnpublishScheduleList(chapterSchedules(guids, scheduledDate, dateType), ChapterStatus.STATUS_RESTRICTED)

    /**
     * The date of each chapter: all at [start] for ReleaseAtTheSameTime; for ReleaseEveryGivenDay
     * the chapters follow one another, its releaseDay days apart (at least one).
     */
    private fun chapterSchedules(chapterGuids: List<String>, start: Date, dateType: ChapterReleaseDateType): List<ChapterSchedule> =
        chapterGuids.mapIndexed { index, chapterGuid ->
            val date = when (dateType) {
                is ChapterReleaseDateType.ReleaseAtTheSameTime -> start
                is ChapterReleaseDateType.ReleaseEveryGivenDay ->
                    Date(start.time + index * dateType.releaseDay.get().coerceAtLeast(1) * DAY_MILLIS)
            }
            ChapterSchedule(chapterGuid, date)
        }
    /**
     * Releases the collaborator's lock on the chapter [guid2] of the article [chapterGuid] (the
     * request lockCollaboratedChapter takes); true once the server has released it.
     */
    override suspend fun isChapterPaid(chapterGuid: String, guid2: String): Result<ApiError, Boolean> {
        val token = userRepository.getUserToken() ?: return failure(ApiError.Unexpected("not logged in"))
        val request = UserLockCollaboratedChapter.Request(token, chapterGuid, guid2)
        val result = apiRegistry.fetchArticleApi().unlockCollaboratedChapter(request).awaitWithStatus()
        return if (result.isFailure()) failure(result.failureOrNull()!!.parseToGenericWebServiceFailure()) else success(true)
    }
    /** The chapter as its publisher, or a collaborator ([isCollaboration]), edits it. */
    override suspend fun getChapterRelease(chapterGuid: String, isCollaboration: Boolean, bypassValidateProfile: Boolean): Result<ApiError, IArticleManager.ReleaseState> {
        val token = userRepository.getUserToken() ?: return failure(ApiError.Unexpected("not logged in"))
        val request = PublisherGetChapterInfoRequest(token, chapterGuid, if (isCollaboration) 1 else 0)
        val result = apiRegistry.fetchArticleApi().publisherGetChapterInfo(request).awaitWithStatus()
        if (result.isFailure()) return failure(result.failureOrNull()!!.parseToGenericWebServiceFailure())
        val data = result.successOrNull() ?: return failure(ApiError.RequiredFieldMissing("data"))
        return success(IArticleManager.ReleaseState.ChapterAvailable(ArticleChapter(data)))
    }
    /** The chat story's characters were kept for the create screen only. */
    override fun clearPdfData() {
        articleDataSource.chatCharacters = null
    }
    /**
     * The chapter file as its publisher (or a collaborator) saved it, read and decrypted as
     * GetContent does; its end credit stands beside the content, and it counts as published once
     * the chapter has a first publish date.
     */
    override suspend fun getChapterContent(chapterGuid: String, isCollaboration: Boolean, publisherId: String): Result<String, IArticleManager.EditorChapterContent?> {
        val token = userRepository.getUserToken() ?: return failure(ApiError.Unexpected("not logged in").toErrorMessage())
        val collaborator = if (isCollaboration) 1 else 0
        val api = apiRegistry.fetchArticleApi()
        val result = api.publisherGetChapterContent(PublisherGetChapterContentRequest(token, chapterGuid, collaborator)).awaitWithStatus()
        if (result.isFailure()) return failure(result.failureOrNull()!!.parseToGenericWebServiceFailure().toErrorMessage())
        val data = result.successOrNull() ?: return success(null)
        val info = api.publisherGetChapterInfo(PublisherGetChapterInfoRequest(token, chapterGuid, collaborator)).awaitWithStatus()
        if (info.isFailure()) return failure(info.failureOrNull()!!.parseToGenericWebServiceFailure().toErrorMessage())
        val file = GetContent().execute(
            data.downloadFileUrl,
            data.optKeyForDecryption,
            publisherId,
            data.downloadFileName,
            data.articleGuidForDecryption,
            chapterGuid,
            false
        )
        val text = file.successOrNull()?.contentData ?: return failure(ApiError.RequiredFieldMissing("content").toErrorMessage())
        val endCredit = HtmlContentParser.extractEndCredit(text)
        return success(
            IArticleManager.EditorChapterContent(
                HtmlContentParser.extractChapterContent(text) ?: text,
                endCredit,
                info.successOrNull()?.first_published_date != null,
                endCredit?.length
            )
        )
    }
    /** Compares the word counts the server keeps for the chapter's draft and its published copy. */
    override suspend fun checkWordCountDecrease(chapterGuid: String): Result<ApiError, Boolean> {
        val token = userRepository.getUserToken() ?: return failure(ApiError.Unexpected("not logged in"))
        val request = PublisherGetChapterInfoRequest(token, chapterGuid, null)
        val result = apiRegistry.fetchArticleApi().publisherGetChapterInfo(request).awaitWithStatus()
        if (result.isFailure()) return failure(result.failureOrNull()!!.parseToGenericWebServiceFailure())
        val data = result.successOrNull() ?: return failure(ApiError.RequiredFieldMissing("data"))
        val published = data.word_count ?: return success(false)
        val draft = data.draft_word_count ?: return success(false)
        return success(draft < published)
    }
    /** Moves the chapter of the article to [position] in its order. */
    override suspend fun updateChapterOrder(articleGuid: String, chapterGuid: String, position: Int): Result<ApiError, Boolean> {
        val token = userRepository.getUserToken() ?: return failure(ApiError.Unexpected("not logged in"))
        val request = PublisherSetSortChapterOrderRequest(token, listOf(ChapterListRequest(chapterGuid, position)), null, articleGuid)
        val result = apiRegistry.fetchArticleApi().publisherSetSortChapterOrder(request).awaitWithStatus()
        return if (result.isFailure()) failure(result.failureOrNull()!!.parseToGenericWebServiceFailure()) else success(true)
    }
    /**
     * Its one caller, the offline tab's article delete, takes the answer as whether the kept
     * article was deleted (its quota given back on the web service, its rows and files gone).
     */
    override suspend fun isArticleLocked(articleGuid: String): Boolean =
        OfflineStore.getInstance().deleteArticle(articleGuid)
    /** The article as its publisher's settings show it. */
    override suspend fun loadArticleSetting(articleGuid: String, chapterGuid: String, forceShow: Boolean, text: String): Result<ArticleSettingFailure, Setting> {
        val token = userRepository.getUserToken() ?: return failure(ArticleSettingFailure.Remote(ApiError.Unexpected("not logged in")))
        val result = apiRegistry.fetchArticleApi().publisherGetArticleInfo(PublisherGetArticleInfoRequest(token, articleGuid)).awaitWithStatus()
        if (result.isFailure()) return failure(ArticleSettingFailure.Remote(result.failureOrNull()!!.parseToGenericWebServiceFailure()))
        val data = result.successOrNull() ?: return failure(ArticleSettingFailure.NotFound)
        return success(Setting(Article(data)))
    }
    /**
     * Saves the article's intro ([title] is its contents, [description] its title) as SaveArticleIntro
     * does: [categoryId] is the chapter index, the flags say chapter tab and published, the options
     * the last page and the number of pages.
     */
    override suspend fun saveArticleIntro(articleGuid: String, title: String, novelType: SaveNovelType, description: String, categoryId: Int?, firstFlag: Boolean, secondFlag: Boolean, firstOption: Int, secondOption: Int): Result<SaveArticleIntro.SaveResult, Unit> =
        SaveArticleIntro().execute(articleGuid, title, novelType, description, categoryId ?: 0, firstFlag, secondFlag, firstOption, secondOption)
    override suspend fun createArticle(): Result<ApiError, String> {
        val request = articleDataSource.createArticleRequest ?: return failure(ApiError.Unexpected("no article to create"))
        val result = apiRegistry.getUploadApi()
            .publisherCreateArticle(articleDataSource.articleImagePart, articleDataSource.thumbnailImagePart, request).awaitWithStatus()
        if (result.isFailure()) return failure(result.failureOrNull()!!.parseToGenericWebServiceFailure())
        return result.successOrNull()?.let { success(it.article_guid) } ?: failure(ApiError.RequiredFieldMissing("article_guid"))
    }
    override suspend fun leaveCollaboration(articleGuid: String): Result<ApiError, Boolean> {
        val token = userRepository.getUserToken() ?: return failure(ApiError.Unexpected("not logged in"))
        val result = apiRegistry.fetchArticleApi().userRemoveCollaborator(UserRemoveCollaborator.Request(token, articleGuid)).awaitWithStatus()
        return if (result.isFailure()) failure(result.failureOrNull()!!.parseToGenericWebServiceFailure()) else success(true)
    }
    override suspend fun addTags(articleGuid: String, isIntro: Boolean): Result<ApiError, String> =
        saveArticleTags(articleGuid, isIntro, articleDataSource.contentTags, articleDataSource.categoryTags, articleDataSource.extraTags)
    /** Sends the article's tags, its fan tags and its sub-categories; the names the server could not create, joined. */
    override suspend fun saveArticleTags(articleGuid: String, isEdit: Boolean, mainTags: List<TagViewModel>, subTags: List<TagViewModel>, customTags: List<TagViewModel>): Result<ApiError, String> {
        val token = userRepository.getUserToken() ?: return failure(ApiError.Unexpected("not logged in"))
        val request = PublisherEditArticleTagRequest(
            token, articleGuid, null,
            mainTags.map { EditTagData("name", it.name) }, subTags.map { EditTagData("name", it.name) }, customTags.mapToEditSubCategoryDataList()
        )
        val result = apiRegistry.fetchTagApi().publisherEditArticleTag(request).awaitWithStatus()
        if (result.isFailure()) return failure(result.failureOrNull()!!.parseToGenericWebServiceFailure())
        return success(result.successOrNull()?.canNotCreateTagList.orEmpty().joinToString(", "))
    }
    /**
     * Stores the chat story's characters, and its intro when [secondFlag] says it has one, as the
     * article's content ([firstIndex] the last conversation id, [secondIndex] the last character id),
     * saved as draft and then made the article's content.
     */
    override suspend fun saveChatNovelCharacters(articleGuid: String, characters: List<CreateChatNovelCharacterModel>, firstIndex: Int, secondIndex: Int, chapterGuid: String, firstFlag: Boolean, secondFlag: Boolean): Result<ApiError, Boolean> {
        val token = userRepository.getUserToken() ?: return failure(ApiError.Unexpected("not logged in"))
        val content = GsonHelper.toJson(CreateCharacterRequest(firstIndex, characters.toCreateCharacterDataList(), secondIndex, chapterGuid.takeIf { secondFlag }))
        val api = apiRegistry.fetchArticleApi()
        val saved = api.publisherEditArticleContentAsDraft(
            PublisherEditArticleContentAsDraftRequest(token, articleGuid, null, content, null, null, 0, AppPreferences.md5Hex(content))
        ).awaitWithStatus()
        if (saved.isFailure()) return failure(saved.failureOrNull()!!.parseToGenericWebServiceFailure())
        val moved = api.publisherEditArticleContentMoveDraftToMaster(PublisherEditArticleContentMoveDraftToMasterRequest(token, articleGuid, 0)).awaitWithStatus()
        return if (moved.isFailure()) failure(moved.failureOrNull()!!.parseToGenericWebServiceFailure()) else success(true)
    }
    /** The character list of the article's content file (as saveChatNovelCharacters stored it); none while it has no content. */
    override suspend fun getArticleCharacters(articleGuid: String, isCollaboration: Boolean): Result<ApiError, List<app.chatnovel.message.ChatCharacter>> {
        val token = userRepository.getUserToken() ?: return failure(ApiError.Unexpected("not logged in"))
        val request = com.dorvoza.readawrite.dataaccess.webservice.articleapi.PublisherGetArticleContentRequest(token, articleGuid, ArticleListHelper.toInt(isCollaboration))
        val result = apiRegistry.fetchArticleApi().publisherGetArticleContent(request).awaitWithStatus()
        if (result.isFailure()) return failure(result.failureOrNull()!!.parseToGenericWebServiceFailure())
        val source = result.successOrNull() ?: return success(emptyList())
        val content = GetContent().execute(source.downloadFileUrl, source.optKeyForDecryption, userRepository.getUserId().orEmpty(),
            source.downloadFileName, articleGuid, source.chapterGuidForDecryption, false).successOrNull()?.contentData
        val json = HtmlContentParser.extractArticleContent(content) ?: content
        val data = app.articles.usecase.ArticleContentExtractor.extractArticleContent(json, true)
        return success(com.dorvoza.readawrite.dataaccess.webservice.articleapi.chatnovel.mapToBusinessModels(data?.character_list))
    }
    /** The articles related to the article [guid], as the end of its last chapter shows them. */
    override suspend fun getArticleList(guid: String): Result<ApiError, List<Article>> {
        val request = UserGetRelateArticleRequest(guid, RELATED_ARTICLE_COUNT)
        val result = apiRegistry.fetchArticleApi().getRelateArticle(request).awaitWithStatus()
        if (result.isFailure()) return failure(result.failureOrNull()!!.parseToGenericWebServiceFailure())
        return success(result.successOrNull()?.getArticleList().orEmpty().map { Article(it) })
    }
    /** The invitation [verifyCode]'s status for the article, with the article and its approved collaborators. */
    override suspend fun getInvitationStatus(articleGuid: String, verifyCode: String): Result<ApiError, Pair<VerifyInvitationStatus, Article>> =
        GetArticleInfoForCollaboration(userRepository, apiRegistry).execute(articleGuid, verifyCode)
    /** Restricts the chapter of the article from [date] on: its unpublish schedule. */
    override suspend fun setChapterReleaseDate(articleGuid: String, chapterGuid: String, date: Date): Result<ApiError, Unit> =
        ChapterUnpublishScheduler(apiRegistry, userRepository).setChapterUnpublishSchedule(articleGuid, chapterGuid, date, ChapterStatus.STATUS_RESTRICTED)
    /** Whether the article takes donations, from its information on the web service. */
    override suspend fun isDonationEnabled(articleGuid: String): Result<ApiError, Boolean> {
        val request = GetArticleInfoRequest(userRepository.getUserToken(), articleGuid, null, null, 0, null)
        val result = apiRegistry.fetchArticleApi().getArticleInfo(request).awaitWithStatus()
        if (result.isFailure()) return failure(result.failureOrNull()!!.parseToGenericWebServiceFailure())
        return success(result.successOrNull()?.is_accept_donate == 1)
    }
    /** Sets whether the article takes comments, and anonymous ones; a null setting stays as it is. */
    override suspend fun fetchShareLink(guid: String, allowComment: Boolean?, allowAnonComment: Boolean?): Result<String, Boolean> {
        val token = userRepository.getUserToken() ?: return failure(ApiError.Unexpected("not logged in").toErrorMessage())
        val request = getPublisherEditAllowCommentRequest(token, guid, allowComment, allowAnonComment)
        val result = apiRegistry.getUploadApi()
            .publisherEditArticle(MultipartBody.Part.createFormData("token", token), null, request).awaitWithStatus()
        return if (result.isFailure()) failure(result.failureOrNull()!!.parseToGenericWebServiceFailure().toErrorMessage()) else success(true)
    }
    /** A chat chapter's draft: the newer of the copy kept on the device and the server's. */
    override suspend fun loadChatChapterDraft(
        articleGuid: String,
        chapterGuid: String,
        isCollaboration: Boolean,
        publisherId: String
    ): Result<LoadDraftError, ChatChapterDraft> {
        val token = userRepository.getUserToken()
            ?: return failure(LoadDraftError.Remote(DraftChapterRepositoryImpl.NetworkLoadError.UrlFail(ApiError.Unexpected("not logged in"))))
        val userId = userRepository.getUserId()?.toIntOrNull() ?: 0
        val drafts = DraftChapterRepositoryImpl().fetchChapterDraft(userId, token, chapterGuid, isCollaboration)
        if (drafts.isFailure) return failure(LoadDraftError.Remote(drafts.failure!!))
        val local = drafts.success!!.local
        val remote = drafts.success!!.remote
        val isLocal = local != null && (remote == null || local.savedAt > remote.savedAt)
        val draft = (if (isLocal) local else remote) ?: return failure(LoadDraftError.NotFound)
        // The server's copy comes HTML-escaped twice (decodeContent, then decodeWithChecksum); the device's is kept as saved.
        val json = if (isLocal) draft.content else StringEscapeUtils.unescapeHtml4(StringEscapeUtils.unescapeHtml4(draft.content))
        val data = GsonHelper.fromJson(json, ChatNovelChapterData::class.java) ?: return failure(LoadDraftError.Empty)
        // All the story's characters (its content file) are the editor's to pick from; the chapter's own stand first.
        val story = getArticleCharacters(articleGuid, isCollaboration).successOrNull().orEmpty()
        return success(ChatChapterDraft(data.buildChapter(data.character_list?.toCharacters().orEmpty() + story, isLocal), isLocal))
    }

    /** The rating event file, always fetched fresh; a failed fetch gives the mapper's empty defaults. */
    override suspend fun getRatingInfo(): RatingInfo {
        val data = runCatching {
            apiRegistry.fetchRawContentApi().userGetRatingInfo(System.currentTimeMillis()).awaitBody()
        }.getOrNull()
        return (data ?: RatingInfoData(null, null, null, null, null)).mapToRatingInfo()
    }

    /** A chapter's picture set, as the cartoon editor loads it. */
    class Cover(val articleGuid: String, val chapterGuid: String?, val source: Int?, val isFlag: Boolean)

    /** An article as its owner or a reader opens it. */
    open class ArticleData(val article: Article)

    sealed class ArticleSettingFailure {
        class Remote(val error: ApiError) : ArticleSettingFailure()
        object NotFound : ArticleSettingFailure()
    }

    /** The settings of an article that the editor shows. */
    class Setting(val article: Article)

    /** A chat chapter's draft as its editor opens it; isLocked while the copy on the device is newer than the server's. */
    class ChatChapterDraft(val content: ChatNovelContent, val isLocked: Boolean)

    /** Why a chat chapter's draft could not be loaded. */
    sealed class LoadDraftError {
        class Remote(val failure: DraftChapterRepositoryImpl.NetworkLoadError) : LoadDraftError()
        object NotFound : LoadDraftError()
        object Empty : LoadDraftError()
    }

    /** The answer to a chat picture upload. */
    interface UploadChatImageCallback {
        fun onSuccess(image: UserChatImage)
        fun onFailure()
    }

    companion object {
        /** How many related articles are asked for (the article detail asks for as many). */
        private const val RELATED_ARTICLE_COUNT = 15

        /** The statuses publisherChangeArticleStatus and publisherChangeManyChapterStatus take. */
        private const val ARTICLE_STATUS_NOT_PUBLIC = 1
        private const val ARTICLE_STATUS_PUBLIC = 2

        private const val DAY_MILLIS = 24L * 60 * 60 * 1000

        /** How long an answered special donate event is used again. */
        private const val DONATE_EVENT_CACHE_MILLIS = 60L * 60 * 1000

        /** Where the chapters kept for offline reading are stored. */
        @JvmStatic
        fun getOfflineDirectory(): File = File(AppContextHolder.get().context.filesDir, "offline")

        @JvmStatic
        fun getOfflineCacheFolder(): File = getOfflineDirectory()

        /** Where an article's own files (content and pictures) are kept. */
        @JvmStatic
        fun getArticleDir(): File = File(getOfflineDirectory(), "article")

        @JvmStatic
        fun getArticleImageDir(): File = File(getArticleDir(), "image")
    }
}
