/*
 * Runs the editor for a chat-style chapter: it loads the draft, turns view events into edits on
 * ChatNovelViewModel, uploads images, saves drafts and publishes. Loading starts in showSettings,
 * which attaches the view and calls publishRequestedWithLock; for collaboration chapters that goes
 * through checkChapterLock first, then loadMessagesFromApi and applyChatNovelData fill the view
 * model. countdownTimer calls onTick every 10000 ms. Each tick can poll the lock, retry a publish
 * that is waiting for uploads, or silently save a draft once isDirty is set. Publishing
 * (onSaveClicked, then onPublishRequested) uploads chat images one by one, then description
 * images, then does a master save. isDirty, lockChecked, lockCountdown and hasPendingUpload are
 * shared between these paths, and onDestroyView unregisters from the event bus and cancels the
 * lock countdown.
 */
package com.dorvoza.readawrite.ui.createnovel.chatnovel

import app.ui.util.getBooleanValue
import app.ui.util.getObservableValue
import app.ui.util.getStringValueOrEmpty
import app.ui.util.EventBus
import app.ui.util.setBooleanValue
import app.ui.util.setIntValue
import app.ui.util.setObservableValue
import app.chatnovel.message.ChatNovelContent
import app.chatnovel.message.sortByLengthDesc
import app.chatnovel.message.buildChapter
import app.chatnovel.reader.toCharacterDataList
import app.chatnovel.reader.toCharacterModels
import app.chatnovel.reader.toChatNovelDataList
import app.articles.usecase.DraftChapterSaver
import app.articles.usecase.SaveNovelType
import com.dorvoza.android.lib.gsonx.GsonHelper
import com.dorvoza.readawrite.business.articles.ArticleManager
import com.dorvoza.readawrite.business.articles.IArticleManager
import com.dorvoza.readawrite.business.articles.model.ArticleSpecies
import com.dorvoza.readawrite.business.articles.model.SearchGifImage
import com.dorvoza.readawrite.business.articles.model.UnPromotedCoverType
import com.dorvoza.readawrite.business.comments.model.Sticker
import com.dorvoza.readawrite.business.users.FontSize
import com.dorvoza.readawrite.business.users.User
import com.dorvoza.readawrite.business.users.UserChatImage
import com.dorvoza.readawrite.business.users.UserManager
import com.dorvoza.readawrite.business.users.toFileListData
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.chatnovel.ChatLetter
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.chatnovel.ChatNovelChapterData
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelDescriptionMessageModel
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelMessageRoot
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelSocialItemModel
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelVoiceMessageModel
import com.dorvoza.readawrite.ui.chatnovel.CreateChatSocialInitialData
import com.dorvoza.readawrite.ui.chatnovel.ShareLocationInitialData
import com.dorvoza.readawrite.ui.common.OnTextChangedListenerData
import com.dorvoza.readawrite.ui.createnovel.CreateNovelChapterInitialData
import com.dorvoza.readawrite.ui.createnovel.chatnovel.mockvoice.MockVoiceModel
import com.dorvoza.readawrite.ui.search.youtube.YoutubeSearchModel
import com.dorvoza.readawrite.utils.AppPreferences
import app.utils.AnalyticsLogger
import app.utils.Logger2 as Logger
import app.utils.RepeatingTimer
import app.utils.UiHelper
import app.utils.UriUtils
import app.utils.Urls
import app.chatnovel.create.BusyError
import app.chatnovel.create.ChatNovelImageItem
import app.chatnovel.create.ChatNovelItemFactory
import app.chatnovel.create.BaseChatNovelItem
import app.chatnovel.create.ChatNovelDescriptionItem
import app.chatnovel.create.toChatItems
import app.chatnovel.create.ClickSendButtonError
import app.chatnovel.create.ClickSendButtonSuccess
import app.chatnovel.create.SelectedCharactersHolder
import createchat.CreateChatNovelPresenter
import createchat.CreateChatNovelView
import app.chatnovel.create.ChatNovelView
import app.chatnovel.create.CreateChatNovelView2
import app.chatnovel.create.CreateChatNovelDescriptionImageViewModel
import app.chatnovel.create.CreateChatNovelDescriptionTextViewModel
import app.chatnovel.create.CreateChatNovelDescriptionUnsupportedViewModel
import app.chatnovel.create.EmptyMessageError
import app.chatnovel.create.EmptyTextNotAddedError
import app.chatnovel.create.ChatNovelNote
import app.chatnovel.create.SearchGifItemFactory
import app.chatnovel.create.UrlImageItemFactory
import app.chatnovel.create.ChatNovelLetterItem
import app.chatnovel.create.ChatLetterItemFactory
import app.chatnovel.create.LoadingError
import app.chatnovel.create.ChatNovelLocationItemFactory
import app.chatnovel.create.MaxMessageError
import app.chatnovel.create.SelectAllError
import app.chatnovel.create.SelectNoneError
import app.chatnovel.create.CreateChatNovelShareLocationViewModel
import app.chatnovel.create.CreateChatNovelSocialViewModel
import app.chatnovel.create.ChatNovelTextMessageFactory
import app.chatnovel.create.CreateChatNovelTextMessageViewModel
import app.chatnovel.create.CreateChatNovelVoiceViewModel
import app.chatnovel.create.VoiceItemFactory
import app.chatnovel.create.YoutubeItemFactory
import dialog.OnThresholdSelectedListener
import org.greenrobot.eventbus.Subscribe
import app.article.ChapterTitle
import app.model3.ListItem
import app.sharelocation.LocationModel
import app.callback3.ManagerLocator
import app.notification.NotificationManager2
import app.briderix.PublishChapterPresenter
import app.briderix.PublishChapterPresenterImpl
import app.briderix.PublishNovelDialogView
import app.chatnovel.social.ChatNovelSocialUpdatedEvent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Handler
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import android.view.View
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The default publishNovelDialogPresenter is built from the articleManager argument and the guids
 * in viewModel.initialData. This class also implements PublishChapterPresenter and forwards those
 * calls (attachView, publishNow, onScheduledPublish and others) to that instance.
 */
