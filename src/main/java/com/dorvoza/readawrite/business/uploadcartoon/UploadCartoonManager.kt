/*
 * Manages a queue of cartoon page images that upload one at a time to the user file server, and
 * keeps the chapter draft in step with what has uploaded. The single source of truth is a
 * StateFlow list of ImageUploadState entries: adding or retrying images puts them InQueue,
 * startNextUpload turns the first queued entry into Uploading and chains the next upload from each
 * callback, and each success triggers a master save through DraftChapterMover. Removing an
 * uploaded image records its tag in completedUrls, a master save writes it to the local
 * deleted-image table, and a later draft save asks the server to delete those images.
 * setArticleInfo must be called first, since uploads fail without an article guid and saves are
 * skipped without a chapter guid and draft flag.
 */
package com.dorvoza.readawrite.business.uploadcartoon

import app.api.ContentUriRequestBody
import app.api.LocalDatabase as LocalDBManager
import app.api.ApiRegistry as WebServiceManager
import app.articles.usecase.DraftChapterMover
import app.articles.usecase.SaveNovelType
import app.ui.util.replaceFirstMatching
import app.utils.CrashLog
import app.utils.DeviceId
import app.utils.ImageSaver
import app.utils.ToastHelper
import app.utils.UiHelper
import android.net.Uri
import android.webkit.MimeTypeMap
import cartoon.UploadCartoonStateListener
import cartoon.UploadCartoonManager as UploadQueue
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.articles.IArticleManager
import com.dorvoza.readawrite.business.articles.model.UnPromotedCoverType
import com.dorvoza.readawrite.business.users.UserManager
import com.dorvoza.readawrite.dataaccess.localdb.DeletedImgCartoonDBRecord
import com.dorvoza.readawrite.dataaccess.webservice.awaitWithStatus
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.PublisherRemoveCartoonFromUserFileServerRequest
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.PublisherUploadCartoonToUserFileServerData
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.PublisherUploadCartoonToUserFileServerRequest
import com.dorvoza.readawrite.dataaccess.webservice.common.BaseCallback
import com.dorvoza.readawrite.dataaccess.webservice.common.ResponseBody
import java.io.File
import java.io.InputStream
import java.sql.SQLException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.atomic.AtomicLong
import java.util.regex.Matcher
import java.util.regex.Pattern
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MultipartBody
import retrofit2.Call

