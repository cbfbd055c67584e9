/*
 * Declares the calls a chat-novel editor's view and host make on its controller. They cover
 * showing and hiding panels, bars, the keyboard and progress, and reacting to taps, long presses,
 * edits, moves and deletes on chat items and descriptions. They also pass along picked stickers,
 * GIFs, voices, characters, letters and YouTube results, forward lifecycle events, and save and
 * restore editor state.
 */
package createchat

import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import app.chatnovel.create.BaseChatNovelItem
import app.chatnovel.create.ChatNovelDescriptionItem
import com.dorvoza.readawrite.business.articles.model.SearchGifImage
import com.dorvoza.readawrite.business.comments.model.Sticker
import com.dorvoza.readawrite.business.users.UserChatImage
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.chatnovel.ChatLetter
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelVoiceMessageModel
import com.dorvoza.readawrite.ui.common.OnTextChangedListenerData
import com.dorvoza.readawrite.ui.createnovel.chatnovel.CharacterOptionItem
import com.dorvoza.readawrite.ui.createnovel.chatnovel.ChatNovelCharacterItem
import com.dorvoza.readawrite.ui.createnovel.chatnovel.CreateChatNovelCharacterAtSelectViewModel
import com.dorvoza.readawrite.ui.createnovel.chatnovel.CreateChatNovelSavedInstanceState
import com.dorvoza.readawrite.ui.createnovel.chatnovel.mockvoice.MockVoiceModel
import com.dorvoza.readawrite.ui.search.youtube.YoutubeSearchModel
import app.sharelocation.LocationModel

/**
 * No member has a body, so an implementation must provide every function. The one default is
 * checkChapterLock's onFail parameter.
 */
interface CreateChatNovelPresenter {
    fun showSettings(view: CreateChatNovelView)
    fun hideKeyboard()
    /**
     * The drawable is nullable here, unlike the image previews, so implementations must accept a
     * chat image without a picture.
     */
    fun showUserImage(chatImage: UserChatImage, drawable: Drawable?)
    fun showLoading()
    fun showMessage(message: String)
    fun scrollToBottom()
    fun clearInput()
    fun onGifSelected(searchGifImage: SearchGifImage)
    fun showEmptyState()
    fun showRetry()
    fun showAttachments()
    fun showDatePicker()
    fun updateUserImage(chatImage: UserChatImage, drawable: Drawable?)
    fun sendSticker(sticker: Sticker)
    fun onSaveClicked()
    fun onItemOpen(item: BaseChatNovelItem)
    fun showPreview(location: LocationModel)
    fun togglePanel()
    fun showStickerPicker()
    fun showProgress()
    fun onItemEdit(item: BaseChatNovelItem)
    fun hideProgress()
    fun enableSend()
    fun disableSend()
    fun showVoiceRecorder()
    fun onItemDelete(item: BaseChatNovelItem)
    /**
     * The image preview always takes a non-null drawable, both when first shown and when updated.
     */
    fun showImagePreview(imageUri: Uri, drawable: Drawable)
    fun hideVoiceRecorder()
    fun onDismiss()
    fun showCreateNovelOptions(item: CharacterOptionItem)
    fun showFilePicker()
    fun updateImagePreview(imageUri: Uri, drawable: Drawable)
    /**
     * The anchor view is passed along with the item, as in onItemLongClick and onItemClick.
     */
    fun onItemImageClick(anchor: View, item: BaseChatNovelItem)
    fun onCharacterSelected(item: ChatNovelCharacterItem)
    fun refreshMessages()
    /**
     * Both positions are passed as they stand; scrollTo takes the same pair plus a target
     * position.
     */
    fun updateProgress(postionEnd: Int, postionTop: Int)
    fun onItemPreview(item: BaseChatNovelItem)
    fun showBottomSheet()
    fun hideBottomSheet()
    fun showKeyboard()
    fun showTitleBar()
    fun hideTitleBar()
    fun showSnackbar()
    fun onItemCopy(item: BaseChatNovelItem)
    fun scrollTo(postionEnd: Int, postionTop: Int, position: Int)
    fun onCharacterMentionSelected(item: CreateChatNovelCharacterAtSelectViewModel)
    fun cancelRequests()
    fun onMessageClick(item: BaseChatNovelItem)
    fun closeCharacterPanel()
    fun onRetry()
    /**
     * The interface sets no order between the lifecycle calls it receives (onPause, onStop,
     * onResume, onDestroyView).
     */
    fun onPause()
    fun onStop()
    /**
     * The text change arrives as a single OnTextChangedListenerData value, not as separate
     * arguments.
     */
    fun onTextChanged(data: OnTextChangedListenerData)
    fun onSelectionDone()
    fun onItemClick(anchor: View, item: ChatNovelDescriptionItem)
    fun showFooter()
    fun onLetterSelected(chatLetter: ChatLetter)
    /**
     * Returns the state to save, while restoreState takes no argument, so whatever it restores
     * must come from the implementation itself.
     */
    fun getSavedState(): CreateChatNovelSavedInstanceState
    fun restoreState()
    fun onDescriptionDelete(item: ChatNovelDescriptionItem)
    fun showAvatar()
    fun onYoutubeSelected(youtubeSearch: YoutubeSearchModel)
    fun onItemMove(item: BaseChatNovelItem)
    fun onItemLongClick(anchor: View, item: BaseChatNovelItem)
    fun onDescriptionClick(item: ChatNovelDescriptionItem)
    fun hideAvatar()
    fun onDescriptionChanged(item: ChatNovelDescriptionItem)
    fun showMockVoice()
    fun showNovelViewModel()
    fun openChatSocialPage()
    fun onDestroyView()
    fun onResume()
    fun showTopBar()
    fun onClickPlayVoice(model: ChatNovelVoiceMessageModel)
    fun openCharacterManager()
    fun onItemRemove(item: BaseChatNovelItem)
    /**
     * The outcome arrives through callbacks, not a return value. onFail receives a message and
     * defaults to doing nothing, so callers may pass only onSuccess.
     */
    fun checkChapterLock(isForce: Boolean, onSuccess: () -> Unit, onFail: (String) -> Unit = {})
    fun openShareLocation()
    fun onSendClicked()
    fun hideFooter()
    fun onVoiceSelected(voice: MockVoiceModel)
    fun clearSelectedDescription()
}
