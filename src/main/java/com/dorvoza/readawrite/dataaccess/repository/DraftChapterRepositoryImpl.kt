/*
 * Keeps chapter and article drafts in step between a local file store and a draft web service,
 * saving, loading, comparing and decrypting their content. Saves branch on the save type: a master
 * save writes only to the device, while a draft save posts to the server and then clears the local
 * draft. Loads first fetch a content address and key from the server. They then take the encrypted
 * bytes from the local byte cache, or else from the network, and decrypt and extract them with the
 * companion's decoding helpers. Callback methods and suspend methods share these helpers, and
 * drafts are compared by reading a draft's id as its last-update time against the server's value.
 */
package com.dorvoza.readawrite.dataaccess.repository

import android.net.Uri
import app.articles.usecase.ArticleContentExtractor
import app.articles.usecase.HtmlContentParser
import app.articles.usecase.SaveNovelType
import app.chatnovel.message.ChatNovelMessage
import app.chatnovel.message.ChatCharacter
import app.chatnovel.message.ChatNovelDescription
import app.chatnovel.message.isValidLastConversationId
import app.chatnovel.message.toChatNovelCharacters
import app.chatnovel.message.toChatNovelConversations
import org.apache.commons.text.StringEscapeUtils
import com.google.gson.reflect.TypeToken
import com.dorvoza.android.lib.gsonx.GsonHelper
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.articles.DraftRepository
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.RetrofitDraftDataSource
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.chatnovel.ArticleContentData
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.chatnovel.ChatNovelChapterData
import com.dorvoza.readawrite.utils.AppPreferences
import app.callback3.ApiError
import app.callback3.ManagerLocator
import app.callback3.Result
import app.callback3.failure
import app.callback3.success
import app.api.LocalDatabase
import app.api.ServiceLocator
import app.utils.AesCipher
import app.utils.CrashLog
import app.utils.UiHelper
import app.utils.toErrorMessage
import app.draft.cache.LoadError as DraftLoadError
import app.draft.cache.FileDraftDataSource
import java.io.IOException
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * Each data source defaults to a new or service-located instance, so callers may pass their own.
 */
