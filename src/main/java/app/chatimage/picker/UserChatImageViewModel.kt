/*
 * Backs a chat-image picker with two lists: a cursor-paged server list exposed as items, and a
 * recent list exposed as recentItems that is stored per user in AppPreferences. Both lists start
 * with the same header item. loadState and the recent list's contents decide when the caller is
 * told to switch to tab 1. Deletion calls the article manager, purges Glide disk-cache files for
 * several URL variants, removes matching items from both lists and rewrites the stored recent
 * list. isRequesting keeps loads and deletes from overlapping, hasError blocks paging until
 * handleRetry clears it, and LiveData values are set on the main thread.
 */
package app.chatimage.picker

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.binding.adapters.ResourceUtils
import app.callback3.ManagerLocator
import app.callback3.Result
import app.callback3.failure
import app.callback3.success
import app.chatimage.picker.ChatImageAction
import app.chatimage.picker.ChatImageMenuItem
import app.chatimage.picker.ChatImageResult
import app.chatimage.picker.UserChatImageItem
import app.model3.CoverSettingItem
import app.model3.ListItem2
import app.model3.TapToRetryItem
import app.utils.DeviceId
import app.utils.SingleLiveEvent
import app.utils.UiHelper
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.articles.IArticleManager
import com.dorvoza.readawrite.business.articles.PublisherDeleteUserImage
import com.dorvoza.readawrite.business.users.LoadUserChatImage
import com.dorvoza.readawrite.business.users.UserChatImage
import com.dorvoza.readawrite.business.users.UserManager
import com.dorvoza.readawrite.business.users.toFileListDataList
import com.dorvoza.readawrite.business.users.toUserChatImages
import com.dorvoza.readawrite.business.users.loadUserChatImage as loadUserChatImageFromServer
import com.dorvoza.readawrite.dataaccess.webservice.myapi.PublisherLoadUserChatImage
import com.dorvoza.readawrite.utils.AppPreferences
import imageloader.GlideImageRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.security.MessageDigest

/**
 * Holds paging and error state across calls, so one instance should serve one picker screen for
 * its lifetime.
 */
class UserChatImageViewModel : ViewModel() {
    // region ========== Dependencies ==========
    private val userManager: UserManager = ManagerLocator.getUserManager()
    private val articleManager: IArticleManager = ManagerLocator.getArticleManager()
    // endregion

    // region ========== Fields ==========
    private val loadingItem = CoverSettingItem()
    /**
     * The same header instance is the first element of both the server list and the recent list.
     */
    private val headerItem = ChatImageMenuItem()
    private val mutableItems = MutableLiveData<List<ListItem2>>()
    val items: LiveData<List<ListItem2>> = mutableItems

    /**
     * first becomes true after the first successful server page; second becomes true when the
     * stored recent list was found empty, which later lets a non-empty first page trigger a switch
     * to tab 1.
     */
    var loadState: Pair<Boolean, Boolean> = false to false // 1.Is Loaded First, 2. Got List

    private val mutableRecentItems = MutableLiveData<List<ListItem2>>()
    val recentItems: LiveData<List<ListItem2>> = mutableRecentItems
    /**
     * Shown as the last row of the server list after a failed page load once the first page
     * exists; its text is replaced on every failure.
     */
    private val messageItem = TapToRetryItem(
        enabled = true,
        message = "",
    ).apply {
        placeholderImage.set(ResourceUtils.getDrawable(R.drawable.bg_retry))
    }

    val messageItemProperty: TapToRetryItem get() = messageItem

    private val mutableShowLoading = MutableLiveData(false)
    val showLoading: LiveData<Boolean> = mutableShowLoading
    val deleteDoneEvent = SingleLiveEvent<Unit>()
    val retryEvent = SingleLiveEvent<Unit>()

    /**
     * Null both before the first load and after the last page; once loadState.first is true, null
     * means no more pages to fetch.
     */
    private var nextCursor: String? = null
    /**
     * Zero means no app_time query variants are built when cache files are purged.
     */
    private var appTime: Int = 0
    private var hasError = false
    /**
     * Set while a page load or a delete is running; both loadUserChatImage and callDeleteImage
     * check it before starting.
     */
    private var isRequesting = false

    companion object
    // endregion

    // ============== // region ========== Public Methods ========== ==============
    fun setAppTime(time: Int) {
        this.appTime = time
    }

    fun emitDeleteDone() {
        deleteDoneEvent.value = Unit
    }

    fun emitRetry() {
        retryEvent.value = Unit
    }

    /**
     * Clears the error latch, swaps any retry row for the loading footer if a page was already
     * shown, then requests the page at the stored cursor.
     */
    suspend fun handleRetry(): ChatImageAction {
        hasError = false
        if (loadState.first) updateLoadingItem(true)
        return loadUserChatImage()
    }
    // endregion

