/*
 * Turns callback-based history manager calls into suspending calls and drives the loading of a
 * user's reading history into a display. getMyReadingHistories reads and changes the display's
 * state object. It may first sync local records to the server and delete them, then reload local
 * records. For a logged-in user it then fetches pages of 40 from the network and ends by showing
 * the items, an empty view or an error. The sync-and-delete step runs as NonCancellable on
 * Dispatchers.Default, and local records are deleted only after a successful sync.
 */
package com.dorvoza.readawrite.business.myhistory

import com.google.gson.reflect.TypeToken
import com.dorvoza.android.lib.gsonx.JsonHelper
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.articles.model.RecentReading
import com.dorvoza.readawrite.dataaccess.localdb.MyHistoryDBRecord
import com.dorvoza.readawrite.dataaccess.webservice.await
import com.dorvoza.readawrite.dataaccess.webservice.commentapi.UserCheckAlreadyCommentArticleRequest
import com.dorvoza.readawrite.dataaccess.webservice.common.parseToGenericWebServiceFailure
import com.dorvoza.readawrite.dataaccess.webservice.myapi.ArticleData
import com.dorvoza.readawrite.dataaccess.webservice.myapi.LoadMoreKey
import com.dorvoza.readawrite.dataaccess.webservice.myapi.UserSearchReadingHistoryRequest
import com.dorvoza.readawrite.dataaccess.webservice.tagapi.TagData
import com.dorvoza.readawrite.dataaccess.webservice.tagapi.mapToNewTagData
import core.ApiCallback
import app.callback3.ApiError
import core.ApiResult
import core.ApiResults
import core.AppContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import model.HistoryItem
import services.ServiceRegistry
import app.ui.resources.ResourceHelper
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Keeps stored records owned by the current user or by the anonymous name. Any exception from the
 * query or the mapping gives an empty list instead of propagating.
 */
private fun getLocalHistories(currentUsername: String): List<HistoryItem> {
    val historyDao = ServiceRegistry.database().myHistoryDao()
    return runCatching {
        historyDao.queryForAll()
            .filter { it.username == "raw_anonymous_user" || it.username == currentUsername }
            .map { it.toHistoryItem() }
    }.getOrDefault(emptyList())
}

private fun MyHistoryDBRecord.toHistoryItem(): HistoryItem {
    // Tags become null when the stored JSON cannot be parsed, so one bad record does not fail the
    // whole list.
    val tags = runCatching {
        JsonHelper.fromJson<List<TagData>>(
            tagDataList,
            object : TypeToken<List<TagData>>() {}.type,
        )
    }.getOrNull()
    return HistoryItem(
        articleGuid,
        articleName,
        authorName,
        articleChapterGuid,
        imageUrl,
        chapterName,
        createDate,
        unpromotedCoverImage,
        articleSpecies,
        userIdPublisher,
        isCollaboration,
        tags,
        isSelling,
    )
}

private suspend fun getMyHistoriesFromNetwork(
    userId: String,
    loadMoreKey: LoadMoreKey?,
): ApiResult<ApiError, Pair<LoadMoreKey, List<HistoryItem>>> {
    // Each request asks for 40 items after the given key. A failed call is converted into a
    // generic failure tagged with the api and method names.
    return withContext(Dispatchers.IO) {
        val result = ServiceRegistry.webServices().myApi()
            .userSearchReadingHistory(UserSearchReadingHistoryRequest(userId, 40, loadMoreKey))
            .await()
        if (result.isFailure()) {
            return@withContext ApiResults.failure(
                parseToGenericWebServiceFailure(result.error()!!, "my", "userSearchReadingHistory"),
            )
        }
        val response = result.value()!!
        ApiResults.success(
            Pair<LoadMoreKey, List<HistoryItem>>(
                response.load_more_key,
                response.article_list.toHistoryItems(),
            ),
        )
    }
}

private suspend fun syncHistories(manager: IMyHistoryManager, isClearCacheAfterSync: Boolean): ApiResult<String, Unit> =
    suspendCancellableCoroutine { continuation ->
        val completed = AtomicBoolean(false)
        manager.syncAll(
            isClearCacheAfterSync,
            false,
            object : ApiCallback<Unit> {
                override fun onSuccess(data: Unit) {
                    if (completed.compareAndSet(false, true) && continuation.isActive) {
                        continuation.resume(ApiResults.success(Unit))
                    }
                }

                override fun onFailure(status: Int, message: String?, throwable: Throwable?) {
                    if (completed.compareAndSet(false, true) && continuation.isActive) {
                        // A null failure message is replaced by the localized generic
                        // service-problem text.
                        continuation.resume(ApiResults.failure(message ?: ResourceHelper.getString(R.string.text_there_are_some_problem_relating_with_service)))
                    }
                }
            },
        )
    }

