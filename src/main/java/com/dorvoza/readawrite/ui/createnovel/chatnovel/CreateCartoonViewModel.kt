/*
 * Drives the screen for editing an image-based cartoon chapter. It loads the chapter through the
 * article manager and parses its img tags into upload item view models. It keeps that list in the
 * SavedStateHandle and mirrors it into the upload manager, whose image-state flow and listener
 * callbacks update item order, failed counts and errors. Saving goes through the upload manager
 * and then posts dialog data. The publish flow is forwarded to a PublishChapterPresenter. The
 * fields currentSource, lastLoadFlag and isDirty are written by loading, editing and saving, and
 * together decide what the submit actions do.
 */
package com.dorvoza.readawrite.ui.createnovel.chatnovel

import android.net.Uri
import androidx.databinding.ObservableParcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.article.ChapterTitle
import app.ui.util.getObservableValue
import app.briderix.PublishChapterPresenter
import app.briderix.PublishChapterPresenterImpl
import app.briderix.PublishNovelDialogView
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.articles.IArticleManager
import com.dorvoza.readawrite.business.articles.model.ArticleSpecies
import com.dorvoza.readawrite.business.uploadcartoon.ImageUploadState
import com.dorvoza.readawrite.business.uploadcartoon.UploadQueueState
import com.dorvoza.readawrite.dataaccess.webservice.notificationapi.NotificationDelayLevel
import com.dorvoza.readawrite.ui.createnovel.CreateNovelChapterInitialData
import com.dorvoza.readawrite.ui.createnovel.chatnovel.CreateNovelActivityInitialData.CreateCartoonInitialData
import com.dorvoza.readawrite.ui.reader.chapter.ZoomActivityInitialData
import app.callback3.ManagerLocator
import org.greenrobot.eventbus.Subscribe
import app.html2.HtmlBlockContentModel
import app.html2.HtmlBlockType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.model3.TapToRetryItem
import app.notification.NotificationManager2
import app.chatnovel.create.ChatNovelNote
import app.chatnovel.create.SaveDraftDialogData
import app.chatnovel.create.toUploadItemViewModels
import org.xml.sax.Attributes
import cartoon.UploadCartoonStateListener
import com.dorvoza.readawrite.business.uploadcartoon.UploadCartoonManager
import app.articles.usecase.SaveNovelType
import app.utils.ConsumableEvent
import app.binding.adapters.ContentParser
import app.utils.UiHelper
import app.wordedit.EditType
import app.wordedit.ResultListener

/**
 * Acts as a PublishChapterPresenter by forwarding most calls to publishPresenter, which is built
 * from initialData. Listens to uploadManager as an UploadCartoonStateListener. initialData is read
 * from savedState under "initialDataKey" unless one is passed in.
 */