    // ============== // region ========== API Loading ========== ==============
    suspend fun loadUserChatImage(): ChatImageAction {
        // Proceeds only if there is a page to fetch, no uncleared error and no request running;
        // e.g. after the last page nextCursor is null and first is true, so CloseAction is
        // returned.
        if ((nextCursor != null || !loadState.first) && !hasError && !isRequesting) {
            if (!loadState.first) {
                // The full-page spinner is used only for the first page; later pages rely on the
                // loading footer row.
                setShowLoadingFullPage(true)
            }

            isRequesting = true

            val result = userManager.loadUserChatImageFromServer(nextCursor)
            isRequesting = false
            setShowLoadingFullPage(false)

            if (!result.isFailure) {
                // The !! relies on the isFailure check above.
                val (newCursor, newData) = result.success!!
                nextCursor = newCursor
                // Keeps only existing image rows, so header, footer and retry rows are not
                // duplicated when the list is rebuilt.
                val listData = items.value?.filterIsInstance<UserChatImageItem>()?.toMutableList() ?: mutableListOf()
                listData.addAll(newData.map { UserChatImageItem(it) })
                withContext(Dispatchers.Main) {
                    // region Set New CoverSettings
                    val coverSettings = mutableListOf<ListItem2>().apply {
                        add(headerItem)
                        addAll(listData)
                        // On the very first page loadState.first is still false here, so the
                        // footer is added even when the server returns no cursor.
                        if (newCursor != null || !loadState.first) {
                            add(loadingItem)
                        }
                    }
                    // endregion
                    mutableItems.value = coverSettings
                }

                // Tab 1 is requested only on the first page, when the recent list was found empty
                // earlier and holds no images and this page returned images.
                if (!loadState.first) {
                    loadState = loadState.copy(first = true)
                    if (loadState.second) {
                        if (recentItems.value?.filterIsInstance<UserChatImageItem>().orEmpty().isEmpty() && newData.isNotEmpty()) {
                            return ChatImageAction.ChangeTab(toPosition = 1)
                        }
                    }
                }
                return ChatImageAction.RetryAction
            } else {
                // Every later loadUserChatImage call returns CloseAction until handleRetry resets
                // this.
                hasError = true

                // InvalidToken is shown with the generic server-error string; ApiError is shown as
                // "code (message)".
                val message = when (val err = result.failure!!) {
                    is LoadUserChatImage.LoadResult.MessageError -> err.message
                    LoadUserChatImage.LoadResult.InvalidToken -> UiHelper.getString(R.string.error_default_server_error)
                    is LoadUserChatImage.LoadResult.ApiError -> "${err.code} (${err.message})"
                }
                messageItem.message.set(message)
                // region Set New CoverSettings
                if (loadState.first) {
                    val currentCoverSettings = items.value ?: emptyList()
                    val newCoverSettings = mutableListOf<ListItem2>().apply {
                        addAll(currentCoverSettings.filter {
                            (it !is CoverSettingItem) && (it !is TapToRetryItem)
                        })
                        add(messageItem)
                    }
                    withContext(Dispatchers.Main) {
                        mutableItems.value = newCoverSettings
                    }
                }
                // endregion
                return ChatImageAction.ApiFailure(message)
            }
        } else {
            return ChatImageAction.CloseAction
        }
    }

    /**
     * Three cases. If the first page is loaded, the recent list was found empty and it is still
     * empty, tab 1 is chosen without reading storage. If the first page is not loaded, the recent
     * list was found empty and it is still empty, the server is loaded. Otherwise the stored list
     * is read.
     */
    suspend fun loadUserChatImageRecentlyLocal(): ChatImageAction = withContext(Dispatchers.IO) {
        if (loadState.first && loadState.second && recentImages.isEmpty()) {
            ChatImageAction.ChangeTab(toPosition = 1)
        } else if (loadState.first || !loadState.second || recentImages.isNotEmpty()) {
            // If there is no current user, nothing is posted and RetryAction is still returned.
            userManager.currentUser?.userId?.also { currentUser ->
                val fileListDataList: List<PublisherLoadUserChatImage.FileListData> =
                    AppPreferences.getFileList(currentUser)
                val newData = fileListDataList.toUserChatImages().map { UserChatImageItem(it) }
                val recentList = mutableListOf<ListItem2>().apply {
                    add(headerItem)
                    addAll(newData)
                }
                // postValue is used because this block runs on Dispatchers.IO.
                mutableRecentItems.postValue(recentList)
                // The first time the stored list is empty, this records it in loadState.second and
                // loads the first server page right away.
                if (!loadState.second && fileListDataList.toUserChatImages().isEmpty()) {
                    loadState = loadState.copy(second = true)
                    return@withContext loadUserChatImage()
                }
            }
            ChatImageAction.RetryAction
        } else {
            loadUserChatImage()
        }
    }
    // endregion