class UploadCartoonManager(
    private val userManager: UserManager,
    private val articleManager: IArticleManager,
    val webServiceManager: WebServiceManager,
    val localDBManager: LocalDBManager
) : UploadQueue {

    /**
     * Article and chapter context for uploads and saves; set only through setArticleInfo and
     * cleared by reset.
     */
    private var articleGuid: String? = null
    private var chapterGuid: String? = null
    private var contentEndCredit: String? = null
    private var pageLimit: Int? = null
    /**
     * The one in-flight upload request, kept so it can be cancelled; each upload callback sets it
     * back to null.
     */
    private var uploadCall: Call<ResponseBody<PublisherUploadCartoonToUserFileServerData>>? = null
    private var isDraft: Boolean? = null
    private var isPromoted: Boolean? = null

    /**
     * Every change builds a new list and assigns it, so collectors see each update; entries are
     * looked up by id and only the first entry with a given id is reached.
     */
    private val imageStates = MutableStateFlow<List<ImageUploadState>>(listOf())
    val imageStatesFlow: StateFlow<List<ImageUploadState>>
        get() = imageStates

    /**
     * Tags of already uploaded images that the user removed, waiting to be written as local
     * deletion records by persistPendingDeletions.
     */
    private val completedUrls = mutableListOf<String>()

    private val listeners = mutableListOf<UploadCartoonStateListener>()

    /**
     * Suffix for generated upload file names so that two names built in the same millisecond still
     * differ.
     */
    private val fileCounter = AtomicLong(0)

    override fun addListener(listener: UploadCartoonStateListener) {
        this.listeners.add(listener)
    }

    override fun setImageStates(imageUploadStateList: List<ImageUploadState>) {
        imageStates.value = imageUploadStateList
    }

    override suspend fun observeImageStates(): Flow<List<ImageUploadState>> {
        return imageStates
    }

    override fun setArticleInfo(
        articleGuid: String?,
        chapterGuid: String?,
        isDraft: Boolean?,
        isPromoted: Boolean?
    ) {
        // A call with a null or empty guid is ignored entirely, leaving the earlier guids and
        // flags in place.
        if (!articleGuid.isNullOrEmpty() && !chapterGuid.isNullOrEmpty()) {
            this.articleGuid = articleGuid
            this.chapterGuid = chapterGuid
            this.isDraft = isDraft
            this.isPromoted = isPromoted
        }
    }

    override fun setContentEndCredit(contentEndCredit: String) {
        this.contentEndCredit = contentEndCredit
    }

    override fun setPageLimit(pageLimit: Int?) {
        this.pageLimit = pageLimit
    }

    override fun removeImage(id: Int) {
        val currentList = imageStates.value.toMutableList()
        val index = currentList.indexOfFirst { it.id == id }
        if (index == -1) return

        val removedItemState = currentList[index].state

        currentList.removeAt(index)
        imageStates.value = currentList

        // The state is read before removal: an uploading image cancels its request, and an
        // uploaded one is queued for server deletion and the draft is saved without it.
        when (removedItemState) {
            is UploadQueueState.Uploading -> {
                cancelUpload()
            }

            is UploadQueueState.Succeed -> {
                completedUrls.add(removedItemState.imageTag)
                saveNovel(SaveNovelType.MasterSaveType)
            }

            else -> Unit
        }

        // Listeners get null instead of 0 when no failed images remain.
        listeners.forEach {
            val failedCount = imageStates.value.count { imageState -> imageState.state is UploadQueueState.Failed }
                .let { count -> if (count == 0) null else count }

            it.onFailedCountChanged(failedCount)
        }
    }

    /**
     * Only an image still in the list is retried; it is swapped in place as InQueue and the queue
     * starts only if nothing is uploading, so at most one upload runs.
     */
    override fun retryImage(id: Int) {
        imageStates.value.find { it.id == id }
            ?.copy(
                state = UploadQueueState.InQueue
            )?.let {
                updateImageState(it)

                if (hasUploadingImage().not()) {
                    startNextUpload()
                }
            }
    }

    /**
     * Clears context and queue without cancelling a running upload; isPromoted and pageLimit keep
     * their values.
     */
    override fun reset() {
        articleGuid = null
        chapterGuid = null
        contentEndCredit = null
        isDraft = null
        completedUrls.clear()
        imageStates.value = listOf()
    }

    override fun clearAll() {
        cancelUpload()
        // Uploaded images are added to completedUrls before the list is emptied so the master save
        // can record them for server deletion.
        completedUrls.addAll(imageStates.value.map { it.state }.filterIsInstance<UploadQueueState.Succeed>().map { it.imageTag })
        imageStates.value = listOf()
        saveNovel(SaveNovelType.MasterSaveType)
    }

    override fun extractCartoonContent(content: String): String {
        // With DOTALL the lazy first group stops at the first closing div, and matches() demands
        // the whole string fit, so content must begin with the cartoonContent div. Example: "<div
        // id=\"cartoonContent\">a</div>b" returns "b"; leading text or no such div returns "".
        val pPattern = "<div id=\"cartoonContent\">(.*?)</div>(.*+)"
        val pattern: Pattern = Pattern.compile(pPattern, Pattern.DOTALL)
        val m: Matcher = pattern.matcher(content)
        m.find()
        return if (m.matches()) {
            m.group(2) ?: ""
        } else {
            ""
        }
    }

    override fun getContentEndCredit(): String {
        return contentEndCredit ?: ""
    }

    override fun retryFailedImages() {
        // Works on a copy and assigns once at the end, so observers see a single update with every
        // failed image moved back to InQueue.
        var currentImageStates = imageStates.value.toList()

        imageStates.value.forEach { imageState ->
            if (imageState.state is UploadQueueState.Failed) {
                currentImageStates = currentImageStates.replaceFirstMatching(
                    item = imageState.copy(state = UploadQueueState.InQueue),
                    predicate = { imageState.isSameImage(it) }
                )
            }
        }

        imageStates.value = currentImageStates

        if (hasUploadingImage().not()) {
            startNextUpload()
        }
    }

    /**
     * Each pair gives the caller-chosen id and the image uri; new entries join the end of the
     * queue.
     */
    override fun addImages(uriList: List<Pair<Int, Uri>>) {
        val currentList = imageStates.value.toMutableList()
        currentList.addAll(uriList.map { ImageUploadState(it.first, it.second, UploadQueueState.InQueue) })
        imageStates.value = currentList

        if (hasUploadingImage().not()) {
            startNextUpload()
        }
    }

    override fun saveNovel(
        saveNovelType: SaveNovelType,
        onFail: () -> Unit,
        onSuccess: () -> Unit
    ) {
        // Only uploaded images go into the draft, in list order, and the value passed for each is
        // its image tag.
        val imageUrlList = imageStates.value.asSequence()
            .map { it.getUploadQueueState() }
            .filter { it is UploadQueueState.Succeed }
            .map { (it as UploadQueueState.Succeed).getSucceedUrl() }
            .toList()

        // The inline returns skip the save when chapterGuid or isDraft is null; isPromoted falls
        // back to false.
        DraftChapterMover().moveDraft(
            chapterGuid ?: return,
            imageUrlList,
            contentEndCredit,
            imageUrlList.size,
            saveNovelType,
            isDraft ?: return,
            isPromoted ?: false,
            pageLimit,
        ) { result ->
            handleUploadResult(
                onFail = onFail,
                onSuccess = onSuccess,
                saveNovelType = saveNovelType,
                manager = this,
                result = result
            )
        }
    }

    private fun handleUploadResult(
        onFail: () -> Unit,
        onSuccess: () -> Unit,
        saveNovelType: SaveNovelType,
        manager: UploadCartoonManager,
        result: app.callback3.Result<DraftChapterMover.MoveResult, Boolean>
    ) {
        // Only a local save failure shows a toast; every failure still runs onFail and skips the
        // follow-up step.
        if (result.isFailure()) {
            val error = result.error!!
            if (error is DraftChapterMover.MoveResult.SaveLocalFail) {
                ToastHelper.showToast(error.describe())
            }

            onFail()
            return
        }

        onSuccess()
        // After a draft save the recorded deletions are sent to the server; after a master save
        // pending removed tags are written to the local table.
        when (saveNovelType) {
            is SaveNovelType.DraftSaveType -> {
                manager.removeCartoonImageFromServer()
            }
            SaveNovelType.MasterSaveType -> {
                manager.persistPendingDeletions()
            }
        }
    }

    /**
     * Replaces the entry with the same id at its old position so the list order is kept; an
     * unknown id is appended.
     */
    private fun updateImageState(state: ImageUploadState) {
        val currentList = imageStates.value.toMutableList()
        val index = currentList.indexOfFirst { it.id == state.id }

        if (index == -1) {
            currentList.add(state)
        } else {
            currentList.removeAt(index)
            currentList.add(index, state)
        }
        imageStates.value = currentList
    }

    private fun startNextUpload() {
        // The entry is marked Uploading before the coroutine starts, so hasUploadingImage sees it
        // at once and stops other callers from starting a second upload.
        val next = imageStates.value.firstOrNull { it.state is UploadQueueState.InQueue }

        if (next != null) {
            updateImageState(next.copy(state = UploadQueueState.Uploading(0)))

            run {
                GlobalScope.launch(Dispatchers.Main) {
                    publisherUploadCartoonImage(
                        next.imageUri,
                        articleGuid,
                        object : UploadCartoonListener {
                            override fun onProgress(progress: Int) {
                                // isStillListed stops a removed image from coming back, since
                                // updateImageState would append an id it cannot find.
                                if (next.isStillListed()) {
                                    updateImageState(next.copy(state = UploadQueueState.Uploading(progress)))
                                }
                            }

                            override fun onSuccess(
                                imageTag: String,
                                imageUrl1X: String,
                                imageUrl2X: String,
                                type: UnPromotedCoverType
                            ) {
                                if (next.isStillListed()) {
                                    updateImageState(next.copy(state = UploadQueueState.Succeed(imageTag, imageUrl1X)))
                                }
                                // The next upload starts before the save, so the queue keeps
                                // moving whatever the save result is.
                                startNextUpload()

                                saveNovel(SaveNovelType.MasterSaveType)
                            }

                            // Reached when a removed image's request is cancelled; the queue moves
                            // on to the next queued entry.
                            override fun onCancelled() {
                                startNextUpload()
                            }

                            override fun onFailure(code: Int, message: String?, error: Throwable?) {
                                if (next.isStillListed()) {
                                    updateImageState(next.copy(state = UploadQueueState.Failed))
                                }
                                // Every failure is reported to listeners, with an empty string
                                // when there is no message, then the queue continues.
                                listeners.forEach { it.onError(message ?: "") }
                                startNextUpload()
                            }
                        }
                    )
                }
            }
        } else {
            // An empty queue reports the current failed count, including 0.
            listeners.forEach { listener ->
                val failedImageCount = imageStates.value.count { imageState -> imageState.state is UploadQueueState.Failed }

                listener.onFailedCountChanged(failedImageCount)
            }
        }
    }

    private fun hasUploadingImage(): Boolean {
        return imageStates.value.any { it.state is UploadQueueState.Uploading }
    }

    /**
     * Each early check reports through listener.onFailure with code -1, and the caller's chain
     * then moves on to the next image.
     */
    private suspend fun publisherUploadCartoonImage(uri: Uri, articleGuid: String?, listener: UploadCartoonListener) {
        if (articleGuid == null) {
            listener.onFailure(-1, "Invalid ArticleGuid", Throwable())
            return
        }

        val token = userManager.getToken()

        if (token == null) {
            listener.onFailure(-1, UiHelper.getString(R.string.common_no_token_available), Throwable("token is null"))
            return
        }

        val context = DeviceId.getInstance().context
        // The stream is read to the end only to measure its size and is closed by use; a read
        // error gives a null size and a failure report.
        val inputStream = context.contentResolver.openInputStream(uri)

        if (inputStream == null) {
            listener.onFailure(-1, UiHelper.getString(R.string.editor_cartoon_cannot_read_image), Throwable())
            return
        }

        val fileSize = kotlin.runCatching { inputStream.use { getFileSizeFromStream(it) } }.getOrNull()

        if (fileSize == null) {
            listener.onFailure(-1, UiHelper.getString(R.string.editor_cartoon_cannot_read_image_info), Throwable())
            return
        }

        val mimeType = context.contentResolver.getType(uri) ?: "image/*"
        val ext = getFileExtension(uri, mimeType)

        // Upload progress percentages from the request body are passed straight to the queue
        // listener.
        val requestBody = ContentUriRequestBody(uri, mimeType, fileSize, context, object : ContentUriRequestBody.ProgressListener {
            override fun onProgress(percent: Int) {
                listener.onProgress(percent)
            }
        })

        val body = MultipartBody.Part.createFormData("image", buildFileName(ext), requestBody)

        val uploadRequest = PublisherUploadCartoonToUserFileServerRequest(token, articleGuid)

        uploadCall = webServiceManager.getUploadApi().publisherUploadCartoonToUserFileServer(body, uploadRequest)

        uploadCall?.enqueue(object : BaseCallback<PublisherUploadCartoonToUserFileServerData>() {
            override fun onFailure(responseBody: ResponseBody<PublisherUploadCartoonToUserFileServerData?>, error: Throwable?) {
                // A failure on a cancelled call counts as a cancellation, so the image is not
                // marked Failed and no error reaches listeners.
                if (uploadCall?.isCanceled == true) {
                    listener.onCancelled()
                    uploadCall = null
                } else {
                    listener.onFailure(responseBody.status.code, responseBody.status.description, error)
                    uploadCall = null
                }
            }

            override fun onSuccess(responseBody: ResponseBody<PublisherUploadCartoonToUserFileServerData?>) {
                val data = responseBody.data
                // Missing fields become empty strings and a missing unpromoted_image value becomes
                // -1 before its type is looked up.
                val imageTag = data?.image_tag ?: ""
                val imageUrl1X = data?.image_path_1x ?: ""
                val imageUrl2X = data?.image_path_2x ?: ""
                val unPromotedCoverType = UnPromotedCoverType.fromTypeValue(data?.unpromoted_image ?: -1)
                listener.onSuccess(imageTag, imageUrl1X, imageUrl2X, unPromotedCoverType)
                uploadCall = null
            }
        })
    }

    /**
     * Gives names such as "cartoon_<yyyyMMdd_HHmmssSSS>_3.png", where 3 is the counter value.
     */
    private fun buildFileName(ext: String?): String {
        val timeCode = SimpleDateFormat("yyyyMMdd_HHmmssSSS", Locale.US).format(Date())
        val counter = fileCounter.incrementAndGet()
        return "cartoon_${timeCode}_$counter.$ext"
    }

    private fun getFileExtension(uri: Uri, mimeType: String): String {
        return MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType)?.takeIf { it.isNotBlank() }
            ?: File(uri.path.orEmpty()).extension.takeIf { it.isNotBlank() }
            ?: ImageSaver.extensionFromMimeType(mimeType)
    }

    /**
     * Counts bytes in 1024-byte reads on the IO dispatcher; an empty stream gives 0.
     */
    private suspend fun getFileSizeFromStream(inputStream: InputStream): Long = withContext(Dispatchers.IO) {
        val buffer = ByteArray(1024)
        var totalBytes = 0L
        var bytesRead: Int

        while (inputStream.read(buffer).also { bytesRead = it } != -1) {
            totalBytes += bytesRead
        }

        totalBytes
    }

    private fun cancelUpload() {
        uploadCall?.cancel()
    }

    /**
     * Loads this chapter's deletion records, sends their image tags to the server and deletes the
     * local records only after the server accepts the request. Without a token, chapter guid or
     * article guid, or on a query error, nothing is sent.
     */
    private fun removeCartoonImageFromServer() {
        val token = userManager.getToken() ?: return
        val deleteList = try {
            localDBManager.deletedImgCartoonDao
                .queryBuilder()
                .where()
                .eq("chapter_guid", chapterGuid ?: return)
                .query()
        } catch (e: SQLException) {
            CrashLog.logError(e.message, e)
            return
        }

        val articleGuid = articleGuid ?: return
        val cartoonImageUrls = deleteList.mapNotNull { it.deletedCartoonImages }
        val request = PublisherRemoveCartoonFromUserFileServerRequest(token, articleGuid, cartoonImageUrls)

        GlobalScope.launch {
            val response = webServiceManager.getArticleApi().publisherRemoveCartoonFromUserFileServer(request).awaitWithStatus()

            // Local records are kept when the server rejects the removal
            if (response.isFailure()) {
                response.error!!.code
                return@launch
            }

            try {
                localDBManager.deletedImgCartoonDao.delete(deleteList)
            } catch (ex: SQLException) {
                ex.printStackTrace()
            }
        }
    }

    /**
     * Images count as the same when their ids match, whatever their state or uri.
     */
    private fun ImageUploadState.isSameImage(other: ImageUploadState) = id == other.id

    private fun ImageUploadState.isStillListed() = imageStates.value.any { isSameImage(it) }

    /**
     * Compares a pending tag with the tag stored in this deletion record.
     */
    private fun DeletedImgCartoonDBRecord.matchesDeletedRecord(it: String) = it == deletedCartoonImages

    private fun UploadQueueState.Succeed.getSucceedUrl() = imageTag

    private fun ImageUploadState.getUploadQueueState() = state

    // Stores removed images locally until a draft save removes them from the server
    private fun persistPendingDeletions() {
        // Iterates over a copy because matching tags are removed from completedUrls inside the
        // loop; a tag stays pending when its write fails, so the next master save tries it again.
        for (url in completedUrls.toList()) {
            // A null chapter guid ends the method and leaves every remaining tag pending.
            val deleteRecord = DeletedImgCartoonDBRecord(chapterGuid ?: return, url)

            try {
                localDBManager.deletedImgCartoonDao.createOrUpdate(deleteRecord)
                completedUrls.removeAll { deleteRecord.matchesDeletedRecord(it) }
            } catch (e: SQLException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Callbacks for one image upload; the queue in startNextUpload moves on to the next image
     * after onSuccess, onCancelled or onFailure.
     */
    interface UploadCartoonListener {
        fun onProgress(progress: Int)
        fun onSuccess(imageTag: String, imageUrl1X: String, imageUrl2X: String, type: UnPromotedCoverType)
        fun onCancelled()
        fun onFailure(code: Int, message: String?, error: Throwable?)
    }
}