/**
 * For example, thumbnail path "a/" with edition 3 gives image "a/small.gif?app3". The chapter name
 * joins title and subtitle with a space, and a missing part becomes empty, so a missing subtitle
 * leaves a trailing space.
 */
private fun List<ArticleData>.toHistoryItems(): List<HistoryItem> {
    return map { data ->
        HistoryItem(
            data.articleGuid,
            data.articleName,
            data.authorName,
            data.chapter_guid,
            "${data.articleThumbnailPath}small.gif?app${data.thumbnailEdition}",
            "${data.chapter_title ?: ""} ${data.chapter_subtitle ?: ""}",
            data.latest_reading_time.time,
            data.unpromoted_cover_image,
            data.articleSpecies,
            data.userIdPublisher,
            data.isCollaboration,
            data.tagsList?.map(::mapToNewTagData)?.let(::ArrayList),
            data.isSelling,
        )
    }
}

/**
 * Deletes only rows whose username column equals the current user's. Rows under the anonymous name
 * stay, and nothing happens when no user is logged in.
 */
private suspend fun deleteCurrentUserHistories() {
    val userManager = AppContext.userManager()
    if (!userManager.isLoggedIn()) {
        return
    }

    val currentUser = userManager.currentUser() ?: return
    ServiceRegistry.database().myHistoryDao().deleteBuilder().apply {
        where().eq("username", currentUser.username)
        delete()
    }
}

/**
 * A failure resumes with null, dropping the status and description, so callers cannot tell a
 * failure from a missing result.
 */
suspend fun IMyHistoryManager.loadLatestRecentReading(articleGuid: String, chapterGuid: String): RecentReading? =
    suspendCoroutine { continuation ->
        fetchLatestRecentReading(
            articleGuid,
            chapterGuid,
            object : RecentReadingCallback {
                override fun onSuccess(data: RecentReading) {
                    continuation.resume(data)
                }

                override fun onFailure(status: Int, failureDescription: String, throwable: Throwable?) {
                    continuation.resume(null)
                }
            },
        )
    }

/**
 * Same bridging as loadLatestRecentReading, with failures also mapped to null.
 */
suspend fun IMyHistoryManager.loadRecentReadingDetail(articleGuid: String, chapterGuid: String): RecentReading? =
    suspendCoroutine { continuation ->
        fetchRecentReadingDetail(
            articleGuid,
            chapterGuid,
            object : RecentReadingCallback {
                override fun onSuccess(data: RecentReading) {
                    continuation.resume(data)
                }

                override fun onFailure(status: Int, failureDescription: String, throwable: Throwable?) {
                    continuation.resume(null)
                }
            },
        )
    }

/**
 * The loading flag stops a second call from starting while one is in progress. Every path that
 * ends the load clears it again.
 */