    // region ========== API Delete Image ==========
    suspend fun callDeleteImage(urls: List<String>): Result<ChatImageResult, Unit> {
        // A running request yields InvalidToken and an empty URL list yields FailToSetStoreType,
        // both without any network call.
        return if (!isRequesting) {
            if (urls.isNotEmpty()) {
                setShowLoadingFullPage(true)
                isRequesting = true
                // Local lists and caches are changed only if this server call succeeds.
                val result = articleManager.checkChapterListStatus(urls)
                if (!result.isFailure) {
                    coroutineScope {
                        // Delete files in Glide disk cache, for every URL variant that may have been cached
                        val deleteCacheFiles = async {
                            withContext(Dispatchers.IO) {
                                var urlsWithTime = emptyList<String>()
                                var urls1xWithTime = emptyList<String>()
                                var urls2xWithTime = emptyList<String>()
                                if (appTime != 0) {
                                    urlsWithTime = urls.map { "$it?app_time=$appTime" }
                                    urls1xWithTime = urls.map { "${buildResolutionUrl(it, "1x")}?app_time=$appTime" }
                                    urls2xWithTime = urls.map { "${buildResolutionUrl(it, "2x")}?app_time=$appTime" }
                                }
                                val originalUrls = urls.toList()
                                val urls1x = urls.map { buildResolutionUrl(it, "1x") }
                                val urls2x = urls.map { buildResolutionUrl(it, "2x") }
                                val allUrls = mutableListOf<String>().apply {
                                    addAll(urlsWithTime)
                                    addAll(urls1xWithTime)
                                    addAll(urls2xWithTime)
                                    addAll(originalUrls)
                                    addAll(urls1x)
                                    addAll(urls2x)
                                }
                                deleteGlideDiskCacheFiles(allUrls)
                            }
                        }

                        // Runs on the main thread: it fires retryEvent, then clears Glide's whole
                        // disk cache.
                        val clearCache = async {
                            withContext(Dispatchers.Main) {
                                emitRetry()
                                GlideImageRequest.clearDiskCache()
                            }
                        }

                        // Both cache jobs must finish before deleteDoneEvent fires.
                        listOf(deleteCacheFiles, clearCache).awaitAll()
                        emitDeleteDone()
                    }

                    // Rows are matched only on imagePath1x; header, footer and retry rows are
                    // kept.
                    val newItems = items.value?.toMutableList()
                    newItems?.removeAll { isDeletedImage(urls, it) }
                    withContext(Dispatchers.Main) {
                        mutableItems.value = newItems ?: emptyList()
                    }

                    val newRecentItems = recentItems.value?.toMutableList()
                    newRecentItems?.removeAll { isDeletedRecentImage(urls, it) }
                    withContext(Dispatchers.Main) {
                        mutableRecentItems.value = newRecentItems ?: emptyList()
                    }

                    // The flag and spinner are reset before the recent list is saved, so the saved
                    // list reflects the removals above.
                    isRequesting = false
                    setShowLoadingFullPage(false)
                    saveRecentlyUserChatImage()
                    success(Unit)
                } else {
                    isRequesting = false
                    setShowLoadingFullPage(false)
                    val message = when (val err = result.failure!!) {
                        is PublisherDeleteUserImage.DeleteResult.ServerError -> err.message
                        PublisherDeleteUserImage.DeleteResult.InvalidToken -> UiHelper.getString(R.string.error_default_server_error)
                        is PublisherDeleteUserImage.DeleteResult.NetworkError -> "${err.message} (${err.code})"
                        // EmptyList gives an empty message string.
                        PublisherDeleteUserImage.DeleteResult.EmptyList -> ""
                    }
                    failure(ChatImageResult.ApiFailure(message))
                }
            } else {
                failure(ChatImageResult.FailToSetStoreType)
            }
        } else {
            failure(ChatImageResult.InvalidToken)
        }
    }
    // endregion

    // ============== // region ========== Private Update Methods ========== ==============
    private suspend fun deleteGlideDiskCacheFiles(urls: List<String>): List<Unit> {
        return coroutineScope {
            urls.map { url -> buildCacheFile(url, getGlideDiskCacheDir()) }
                .map { async(Dispatchers.IO) { if (it.exists()) it.delete() } }
                .awaitAll()
        }
    }

    /**
     * Switches to Main, so it can be called from any dispatcher.
     */
    suspend fun setShowLoadingFullPage(value: Boolean) {
        withContext(Dispatchers.Main) {
            mutableShowLoading.value = value
        }
    }