class CreateChatNovelPresenterImpl(
    internal val articleManager: IArticleManager = ManagerLocator.getArticleManager(),
    private val userManager: UserManager = ManagerLocator.getUserManager(),
    internal val notificationManager: NotificationManager2 = ManagerLocator.getNotificationManagerNew(),
    private val scope: CoroutineScope,
    internal val viewModel: ChatNovelViewModel,
    internal val initialData: CreateNovelActivityInitialData.CreateChatNovelInitialData,
    private val publishNovelDialogPresenter: PublishChapterPresenter =
        PublishChapterPresenterImpl(
            articleManager = articleManager,
            articleGuid = viewModel.initialData.articleGuid,
            chapterGuid = viewModel.initialData.chapterGuid,
            false,
            initialData.analyticsData,
            initialData.isArticlePublished,
            initialData.isCollaboration
        )
) : CreateChatNovelPresenter, PublishChapterPresenter, RepeatingTimer.TickListener, ChatNovelView {

    /**
     * Null until showSettings and again after onDestroyView. Every use goes through ?., so
     * callbacks that arrive after detaching touch nothing on screen.
     */
    internal var view: CreateChatNovelView? = null
    /**
     * Set to true by every editing path. No code here sets it back to false: the two assignments
     * from a send result only run while it is still false. So once any edit happens, each later
     * tick attempts a silent draft save.
     */
    internal var isDirty: Boolean = false
    /**
     * True while a publish is waiting for images that are still uploading. onTick then calls
     * onPublishRequested again instead of saving a draft.
     */
    private var hasPendingUpload: Boolean = false
    /**
     * Remembers the threshold of the waiting publish, so the retry from onTick uses the same value
     * the user picked.
     */
    private var pendingPublishThreshold: Int? = null
    /**
     * Null before the draft loads, then the loaded isLocked flag. A successful save sets it to
     * false, and from then on only isDirty decides whether there are unsaved changes.
     */
    private var lockEnabled: Boolean? = null
    /**
     * Becomes true after the first successful save and is passed to view.close, so the caller can
     * tell whether anything was stored.
     */
    private var hasSaved: Boolean = false
    /**
     * The voice message whose playingState this presenter controls. Tapping another voice message
     * switches it and turns the previous flag off.
     */
    private var currentVoiceModel: ChatNovelVoiceMessageModel? = null
    /**
     * Taken from the view on first playback and replaced when the view hands out a different
     * engine. It is released in onDestroyView after its listener is removed.
     */
    private var textToSpeech: TextToSpeech? = null
    /**
     * True once the chapter lock has been obtained, or at once for chapters without collaboration.
     * While false and lockCountdown is 0, onTick keeps polling for the lock.
     */
    private var lockChecked = false
    /**
     * The countdown coroutine that renews the lock. It is kept so a restart or onDestroyView can
     * cancel it.
     */
    private var lockTimerJob: Job? = null
    /**
     * Seconds left before the lock is renewed. It starts at 0, so onTick may poll as soon as
     * content is loaded and the lock is not yet held.
     */
    private var lockCountdown = 0
    /**
     * Only checked for null in onTick, as the sign that content has been applied. The message
     * count stored here is not read anywhere else.
     */
    private var lockChapterCount: Int? = null
    private var lastSelectedItem: ChatNovelDescriptionItem? = null

    /**
     * A period of 10000 ms. It starts in onResume and after every publish failure.
     * onPublishRequested and hideVoiceRecorder stop it, so no draft save can interleave with a
     * publish.
     */
    internal val countdownTimer: RepeatingTimer = RepeatingTimer(10000L, this)
    /**
     * In minutes. The countdown multiplies it by 60 to get one-second steps.
     */
    private val lockCountdownMax = 10

    /**
     * Attached to the text-to-speech engine in onClickPlayVoice. When speech finishes, it resets
     * the play flag of whichever model is current at that moment.
     */
    private val mockVoiceListener = object : UtteranceProgressListener() {

        override fun onDone(utteranceId: String?) {
            currentVoiceModel?.playingState?.set(false)
        }

        @Deprecated("Deprecated in Java")
        override fun onError(utteranceId: String?) {
        }

        override fun onStart(utteranceId: String?) {
        }
    }

    /**
     * Shared by loadMessagesFromApi and onExtractContent. It converts raw messages and characters
     * into list items and character models, and hands everything to the view model in one call.
     */
    private fun applyChatNovelData(chatNovelContent: ChatNovelContent) {
        // Set only after content is loaded or extracted. onTick does not poll the lock while this
        // is still null.
        lockChapterCount = chatNovelContent.messageList.size
        val lastMessageId = chatNovelContent.lastMessageId
        // Messages without an id are skipped. An empty message list gives null.
        val maxMessageId = chatNovelContent.messageList.map { it.id }.filterNotNull().maxOrNull()
        val newLastMessageId = if (lastMessageId != null) {
            // Keeps whichever is larger: the stored last id or the highest message id. For
            // example, stored 7 and highest 10 gives 10, while stored 12 and highest 10 gives 12.
            // With no stored id the highest id is used. When a stored id exists but no message has
            // an id, the stored id is kept.
            if (maxMessageId == null) lastMessageId else if (lastMessageId >= maxMessageId) lastMessageId else maxMessageId
        } else maxMessageId
        // Read once, so the message items and both character lists are built with the same cover
        // setting.
        val showAllCoverEnabled = ManagerLocator.getAppSettings().isShowAllCoverEnabled

        // Arguments in order: converted chat items, selected characters, all characters, the
        // resolved last message id and the stored last character id. Character names are passed
        // ordered by sortByLengthDesc.
        viewModel.updateViewStateWhenLoaded(
            chatNovelContent.messageList.toChatItems(
                showAllCoverEnabled,
                fontSize,
                characterCountDefault,
                chatNovelContent.characterList.map { it.name }.sortByLengthDesc(),
                viewModel.initialData.articleContentThumbnailEdition,
                viewModel.initialData.chapterContentThumbnailEdition
            ),
            chatNovelContent.selectedCharacterList.toCharacterModels(
                showAllCoverEnabled,
                viewModel.initialData.articleContentThumbnailEdition
            ).toMutableList(),
            chatNovelContent.characterList.toCharacterModels(
                showAllCoverEnabled,
                viewModel.initialData.articleContentThumbnailEdition
            ).toMutableList(),
            newLastMessageId,
            chatNovelContent.lastCharacterId
        )

        // Runs 100 ms later, so the loading flags, select mode and enabled state are reset only
        // after the loaded state has been posted.
        Handler().postDelayed({ setObservableLocked() }, 100L)
    }

    // Counts down lockCountdownMax minutes, then locks the chapter again and restarts
    private fun startLockChapterCountTimer() {
        // Only collaboration chapters hold a lock that needs renewing.
        if (!initialData.isCollaboration) return

        // Cancels any earlier countdown so only one countdown decrements lockCountdown at a time.
        lockTimerJob?.cancel()
        // Runs on GlobalScope, not on the presenter's scope, so it is stopped only through
        // lockTimerJob (on restart or in onDestroyView).
        lockTimerJob = GlobalScope.launch {
            // 10 minutes × 60 gives 600 one-second steps.
            lockCountdown = lockCountdownMax * 60
            Logger.Check("lock chapter start: $lockCountdown")
            // lockCountdown was just set to 600, so this branch runs. The first decrement comes
            // one second after the start.
            if (lockCountdown > 0) {
                delay(1000)
                while (true) {
                    lockCountdown--
                    Logger.Check("lock chapter down: $lockCountdown")
                    // The loop exits once lockCountdown reaches 0. Outside the timer, that 0 is
                    // the value onTick checks.
                    if (lockCountdown <= 0) break
                    delay(1000)
                }
            }
            Logger.Check("lock chapter Again: $lockCountdown")
            // Cleared before the re-check. If the re-check fails, onTick keeps polling while
            // lockCountdown is 0 and this stays false.
            lockChecked = false
            // Only a success handler is given here, so a failed renewal just leaves lockChecked
            // false for onTick to retry.
            checkChapterLock(false, {
                lockChecked = true
                // On success the countdown restarts for another 600 seconds.
                startLockChapterCountTimer()
                Logger.Check("lock chapter Again success")
            })
        }
    }

    /**
     * Read from viewModel.initialData, not from this class's initialData, on every access.
     */
    internal val articleGuid: String
        get() = viewModel.initialData.articleGuid

    internal val chapterGuid: String
        get() = viewModel.initialData.chapterGuid

    /**
     * Built again on every read and handed to openEditChapter. The species is always CHAT, and the
     * remaining flags come from initialData.
     */
    private val chapterInitialData: CreateNovelChapterInitialData
        get() {
            val species = ArticleSpecies.CHAT
            return CreateNovelChapterInitialData(
                viewModel.initialData.articleGuid,
                species.name,
                viewModel.initialData.chapterGuid,
                viewModel.initialData.chapterCover,
                2,
                species.isCanUploadChapterCover(),
                species.isHasOnlyChapterTitle(),
                initialData.isArticlePublished,
                initialData.isHasFirstPublishDate,
                true,
                true,
                initialData.isCollaboration,
                initialData.publisherId
            )
        }

    /**
     * Runs after a load: it leaves select mode, clears the loading and failure flags and enables
     * the view.
     */
    private fun setObservableLocked() {
        view?.setSelectMode(false)
        viewModel.isLoading.setBooleanValue(false)
        viewModel.isLoadFailed.setBooleanValue(false)
        view?.setEnabled(true)
    }

    /**
     * The common path for GIF, location, letter, YouTube and voice items. It marks the chapter as
     * changed and adds the factory's item through the view model.
     */
    private fun applyAction(factory: ChatNovelItemFactory) {
        isDirty = true
        // Both modes are read before viewModel.applyAction, so the choice to return to select mode
        // depends on the modes in force before the item was added.
        val shouldEdit = viewModel.isEditMode.getBooleanValue()
        val lastEditIsText = viewModel.isInsertMode.getBooleanValue()

        viewModel.applyAction(factory)

        // Reset Mode to select mode after selected
        if (!shouldEdit && !lastEditIsText) {
            view?.setSelectMode(true)
        }
    }

    /** Uploads the pending images one after another, stopping at the first failure */
    private fun publishPendingChapters(itemList: List<ChatNovelImageItem>, onError: () -> Unit, onSuccess: () -> Unit) {
        // Only items that still need uploading are sent. With none left, the chain goes straight
        // to onSuccess.
        val remain = itemList.filter { it.hasSubImage() }

        // An empty or fully uploaded image list goes straight to the next stage of the publish
        // chain.
        if (remain.isEmpty()) {
            onSuccess()
            return
        }
        // Uploads run one at a time. Each success starts the next upload, and the first failure
        // calls onError and ends the chain.
        publishChapter(
            item = remain.first(),
            remain = remain.remove(),
            onError = onError,
            onSuccess = onSuccess
        )
    }

    /**
     * One step of the chain: upload item, and on success hand the rest to continuePublishing.
     * onError is passed through unchanged, so the first failure ends the chain.
     */
    private fun publishChapter(
        item: ChatNovelImageItem,
        remain: List<ChatNovelImageItem>,
        onError: () -> Unit,
        onSuccess: () -> Unit
    ) {
        uploadChapterImage(item = item, onSuccess = {
            continuePublishing(
                remain = remain,
                onError = onError,
                onSuccess = onSuccess
            )
        }, onError = onError)
    }

    /**
     * Ends the chain with onSuccess once nothing is left. Otherwise it uploads the next item, with
     * remain shrinking by one each step.
     */
    private fun continuePublishing(
        remain: List<ChatNovelImageItem>,
        onError: () -> Unit,
        onSuccess: () -> Unit
    ) {
        if (remain.isEmpty()) {
            onSuccess()
        } else {
            publishChapter(
                item = remain.first(),
                remain = remain.remove(),
                onError = onError,
                onSuccess = onSuccess
            )
        }
    }

    private fun filterDescriptionImageItems(list: List<ListItem>): List<CreateChatNovelDescriptionImageViewModel> =
        list.filterIsInstance<CreateChatNovelDescriptionImageViewModel>()

    /**
     * The description-image counterpart of publishPendingChapters. It keeps only items for which
     * hasThumbnail holds, the same test onDescriptionClick uses to start an upload.
     */
    private fun uploadPendingDescriptionImages(
        itemList: List<CreateChatNovelDescriptionImageViewModel>,
        onError: () -> Unit,
        onSuccess: () -> Unit
    ) {
        val remain = itemList.filter { it.hasThumbnail() }

        // With nothing left to upload, the publish goes straight on to saving the chapter.
        if (remain.isEmpty()) {
            onSuccess()
            return
        }
        publishDescriptionImage(
            item = remain.first(),
            remain = remain.remove(),
            onError = onError,
            onSuccess = onSuccess
        )
    }

    private fun filterImageItems(list: List<ListItem>): List<ChatNovelImageItem> =
        list.filterIsInstance<ChatNovelImageItem>()

    /**
     * One step of the description-image chain. A success continues with the rest, and a failure
     * calls onError and stops.
     */
    private fun publishDescriptionImage(
        item: CreateChatNovelDescriptionImageViewModel,
        remain: List<CreateChatNovelDescriptionImageViewModel>,
        onError: () -> Unit,
        onSuccess: () -> Unit
    ) {
        uploadDescriptionImage(item = item, onSuccess = {
            continueDescriptionPublishing(
                remain = remain,
                onError = onError,
                onSuccess = onSuccess
            )
        }, onError = onError)
    }

    /**
     * Finishes with onSuccess when the list is empty. Otherwise it uploads the next description
     * image.
     */
    private fun continueDescriptionPublishing(
        remain: List<CreateChatNovelDescriptionImageViewModel>,
        onError: () -> Unit,
        onSuccess: () -> Unit
    ) {
        if (remain.isEmpty()) {
            onSuccess()
        } else {
            publishDescriptionImage(
                item = remain.first(),
                remain = remain.remove(),
                onError = onError,
                onSuccess = onSuccess
            )
        }
    }

    /**
     * Every button log carries the source and content type from initialData.analyticsData.
     */
    private fun logEvent(eventSuffix: String) {
        val source = initialData.analyticsData.source
        AnalyticsLogger.logButtonClick(
            buttonName = eventSuffix,
            contentType = initialData.analyticsData.contentType,
            source = source
        )
    }

    /**
     * Stores the image in the signed-in user's recent file list on the IO dispatcher, then shows
     * it on the main dispatcher. Without a user id it does nothing.
     */
    internal fun updateRecentImage(chatImage: UserChatImage) {
        GlobalScope.launch(Dispatchers.IO) {
            userManager.user?.userId?.also {
                AppPreferences.addFileToList(it, chatImage.toFileListData())
                withContext(Dispatchers.Main) { view?.setRecentImage(chatImage) }
            }
        }
    }

    /**
     * Returns every element except the first. An empty or one-element list gives an empty list.
     */
    private fun <T> List<T>.remove(): List<T> = filterIndexed { index, _ -> index > 0 }

    /**
     * Falls back to User.DEFAULT_CHAT_FONT_SIZE when there is no user or no stored chat font size.
     */
    internal val fontSize: FontSize
        get() = userManager.user?.fontSizeChat2 ?: User.DEFAULT_CHAT_FONT_SIZE

    /**
     * The guard in front of most "add" actions. When the view model reports its limit, it shows an
     * error and returns true, so the caller stops.
     */
    private fun checkLimitReached(): Boolean {
        return if (viewModel.isLimitReached()) {
            view?.showError(UiHelper.getString(2131952324))
            true
        } else false
    }

    /**
     * Comes from the user's fontTypeChat2, with 5 when there is no user or no value. It is passed
     * to every item factory.
     */
    internal val characterCountDefault: Int
        get() = userManager.user?.fontTypeChat2 ?: 5

    /**
     * Collects the models of chat items and description items in list order and drops every other
     * kind of item. A null list gives an empty list, and saveChapter saves that as the chapter.
     */
    private fun messageDataList(): List<ChatNovelMessageRoot> =
        viewModel.items.getObservableValue()?.mapNotNull { item ->
            when (item) {
                is BaseChatNovelItem -> item.model
                is ChatNovelDescriptionItem -> item.getModel()
                else -> null
            }
        } ?: emptyList()

    /**
     * Fails with an error message when no character is selected, so nothing can be added without a
     * speaker.
     */
    private fun checkPendingCharacters(): Boolean {
        if (viewModel.selectedCharacter.getObservableValue() == null) {
            view?.showError(UiHelper.getString(2131952325))
            return false
        }

        return true
    }

    /**
     * Runs on the main dispatcher, so the view model and the view are updated from the main
     * thread.
     */
    private fun loadMessagesFromApi() {
        GlobalScope.launch(Dispatchers.Main) {
            val result = articleManager.loadChatChapterDraft(
                articleGuid,
                chapterGuid,
                viewModel.initialData.isCollaboration,
                viewModel.initialData.publisherId
            )
            if (result.isFailure()) {
                val message = when (val error = result.failure!!) {
                    is ArticleManager.LoadDraftError.Remote -> error.failure.message
                    // NotFound and Empty share one message. A Remote error shows its own failure
                    // message.
                    ArticleManager.LoadDraftError.NotFound,
                    ArticleManager.LoadDraftError.Empty -> UiHelper.getString(2131952758)
                }
                viewModel.showError(message)
                return@launch
            }
            val data = result.success!!
            // Stored before the content is applied, so hasUnsavedChanges takes the lock into
            // account from the first moment.
            lockEnabled = data.isLocked
            applyChatNovelData(chatNovelContent = data.content)
        }
    }

    /**
     * Reached from back handling and onRetry. With unsaved changes it asks the user through the
     * exit dialog; otherwise it closes the screen at once.
     */
    private fun requestClose() {
        if (hasUnsavedChanges()) {
            view?.showPublishDialog(PublishNovelDialogView.DialogType.ExitType(initialData.isCollaboration))
        } else {
            view?.close(hasSaved)
        }
    }

    /**
     * For example, locked with 3 items gives true, and dirty with 0 items gives false. With
     * lockEnabled still null the lock counts as not held.
     */
    private fun hasUnsavedChanges(): Boolean {
        val isLocked = lockEnabled ?: false
        val items = viewModel.items.getObservableValue()
        val isEmpty = items == null || items.isEmpty()
        // Empty content never counts as unsaved. Otherwise there are unsaved changes when the
        // chapter is still locked or an edit has happened.
        return isLocked && !isEmpty || isDirty && !isEmpty
    }

    /**
     * Used both for the first load (showSettings) and for a retry (showDatePicker). Each call
     * loads the draft again.
     */
    private fun publishRequestedWithLock() {
        // Set before the lock check, so the loading state shows while waiting for the lock.
        // setObservableLocked clears it after the content is applied.
        viewModel.isLoading.setBooleanValue(true)
        // A collaboration chapter has its lock checked before any content is loaded. When the
        // check fails, an error is shown and nothing is loaded.
        if (viewModel.initialData.isCollaboration && !lockChecked) {
            checkChapterLock(
                false,
                {
                    lockChecked = true
                    // The lock renewal countdown starts only after the lock has been taken.
                    startLockChapterCountTimer()
                    loadMessagesFromApi()
                },
                { viewModel.showError(it) }
            )
        } else {
            // Also marks the lock as checked for non-collaboration chapters, which stops onTick
            // from polling.
            lockChecked = true
            loadMessagesFromApi()
        }
    }

    /**
     * Called from onSaveClicked and again from onTick while hasPendingUpload is true, each time
     * with the threshold that was chosen.
     */
    private fun onPublishRequested(threshold: Int?) {
        viewModel.isSaving.setBooleanValue(true)
        // When there is no item list, it returns before the timer is stopped or any upload starts.
        val list = viewModel.items.getObservableValue() ?: return
        // Stopped so the periodic draft save cannot run in the middle of a publish. Every failure
        // path starts it again.
        countdownTimer.stop()
        val imageItems = filterImageItems(list)
        val descriptionImageItems = filterDescriptionImageItems(list)
        // Stored before the upload checks, so a publish that has to wait can be retried from
        // onTick with the same value.
        pendingPublishThreshold = threshold
        // Publishing waits until running uploads are done
        if (imageItems.any { it.hasMainImage() }) {
            hasPendingUpload = true
            countdownTimer.start()
            return
        }
        // Description images that are still uploading also hold the publish back until a later
        // tick.
        if (descriptionImageItems.any { it.hasImage() }) {
            hasPendingUpload = true
            countdownTimer.start()
            return
        }
        // Cleared once no upload is running, so later ticks go back to draft saves.
        hasPendingUpload = false
        // Shared by both upload chains. It reports the failure, clears the saving state and
        // restarts the timer, so draft saves resume.
        val onError: () -> Unit = {
            view?.showError(UiHelper.getString(2131952326))
            viewModel.isSaving.setBooleanValue(false)
            countdownTimer.start()
        }
        // Order matters: chat images upload first, then description images, and the chapter is
        // saved only after both finish, so saved content refers to uploaded images.
        publishPendingChapters(imageItems, onError) {
            uploadPendingDescriptionImages(descriptionImageItems, onError) {
                // The master save runs only after every chat and description image has uploaded. A
                // failed save shows the save status and restarts the timer.
                saveChapter(
                    SaveNovelType.MasterSaveType,
                    onSuccess = {
                        GlobalScope.launch(Dispatchers.Main) {
                            // Runs on the main dispatcher after a successful master save. It
                            // receives the threshold and this presenter.
                            saveDraftNotificationCoroutine(threshold, this@CreateChatNovelPresenterImpl)
                        }
                    },
                    onFail = {
                        view?.showSaveStatus(false, true)
                        countdownTimer.start()
                    }
                )
            }
        }
    }

    /**
     * Used by showUserImage and showImagePreview. onAdded receives the new description image view
     * model once the view model has added it.
     */
    private fun sendImage(baseUrl: String, drawable: Drawable?, onAdded: (CreateChatNovelDescriptionImageViewModel) -> Unit) {
        val characterViewModel = viewModel.editingPosition
        isDirty = true
        // True when no message is being edited (editingPosition is null). Only then, and outside
        // insert mode, does the editor return to select mode.
        val shouldEdit = characterViewModel == null
        val lastEditIsText = viewModel.isInsertMode.getBooleanValue()
        // -1 stands for an unknown size when there is no drawable.
        val width = drawable?.intrinsicWidth ?: -1
        val height = drawable?.intrinsicHeight ?: -1
        // The boolean argument is fixed to true, and the thumbnail edition comes from the
        // chapter's initial data.
        viewModel.addImageMessage(
            UrlImageItemFactory(
                baseUrl,
                width,
                height,
                fontSize,
                characterCountDefault,
                true,
                viewModel.initialData.chapterContentThumbnailEdition
            )
        ) {
            view?.clearMessageInput()
            onAdded(it)
            // Returns to select mode only when neither an edit nor an insert was in progress.
            if (shouldEdit && !lastEditIsText) {
                view?.setSelectMode(true)
            }
        }
    }

    /**
     * Saves a snapshot of the current items and selected characters. The task is built when this
     * is called, so edits made during the save are not part of it.
     */
    private fun saveChapter(
        saveType: SaveNovelType,
        onSuccess: (() -> Unit)? = null,
        onFail: ((String) -> Unit)? = null,
        showProgress: Boolean = true
    ) {
        // The progress flag follows showProgress. Periodic saves pass false, so they run without a
        // visible progress state.
        viewModel.isSaving.setBooleanValue(showProgress)
        val task = DraftChapterSaver(
            chapterGuid,
            messageDataList().toChatNovelDataList(),
            viewModel.selectedCharacters.toCharacterDataList(),
            viewModel.lastMessageId ?: 0,
            viewModel.lastCharacterId ?: 0,
            saveType
        )
        // Both paths clear isSaving. Only a success changes lockEnabled and hasSaved.
        task.save(initialData.isCollaboration) { result ->
            if (result.isFailure()) {
                val error = result.failureOrNull()!!
                // A server refusal (a collaborator holding the lock among them) additionally shows
                // its description as a warning before the normal failure handling.
                if (error is DraftChapterSaver.SaveResult.WebServiceFail) {
                    view?.showSaveWarning(error.description)
                }
                val message = result.failureOrNull()!!.describe()
                onFail?.invoke(message)
                viewModel.isSaving.setBooleanValue(false)
                return@save
            }
            onSuccess?.invoke()
            viewModel.isSaving.setBooleanValue(false)
            // After a successful save the lock no longer counts toward unsaved changes; only
            // isDirty does.
            lockEnabled = false
            hasSaved = true
        }
    }

    /**
     * Used to start an upload and to retry one. The callback gets the item and this presenter,
     * plus optional success and error handlers that the publish chain uses to move on.
     */
    private fun uploadDescriptionImage(
        item: CreateChatNovelDescriptionImageViewModel,
        onSuccess: (() -> Unit)? = null,
        onError: (() -> Unit)? = null
    ) {
        val imageModel = item.model
        // The failed flag is cleared first so a retry shows as uploading rather than failed.
        imageModel.isLocalState.setBooleanValue(false)
        imageModel.isLoading.setBooleanValue(true)
        // The item's description text is read as the local URI of the image to upload.
        val uri = Uri.parse(item.description.getStringValueOrEmpty())
        articleManager.uploadImage(
            uri, 2, articleGuid, chapterGuid,
            ChatImageUploadWithStateCallback(item, this, onSuccess, onError)
        )
    }

    /**
     * The chat-image counterpart of uploadDescriptionImage. It clears the local flag, shows
     * loading and uploads from the item's model path.
     */
    private fun uploadChapterImage(
        item: ChatNovelImageItem,
        onSuccess: (() -> Unit)? = null,
        onError: (() -> Unit)? = null
    ) {
        val imageModel = item.model
        imageModel.localState.setBooleanValue(false)
        imageModel.loadingState.setBooleanValue(true)
        val uri = Uri.parse(item.getModelPath())
        articleManager.uploadImage(
            uri, 2, articleGuid, chapterGuid,
            ChatImageUploadCallback(item, this, onSuccess, onError)
        )
    }

    /**
     * The view is stored before loading starts, so results and errors from the lock check and the
     * load can reach it.
     */
    override fun showSettings(view: CreateChatNovelView) {
        this.view = view
        publishNovelDialogPresenter.attachView(view)
        // Enables the @Subscribe handlers below. onDestroyView unregisters them.
        EventBus.register(this)

        // The debug listener is attached only for collaboration chapters in dev mode.
        if (initialData.isCollaboration && Urls.isDevelopmentModeEnabled) {
            view.setDebugListener(CollaborationDebugListener())
        }

        // Loading starts as soon as the view is attached, after the lock check.
        publishRequestedWithLock()
    }

    /**
     * It has the same effect as showRetry: the message input state goes back to ShowMessage.
     */
    override fun hideKeyboard() {
        viewModel.messageState.setObservableValue(ShowMessage)
    }

    /**
     * After the image item is added, the recent image's original and 1x paths are attached to it,
     * and the image moves into the recent list.
     */
    override fun showUserImage(chatImage: UserChatImage, drawable: Drawable?) {
        sendImage(chatImage.imagePath1x, drawable) {
            viewModel.attachRecentImage(
                it,
                chatImage.imagePathOriginal,
                chatImage.imagePath1x,
                UnPromotedCoverType.SHOW_COVER,
                characterCountDefault,
                fontSize
            )
            updateRecentImage(chatImage)
        }
    }

    /**
     * Bound to onImageTypeClick. The image picker opens only when the limit is not reached and a
     * character is selected.
     */
    override fun showLoading() {
        if (checkLimitReached()) return
        if (!checkPendingCharacters()) return
        view?.openImagePicker()
    }

    /**
     * addTextMessage returns the text item that was replaced, if any. A replacement keeps the
     * current mode instead of returning to select mode.
     */
    override fun showMessage(message: String) {
        val characterViewModel = viewModel.editingPosition
        isDirty = true
        val shouldEdit = characterViewModel == null
        val lastEditIsText = viewModel.isInsertMode.getBooleanValue()
        val oldSelectedText =
            viewModel.addTextMessage(ChatNovelTextMessageFactory(message, fontSize, characterCountDefault))

        view?.clearMessageInput()

        // Reset Mode to select mode after selected
        if (oldSelectedText == null && shouldEdit && !lastEditIsText) {
            view?.setSelectMode(true)
        }
    }

    /**
     * Bound to onCharacterClick. The keyboard is hidden only when the character panel is about to
     * open.
     */
    override fun scrollToBottom() {
        if (!viewModel.isCharacterPanelShown()) view?.hideSoftKeyboard()
        viewModel.toggleCharacterPanel()
    }

    /**
     * Toggles the sticker panel, exactly as togglePanel does.
     */
    override fun clearInput() {
        viewModel.isStickerPanelVisible.setBooleanValue(!viewModel.isStickerPanelVisible.getBooleanValue())
    }

    override fun onGifSelected(searchGifImage: SearchGifImage) {
        applyAction(SearchGifItemFactory(searchGifImage, fontSize, characterCountDefault))
    }

    /**
     * Bound to showBlankState. It adds an empty line through the view model and marks the chapter
     * as changed.
     */
    override fun showEmptyState() {
        isDirty = true
        viewModel.insertBlankLine()
    }

    override fun showRetry() {
        viewModel.messageState.setObservableValue(ShowMessage)
    }

    override fun showAttachments() {
        viewModel.showAttachments()
    }

    /**
     * Bound to onRetryClick: it clears the failure flag and runs the lock check and load again.
     */
    override fun showDatePicker() {
        viewModel.isLoadFailed.setBooleanValue(false)
        publishRequestedWithLock()
    }

    override fun onCloseDialog() {
        publishNovelDialogPresenter.onCloseDialog()
    }

    override fun updateUserImage(chatImage: UserChatImage, drawable: Drawable?) {
        viewModel.updateUserImage(chatImage, drawable)
    }

    /**
     * It handles results the same way as onSendClicked, except that no recent image is updated.
     */
    override fun sendSticker(sticker: Sticker) {
        val onComplete: () -> Unit = {}
        val result = viewModel.sendSticker(characterCountDefault, fontSize, sticker)
        // isDirty is sticky. A failed send never clears an earlier change.
        if (!isDirty) {
            isDirty = result is ClickSendButtonSuccess
        }

        when (result) {
            is ClickSendButtonError -> when (result) {
                SelectNoneError -> view?.showError(UiHelper.getString(2131952325))
                SelectAllError, LoadingError, BusyError -> Unit
                EmptyTextNotAddedError -> viewModel.showSnackbar()
                EmptyMessageError -> Unit
                MaxMessageError -> view?.showError(UiHelper.getString(2131952324))
            }
            is ClickSendButtonSuccess -> {
                val item = result.model
                // Only images still waiting for upload are sent here. Uploading and uploaded
                // images are left alone.
                if (item is ChatNovelImageItem && item.hasSubImage()) {
                    uploadChapterImage(item)
                }
                // Edits and inserts keep the current mode; a plain append returns to select mode.
                if (!result.isEdit && !result.isInsert) {
                    view?.setSelectMode(true)
                }
            }
        }
    }

    /**
     * Also triggered by onDialogDismissed. The publish presenter's dialogs therefore lead back
     * into this save flow.
     */
    override fun onSaveClicked() {
        logEvent("create_chapter_save")
        // When the novel details must be edited, a threshold is asked for before publishing;
        // otherwise the threshold is null.
        if (initialData.isShouldShowEditNovelDetail) {
            view?.showThresholdDialog(object : OnThresholdSelectedListener {
                override fun onSelected(threshold: Int) {
                    onPublishRequested(threshold)
                }
            })
        } else {
            onPublishRequested(null)
        }
    }

    override fun onItemOpen(item: BaseChatNovelItem) {
        item.styleField.setIntValue(3)
    }

    /**
     * Only the publish presenter gets this view. The editor view is attached in showSettings.
     */
    override fun attachView(view: PublishNovelDialogView) {
        publishNovelDialogPresenter.attachView(view)
    }

    override fun showPreview(location: LocationModel) {
        applyAction(ChatNovelLocationItemFactory(location, fontSize, characterCountDefault))
    }

    override fun togglePanel() {
        viewModel.isStickerPanelVisible.setBooleanValue(!viewModel.isStickerPanelVisible.getBooleanValue())
    }

    /**
     * Bound to onStickerTypeClick. The same limit and character checks as the image picker apply.
     */
    override fun showStickerPicker() {
        if (checkLimitReached()) return
        if (!checkPendingCharacters()) return
        view?.openStickerPicker()
    }

    /**
     * Bound to onLeftSpeakerClick. It opens the social page with a partner sample and the selected
     * characters. The local initialData shadows the property of the same name.
     */
    override fun showProgress() {
        if (checkLimitReached()) return
        if (!checkPendingCharacters()) return

        val initialData = CreateChatSocialInitialData(
            articleGuid,
            chapterGuid,
            ChatNovelSocialItemModel.createPartnerSample(),
            viewModel.selectedCharacters,
            viewModel.initialData.articleContentThumbnailEdition,
            viewModel.initialData.chapterContentThumbnailEdition
        )

        view?.openSocialPage(initialData)
    }

    override fun onItemEdit(item: BaseChatNovelItem) {
        isDirty = true
        viewModel.editItem(item)
    }

    /**
     * Chosen in showNovelViewModel when there are unsaved changes.
     */
    override fun onDialogStateChanged(dialogType: PublishNovelDialogView.DialogType?) {
        // The unpublished dialog leads to the chapter editor; every other dialog is handled by the
        // publish presenter.
        if (dialogType == PublishNovelDialogView.DialogType.UnpublishedType) {
            view?.openEditChapter(chapterInitialData)
        } else publishNovelDialogPresenter.onDialogStateChanged(dialogType)
    }

    override fun hideProgress() {
        viewModel.hideProgress()
    }

    /**
     * The dismissed dialog type is ignored. Every dismissal starts onSaveClicked again.
     */
    override fun onDialogDismissed(dialogType: PublishNovelDialogView.DialogType?) {
        onSaveClicked()
    }

    /**
     * Opens the description editor with a new empty text model with id 0 and the user's current
     * font settings. Only the limit is checked, not the character selection.
     */
    override fun enableSend() {
        if (checkLimitReached()) return

        view?.openDescriptionEditor(
            CreateChatNovelDescriptionTextViewModel(
                ChatNovelDescriptionMessageModel(0, ""),
                initialFontSize = fontSize,
                initialFontType = characterCountDefault
            )
        )
    }

    /**
     * It inserts a divider through the view model and marks the chapter as changed.
     */
    override fun disableSend() {
        isDirty = true
        viewModel.insertDivider()
    }

    /**
     * Bound to onRemoveImageClick. It drops the pending image and its preview and shows the media
     * panel again.
     */
    override fun showVoiceRecorder() {
        viewModel.pendingImage.setObservableValue(null)
        viewModel.pendingImagePreview.setObservableValue(null)
        viewModel.messageState.setObservableValue(ShowMessage)
        viewModel.isMediaPanelVisible.setBooleanValue(true)
    }

    override fun onItemDelete(item: BaseChatNovelItem) {
        viewModel.deleteItem(item)
        isDirty = true
    }

    /**
     * The description image is uploaded as soon as the view model has added it, not at publish
     * time.
     */
    override fun showImagePreview(imageUri: Uri, drawable: Drawable) {
        sendImage(UriUtils.toBaseUrl(imageUri), drawable) {
            uploadDescriptionImage(it)
        }
    }

    /**
     * Saves a draft with progress shown when there are changes. The timer stays stopped until
     * onResume starts it again.
     */
    override fun hideVoiceRecorder() {
        countdownTimer.stop()
        // A draft is saved only when there are changes.
        if (!isDirty) return
        saveChapter(SaveNovelType.DraftSaveType(null))
    }

    /**
     * Forwarded to the publish presenter's onStart3.
     */
    override fun onDismiss() {
        publishNovelDialogPresenter.onStart3()
    }

    /**
     * After the view model applies the option, the view redraws its characters.
     */
    override fun showCreateNovelOptions(item: CharacterOptionItem) {
        viewModel.applyCharacterOption(item.selectedItem, item.selectedItemPosition)
        view?.refreshCharacters()
    }

    /**
     * Bound to onCallDurationClick. It opens the date and time picker with all three values at 0.
     */
    override fun showFilePicker() {
        if (checkLimitReached()) return
        view?.showDateTimePicker(0, 0, 0)
    }

    override fun updateImagePreview(imageUri: Uri, drawable: Drawable) {
        viewModel.updateImagePreview(imageUri, drawable)
    }

    override fun onItemImageClick(anchor: View, item: BaseChatNovelItem) {
        view?.showMessageMenu(anchor, item, viewModel.selectedCharacters)
    }

    /**
     * In multi-select mode a tap adds or removes the character. Otherwise it becomes the single
     * selected character.
     */
    override fun onCharacterSelected(item: ChatNovelCharacterItem) {
        if (viewModel.isMultiSelectMode.getBooleanValue()) {
            viewModel.toggleCharacter(item.model)
        } else {
            viewModel.selectCharacter(item.model)
        }
    }

    /**
     * After the view model refreshes its messages, the keyboard is hidden.
     */
    override fun refreshMessages() {
        viewModel.refreshMessages()
        view?.hideSoftKeyboard()
    }

    /**
     * Marks the chapter as changed before the view model applies the positions.
     */
    override fun updateProgress(postionEnd: Int, postionTop: Int) {
        isDirty = true
        viewModel.updateProgress(postionEnd, postionTop)
    }

    override fun onItemPreview(item: BaseChatNovelItem) {
        viewModel.previewItem(item)
        isDirty = true
    }

    override fun showBottomSheet() {
        view?.showBottomSheet()
    }

    /**
     * Bound to onRightSpeakerClick. Same as showProgress, but with the supporting sample instead
     * of the partner sample.
     */
    override fun hideBottomSheet() {
        if (checkLimitReached()) return
        if (!checkPendingCharacters()) return

        val initialData = CreateChatSocialInitialData(
            articleGuid,
            chapterGuid,
            ChatNovelSocialItemModel.createSupportingSample(),
            viewModel.selectedCharacters,
            viewModel.initialData.articleContentThumbnailEdition,
            viewModel.initialData.chapterContentThumbnailEdition
        )

        view?.openSocialPage(initialData)
    }

    /**
     * Bound to onAudioTypeClick. It opens the mock voice editor with no model, which is the create
     * case, unlike the edit case in onMessageClick.
     */
    override fun showKeyboard() {
        if (checkLimitReached()) return
        if (!checkPendingCharacters()) return

        view?.showMockVoiceEditor(null)
    }

    override fun showTitleBar() {
        viewModel.showTitleBar()
    }

    override fun hideTitleBar() {
        viewModel.hideTitleBar()
    }

    override fun showSnackbar() {
        viewModel.showSnackbar()
    }

    override fun onItemCopy(item: BaseChatNovelItem) {
        viewModel.copyItem(item)
    }

    /**
     * Like refreshMessages, the keyboard is hidden once the view model has scrolled.
     */
    override fun scrollTo(postionEnd: Int, postionTop: Int, position: Int) {
        viewModel.scrollTo(postionEnd, postionTop, position)
        view?.hideSoftKeyboard()
    }

    override fun onCharacterMentionSelected(item: CreateChatNovelCharacterAtSelectViewModel) {
        view?.insertMention(item)
    }

    override fun cancelRequests() {
        articleManager.cancelRequests()
    }

    /**
     * In multi-select mode taps are ignored here. Otherwise some types open their editor and the
     * message is then selected.
     */
    override fun onMessageClick(item: BaseChatNovelItem) {
        if (viewModel.isMultiSelectMode.getBooleanValue()) return

        when (item) {
            is ChatNovelImageItem -> {
                // Tapping a failed image retries the upload. Tapping an image that is still
                // uploading does nothing, and such an image is not selected.
                if (item.hasSubImage()) {
                    uploadChapterImage(item)
                    return
                }
                if (item.hasMainImage()) {
                    return
                }
            }
            is CreateChatNovelSocialViewModel -> {
                // Opens the social page with the item's existing model, so the page edits that
                // item rather than a sample.
                val model = item.model.model
                val data = CreateChatSocialInitialData(
                    articleGuid,
                    chapterGuid,
                    model,
                    viewModel.selectedCharacters,
                    viewModel.initialData.articleContentThumbnailEdition,
                    viewModel.initialData.chapterContentThumbnailEdition
                )
                view?.openSocialPage(data)
            }
            is CreateChatNovelShareLocationViewModel -> {
                // Copies the stored map, pin, name and description into the share location screen.
                val location = item.model.location
                val data = ShareLocationInitialData(
                    location.mapImageUrl,
                    location.pinImageUrl,
                    location.locationName,
                    location.locationDescription
                )
                view?.showShareLocation(data)
            }
            is CreateChatNovelVoiceViewModel -> {
                // Any playing speech stops before the voice editor opens.
                textToSpeech?.stop()
                currentVoiceModel?.playingState?.set(false)
                // The voice editor opens with the stored message text and time.
                val voice = item.model.voice
                view?.showMockVoiceEditor(MockVoiceModel(voice.message, voice.time))
            }
            is ChatNovelLetterItem -> {
                view?.showLetterEditor(item.model.letter)
            }
            else -> Unit
        }
        // Reached by every type except images that returned early, so text, social, location,
        // voice and letter items all become selected.
        viewModel.selectMessage(item)
        // Only text messages put the focus on the input. Every other kind hides the keyboard.
        if (item is CreateChatNovelTextMessageViewModel) {
            view?.focusMessageInput()
        } else {
            view?.hideSoftKeyboard()
        }
    }

    override fun onScheduledPublish() {
        publishNovelDialogPresenter.onScheduledPublish()
    }

    override fun closeCharacterPanel() {
        viewModel.closeCharacterPanel()
        view?.hideSoftKeyboard()
    }

    /**
     * Reuses the close logic, so the exit dialog appears when there are unsaved changes.
     */
    override fun onRetry() {
        requestClose()
    }

    /**
     * Bound to onBackPressed.
     */
    override fun onPause() {
        // Each back press closes only the topmost open layer, in this order: menu, character
        // panel, popup, media panel. Only when none is open does the close request start.
        if (viewModel.isMenuVisible.getBooleanValue()) {
            viewModel.isMenuVisible.setBooleanValue(false)
        } else if (viewModel.isCharacterPanelShown()) {
            viewModel.isCharacterPanelVisible.setBooleanValue(false)
        } else if (view?.isPopupShowing() == true) {
            view?.dismissPopup()
        } else if (viewModel.isMediaPanelShown()) {
            viewModel.isMediaPanelVisible.setBooleanValue(false)
        } else {
            requestClose()
        }
    }

    override fun onStop() {
        viewModel.onStop()
    }

    override fun onTextChanged(data: OnTextChangedListenerData) {
        // Text without any "@" clears the mention search.
        if (!data.after.value.contains("@")) {
            viewModel.clearMention()
        } else {
            // Stays -1 when no "@" comes before the cursor. With selectionStart 0 the loop does
            // not run at all.
            var mentionPosition = -1
            // Scans backward from the character before the cursor to the nearest "@". For example,
            // with "hi @an" and the cursor at 6, the "@" is found at 3 and the search text is
            // "an".
            for (i in data.selectionStart - 1 downTo 0) {
                if (data.after.value[i] == '@') {
                    mentionPosition = i
                    break
                }
            }

            // For example, "@x hi" with the cursor at 1 finds the "@" at 0. But "hi @x" with the
            // cursor at 2 finds nothing, because the "@" lies after the cursor.
            if (mentionPosition == -1) {
                viewModel.clearMention()
                return
            }

            // Everything between the "@" and the cursor, excluding the "@".
            val searchText = data.after.value.substring(mentionPosition + 1, data.selectionStart)
            // Gets the text change data and the position of "@", so the view model can later
            // replace that span with the mention.
            viewModel.searchMention(searchText, data, mentionPosition)
        }
    }

    override fun onSelectionDone() {
        viewModel.onSelectionDone()
    }

    override fun onItemClick(anchor: View, item: ChatNovelDescriptionItem) {
        view?.showDescriptionMenu(anchor, item)
    }

    override fun showFooter() {
        viewModel.showFooter()
    }

    override fun onLetterSelected(chatLetter: ChatLetter) {
        applyAction(ChatLetterItemFactory(chatLetter, fontSize, characterCountDefault))
    }

    override fun getSavedState(): CreateChatNovelSavedInstanceState = viewModel.savedState

    /**
     * Bound to onInputTypeClick. The keyboard is hidden only when the media panel is about to
     * open.
     */
    override fun restoreState() {
        if (checkLimitReached()) return
        if (!viewModel.isMediaPanelShown()) {
            view?.hideSoftKeyboard()
        }

        viewModel.toggleMediaPanel()
    }

    /**
     * Marks the chapter as changed, then deletes the description item through the view model.
     */
    override fun onDescriptionDelete(item: ChatNovelDescriptionItem) {
        isDirty = true
        viewModel.deleteDescription(item)
    }

    override fun showAvatar() {
        viewModel.showAvatar()
    }

    override fun onYoutubeSelected(youtubeSearch: YoutubeSearchModel) {
        applyAction(YoutubeItemFactory(youtubeSearch, fontSize, characterCountDefault))
    }

    override fun onItemMove(item: BaseChatNovelItem) {
        item.styleField.setIntValue(2)
    }

    override fun isScheduled(): Boolean = publishNovelDialogPresenter.isScheduled()

    override fun onItemLongClick(anchor: View, item: BaseChatNovelItem) {
        view?.showMessageOptions(anchor, item)
    }

    /**
     * In multi-select mode taps are ignored, as in onMessageClick.
     */
    override fun onDescriptionClick(item: ChatNovelDescriptionItem) {
        if (viewModel.isMultiSelectMode.getBooleanValue()) return

        lastSelectedItem = item
        when (item) {
            is CreateChatNovelDescriptionTextViewModel -> {
                viewModel.selectDescription(item)
                view?.openDescriptionEditor(item)
            }
            is CreateChatNovelDescriptionImageViewModel -> {
                viewModel.selectDescription(item)
                // hasThumbnail marks an image that still needs an upload, so a tap retries it.
                // Otherwise the bottom sheet opens.
                if (item.hasThumbnail()) {
                    uploadDescriptionImage(item)
                } else {
                    view?.showBottomSheet()
                }
            }
            is CreateChatNovelDescriptionUnsupportedViewModel -> Unit
        }
    }

    override fun onLaterPublish() {
        publishNovelDialogPresenter.onLaterPublish()
    }

    override fun publishNow() {
        publishNovelDialogPresenter.publishNow()
    }

    /**
     * Marks the chapter as changed before the view model hides the avatar.
     */
    override fun hideAvatar() {
        isDirty = true
        viewModel.allItems.filterIsInstance<ChatNovelImageItem>()
        viewModel.hideAvatar()
    }

    override fun onDescriptionChanged(item: ChatNovelDescriptionItem) {
        viewModel.onDescriptionChanged(item)
    }

    override fun showMockVoice() {
        viewModel.showMockVoice()
    }

    /**
     * Scheduled chapters cannot be renamed here. Unsaved changes lead through the unpublished
     * dialog, whose state change in onDialogStateChanged then opens the chapter editor.
     */
    override fun showNovelViewModel() {
        if (isScheduled()) return
        logEvent("create_chapter_edit_name")

        if (hasUnsavedChanges()) {
            view?.showPublishDialog(PublishNovelDialogView.DialogType.UnpublishedType)
            return
        }
        view?.openEditChapter(chapterInitialData)
    }

    override fun openChatSocialPage() {
        if (checkLimitReached()) return
        if (!checkPendingCharacters()) return

        val initialData = CreateChatSocialInitialData(
            articleGuid,
            chapterGuid,
            ChatNovelSocialItemModel.createNarratorSample(),
            viewModel.selectedCharacters,
            viewModel.initialData.articleContentThumbnailEdition,
            viewModel.initialData.chapterContentThumbnailEdition
        )

        view?.openSocialPage(initialData)
    }

    /**
     * Receives the characters confirmed on the character manager screen and replaces the editor's
     * characters.
     */
    @Subscribe
    fun onConfirmCharacters(event: SelectedCharactersHolder) {
        isDirty = true
        // Each character is copied, so later edits here do not change the objects carried by the
        // event.
        viewModel.setCharacters(event.selectedCharacters.map { it.copy() })
    }

    /**
     * Undoes showSettings: it unregisters from the bus, detaches the publish dialog, drops the
     * view and stops the lock countdown.
     */
    override fun onDestroyView() {
        EventBus.unregister(this)
        publishNovelDialogPresenter.detachView()
        view = null

        lockTimerJob?.cancel()

        // The listener is removed before the reference is dropped, so no later callback from the
        // engine reaches this presenter.
        textToSpeech?.setOnUtteranceProgressListener(null)
        textToSpeech = null
    }

    @Subscribe
    fun onEditChapterSuccessEvent(event: ChapterTitle) {
        // Events for other chapters are ignored.
        if (event.chapterGuid != viewModel.initialData.chapterGuid) return
        viewModel.onChapterEdited(event)
    }

    /**
     * The event's note is parsed as chapter JSON and rebuilt against the current base characters.
     */
    @Subscribe
    fun onExtractContent(event: ChatNovelNote) {
        // JSON that cannot be parsed or converted is dropped, and the current content stays as it
        // is.
        val content = runCatching {
            val data = GsonHelper.fromJson(event.note, ChatNovelChapterData::class.java)
            data?.buildChapter(
                viewModel.baseCharacters.toCharacterDataList(),
                ManagerLocator.getAppSettings().isShowAllCoverEnabled
            )
        }.getOrNull() ?: return
        // The content is applied before isDirty is set, and it replaces the current messages and
        // characters.
        applyChatNovelData(content)
        isDirty = true
    }

    /**
     * Started again on every resume, which also resumes draft saves that hideVoiceRecorder or a
     * publish had stopped.
     */
    override fun onResume() {
        countdownTimer.start()
    }

    /**
     * A null data value does not mark the chapter as changed, but it is still passed to the view
     * model.
     */
    @Subscribe
    fun onSocialPageResultEvent(event: ChatNovelSocialUpdatedEvent) {
        if (event.data != null) {
            isDirty = true
        }
        val result = viewModel.onSocialPageResult(event.data)
        // A successful add that was neither an edit nor an insert returns the editor to select
        // mode.
        if (result is AddSocialItemResult.AddSocialItemSuccess) {
            if (result.editPosition == null && result.insertPosition == null) {
                view?.setSelectMode(true)
            }
        }
    }

    /**
     * After the limit check, the view model shows the top bar and the keyboard is hidden.
     */
    override fun showTopBar() {
        if (checkLimitReached()) return
        viewModel.showTopBar()
        view?.hideSoftKeyboard()
    }

    /**
     * For example, with A playing, a tap on B turns A's flag off, makes B current and, if B's flag
     * is true, speaks B's text.
     */
    override fun onClickPlayVoice(model: ChatNovelVoiceMessageModel) {
        // The first model tapped becomes the current one. Tapping a different model stops the
        // previous one's playing state.
        if (currentVoiceModel == null) {
            currentVoiceModel = model
        }
        if (currentVoiceModel != model) {
            currentVoiceModel?.playingState?.set(false)
            currentVoiceModel = model
        }
        // The model's flag already reflects the tap, so a false flag means stop.
        if (!model.playingState.get()) {
            textToSpeech?.stop()
            return
        }
        // Launched on the presenter's scope, because getting the engine from the view may suspend.
        scope.launch {
            val speech = view?.getTextToSpeech()
            // The listener is attached only when the engine instance changes, so it is never
            // registered twice on the same engine.
            if (speech != textToSpeech) {
                textToSpeech = speech
                speech?.setOnUtteranceProgressListener(mockVoiceListener)
            }
            if (speech == null) {
                model.playingState.setBooleanValue(false)
                view?.showTextToSpeechUnavailable()
                return@launch
            }
            // Checked again after the suspension, because another model may have been tapped, or
            // playback stopped, in the meantime.
            if (currentVoiceModel == model && model.playingState.get()) {
                // The engine speaks in the locale of the user's current language at normal rate,
                // with "mockVoice" as the utterance id.
                speech.setLanguage(userManager.currentLanguage.locale)
                speech.setSpeechRate(1.0f)
                // Queue mode 0 replaces any speech already queued.
                speech.speak(model.voice.message, 0, null, "mockVoice")
            }
        }
    }

    /**
     * Passes all base characters, the ids of the selected characters and the ids of characters
     * used by at least one chat message. Null ids are dropped from both id lists.
     */
    override fun openCharacterManager() {
        val messageItems = viewModel.items.getObservableValue()?.filterIsInstance<BaseChatNovelItem>() ?: emptyList()
        val usedCharacterIds = messageItems.map { it.characterModel.id }.filterNotNull()
        val characterView = view
        if (characterView != null) {
            characterView.openCharacterManager(
                viewModel.baseCharacters.toMutableList(),
                viewModel.selectedCharacters.map { it.id }.filterNotNull(),
                usedCharacterIds
            )
        }
    }

    /**
     * Marks the chapter as changed, then removes the item through the view model.
     */
    override fun onItemRemove(item: BaseChatNovelItem) {
        isDirty = true
        viewModel.removeItem(item)
    }

    /**
     * Reached from the load, the lock renewal and onTick, and from setUserAccessChapter with the
     * caller's force flag.
     */
    override fun checkChapterLock(isForce: Boolean, onSuccess: () -> Unit, onFail: (String) -> Unit) {
        // Non-collaboration chapters have no lock, so the check succeeds immediately.
        if (!initialData.isCollaboration) {
            onSuccess()
            return
        }
        // A failure without a message reaches onFail as an empty string.
        GlobalScope.launch(Dispatchers.Main) { setUserAccessChapterCoroutine(isForce, this@CreateChatNovelPresenterImpl, { onFail(it ?: "") }, onSuccess) }
    }

    /**
     * Bound to onLocationTypeClick. It opens the share location screen with empty fields for a new
     * location.
     */
    override fun openShareLocation() {
        if (checkLimitReached()) return
        if (!checkPendingCharacters()) return

        val data = ShareLocationInitialData("", "", "", "")
        view?.showShareLocation(data)
    }

    override fun onSendClicked() {
        val onComplete: () -> Unit = {}
        // Captured before send. It is used only when the sent item is an image that needs no
        // upload, and then it is added to the recent images.
        val image = viewModel.pendingImage.getObservableValue()
        val result = viewModel.send(characterCountDefault, fontSize)
        if (!isDirty) {
            isDirty = result is ClickSendButtonSuccess
        }

        when (result) {
            is ClickSendButtonError -> when (result) {
                SelectNoneError -> view?.showError(UiHelper.getString(2131952325))
                SelectAllError, LoadingError, BusyError -> Unit
                EmptyTextNotAddedError -> viewModel.showSnackbar()
                EmptyMessageError -> Unit
                MaxMessageError -> view?.showError(UiHelper.getString(2131952324))
            }
            is ClickSendButtonSuccess -> {
                val item = result.model
                // An image still waiting for upload is uploaded at once. Otherwise the pending
                // image, if any, goes into the recent list.
                if (item is ChatNovelImageItem) {
                    if (item.hasSubImage()) {
                        uploadChapterImage(item)
                    } else if (image != null) {
                        updateRecentImage(image)
                    }
                }
                if (!result.isEdit && !result.isInsert) {
                    view?.setSelectMode(true)
                }
            }
        }
    }

    // Polls the chapter lock once the countdown has run out, then saves a draft when there are changes
    override fun onTick() {
        // Runs every 10000 ms. The lock is polled only once content is loaded, the countdown has
        // run out and the lock is not held. A success restarts the countdown.
        if (lockChapterCount != null && lockCountdown == 0 && !lockChecked) {
            Logger.Check("lock chapter Polling")
            checkChapterLock(false, {
                lockChecked = true
                startLockChapterCountTimer()
            })
        }
        // A publish that waited for running uploads is tried again instead of a draft save.
        if (hasPendingUpload) {
            // The retry replaces this tick's draft save, whatever isDirty is.
            onPublishRequested(pendingPublishThreshold)
            return
        }
        if (!isDirty) return
        // The periodic draft save is silent, with no progress shown, and runs only after an edit.
        saveChapter(SaveNovelType.DraftSaveType(null), showProgress = false)
    }

    /**
     * Bound to onNoteClick. It opens the letter editor with no letter, so a new one is written.
     */
    override fun hideFooter() {
        if (checkLimitReached()) return
        if (!checkPendingCharacters()) return
        view?.showLetterEditor(null)
    }

    override fun onVoiceSelected(voice: MockVoiceModel) {
        applyAction(VoiceItemFactory(voice, fontSize, characterCountDefault))
    }

    /**
     * Clears the description selection in the view model.
     */
    override fun clearSelectedDescription() {
        viewModel.selectDescription(null)
    }

    override fun detachView() {
        publishNovelDialogPresenter.detachView()
    }

    // The editor layout's handler (ChatNovelView): its calls under the names the binding gives them.
    override fun onBackPressed() = onPause()
    /**
     * Retries the load through showDatePicker, which clears the failure flag first.
     */
    override fun onRetryClick() = showDatePicker()
    override fun onSendClick() = onSendClicked()
    // The edit bar's save (shown while a message is edited) sends the edited message in its place; else the chapter's save.
    override fun onSaveEditClick() = if (viewModel.isEditMode.getBooleanValue()) onSendClicked() else onSaveClicked()
    override fun onCharacterClick() = scrollToBottom()
    override fun onSettingsClick() = openCharacterManager()
    override fun onInputTypeClick() = restoreState()
    override fun onEmojiClick() = togglePanel()
    override fun onImageTypeClick() = showLoading()
    override fun onStickerTypeClick() = showStickerPicker()
    override fun onAudioTypeClick() = showKeyboard()
    override fun onLocationTypeClick() = openShareLocation()
    override fun onCallDurationClick() = showFilePicker()
    /**
     * Removing the pending image runs showVoiceRecorder, which clears the image and its preview.
     */
    override fun onRemoveImageClick() = showVoiceRecorder()
    /**
     * Removing a GIF or a YouTube item both just return the input to ShowMessage.
     */
    override fun onRemoveGifClick() = showRetry()
    override fun onRemoveYoutubeClick() = showRetry()
    override fun onNarrationClick() = openChatSocialPage()
    override fun onNoteClick() = hideFooter()
    override fun onLeftSpeakerClick() = showProgress()
    override fun onRightSpeakerClick() = hideBottomSheet()
    override fun refreshView() = refreshMessages()
    override fun showBlankState() = showEmptyState()
    override fun showLetter(letter: ChatLetter) = onLetterSelected(letter)
    override fun playMockVoice(model: MockVoiceModel) = onVoiceSelected(model)
    override fun playYoutube(model: YoutubeSearchModel) = onYoutubeSelected(model)
    override fun sendGif(images: SearchGifImage) = onGifSelected(images)
    override fun onItemSelected(item: ChatNovelCharacterItem) = onCharacterSelected(item)
    /**
     * This overload takes a mention candidate, while the one above takes a speaker item.
     */
    override fun onCharacterSelected(viewModel: CreateChatNovelCharacterAtSelectViewModel) = onCharacterMentionSelected(viewModel)
    override fun onItemSelect(item: BaseChatNovelItem) = onMessageClick(item)
    override fun onItemClick(value: BaseChatNovelItem, position: Int) = onMessageClick(value)
    /**
     * The isAccess flag is passed on as checkChapterLock's isForce argument.
     */
    override fun setUserAccessChapter(isAccess: Boolean, onSuccess: () -> Unit, onError: (String) -> Unit) = checkChapterLock(isAccess, onSuccess, onError)
    override fun onItemSelect(item: ChatNovelDescriptionItem) = onDescriptionClick(item)
    override fun onItemDelete(item: ChatNovelDescriptionItem) = onDescriptionDelete(item)
    override fun onItemChanged(item: ChatNovelDescriptionItem) = onDescriptionChanged(item)

    // Layout calls that no action of this presenter answers.
    override fun showSettings(view2: CreateChatNovelView2?) {}
    override fun showCreateNovelOptions(items: CharacterSelectWithMessageItem) {}
    override fun onItemLongClick(item: BaseChatNovelItem, index: Int) {}
    override fun hideAttachments() {}
    override fun hideMenu() {}
    override fun hideTopBar() {}
    override fun hideMockVoice() {}
    override fun onLoadStart() {}
    override fun onLoadEnd() {}
    override fun onStart() {}
    override fun onCancelEditClick() {}
    override fun onPreviewClick() {}
    override fun onMoreClick() {}
    override fun onCallClick() {}
    override fun onSoundIconClick() {}
    override fun onMissedCallClick() {}
    override fun onCharacterImageClick() {}
    override fun onCallerClick() {}
    override fun onGifTypeClick() {}
    override fun onYoutubeTypeClick() {}
    override fun onNormalCallTypeClick() {}
    override fun onMissedCallTypeClick() {}
    override fun onRejectedCallTypeClick() {}
    override fun onContactTypeClick() {}
    override fun onFileTypeClick() {}
    override fun onAddClick() {}
}