suspend fun getMyReadingHistories(manager: IMyHistoryManager, display: HistoryDisplay) {
    val state = display.state()
    if (state.isLoading()) {
        return
    }

    state.setLoading(true)
    val userManager = AppContext.userManager()

    val shouldSync = state.needsSync()
    if (shouldSync) {
        saveBatchAndClearMyHistories(manager, false)
    }

    if (shouldSync || state.shouldReload()) {
        // Without a current user, local rows are read under the anonymous name.
        val username = userManager.currentUser()?.username ?: "raw_anonymous_user"
        state.setItems(getLocalHistories(username))
    }

    // Users who are not logged in see only local records and never reach the network call.
    if (!userManager.isLoggedIn()) {
        state.setLoading(false)
        if (state.items().isEmpty()) {
            display.showEmpty()
        } else {
            display.showItems(state.items())
        }
        state.setPendingRefresh(false)
        return
    }

    // After a sync, paging is forced on so the server list is fetched. A pure reload instead shows
    // the local records and stops.
    if (shouldSync) {
        state.setHasMore(true)
    } else if (state.shouldReload()) {
        state.setShouldReload(false)
        state.setLoading(false)
        display.showItems(state.items())
        state.setPendingRefresh(false)
        return
    } else if (!state.hasMore()) {
        state.setLoading(false)
        display.showItems(state.items())
        state.setPendingRefresh(false)
        return
    }

    val userId = userManager.userId()
    if (userId.isNullOrBlank()) {
        state.setLoading(false)
        display.showError()
        return
    }

    val networkResult = getMyHistoriesFromNetwork(userId, state.loadMoreKey)
    if (networkResult.isFailure()) {
        state.setLoading(false)
        val error = networkResult.error()!!
        // Codes 3 and 4 stop further paging. Codes 0, 3 and 4 show the current items or the empty
        // view. Other web service codes only clear the loading flag, leaving the display as it
        // was. Non-web-service errors show the error view.
        if (error is ApiError.WebServiceError) {
            when (error.code()) {
                3,
                4,
                -> state.setHasMore(false)
            }
            when (error.code()) {
                0,
                3,
                4,
                -> {
                    state.setItems(state.items())
                    if (state.items().isEmpty()) {
                        display.showEmpty()
                    } else {
                        display.showItems(state.items())
                    }
                }
            }
        } else {
            display.showError()
        }
        return
    }

    val result = networkResult.value()!!
    state.loadMoreKey = result.first
    // Paging continues only while the server returns a key. Note that each page replaces the items
    // instead of appending to them.
    state.setHasMore(result.first != null)
    val previousCount = state.items().size
    state.setItems(result.second)
    state.setLoading(false)
    val currentCount = state.items().size
    if (currentCount == 0) {
        state.setHasMore(false)
        state.loadMoreKey = null
        display.showEmpty()
        state.setPendingRefresh(false)
        return
    }

    // If the item count did not change, no sync is needed and a key exists, the function waits 200
    // ms and calls itself to fetch the next page with the new key. For example, 40 items before
    // and 40 after with a key triggers another request. The guard passes because loading was
    // already cleared.
    if (previousCount != currentCount || state.needsSync() || state.loadMoreKey == null) {
        display.showItems(state.items())
        state.setPendingRefresh(false)
    } else {
        delay(200)
        getMyReadingHistories(manager, display)
    }
}

/**
 * Returns true only for a non-free article read at least 5 times whose invite has not been shown
 * and which the user has not commented on. A failed comment check counts as not commented.
 */
suspend fun IMyHistoryManager.isShouldShowInviteCommentDialog(isFreeBook: Boolean, articleId: String): Boolean {
    if (isFreeBook) {
        return false
    }
    if (readCount(articleId) < 5) {
        return false
    }
    if (isInviteShown(articleId)) {
        return false
    }

    // Check already commented before display.
    val result = ServiceRegistry.webServices().commentApi().userCheckAlreadyCommentArticle(
        UserCheckAlreadyCommentArticleRequest(AppContext.userManager().userId(), articleId),
    ).await()
    val isAlreadyComment = result.isSuccess() && result.value()?.is_already_comment == true
    if (isAlreadyComment) {
        // Marking the invite as shown makes later calls return false without asking the server
        // again.
        markInviteShown(articleId)
    }
    return !isAlreadyComment
}

// Accepts the supplier without invoking it.
fun consumeCallback(function: () -> String) {
}

suspend fun saveBatchAndClearMyHistories(manager: IMyHistoryManager, isClearCacheAfterSync: Boolean): Boolean {
    // NonCancellable lets the sync and the deletion finish even if the caller is cancelled.
    // Deletion happens only after success, so unsynced records are kept.
    return withContext(Dispatchers.Default + NonCancellable) {
        val result = syncHistories(manager, isClearCacheAfterSync)
        if (result.isSuccess()) {
            deleteCurrentUserHistories()
        }
        result.isSuccess()
    }
}

/**
 * JvmOverloads also gives Java a one-argument version without a callback.
 */
@JvmOverloads
fun IMyHistoryManager.saveBatchAndClearMyHistoriesFromJava(
    isClearCacheAfterSync: Boolean,
    callback: ((Boolean) -> Unit)? = null,
) {
    // Main.immediate starts the work at once when already on the main thread, and the callback
    // receives the sync result on the main thread. GlobalScope ties the work to no lifecycle.
    GlobalScope.launch(Dispatchers.Main.immediate) {
        val synced = saveBatchAndClearMyHistories(this@saveBatchAndClearMyHistoriesFromJava, isClearCacheAfterSync)
        callback?.invoke(synced)
    }
}