class DraftChapterRepositoryImpl(
    private val localDataSource: FileDraftDataSource = FileDraftDataSource(),
    private val networkDataSource: RetrofitDraftDataSource = RetrofitDraftDataSource(),
    private val localDBManager: LocalDatabase = ServiceLocator.getLocalDBManager()
) : DraftRepository {

    /**
     * Errors raised while assembling chat content; failWithLoadError maps each of the three cases
     * to a numeric code in an exhaustive when, so a new subclass needs a new branch there.
     */
    sealed class LoadError {
        sealed class LocalLoadError : LoadError() {
            object NoContentError : LocalLoadError()
        }

        sealed class UrlLoadError : LoadError() {
            data class GetUrlAndOptKeyFail(val code: Int, private val message: String) : UrlLoadError()
            data class GetByteArrayFail(val code: Int) : UrlLoadError() {
                private val message = ""
            }
        }
    }

    /**
     * Failures of the network half of fetchChapterDraft, split so callers can tell a failed
     * address lookup from a failed download; both build their message from the wrapped ApiError
     * each time it is read.
     */
    sealed class NetworkLoadError {
        abstract val message: String

        class ByteArrayFail(val failure: ApiError) : NetworkLoadError() {
            override val message: String
                get() = failure.toErrorMessage()
        }

        class UrlFail(val failure: ApiError) : NetworkLoadError() {
            override val message: String
                get() = failure.toErrorMessage()
        }
    }

    /**
     * Puts the local id in the last slot, the same slot getFromNetwork fills with the server's
     * update time, so both halves of a DraftPair compare on one scale.
     */
    private fun toDraftSnapshot(it: ChapterContentResponse): DraftRepository.DraftSnapshot {
        return DraftRepository.DraftSnapshot(
            it.content,
            it.endCredit,
            it.endCreditLength,
            it.id
        )
    }

    override fun deleteDraft(chapterGuid: String) {
        localDataSource.deleteDraft(chapterGuid)
    }

    /**
     * Returns null when no draft exists for the chapter; otherwise copies its fields and
     * recomputes only the type.
     */
    override fun loadDraft(chapterGuid: String): ChapterContentResponse? {
        val draft = localDataSource.getDraft(chapterGuid) ?: return null
        // Older drafts have no stored image count, so it is counted from the JSON content.
        val chapterType = if (draft.type == 0) {
            try {
                val listType = object : TypeToken<List<Any>>() {}.type
                val imageList = GsonHelper.fromJsonType<List<Any>>(draft.content, listType)
                // For example, content holding a JSON array of three entries yields type 3, while
                // content that parses to null yields 0.
                imageList?.size ?: 0
            } catch (e: Exception) {
                // Content that is not a JSON list throws here and is counted as type 0 instead of
                // failing the load.
                0
            }
        } else {
            draft.type
        }
        return ChapterContentResponse(
            id = draft.id,
            content = draft.content,
            endCredit = draft.endCredit,
            type = chapterType,
            endCreditStart = draft.endCreditStart,
            endCreditLength = draft.endCreditLength
        )
    }

    /**
     * Reports through one of the two callbacks: the master path finishes before returning, the
     * draft path only when the network call answers.
     */
    override fun saveDraft(
        token: String,
        chapterGuid: String,
        content: String,
        endCredit: String?,
        contentType: Int,
        saveNovelType: SaveNovelType,
        isPublished: Boolean,
        endCreditStart: Int?,
        endCreditLength: Int?,
        onSuccess: () -> Unit,
        onFail: (DraftRepository.SaveError) -> Unit
    ) {
        when (saveNovelType) {
            SaveNovelType.MasterSaveType -> {
                // A non-null value is the error from writing the local draft; null means the write
                // succeeded.
                val lastDraftError = localDataSource.saveDraft(
                    chapterGuid,
                    content,
                    endCredit,
                    contentType,
                    endCreditStart,
                    endCreditLength
                )
                if (lastDraftError != null) {
                    onFail(DraftRepository.SaveError.SaveLocalFail(lastDraftError))
                    return
                }
                onSuccess()
            }

            is SaveNovelType.DraftSaveType -> {
                // The change log comes from the DraftSaveType instance; endCreditStart and
                // endCreditLength are not sent here, only written to the backup afterwards.
                networkDataSource.save(
                    token,
                    chapterGuid,
                    content,
                    endCredit,
                    contentType,
                    saveNovelType.changeLog,
                    isPublished,
                    {
                        // The backup is written before the draft is deleted, so after an upload
                        // the content still exists on the device; getFromLocal and
                        // fetchDraftChapter read this backup.
                        localDataSource.saveBackup(
                            chapterGuid,
                            content,
                            endCredit,
                            contentType,
                            endCreditStart,
                            endCreditLength
                        )
                        localDataSource.deleteDraft(chapterGuid)
                        onSuccess()
                    },
                    {
                        onFail(DraftRepository.SaveError.SaveNetworkFail(it))
                    }
                )
            }
        }
    }

    /**
     * Turns the callback-based saveArticleContent into a suspend call on the default dispatcher,
     * returning the SaveError on failure and Unit on success.
     */
    override suspend fun syncDraft(
        token: String,
        articleGuid: String,
        content: String,
        endCreditStart: Int?,
        contentType: Int,
        saveNovelType: SaveNovelType,
        changeLog: String,
        fastSync: Boolean,
        isPublished: Boolean,
        userId: Int
    ): Result<DraftRepository.SaveError, Unit> = withContext(Dispatchers.Default) {
        // Each callback resumes the continuation, so saveArticleContent must call just one of them
        // and only once; a second resume would throw.
        suspendCancellableCoroutine<Result<DraftRepository.SaveError, Unit>> { continuation ->
            saveArticleContent(
                token,
                articleGuid,
                content,
                endCreditStart,
                contentType,
                saveNovelType,
                changeLog,
                fastSync,
                userId,
                isPublished,
                { continuation.resume(success(Unit)) },
                { continuation.resume(failure(it)) }
            )
        }
    }

    /**
     * Returns false when no article draft is stored; otherwise the draft's id is read as its
     * update time, so id 2000 against updatedAt 1500 gives true.
     */
    override fun hasCachedDraft(articleGuid: String, updatedAt: Long): Boolean {
        val draft = localDataSource.getArticleDraft(articleGuid) ?: return false
        return draft.id > updatedAt
    }

    /**
     * Answers through onSuccess whether any chapter has a local draft newer than the server's
     * copy, or through onFail with the server's message.
     */
    override fun publishDraft(
        articleGuid: String,
        chapterGuidList: List<String>,
        token: String,
        isPublished: Boolean,
        onSuccess: (Boolean) -> Unit,
        onFail: (String) -> Unit
    ) {
        // Holds only chapters whose local draft loaded; a chapter that failed leaves no entry and
        // so can never count as newer.
        val localNetworkResults = HashMap<String, ChapterContentResponse>()
        val onLocalLoaded: (ChapterContentResponse, String, Boolean) -> Unit = { localData, chapterGuid, isLast ->
            localNetworkResults[chapterGuid] = localData
            if (isLast) {
                // A chapter counts only when both sides have a time: local 1700 against server
                // 1600 returns true at once, while a chapter missing on either side is skipped.
                networkDataSource.hasDraft(token, articleGuid, chapterGuidList, isPublished, onFail) { networkRecords ->
                    chapterGuidList.forEach { guid ->
                        val localUpdatedAt = localNetworkResults[guid]?.id
                        val networkUpdatedAt = networkRecords[guid]
                        if (localUpdatedAt != null && networkUpdatedAt != null && localUpdatedAt > networkUpdatedAt) {
                            return@hasDraft onSuccess(true)
                        }
                    }
                    onSuccess(false)
                }
            }
        }
        val onLocalLoadFailed: (DraftLoadError, String, Boolean) -> Unit = { localError, chapterGuid, isLast ->
            when (localError) {
                // A chapter with no draft on this device has nothing newer to keep: it is compared as one
                // that failed to parse.
                DraftLoadError.ParseFailed, DraftLoadError.NotFound -> {
                    // Runs the same comparison as a successful load when the last chapter has no
                    // usable draft of its own.
                    if (isLast) {
                        networkDataSource.hasDraft(token, articleGuid, chapterGuidList, isPublished, onFail) { networkRecords ->
                            chapterGuidList.forEach { guid ->
                                val localUpdatedAt = localNetworkResults[guid]?.id
                                val networkUpdatedAt = networkRecords[guid]
                                if (localUpdatedAt != null && networkUpdatedAt != null && localUpdatedAt > networkUpdatedAt) {
                                    return@hasDraft onSuccess(true)
                                }
                            }
                            onSuccess(false)
                        }
                    }
                }
            }
        }

        // The network comparison starts only from the entry at lastIndex, whether it loaded or
        // found none. With an empty list neither callback runs.
        chapterGuidList.forEachIndexed { index, guid ->
            localDataSource.loadDraft(guid)
                .onSuccess {
                    // The last-index flag is computed per entry; with three guids only index 2
                    // passes true, so the comparison starts once.
                    onLocalLoaded(it, guid, chapterGuidList.lastIndex == index)
                }
                .onFailure {
                    onLocalLoadFailed(it, guid, chapterGuidList.lastIndex == index)
                }
        }
    }

    /**
     * Wraps the image tags in one cartoonContent div and saves it as the chapter draft, always
     * with a null endCreditStart.
     */
    override fun updateDraft(
        token: String,
        chapterGuid: String,
        cartoonImageTags: List<String>,
        endCredit: String?,
        contentType: Int,
        saveNovelType: SaveNovelType,
        isPublished: Boolean,
        endCreditLength: Int?,
        onSuccess: () -> Unit,
        onFail: (DraftRepository.SaveError) -> Unit
    ) {
        // Tags are joined with no separator, with a trailing space before the closing div.
        val cartoonContent = "<div id=\"cartoonContent\">${cartoonImageTags.joinToString("") { it }} </div>"
        // For tags a and b the content is the div holding a then b side by side, followed by a
        // space and the closing tag.
        saveDraft(
            token,
            chapterGuid,
            cartoonContent,
            endCredit,
            contentType,
            saveNovelType,
            isPublished,
            null,
            endCreditLength,
            onSuccess,
            onFail
        )
    }

    override fun discardDraft(articleGuid: String) {
        localDataSource.deleteArticleDraft(articleGuid)
    }

    /**
     * Reads only the chapter's local backup, the copy saveDraft writes after a successful upload,
     * and returns it or its load error.
     */
    override suspend fun fetchDraftChapter(
        userId: Int,
        token: String,
        articleGuid: String,
        chapterGuid: String
    ): Result<DraftLoadError, ChapterContentResponse> {
        return localDataSource.loadBackupSuspend(chapterGuid)
    }

    /**
     * Fails only when both sources fail, and then reports the network error; when either side
     * succeeds, the pair holds null for the side that failed.
     */
    override suspend fun fetchChapterDraft(
        userId: Int,
        token: String,
        chapterGuid: String,
        isPublished: Boolean
    ): Result<NetworkLoadError, DraftRepository.DraftPair> {
        val (local, network) = getLocalAndNetwork(userId, token, chapterGuid, isPublished)
        if (local.isFailure && network.isFailure) {
            // The non-null assertion holds because network.isFailure was just checked.
            return failure(network.failure!!)
        }
        return success(DraftRepository.DraftPair(local.success, network.success))
    }

    /**
     * Both loads run concurrently in one coroutineScope; it returns after both finish, and an
     * exception thrown in either cancels the other.
     */
    private suspend fun getLocalAndNetwork(
        userId: Int,
        token: String,
        chapterGuid: String,
        isPublished: Boolean
    ): Pair<Result<DraftLoadError, DraftRepository.DraftSnapshot>, Result<NetworkLoadError, DraftRepository.DraftSnapshot?>> =
        coroutineScope {
            val localResult = async {
                getFromLocal(chapterGuid)
            }
            val networkResult = async {
                getFromNetwork(userId, token, chapterGuid, isPublished)
            }
            localResult.await() to networkResult.await()
        }

    /**
     * A parse failure is returned as it stands, but a missing draft falls back to the backup saved
     * after the last upload; if that is missing too, NotFound is returned.
     */
    private suspend fun getFromLocal(chapterGuid: String): Result<DraftLoadError, DraftRepository.DraftSnapshot> {
        val localResult = localDataSource.loadDraftSuspend(chapterGuid)
        if (!localResult.isFailure) {
            return success(toDraftSnapshot(localResult.success!!))
        }
        return when (val firstError = localResult.failure!!) {
            DraftLoadError.ParseFailed -> failure(firstError)
            DraftLoadError.NotFound -> {
                val backupResult = localDataSource.loadBackupSuspend(chapterGuid)
                if (backupResult.isFailure) {
                    failure(DraftLoadError.NotFound)
                } else {
                    success(toDraftSnapshot(backupResult.success!!))
                }
            }
        }
    }

    /**
     * A null snapshot means the server has no usable content: the download answered 403 or 404, or
     * decryption or extraction produced nothing.
     */
    private suspend fun getFromNetwork(
        userId: Int,
        token: String,
        chapterGuid: String,
        isPublished: Boolean
    ): Result<NetworkLoadError, DraftRepository.DraftSnapshot?> {
        val urlResult = networkDataSource.getUrlAndOptKeySuspend(token, chapterGuid, isPublished)
        if (urlResult.isFailure) {
            return failure(NetworkLoadError.UrlFail(urlResult.failure!!))
        }
        // The lookup yields the content address, the decryption key and the server's update time,
        // which becomes the snapshot's last field.
        val (url, optKey, updatedAt) = urlResult.success!!
        val bytesResult = getByteArray(url)
        if (bytesResult.isFailure) {
            val error = bytesResult.failure!!
            // 403 and 404 mean there is no content on the server yet
            if (error is ApiError.HttpFail && error.code in 403..404) {
                return success(null)
            }
            return failure(NetworkLoadError.ByteArrayFail(error))
        }
        // userId serves as the decryption version and articleGuid is empty, so decodeContent takes
        // the chapter path; the second value is the escaped end credit, placed in the snapshot's
        // end-credit slot.
        val (content, checksum) = decodeWithChecksum(
            url,
            bytesResult.success!!,
            optKey,
            userId,
            "",
            chapterGuid
        )
        if (content == null) return success(null)
        return success(DraftRepository.DraftSnapshot(content, checksum, null, updatedAt))
    }

    /**
     * Serves bytes from the local cache when present; otherwise downloads them and caches them
     * before returning, so a later call for the same URL skips the network.
     */
    private suspend fun getByteArray(url: String): Result<ApiError, ByteArray> {
        localDataSource.getByteArrayFromUrlSuspend(url)?.let {
            return success(it)
        }

        val networkResult = networkDataSource.getByteArrayFromUrlSuspend(url)
        if (networkResult.isFailure) {
            // An HTTP status stays an HTTP failure, so that 403 and 404 still read as no content.
            return failure(when (val loadError = networkResult.failure!!) {
                is app.callback3.LoadError.HttpError -> ApiError.HttpFail(loadError.code)
                else -> ApiError.Unexpected(loadError.toString())
            })
        }
        val network = networkResult.success!!
        localDataSource.cacheUrlBytes(url, network)
        return success(network)
    }

    /**
     * Reports an article's local draft and its server copy: the first argument holds the local
     * content, id and end-credit length, the second the decoded server content with the lookup's
     * third value.
     */
    override fun syncChapterDrafts(
        userId: Int,
        token: String,
        articleGuid: String,
        isChatNovel: Boolean,
        isPublished: Boolean,
        onSuccess: (Triple<String, Long, Int?>?, Pair<String, Long>?) -> Unit,
        onFail: () -> Unit
    ) {
        // With a local draft, the server address and key are fetched, then bytes are read from the
        // local cache and, failing that, from the network.
        val onLocalLoaded: (ChapterContentResponse) -> Unit = { localData ->
            networkDataSource.getArticleUrlAndOptKey(
                token,
                articleGuid,
                isPublished,
                { urlFromServer, optKeyFromServer, fromServer ->
                    val onBytesLoaded: (ByteArray) -> Unit = { bytes ->
                        val content = decodeContent(
                            urlFromServer,
                            bytes,
                            optKeyFromServer,
                            userId,
                            articleGuid,
                            ""
                        )
                        val result = content?.let { it to fromServer }
                        if (isChatNovel) {
                            // For chat novels the decoded server content is stored as the
                            // character file, or an empty string when decoding failed, before chat
                            // content is assembled around the local content.
                            localDataSource.saveCharacter(articleGuid, content ?: "")
                            getArticleChatContent(
                                articleGuid,
                                isPublished,
                                localData.content,
                                optKeyFromServer,
                                urlFromServer,
                                { onFail() },
                                { chatContent ->
                                    onSuccess(
                                        Triple(chatContent, localData.id, localData.endCreditLength),
                                        result
                                    )
                                }
                            )
                        } else {
                            // Non-chat articles go through buildChapterHtml, which falls back to
                            // the local content alone when the server copy has no character text.
                            onSuccess(
                                Triple(buildChapterHtml(result?.first, localData.content), localData.id, localData.endCreditLength),
                                result
                            )
                        }
                    }
                    val onLocalBytesFailed: (DraftLoadError) -> Unit = {
                        networkDataSource.getByteArrayFromUrl(
                            urlFromServer,
                            { code ->
                                when (code) {
                                    // 403 or 404 means the server holds nothing yet, so the local
                                    // draft is reported alone with no server copy.
                                    403, 404 -> {
                                        onSuccess(Triple(localData.content, localData.id, localData.endCreditLength), null)
                                    }

                                    else -> {
                                        onFail()
                                    }
                                }
                            },
                            { bytes ->
                                val content = decodeContent(
                                    urlFromServer,
                                    bytes,
                                    optKeyFromServer,
                                    userId,
                                    articleGuid,
                                    ""
                                )
                                val result = content?.let { it to fromServer }
                                if (isChatNovel) {
                                    localDataSource.saveCharacter(articleGuid, content ?: "")
                                    // Bytes downloaded here are cached, so a later sync finds them
                                    // locally.
                                    localDataSource.cacheUrlBytes(urlFromServer, bytes)
                                    getArticleChatContent(
                                        articleGuid,
                                        isPublished,
                                        localData.content,
                                        optKeyFromServer,
                                        urlFromServer,
                                        { onFail() },
                                        { chatContent ->
                                            onSuccess(
                                                Triple(chatContent, localData.id, localData.endCreditLength),
                                                result
                                            )
                                        }
                                    )
                                } else {
                                    onSuccess(
                                        Triple(buildChapterHtml(result?.first, localData.content), localData.id, localData.endCreditLength),
                                        result
                                    )
                                }
                            }
                        )
                    }
                    // The cached read runs on the main dispatcher, so both fold branches,
                    // including the network fallback, start on the main thread.
                    GlobalScope.launch(Dispatchers.Main) {
                        localDataSource.getByteArrayFromUrl(urlFromServer).fold(onBytesLoaded, onLocalBytesFailed)
                    }
                },
                {
                    onFail()
                }
            )
        }
        // Without a readable local draft, a parse failure still reports the server copy, with null
        // as the first argument; a missing article draft fails outright.
        val onLocalLoadFailed: (DraftLoadError) -> Unit = { error ->
            when (error) {
                DraftLoadError.ParseFailed -> {
                    networkDataSource.getArticleUrlAndOptKey(
                        token,
                        articleGuid,
                        isPublished,
                        { urlFromServer, optKeyFromServer, fromServer ->
                            val onBytesLoaded: (ByteArray) -> Unit = { bytes ->
                                val content = decodeContent(
                                    urlFromServer,
                                    bytes,
                                    optKeyFromServer,
                                    userId,
                                    articleGuid,
                                    ""
                                )
                                if (isChatNovel) {
                                    localDataSource.saveCharacter(articleGuid, content ?: "")
                                }
                                onSuccess(null, content?.let { it to fromServer })
                            }
                            val onLocalBytesFailed: (DraftLoadError) -> Unit = {
                                networkDataSource.getByteArrayFromUrl(
                                    urlFromServer,
                                    { code ->
                                        when (code) {
                                            // Neither a server copy nor a local draft exists, so
                                            // both arguments are null.
                                            403, 404 -> onSuccess(null, null)
                                            else -> onFail()
                                        }
                                    },
                                    { bytes ->
                                        val content = decodeContent(
                                            urlFromServer,
                                            bytes,
                                            optKeyFromServer,
                                            userId,
                                            articleGuid,
                                            ""
                                        )
                                        if (isChatNovel) {
                                            localDataSource.saveCharacter(articleGuid, content ?: "")
                                        }
                                        localDataSource.cacheUrlBytes(urlFromServer, bytes)
                                        onSuccess(null, content?.let { it to fromServer })
                                    }
                                )
                            }
                            GlobalScope.launch(Dispatchers.Main) {
                                localDataSource.getByteArrayFromUrl(urlFromServer).fold(onBytesLoaded, onLocalBytesFailed)
                            }
                        },
                        {
                            onFail()
                        }
                    )
                }

                DraftLoadError.NotFound -> onFail()
            }
        }
        // Everything starts from the local article draft; which branch runs depends on whether it
        // loaded.
        localDataSource.loadArticleDraft(articleGuid).onSuccess(onLocalLoaded).onFailure(onLocalLoadFailed)
    }

    /**
     * Same rule as hasCachedDraft but on the chapter draft: true only when a stored draft's id is
     * greater than updatedAt.
     */
    override fun isDraftStale(chapterGuid: String, updatedAt: Long): Boolean {
        val draft = localDataSource.getDraft(chapterGuid) ?: return false
        return draft.id > updatedAt
    }

    /**
     * Serializes a chat novel chapter to JSON and saves it through saveDraft with an empty end
     * credit and no end-credit offsets.
     */
    override fun saveChatNovelDraft(
        token: String,
        chapterGuid: String,
        message: List<ChatNovelDescription>,
        characters: List<ChatCharacter>,
        lastIdCharacter: Int,
        lastIdConversation: Int,
        saveNovelType: SaveNovelType,
        contentType: Int,
        isPublished: Boolean,
        onSuccess: () -> Unit,
        onFail: (DraftRepository.SaveError) -> Unit
    ) {
        val isValidLastConversationId = isValidLastConversationId(lastIdConversation, message.map { it.id })
        val conversationList = message.toChatNovelConversations(isValidLastConversationId)
        // Groups spoken messages by character id in message order: messages from characters 1, 2,
        // 1 give 1 to the first and third, 2 to the second; other description kinds are left out.
        val talkContentMap: MutableMap<Int, MutableList<ChatNovelDescription>> = mutableMapOf()
        message.forEach {
            if (it is ChatNovelMessage) {
                val characterId = it.character.id
                talkContentMap[characterId] = (talkContentMap[characterId] ?: mutableListOf()).apply { add(it) }
            }
        }

        val characterList = characters.toChatNovelCharacters(talkContentMap, message)

        // The conversation counter keeps lastIdConversation when it is valid for the message ids,
        // and otherwise falls back to the number of conversations, such as 5 for five.
        val chapterData = ChatNovelChapterData(
            conversationList,
            if (isValidLastConversationId) {
                lastIdConversation
            } else {
                conversationList.size
            },
            characterList,
            lastIdCharacter
        )
        val json = GsonHelper.toJson(chapterData)!!
        saveDraft(token, chapterGuid, json, "", contentType, saveNovelType, isPublished, null, null, onSuccess, onFail)
    }

    /**
     * Produces the chat article JSON from the first source that has it: the local character file,
     * then the given URL and key, then a fresh lookup with the current user's token.
     */
    private fun getArticleChatContent(
        articleGuid: String,
        isPublished: Boolean,
        content: String,
        optKey: String? = null,
        url: String? = null,
        onError: (LoadError) -> Unit,
        onSuccess: (String) -> Unit
    ) {
        // Decrypts with the current user's id as the version, or 0 when there is no user or the id
        // is not numeric; passing articleGuid selects the article extraction path.
        fun deliverContent(url: String, optKey: String, bytes: ByteArray) {
            val userIdOrNull = ManagerLocator.getUserManager().currentUser?.userId?.toIntOrNull()
            val decoded = decodeContent(url, bytes, optKey, userIdOrNull ?: 0, articleGuid)
            if (!decoded.isNullOrBlank()) {
                val deserializedContent = GsonHelper.fromJsonType<ArticleContentData>(
                    decoded,
                    object : TypeToken<ArticleContentData>() {}.type
                )
                // Keeps the server's conversation id, character id and character list, but
                // replaces the content field with the caller's content.
                onSuccess(
                    ArticleContentData(
                        deserializedContent?.last_id_conversation,
                        deserializedContent?.last_id_character,
                        deserializedContent?.character_list,
                        content
                    ).let { GsonHelper.toJson(it) }
                )
            } else {
                // Blank or undecodable content reports NoContentError, which failWithLoadError
                // maps to -1.
                onError(LoadError.LocalLoadError.NoContentError)
            }
        }

        fun loadUrl(url: String, optKey: String) {
            GlobalScope.launch(Dispatchers.Main) {
                localDataSource.getByteArrayFromUrl(url).fold(
                    { bytes: ByteArray ->
                        deliverContent(url, optKey, bytes)
                    },
                    { _: DraftLoadError ->
                        networkDataSource.getByteArrayFromUrl(
                            url,
                            { code ->
                                // A client error means there is no chat content yet
                                if (code in 400..499) {
                                    // Any 4xx code, wider than the 403 and 404 checked elsewhere,
                                    // yields a document carrying only the caller's content.
                                    onSuccess(ArticleContentData(null, null, null, content).let { GsonHelper.toJson(it) })
                                } else {
                                    onError(LoadError.UrlLoadError.GetByteArrayFail(code))
                                }
                            },
                            { bytes ->
                                localDataSource.cacheUrlBytes(url, bytes)
                                deliverContent(url, optKey, bytes)
                            }
                        )
                    }
                )
            }
        }

        // A non-blank character file answers at once, with no download.
        val talkContent = localDataSource.getCharacterFile(articleGuid, content)
        if (talkContent.isNotBlank()) {
            onSuccess(talkContent)
        } else if (!optKey.isNullOrBlank() && !url.isNullOrBlank()) {
            loadUrl(url, optKey)
        } else {
            // A missing token is sent as an empty string, and a lookup failure's code is carried
            // in GetUrlAndOptKeyFail.
            val userToken = ManagerLocator.getUserManager().token
            networkDataSource.getArticleUrlAndOptKey(
                userToken ?: "",
                articleGuid,
                isPublished,
                { urlFromServer, optKeyFromServer, _ ->
                    loadUrl(urlFromServer, optKeyFromServer)
                },
                { errorCode ->
                    onError(LoadError.UrlLoadError.GetUrlAndOptKeyFail(errorCode, ""))
                }
            )
        }
    }

    /**
     * Master saves write the article draft locally for this user; draft saves upload and, on
     * success, delete the local article draft.
     */
    private fun saveArticleContent(
        token: String,
        articleGuid: String,
        content: String,
        endCreditStart: Int?,
        contentType: Int,
        saveNovelType: SaveNovelType,
        changeLog: String,
        fastSync: Boolean,
        userId: Int,
        isPublished: Boolean,
        onSuccess: () -> Unit,
        onFail: (DraftRepository.SaveError) -> Unit
    ) {
        when (saveNovelType) {
            SaveNovelType.MasterSaveType -> {
                val lastDraftError =
                    localDataSource.saveArticleDraft(articleGuid, content, contentType, userId)
                if (lastDraftError != null) {
                    onFail(DraftRepository.SaveError.SaveLocalFail(lastDraftError))
                    return
                }
                onSuccess()
            }

            is SaveNovelType.DraftSaveType -> {
                // A fast sync first rebuilds the full chat content from the character file or the
                // server, and sends it with a null change log.
                if (fastSync) {
                    getArticleChatContent(
                        articleGuid,
                        isPublished,
                        content,
                        onError = { failWithLoadError(it, onFail) }
                    ) { content2 ->
                        val decodedContent = StringEscapeUtils.unescapeHtml4(content2)
                        val checksum = AppPreferences.md5Hex(decodedContent)
                        networkDataSource.saveArticleContent(
                            token,
                            articleGuid,
                            null,
                            decodedContent!!,
                            endCreditStart,
                            contentType,
                            checksum,
                            isPublished,
                            {
                                localDataSource.deleteArticleDraft(articleGuid)
                                onSuccess()
                            },
                            {
                                onFail(DraftRepository.SaveError.SaveNetworkFail(it))
                            }
                        )
                    }
                } else {
                    // Here the content is hashed and sent unchanged, and only the change log is
                    // unescaped.
                    val checksum = AppPreferences.md5Hex(content)
                    networkDataSource.saveArticleContent(
                        token,
                        articleGuid,
                        StringEscapeUtils.unescapeHtml4(changeLog),
                        content,
                        endCreditStart,
                        contentType,
                        checksum,
                        isPublished,
                        {
                            localDataSource.deleteArticleDraft(articleGuid)
                            onSuccess()
                        },
                        {
                            onFail(DraftRepository.SaveError.SaveNetworkFail(it))
                        }
                    )
                }
            }
        }
    }

    /**
     * Turns a content-loading error into a network save failure with the localized load-content
     * message, keeping the error's code.
     */
    private fun failWithLoadError(error: LoadError, onFail: (DraftRepository.SaveError) -> Unit) {
        val code = when (error) {
            LoadError.LocalLoadError.NoContentError -> -1
            is LoadError.UrlLoadError.GetUrlAndOptKeyFail -> error.code
            is LoadError.UrlLoadError.GetByteArrayFail -> error.code
        }
        onFail(
            DraftRepository.SaveError.SaveNetworkFail(
                RetrofitDraftDataSource.SaveFail(code, UiHelper.getString(R.string.error_load_content), null)
            )
        )
    }

    /**
     * Decryption and extraction helpers with no instance state, callable without a repository.
     */
    companion object {
        private fun fetchContentRaw(
            url: String,
            bytes: ByteArray,
            optKey: String,
            version: Int,
            articleGuid: String,
            chapterGuid: String
        ): String? {
            // Only the URL's last path segment takes part in decryption: a URL ending in /a/b.dat
            // passes b.dat.
            val path = Uri.parse(url).lastPathSegment
            // An IOException is logged and turned into null; other exceptions reach the caller.
            return try {
                AesCipher.decryptContent(
                    bytes,
                    optKey,
                    version.toString(),
                    path,
                    articleGuid,
                    chapterGuid
                )
            } catch (e: IOException) {
                CrashLog.logException(e)
                null
            }
        }

        /**
         * Returns the escaped full content and the escaped end credit, or two nulls when
         * decryption or parsing fails.
         */
        fun decodeWithChecksum(
            url: String,
            bytes: ByteArray,
            optKey: String,
            version: Int,
            articleGuid: String,
            chapterGuid: String
        ): Pair<String?, String?> {
            val decompressed = fetchContentRaw(url, bytes, optKey, version, articleGuid, chapterGuid) ?: return null to null
            return try {
                // decodeContent decrypts the bytes again on its own; the first decryption supplies
                // the raw text from which the end credit is taken.
                val fullContent = decodeContent(url, bytes, optKey, version, articleGuid, chapterGuid)
                val endCredit = HtmlContentParser.extractEndCredit(decompressed)
                StringEscapeUtils.escapeHtml4(fullContent) to StringEscapeUtils.escapeHtml4(endCredit)
            } catch (_: Exception) {
                null to null
            }
        }

        /**
         * A non-blank articleGuid extracts the article body, otherwise the chapter body; the
         * result is HTML-escaped, and any decryption or parsing failure gives null.
         */
        fun decodeContent(
            url: String,
            bytes: ByteArray,
            optKey: String,
            version: Int,
            articleGuid: String = "",
            chapterGuid: String = ""
        ): String? {
            val decompressed = fetchContentRaw(url, bytes, optKey, version, articleGuid, chapterGuid) ?: return null
            return try {
                val extracted = if (articleGuid.isNotBlank()) {
                    HtmlContentParser.extractArticleContent(decompressed)
                } else {
                    HtmlContentParser.extractChapterContent(decompressed)
                }
                StringEscapeUtils.escapeHtml4(extracted)
            } catch (_: Exception) {
                null
            }
        }

        /**
         * Puts the extracted character text in a hidden div ahead of the local content in an intro
         * div; with no character text the local content is returned untouched.
         */
        private fun buildChapterHtml(content: String?, localData: String): String {
            val extracted = ArticleContentExtractor.extractCharacterText(content)
            return if (extracted.isNullOrBlank()) {
                localData
            } else {
                "<div id=\"character_content\" class=\"character_content\" style=\"display: none;\">${extracted}</div>${"<div id=\"intro_content\" class=\"intro_content\">${localData}</div>"}".trimIndent()
            }
        }
    }
}