class CreateCartoonViewModel(private val savedState: SavedStateHandle,
    private val articleManager: IArticleManager = ManagerLocator.getArticleManager(),
    private val notificationManager: NotificationManager2 = ManagerLocator.getNotificationManagerNew(),
    private val uploadManager: UploadCartoonManager = ManagerLocator.getUploadCartoonManager(),
    val initialData: CreateCartoonInitialData? = savedState.get<CreateCartoonInitialData>(
        "initialDataKey"
    ), private val publishPresenter: PublishChapterPresenter = PublishChapterPresenterImpl(
        articleManager,
        initialData?.articleGuid,
        initialData?.chapterGuid,
        false,
        initialData?.analyticData,
        initialData?.isArticlePublished == true,
        initialData?.isCollaboration == true,
    ),
) : ViewModel(), PublishChapterPresenter, UploadCartoonStateListener {
    /**
     * Starts at -1 so the first id from nextImageId is 0. It is shared by loaded and newly added
     * images, so ids stay distinct within one instance.
     */
    private var uploadCounter = -1

    /**
     * Backed by savedState, so each saveUploadItems call both persists the list and pushes it to
     * observers of uploadItemsEvents.
     */
    private val uploadItems = savedState.getLiveData<List<UploadCartoonImageItemViewModel>>(
        STATE_CARTOON_IMAGE_ITEMS_KEY, emptyList()
    )

    val uploadItemsEvents: LiveData<List<UploadCartoonImageItemViewModel>> = uploadItems

    private val contentChangedEvent = MutableLiveData<ConsumableEvent<Unit>>()
    val contentChangedEvents: LiveData<ConsumableEvent<Unit>> = contentChangedEvent

    private val loadingState = MutableLiveData<Boolean>()
    val loadingEvents: LiveData<Boolean> = loadingState

    private val chapterEvent = MutableLiveData<ConsumableEvent<CreateNovelChapterInitialData>>()
    val chapterEvents: LiveData<ConsumableEvent<CreateNovelChapterInitialData>> = chapterEvent

    private val actionEvent = MutableLiveData<ConsumableEvent<PublishNovelDialogView.DialogType>>()
    val actionEvents: LiveData<ConsumableEvent<PublishNovelDialogView.DialogType>> = actionEvent

    private val saveEvent = MutableLiveData<ConsumableEvent<SaveDraftDialogData>>()
    val saveEvents: LiveData<ConsumableEvent<SaveDraftDialogData>> = saveEvent

    private val errorEvent = MutableLiveData<ConsumableEvent<String>>()
    val errorEvents: LiveData<ConsumableEvent<String>> = errorEvent

    private val loadEvent = MutableLiveData<TapToRetryItem>()
    val loadEvents: LiveData<TapToRetryItem> = loadEvent

    private val submitEvent = MutableLiveData<ConsumableEvent<Boolean>>()
    val submitEvents: LiveData<ConsumableEvent<Boolean>> = submitEvent

    private val titleState = MutableLiveData(initialData?.title)
    val titles: LiveData<String?> = titleState

    private val uploadEvent = MutableLiveData<ConsumableEvent<UpdateResult.FlagResult>>()
    val uploadEvents: LiveData<ConsumableEvent<UpdateResult.FlagResult>> = uploadEvent

    private val uploadResultEvent = MutableLiveData<ConsumableEvent<UpdateResult.CountResult>>()
    val uploadResults: LiveData<ConsumableEvent<UpdateResult.CountResult>> = uploadResultEvent

    private val zoomEvent = MutableLiveData<ConsumableEvent<ZoomActivityInitialData>>()
    val zoomEvents: LiveData<ConsumableEvent<ZoomActivityInitialData>> = zoomEvent

    /**
     * Filled by onError with upload error messages, although it is exposed as titleEvents.
     */
    private val messageEvent = MutableLiveData<ConsumableEvent<String>>()
    val titleEvents: LiveData<ConsumableEvent<String>> = messageEvent

    private val editorEvent = MutableLiveData<ConsumableEvent<ResultListener>>()
    val editorEvents: LiveData<ConsumableEvent<ResultListener>> = editorEvent

    /**
     * Content end credit in effect after the last load or successful save. checkSubmitReady
     * compares it with the upload manager's current credit to detect a changed source.
     */
    private var currentSource: String? = null
    /**
     * isFlag of the last loaded content, passed to checkSubmitReady as isLoading. It is null until
     * loadCartoonImages has run.
     */
    private var lastLoadFlag: Boolean? = null
    /**
     * Set true after a successful save, and by loadCartoonImages when its flag is false. Every
     * edit to the image list sets it back to false. onSubmitClicked posts it as the submit-enabled
     * value.
     */
    private var isDirty: Boolean = false

    init {
        uploadManager.apply {
            setArticleInfo(
                initialData?.articleGuid,
                initialData?.chapterGuid,
                initialData?.hasChapter?.not(),
                initialData?.isCollaboration
            )
            // Registers this ViewModel so that onFailedCountChanged and onError receive the
            // manager's callbacks.
            addListener(this@CreateCartoonViewModel)
        }

        // For the ViewModel's lifetime, matches each emitted state to the item with the same id,
        // then gives that item the state and a 1-based order from the state's position. For
        // example, an emission [id 3, id 1] gives item 3 order 1 and item 1 order 2. States with
        // no matching item are ignored.
        viewModelScope.launch {
            uploadManager.observeImageStates()
                .collect {
                    val uploadStates = it
                    uploadStates.forEachIndexed { index, imageUploadState ->
                        val orderNumber = index + 1
                        val targetItem = uploadItemsEvents.value?.find { item ->
                            item.imageUpload.getObservableValue()?.id == imageUploadState.id
                        }
                        targetItem?.also { item ->
                            item.setImageUpload(imageUploadState)
                            item.setOrderNumber(orderNumber)
                        }
                    }
                }
        }
    }

    /**
     * Posts a non-retry load result first, so any earlier retry view is cleared before loading
     * starts. The chapter guid is sent as articleGuid, falling back to an empty string.
     */
    fun loadCartoonContent() {
        postLoadResult(false, null)
        setLoading(true)
        viewModelScope.launch {
            val articleGuid = initialData?.chapterGuid ?: ""
            val isCollaborator = initialData?.isCollaboration ?: false
            val collaboratorUserId = initialData?.publisherId.orEmpty()
            val result = articleManager.getArticleCover(
                articleGuid = articleGuid,
                isCollaborator = isCollaborator,
                collaboratorUserId = collaboratorUserId
            )

            // On failure, hides loading and posts a retry item carrying the failure message. A
            // null success only hides loading and leaves the item list as it was.
            if (result.isFailure()) {
                val message = result.failure!!
                setLoading(false)
                postLoadResult(true, message)
                return@launch
            }
            val target = result.successOrNull()

            if (target == null) {
                setLoading(false)
                return@launch
            }

            loadCartoonImages(
                content = target.articleGuid,
                note = target.chapterGuid,
                source = target.source,
                isDirty = target.isFlag
            )
        }
    }

    private fun emitChapterData(data: CreateNovelChapterInitialData) {
        chapterEvent.postValue(ConsumableEvent(data))
    }

    /**
     * Uses the stored load flag and isDirty. A true result makes submitChapter and onSubmitClicked
     * show a dialog instead of going on directly.
     */
    private fun isSubmitAllowed(): Boolean {
        return checkSubmitReady(isLoading = lastLoadFlag, isDirty = isDirty)
    }

    /**
     * With no credit, readiness means the item list is non-empty. Otherwise readiness stays true.
     * A true isLoading returns true unless isDirty, in which case it returns whether the source
     * changed. A false or null isLoading returns true when ready and not dirty, and otherwise
     * returns whether the source changed. For example, null isLoading, blank credit, no items and
     * a null currentSource give false.
     */
    private fun checkSubmitReady(isLoading: Boolean?, isDirty: Boolean): Boolean {
        val articleGuid = uploadManager.getContentEndCredit()
        var isReady = true
        val isSameSource = currentSource == articleGuid
        if (articleGuid.isBlank()) {
            isReady = !uploadItemsEvents.value.isNullOrEmpty()
        }
        val isSourceChanged = currentSource != null && !isSameSource

        return when (isLoading) {
            true -> {
                if (isDirty) {
                    isSourceChanged
                } else {
                    true
                }
            }
            else -> {
                when {
                    !(isReady && !isDirty) -> { isSourceChanged }
                    else -> {
                        true
                    }
                }
            }
        }
    }

    /**
     * Sets isDirty to the negation of the flag. The source is note when non-empty, otherwise
     * whatever the manager extracts from content. Writing currentSource right after pushing the
     * source means an immediate check sees no source change.
     */
    private fun loadCartoonImages(content: String?, note: String? = null, source: Int? = null, isDirty: Boolean) {
        lastLoadFlag = isDirty
        this@CreateCartoonViewModel.isDirty = !isDirty
        val articleGuid
                = if (!note.isNullOrEmpty()) note
        else {
            uploadManager.extractCartoonContent(content.orEmpty())
        }
        updateUploadSource(articleGuid = articleGuid, source = source)
        currentSource = articleGuid

        val items = mutableListOf<UploadCartoonImageItemViewModel>()

        // Keeps only img blocks and marks each as CARTOON, so the loop below handles image blocks
        // only.
        val node = ContentParser.parse(content.orEmpty())
        val cartoonList = node.htmlBlockModel.flatMap { blockModel ->
            blockModel.models.mapNotNull { blockTyped ->
                if ("img" == blockTyped.tag) {
                    blockTyped.apply {
                        type = HtmlBlockType.CARTOON
                    }
                } else {
                    null
                }
            }
        }
        // The order number follows the position in cartoonList. An img block without attributes
        // still uses up a number.
        cartoonList.forEachIndexed { index, blockTyped ->
            if (blockTyped.type == HtmlBlockType.CARTOON && blockTyped is HtmlBlockContentModel && "img" == blockTyped.tag) {
                val tag = blockTyped.attributes
                if (tag != null) {
                    // Looks up src by local name with an empty namespace URI.
                    val src = tag.getValue("", "src")
                    val thumbnailEdition = initialData?.chapterContentThumbnailEdition ?: 0
                    // A non-zero thumbnail edition is appended as a query. For example, src
                    // "a.jpg" with edition 5 gives "a.jpg?app_time=5".
                    val originalUrl = if (thumbnailEdition != 0) {
                        "$src?app_time=$thumbnailEdition"
                    } else {
                        src
                    }

                    val orderNumber = index + 1
                    val imageId = nextImageId()
                    val imageUri = Uri.parse(originalUrl)

                    val imgString = buildImgTag(tag)

                    // Loaded images are already on the server, so they enter as Succeed, carrying
                    // the rebuilt tag and URL rather than being queued.
                    ImageUploadState(
                        id = imageId,
                        imageUri = imageUri,
                        state = UploadQueueState.Succeed(
                            imageTag = imgString,
                            src = originalUrl
                        )
                    ).let { imageUploadState ->
                        val item = UploadCartoonImageItemViewModel(
                            imageUpload = ObservableParcelable(imageUploadState)
                        )
                        item.setOrderNumber(orderNumber)
                        items += item
                    }
                }
            }
        }
        // Replaces the whole saved list rather than appending. The same states are then handed to
        // the manager, so both sides start from the loaded content.
        saveUploadItems(items)

        val loadedImages = items.mapNotNull { item -> item.imageUpload.get() }
        uploadManager.setImageStates(loadedImages)

        setLoading(false)
    }

    /**
     * Returns a mutable copy, or an empty list when nothing is saved. Changes reach observers only
     * after they are written back with saveUploadItems.
     */
    private fun getCartoonImageItems(): MutableList<UploadCartoonImageItemViewModel> {
        val items = savedState.get<List<UploadCartoonImageItemViewModel>>(
            STATE_CARTOON_IMAGE_ITEMS_KEY
        )
        return (items?.toMutableList() ?: mutableListOf())
    }

    /**
     * Attribute values are written unquoted, each followed by a space. For example, src=a.jpg and
     * width=100 give "<img src=a.jpg width=100 />".
     */
    private fun buildImgTag(tag: Attributes): String {
        // The range includes tag.length; that last entry has no local name and is skipped below.
        val keyValues = (0..tag.length).map { index ->
            val localName = tag.getLocalName(index)
            val value = tag.getValue(index)
            localName to value
        }
        var imgTag = "<img "
        keyValues.forEach { pair ->
            if (pair.first != null) {
                val key = pair.first
                val value = pair.second
                imgTag += "$key=$value "
            }
        }
        imgTag += "/>"
        return imgTag
    }

    /**
     * Also reached from onDialogDismissed, so closing a publish dialog re-runs validation and
     * saving.
     */
    override fun onStart3() {
        validateBeforeSave()
    }

    /**
     * Saving with no images is blocked only when the manager has no content end credit. With a
     * credit, an empty list still goes on to saveCartoonNovel.
     */
    private fun validateBeforeSave() {
        if (uploadManager.getContentEndCredit().isBlank()) {
            if (uploadItemsEvents.value.isNullOrEmpty()) {
                val text = UiHelper.getString(R.string.error_empty_images)
                postValidationError(text)
                return
            }
        }
        saveCartoonNovel()
    }

    private fun postValidationError(text: String) {
        errorEvent.postValue(ConsumableEvent(text))
    }

    fun cancelUploads() {
        uploadManager.reset()
    }

    /**
     * Increments before returning, giving 0, 1, 2 and so on.
     */
    private fun nextImageId(): Int {
        uploadCounter++
        return uploadCounter
    }

    private fun updateUploadSource(articleGuid: String, source: Int?) {
        uploadManager.setContentEndCredit(articleGuid)
        uploadManager.setPageLimit(source)
    }

    /**
     * A false isRetry hides the tap-to-retry view. A true one shows it with the message.
     */
    private fun postLoadResult(isRetry: Boolean, message: String? = null) {
        loadEvent.postValue(TapToRetryItem(isRetry, message))
    }

    private fun postUploadResult(isSuccess: Boolean, count: Int? = null) {
        val result = UpdateResult.CountResult(isSuccess, count)
        uploadResultEvent.postValue(ConsumableEvent(result))
    }

    /**
     * Asks the manager to retry every failed image, then posts a (false, null) count result so the
     * failed-count display is cleared.
     */
    fun clearFailedUploads() {
        uploadManager.retryFailedImages()
        postUploadResult(false, null)
    }

    private fun postUploading(isUploading: Boolean) {
        val result = UpdateResult.FlagResult(isUploading)
        uploadEvent.postValue(ConsumableEvent(result))
    }

    /**
     * Returns early while loading is true to avoid a second save. When the novel detail editor
     * must be shown, the UI gets a ResultListener, and submission waits until it reports an edit
     * type.
     */
    fun saveCartoonNovel() {
        if (loadingEvents.value == true) return//Prevent double operation
        initialData ?: return
        if (initialData.isShouldShowEditNovelDetail) {
            editorEvent.postValue(ConsumableEvent(object : ResultListener {
                override fun onResult(editType: Int) {
                    submitUpload(editType)
                }
            }))
        } else {
            submitUpload(null)
        }
    }

    /**
     * Saves as a draft, recording editType as the change log. Failure goes to onSubmitFailed,
     * success to startSaveNetwork, and each path clears loading.
     */
    private fun submitUpload(editType: Int?) {
        setLoading(true)
        val saveType = SaveNovelType.DraftSaveType(
            changeLog = editType
        )
        uploadManager.saveNovel(
            saveNovelType = saveType,
            onFail = ::onSubmitFailed,
            onSuccess = {
                startSaveNetwork(editType = editType)
            }
        )
    }

    /**
     * isMaster is true only when hasChapter is true, so a null initialData also gives false.
     */
    private fun onSubmitFailed(){
        setLoading(false)
        val saveData = SaveDraftDialogData(
            isSuccessful = false,
            isMaster = initialData?.hasChapter == true,
        )
        postSaveResult(saveData)
    }

    /**
     * Runs on GlobalScope, so it is not cancelled with viewModelScope. isUnlockDate is true with
     * no edit type and no first publish date, or with ADD_CONTENT. For example, null editType and
     * isHasFirstPublishDate false give true. The delay level is fetched only for a published
     * article, and a failed call gives null.
     */
    private fun startSaveNetwork(editType: Int?) {
        GlobalScope.launch(Dispatchers.Main) {
            val isUnlockDate = editType == null && !initialData!!.isHasFirstPublishDate
                    || editType == EditType.ADD_CONTENT.code
            val notificationDelayLevel: NotificationDelayLevel? = if (initialData!!.isArticlePublished && isUnlockDate) {
                val apiResult = notificationManager.getDelayLevel()
                if (apiResult.isSuccess()) {
                    apiResult.successOrNull()
                } else {
                    null
                }
            } else {
                null
            }
            // Records the saved source and sets isDirty true. A following checkSubmitReady then
            // sees no source change until the credit changes again.
            currentSource = uploadManager.getContentEndCredit()
            isDirty = true
            setLoading(false)
            postSaveResult(
                SaveDraftDialogData(
                    isSuccessful = true,
                    isMaster = initialData!!.hasChapter,
                    notificationDelayLevel = notificationDelayLevel
                )
            )
        }
    }

    private fun postSaveResult(result: SaveDraftDialogData) {
        saveEvent.postValue(ConsumableEvent(result))
    }

    /**
     * Uses postValue, so the new value reaches observers and loadingEvents.value on a later
     * main-thread pass rather than at once.
     */
    fun setLoading(isLoading: Boolean) {
        loadingState.postValue(isLoading)
    }

    /**
     * New images get fresh ids and are appended after the saved items. Only items with both an id
     * and a URI are handed to the manager for upload.
     */
    fun addImages(images: List<Uri>) {
        val itemCreate = toUploadItems(images)
        val items = itemCreate.toUploadItemViewModels()

        val cartoonItems = getCartoonImageItems()
        cartoonItems.addAll(items)
        saveUploadItems(cartoonItems)

        val imagePairs = items.mapNotNull { item ->
            val id = item.imageUpload.get()?.id
            val uri = item.imageUpload.get()?.imageUri
            if (id != null && uri != null) {
                id to uri
            } else {
                null
            }
        }
        uploadManager.addImages(imagePairs)

        isDirty = false
    }

    /**
     * Every new image starts as InQueue, with an id taken from the shared counter.
     */
    private fun toUploadItems(images: List<Uri>): List<ImageUploadState> {
        return images.map { uri ->
            val id = nextImageId()
            ImageUploadState(
                id = id,
                imageUri = uri,
                state = UploadQueueState.InQueue
            )
        }
    }

    /**
     * Removes the image both from the saved list and from the manager, keeping the two in step.
     */
    fun removeUploadedImage(resId: Int) {
        removeUploadItem(resId)
        uploadManager.removeImage(resId)
        isDirty = false
    }

    private fun removeUploadItem(resId: Int) {
        val items = getCartoonImageItems()
        val itemIndex = items.indexOfFirst { item ->
            item.imageUpload.getObservableValue()?.id == resId
        }

        // An unknown id leaves the saved list untouched.
        if (itemIndex == -1) return
        items.removeAt(itemIndex)
        saveUploadItems(items)
    }

    fun retryImage(imageId: Int) {
        uploadManager.retryImage(imageId)
        postUploadResult(false, null)
    }

    /**
     * toIndex applies to the list after removal. For example, moving index 0 to 2 in [A, B, C]
     * gives [B, C, A]. An index outside the list throws. The manager is not told here;
     * submitUploads sends it the current order.
     */
    fun moveUploadItem(fromIndex: Int, toIndex: Int) {
        val items = getCartoonImageItems()
        val item = items[fromIndex]

        items.removeAt(fromIndex)
        items.add(toIndex, item)
        saveUploadItems(items)
    }

    /**
     * Sends the current item order to the manager before the master save. This path sets no
     * loading state and posts no save result.
     */
    fun submitUploads() {
        uploadItemsEvents.value
            ?.also { items ->
                val submitItems = items.mapNotNull { it.imageUpload.get() }
                uploadManager.setImageStates(submitItems)
            }
        isDirty = false
        uploadManager.saveNovel(SaveNovelType.MasterSaveType)
    }

    fun notifyContentChanged() {
        contentChangedEvent.postValue(ConsumableEvent(Unit))
    }

    /**
     * Writing the key updates the LiveData returned by getLiveData for the same key.
     */
    private fun saveUploadItems(items: List<UploadCartoonImageItemViewModel>) {
        savedState.set(STATE_CARTOON_IMAGE_ITEMS_KEY, items)
    }

    @Subscribe
    fun onEditChapterSuccessEvent(event: ChapterTitle) {
        initialData ?: return
        if (event.chapterGuid == initialData.chapterGuid) {
            titleState.postValue(event.fullTitle)
        }
    }

    @Subscribe
    fun onExtractContent(event: ChatNovelNote) {
        loadCartoonImages(
            content = event.content,
            note = event.note,
            source = null,
            isDirty = false
        )
    }

    override fun publishNow() {
        publishPresenter.publishNow()
    }

    /**
     * Null clears the failed-count display. Zero shows the uploading flag for 2.5 seconds and then
     * hides it. Any other value posts it as the failed count. For example, 3 gives
     * CountResult(true, 3).
     */
    override fun onFailedCountChanged(result: Int?) {
        when (result) {
            null -> {
                viewModelScope.launch {
                    postUploadResult(false, null)
                }
            }
            0 -> {
                viewModelScope.launch(Dispatchers.Main) {
                    postUploading(true)
                    delay(2500)
                    postUploading(false)
                }
            }
            else -> {
                viewModelScope.launch {
                    postUploadResult(true, result)
                }
            }
        }
    }

    private fun postMessage(message: String) {
        messageEvent.postValue(ConsumableEvent(message))
    }

   override fun onError(message: String) {
        viewModelScope.launch {
            postMessage(message)
        }
    }

    override fun attachView(view: PublishNovelDialogView) {
        publishPresenter.attachView(view)
    }

    override fun onScheduledPublish() {
        publishPresenter.onScheduledPublish()
    }

    override fun onDialogDismissed(dialogType: PublishNovelDialogView.DialogType?) {
        onStart3()
    }

    override fun isScheduled(): Boolean {
        return publishPresenter.isScheduled()
    }

    override fun onLaterPublish() {
        publishPresenter.onLaterPublish()
    }

    override fun onCloseDialog() {
        publishPresenter.onCloseDialog()
    }

    /**
     * Only succeeded images have a source URL, so images in any other state are ignored.
     */
    fun openZoom(imageUploadItem: ImageUploadState) {
        val state = imageUploadItem.state
        if (state !is UploadQueueState.Succeed) return
        val initialData = ZoomActivityInitialData(
            imageUrl = state.src,
            isCanDownloadImage = true
        )
        zoomEvent.postValue(ConsumableEvent(initialData))
    }

    /**
     * The unpublished dialog state opens chapter editing. Any other state re-enables submit.
     */
    override fun onDialogStateChanged(dialogType: PublishNovelDialogView.DialogType?) {
        if (dialogType == PublishNovelDialogView.DialogType.UnpublishedType) {
            val createData = initialData ?: return
            val chapterData = buildChapterData(createData)
            emitChapterData(chapterData)
        } else {
            postSubmitEnabled(true)
        }
    }

    /**
     * Capability flags come from ArticleSpecies.DEFAULT, while data.articleSpecies is passed
     * through unchanged.
     */
    private fun buildChapterData(data: CreateCartoonInitialData): CreateNovelChapterInitialData {
        val species = ArticleSpecies.DEFAULT
        return CreateNovelChapterInitialData(
            data.articleGuid,
            data.articleSpecies,
            data.chapterGuid,
            data.articleCoverUrl,
            0,
            species.isCanUploadChapterCover(),
            species.isHasOnlyChapterTitle(),
            data.isArticlePublished,
            data.isHasFirstPublishDate,
            true,
            data.isChapterArticle,
            data.isCollaboration,
            data.publisherId
        )
    }

    /**
     * Does nothing unless the chapter already exists. When submit is allowed, it asks for the
     * unpublished dialog; otherwise it goes straight to chapter editing.
     */
    fun submitChapter() {
        initialData ?: return
        initialData.takeIf { it.hasChapter }?.also {
            if (isSubmitAllowed()) {
                postChapterAction(PublishNovelDialogView.DialogType.UnpublishedType)
            } else {
                emitChapterData(buildChapterData(it))
            }
        }
    }

    fun onTitleClick() {
        initialData?.let { emitChapterData(buildChapterData(it)) }
    }

    private fun postChapterAction(dialogType: PublishNovelDialogView.DialogType) {
        actionEvent.postValue(ConsumableEvent(dialogType))
    }

    fun postSubmitEnabled(isEnabled: Boolean) {
        submitEvent.postValue(ConsumableEvent(isEnabled))
    }

    override fun detachView() {
        publishPresenter.detachView()
    }

    /**
     * When submit is allowed, it shows the failed dialog type. Otherwise it posts isDirty as the
     * submit-enabled flag.
     */
    fun onSubmitClicked() {
        if (isSubmitAllowed()) {
            postChapterAction(PublishNovelDialogView.DialogType.FailedType())
        } else {
            postSubmitEnabled(isDirty)
        }
    }

    /**
     * Clears the saved list and everything held by the manager, and sets isDirty to false.
     */
    fun resetUpload() {
        isDirty = false
        saveUploadItems(ArrayList())
        uploadManager.clearAll()
    }

    companion object {
        private const val STATE_CARTOON_IMAGE_ITEMS_KEY = "stateCartoonImageItemsKey"
    }
}