    /**
     * Runs on Main so insertRecentImage can set the LiveData value directly; the change is not
     * written to storage here.
     */
    fun addRecentImage(userChatImage: UserChatImage) {
        viewModelScope.launch(Dispatchers.Main) { insertRecentImage(userChatImage) }
    }

    /**
     * Inserts the image right after the header of the server list; nothing happens before the
     * first page loads.
     */
    fun updateUserChatImage(userChatImage: UserChatImage) {
        viewModelScope.launch {
            if (loadState.first) {
                val listData = items.value?.filterIsInstance<UserChatImageItem>()?.toMutableList() ?: mutableListOf()
                val coverSettings = mutableListOf<ListItem2>().apply {
                    add(headerItem)
                    add(UserChatImageItem(userChatImage))
                    addAll(listData)
                    // Since loadState.first is true here, the footer depends only on nextCursor.
                    if (nextCursor != null || !loadState.first) {
                        add(loadingItem)
                    }
                }
                mutableItems.value = coverSettings
            }
        }
    }

    /**
     * Removes any earlier entry with the same imagePath1x, puts the new image first and keeps at
     * most 20 older ones, so at most 21 images follow the header.
     */
    private fun insertRecentImage(userChatImage: UserChatImage) {
        val recentList = recentItems.value
        val previousImages = mutableListOf<ListItem2>()
        recentList?.filterIsInstance<UserChatImageItem>()?.forEach {
            if (it.chatImage.imagePath1x != userChatImage.imagePath1x) {
                previousImages.add(it)
            }
        }

        val updatedList = mutableListOf<ListItem2>().apply {
            add(headerItem)
            add(UserChatImageItem(userChatImage))
            addAll(previousImages.take(20))
        }
        // addRecentImage runs this on the main thread, so the value is set at once.
        mutableRecentItems.value = updatedList
    }

    /**
     * Stores the current recentImages under the user id; with no current user nothing is saved.
     */
    private suspend fun saveRecentlyUserChatImage() {
        withContext(Dispatchers.IO) {
            userManager.currentUser?.userId?.also { currentUserId ->
                AppPreferences.saveFileList(currentUserId, recentImages.toFileListDataList())
            }
        }
    }

    /**
     * Strips footer and retry rows and, if isLoading is true, adds the footer back at the end.
     */
    private suspend fun updateLoadingItem(isLoading: Boolean) {
        withContext(Dispatchers.Main) {
            val currentItems = items.value ?: emptyList()
            val newItems = mutableListOf<ListItem2>().apply {
                addAll(currentItems.filter {
                    !(it is CoverSettingItem || it is TapToRetryItem)
                })
                if (isLoading) {
                    add(loadingItem)
                }
            }
            mutableItems.value = newItems
        }
    }
    // endregion

    // ============== // region ========== Filter Helpers ========== ==============
    private val recentImages get() = recentItems.value?.filterIsInstance<UserChatImageItem>()?.map { it.chatImage } ?: emptyList()

    /**
     * A row counts as deleted when it is an image row whose imagePath1x is among the given URLs.
     */
    private fun isDeletedImage(imageUrlsBeDeleted: List<String>, detail: ListItem2): Boolean {
        return detail is UserChatImageItem && imageUrlsBeDeleted.contains(detail.chatImage.imagePath1x)
    }

    /**
     * Uses the same imagePath1x rule for the recent list.
     */
    private fun isDeletedRecentImage(imageUrlsBeDeleted: List<String>, detail: ListItem2): Boolean {
        return detail is UserChatImageItem && imageUrlsBeDeleted.contains(detail.chatImage.imagePath1x)
    }
    // endregion

    // ============== // region ========== Glide Disk Cache Helpers ========== ==============
    private fun getGlideDiskCacheDir(): File {
        // App cache directory + "/image_manager_disk_cache"
        val context = DeviceId.getInstance().getContext()
        // Resolved again for every URL, with the context taken from DeviceId.
        val cacheDir = File(context.cacheDir, "image_manager_disk_cache")
        return cacheDir
    }

    /**
     * deleteGlideDiskCacheFiles relies on this name to find the file for each URL variant.
     */
    private fun buildCacheFile(url: String, cacheDir: File): File {
        // Cache file name: SHA-256 hash of the URL + ".0"
        val hashedKey = hashKey(url)
        val fileName = "$hashedKey.0"
        val file = File(cacheDir, fileName)
        return file
    }

    /**
     * Each of the 32 digest bytes becomes two hex digits, giving a 64-character string; "%02x"
     * also pads small values, so byte 10 becomes "0a".
     */
    fun hashKey(key: String): String {
        // SHA-256 digest as a lowercase hex string
        val digest = MessageDigest.getInstance("SHA-256")
        val bytes = digest.digest(key.toByteArray())
        return bytes.joinToString("") { "%02x".format(it) }
    }
    // endregion
}
