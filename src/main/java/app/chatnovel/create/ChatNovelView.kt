/*
 * Screen contract for the chat novel editor. Besides its own methods, it inherits selection,
 * character-select, item-action, item, chapter-publishing and text-changed callbacks, so one
 * implementer serves all of them. Its methods cover state screens, message and letter display,
 * input panels and attachments, visibility toggles for bars and controls, progress, voice and
 * media playback, scrolling, saved state, lifecycle forwarding, and one handler per tap target.
 */
package app.chatnovel.create

import android.graphics.drawable.Drawable
import android.net.Uri
import app.binding.adapters.TextChangedCallback
import app.briderix.PublishChapterPresenter
import app.sharelocation.LocationModel
import com.dorvoza.readawrite.business.articles.model.SearchGifImage
import com.dorvoza.readawrite.business.comments.model.Sticker
import com.dorvoza.readawrite.business.users.UserChatImage
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.chatnovel.ChatLetter
import com.dorvoza.readawrite.ui.createnovel.chatnovel.CharacterSelectWithMessageItem
import com.dorvoza.readawrite.ui.createnovel.chatnovel.CreateChatNovelSavedInstanceState
import com.dorvoza.readawrite.ui.createnovel.chatnovel.mockvoice.MockVoiceModel
import com.dorvoza.readawrite.ui.search.youtube.YoutubeSearchModel

interface ChatNovelView : ChatNovelSelectionCallback, CharacterSelectListener, ItemActionListener,
    CreateChatNovelItemListener, PublishChapterPresenter, TextChangedCallback {

    fun refreshMessages()
    fun restoreState()

    fun showEmptyState()
    fun showLoading()
    fun showRetry()
    fun showSnackbar()

    fun showMessage(message: String)
    fun showLetter(letter: ChatLetter)

    /**
     * view2 may be null.
     */
    fun showSettings(view2: CreateChatNovelView2?)
    /**
     * updateUserImage and showUserImage take the same arguments, and both accept a null drawable.
     */
    fun updateUserImage(userImage: UserChatImage, drawable: Drawable?)
    fun showUserImage(userImage: UserChatImage, drawable: Drawable?)
    /**
     * Unlike the user image methods, the image preview methods require a non-null drawable.
     */
    fun showImagePreview(uri: Uri, drawable: Drawable)
    fun updateImagePreview(uri: Uri, drawable: Drawable)
    fun showPreview(images: LocationModel)
    fun showBottomSheet()
    fun hideBottomSheet()
    fun showAttachments()
    fun hideAttachments()
    /**
     * items bundles a character selection with its message.
     */
    fun showCreateNovelOptions(items: CharacterSelectWithMessageItem)
    fun showFilePicker()

    fun showAvatar()
    fun hideAvatar()
    fun hideMenu()
    fun disableSend()
    fun enableSend()
    fun showFooter()
    fun hideFooter()
    fun showTitleBar()
    fun hideTitleBar()
    fun showTopBar()
    fun hideTopBar()

    fun clearInput()
    fun hideKeyboard()
    fun showKeyboard()
    fun showDatePicker()

    fun showBlankState()
    fun showProgress()
    /**
     * current and total arrive as plain counts with no range set here, so an implementation must
     * cope with a total of zero.
     */
    fun updateProgress(current: Int, total: Int)
    fun hideProgress()

    fun showVoiceRecorder()
    fun hideVoiceRecorder()
    fun showMockVoice()
    fun hideMockVoice()
    fun playMockVoice(model: MockVoiceModel)
    fun playYoutube(model: YoutubeSearchModel)

    fun sendGif(images: SearchGifImage)
    fun sendSticker(images: Sticker)

    fun scrollToBottom()
    /**
     * Position, offset and duration are plain Ints, and no units are fixed here.
     */
    fun scrollTo(position: Int, offset: Int, duration: Int)

    fun getSavedState(): CreateChatNovelSavedInstanceState

    fun onBackPressed()
    fun onLoadStart()
    fun onLoadEnd()

    fun onStart()
    fun onStop()
    fun onResume()
    fun onPause()
    fun onDestroyView()
    fun onRetry()
    fun refreshView()

    /**
     * Each tap handler takes no arguments, so an implementation reads what it needs from its own
     * state.
     */
    fun onSaveEditClick()
    fun onCancelEditClick()
    fun onPreviewClick()
    fun onLeftSpeakerClick()
    fun onRightSpeakerClick()
    fun onNarrationClick()
    fun onNoteClick()
    fun onCharacterClick()
    fun onSettingsClick()
    fun onMoreClick()
    fun onInputTypeClick()
    fun onSendClick()
    fun onEmojiClick()
    fun onCallClick()
    fun onSoundIconClick()
    fun onMissedCallClick()
    fun onCallDurationClick()
    fun onCharacterImageClick()
    fun onCallerClick()
    fun onImageTypeClick()
    fun onStickerTypeClick()
    fun onGifTypeClick()
    fun onYoutubeTypeClick()
    fun onNormalCallTypeClick()
    fun onMissedCallTypeClick()
    fun onRejectedCallTypeClick()
    fun onAudioTypeClick()
    fun onLocationTypeClick()
    fun onContactTypeClick()
    fun onFileTypeClick()
    fun onRemoveGifClick()
    fun onRemoveYoutubeClick()
    fun onRemoveImageClick()
    fun onAddClick()
    fun onRetryClick()
}
