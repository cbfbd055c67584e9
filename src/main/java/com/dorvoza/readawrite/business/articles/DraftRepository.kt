/*
 * Declares the contract for keeping chapter drafts on the device and on the server: loading,
 * saving, checking staleness, syncing and publishing. The saves and publishDraft report through
 * success and failure callbacks. The fetches and syncDraft suspend and return a Result whose error
 * side is a LoadError, NetworkLoadError or SaveError. SaveError wraps either the file data
 * source's or the Retrofit data source's failure, so a caller can tell which store failed.
 * DraftSnapshot and DraftPair carry a draft's text, optional title and index, and save time, so a
 * local copy can be set beside a remote one.
 */
package com.dorvoza.readawrite.business.articles

import app.callback3.Result
import app.chatnovel.message.ChatCharacter
import app.chatnovel.message.ChatNovelDescription
import app.articles.usecase.SaveNovelType
import app.draft.cache.FileDraftDataSource
import app.draft.cache.LoadError
import com.dorvoza.readawrite.dataaccess.repository.ChapterContentResponse
import com.dorvoza.readawrite.dataaccess.repository.DraftChapterRepositoryImpl
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.RetrofitDraftDataSource

interface DraftRepository {
    /**
     * One stored draft; savedAt is a Long save time, the same kind of value hasCachedDraft takes.
     */
    class DraftSnapshot(
        val content: String,
        val title: String?,
        val index: Int?,
        val savedAt: Long
    )

    class DraftPair(
        val local: DraftSnapshot?,
        val remote: DraftSnapshot?
    )

    sealed class SaveError {
        data class SaveLocalFail(val fail: FileDraftDataSource.SaveFail) : SaveError()
        data class SaveNetworkFail(val fail: RetrofitDraftDataSource.SaveFail) : SaveError()
    }

    /** The local backup of the chapter's draft. */
    suspend fun fetchDraftChapter(
        userId: Int,
        token: String,
        articleGuid: String,
        chapterGuid: String,
    ): Result<LoadError, ChapterContentResponse>

    /**
     * Unlike fetchDraftChapter, this returns at once and reports absence as null rather than as a
     * LoadError.
     */
    fun loadDraft(chapterGuid: String): ChapterContentResponse?

    /**
     * Saves a chapter's content: locally for a master save, to the server as a draft (with a
     * local backup) for a draft save.
     */
    fun saveDraft(
        token: String,
        contentUuid: String,
        content: String,
        note: String?,
        mode: Int,
        saveNovelType: SaveNovelType,
        isLocked: Boolean,
        chapterStatus: Int?,
        scheduleId: Int?,
        onSuccess: () -> Unit,
        onFailure: (SaveError) -> Unit,
    )

    fun deleteDraft(chapterGuid: String)
    fun hasCachedDraft(articleGuid: String, savedAt: Long): Boolean
    fun discardDraft(articleGuid: String)

    /**
     * Both the local and the server draft; a successful result may carry one side null.
     */
    suspend fun fetchChapterDraft(
        userId: Int,
        token: String,
        chapterGuid: String,
        isPublished: Boolean,
    ): Result<DraftChapterRepositoryImpl.NetworkLoadError, DraftPair?>

    fun isDraftStale(chapterGuid: String, localMillis: Long): Boolean

    /**
     * Takes the cartoon's image tags where saveDraft takes a content text.
     */
    fun updateDraft(
        token: String,
        chapterGuid: String,
        cartoonImageTags: List<String>,
        endCredit: String?,
        contentType: Int,
        saveNovelType: SaveNovelType,
        isPublished: Boolean,
        endCreditLength: Int?,
        onSuccess: () -> Unit,
        onFail: (SaveError) -> Unit,
    )

    /**
     * Suspending counterpart to the callback-based saves: the outcome comes back as a Result, Unit
     * on success and SaveError on failure.
     */
    suspend fun syncDraft(
        token: String,
        articleGuid: String,
        content: String,
        endCreditStart: Int?,
        contentType: Int,
        saveNovelType: SaveNovelType,
        changeLog: String,
        fastSync: Boolean,
        isPublished: Boolean,
        userId: Int,
    ): Result<SaveError, Unit>

    /**
     * onSyncSuccess receives two nullable values, a Triple of string, time and optional int and a
     * Pair of string and time; onSyncFinish is separate, and there is no failure callback.
     */
    fun syncChapterDrafts(
        userId: Int,
        token: String,
        articleGuid: String,
        isChatNovel: Boolean,
        isPublished: Boolean,
        onSyncSuccess: (Triple<String, Long, Int?>?, Pair<String, Long>?) -> Unit,
        onSyncFinish: () -> Unit,
    )

    /**
     * Chat-novel variant of saveDraft: the messages and characters, with lastIdCharacter and
     * lastIdConversation, take the place of a content text.
     */
    fun saveChatNovelDraft(
        token: String,
        chapterGuid: String,
        messages: List<ChatNovelDescription>,
        characters: List<ChatCharacter>,
        lastIdCharacter: Int,
        lastIdConversation: Int,
        saveNovelType: SaveNovelType,
        contentType: Int,
        isPublished: Boolean,
        onSuccess: () -> Unit,
        onFail: (SaveError) -> Unit,
    )

    /**
     * Failure here is a plain String message rather than a SaveError, and onSuccess receives a
     * Boolean.
     */
    fun publishDraft(
        articleGuid: String,
        chapterGuids: List<String>,
        token: String,
        isPublished: Boolean,
        onSuccess: (Boolean) -> Unit,
        onFail: (String) -> Unit,
    )
}
