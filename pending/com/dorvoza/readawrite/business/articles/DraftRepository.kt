package com.dorvoza.readawrite.business.articles

import app.callback3.Result
import app.braberio.message.ChatCharacter
import app.braberio.message.BrabeRioDescription
import app.articles.usecase.SaveNovelType
import app.draft.cache.FileDraftDataSource
import app.draft.cache.LoadError
import com.dorvoza.readawrite.dataaccess.repository.ChapterContentResponse
import com.dorvoza.readawrite.dataaccess.repository.DraftChapterRepositoryImpl
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.RetrofitDraftDataSource

interface DraftRepository {
    class DraftSnapshot(
        val content: String,
        val title: String?,
        val index: Int?,
        val savedAt: Long
    )

    /**
     * Either side may be null when a draft exists only locally, only remotely, or in neither
     * place.
     */
    class DraftPair(
        val local: DraftSnapshot?,
        val remote: DraftSnapshot?
    )

    /**
     * Says which store rejected the save, the local file source or the Retrofit source, each with
     * its own SaveFail.
     */
    sealed class SaveError {
        data class SaveLocalFail(val fail: FileDraftDataSource.SaveFail) : SaveError()
        data class SaveNetworkFail(val fail: RetrofitDraftDataSource.SaveFail) : SaveError()
    }

    suspend fun fetchDraftChapter(
        articleId: Int,
        articleGuid: String,
        chapterGuid: String,
        draftId: String,
    ): Result<LoadError, ChapterContentResponse>

    fun loadDraft(draftId: String): ChapterContentResponse?

    fun saveDraft(
        draftId: String,
        articleGuid: String,
        title: String,
        content: String,
        index: Int,
        saveNovelType: SaveNovelType,
        isPrivate: Boolean,
        articleId: Int?,
        chapterId: Int?,
        onSuccess: () -> Unit,
        onFail: (SaveError) -> Unit,
    )

    fun deleteDraft(draftId: String)
    fun hasCachedDraft(articleGuid: String, savedAt: Long): Boolean
    fun discardDraft(draftId: String)

    /**
     * A successful result may still carry a null pair. The isNetworkAvailable flag is passed in by
     * the caller, not checked here.
     */
    suspend fun fetchChapterDraft(
        articleId: Int,
        articleGuid: String,
        chapterGuid: String,
        isNetworkAvailable: Boolean,
    ): Result<DraftChapterRepositoryImpl.NetworkLoadError, DraftPair?>

    fun isDraftStale(draftId: String, localMillis: Long): Boolean

    /**
     * Takes a list of titles where saveDraft takes a single title, and has no chapterId.
     */
    fun updateDraft(
        draftId: String,
        articleGuid: String,
        titles: List<String>,
        content: String,
        index: Int,
        saveNovelType: SaveNovelType,
        isPrivate: Boolean,
        articleId: Int?,
        onSuccess: () -> Unit,
        onFail: (SaveError) -> Unit,
    )

    suspend fun syncDraft(
        draftId: String,
        articleGuid: String,
        title: String?,
        index: Int?,
        draftType: Int,
        saveNovelType: SaveNovelType,
        content: String,
        isPrivate: Boolean,
        isPublish: Boolean,
        articleId: Int,
    ): Result<SaveError, Unit>

    /**
     * Results come back through callbacks. onSyncSuccess receives a Triple and an optional Pair,
     * the Pair being null when nothing was rejected, and onSyncFinish is separate from it.
     */
    fun syncChapterDrafts(
        articleId: Int,
        articleGuid: String,
        chapterGuid: String,
        isNetworkAvailable: Boolean,
        resolveConflict: Boolean,
        onSyncSuccess: (success: Triple<String, Long, Int>, rejected: Pair<String, Long>?) -> Unit,
        onSyncFinish: () -> Unit,
    )

    fun saveBrabeRioDraft(
        draftId: String,
        articleGuid: String,
        descriptions: List<BrabeRioDescription>,
        characters: List<ChatCharacter>,
        index: Int,
        draftType: Int,
        saveNovelType: SaveNovelType,
        articleId: Int,
        isPrivate: Boolean,
        onSuccess: () -> Unit,
        onFail: (SaveError) -> Unit,
    )

    /**
     * onSuccess receives a Boolean and onFail a plain String, not a SaveError.
     */
    fun publishDraft(
        articleGuid: String,
        draftIds: List<String>,
        chapterGuid: String,
        isPrivate: Boolean,
        onSuccess: (Boolean) -> Unit,
        onFail: (String) -> Unit,
    )
}
