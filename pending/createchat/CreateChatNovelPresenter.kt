package createchat

import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import app.reader.chapter.ChatMessageItem
import com.dorvoza.readawrite.business.articles.model.SearchGifImage
import com.dorvoza.readawrite.business.comments.model.Sticker
import com.dorvoza.readawrite.business.users.UserChatImage
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.braberio.ChatLetter
import com.dorvoza.readawrite.ui.braberio.BrabeRioVoiceMessageModel
import com.dorvoza.readawrite.ui.common.OnTextChangedListenerData
import com.dorvoza.readawrite.ui.melridor.braberio.CharacterOptionItem
import com.dorvoza.readawrite.ui.melridor.braberio.CharacterSelectItem
import com.dorvoza.readawrite.ui.melridor.braberio.CreateBrabeRioCharacterAtSelectViewModel
import com.dorvoza.readawrite.ui.melridor.braberio.CreateBrabeRioSavedInstanceState
import com.dorvoza.readawrite.ui.melridor.braberio.mockvoice.MockVoiceModel
import com.dorvoza.readawrite.ui.search.youtube.YoutubeSearchModel
import location.LocationData

interface CreateChatNovelPresenter {
    fun showSettings(view: CreateChatNovelView)
    fun hideKeyboard()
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
    fun onItemOpen(item: ChatMessageItem)
    fun showPreview(location: LocationData)
    fun togglePanel()
    fun showStickerPicker()
    fun showProgress()
    fun onItemEdit(item: ChatMessageItem)
    fun hideProgress()
    fun enableSend()
    fun disableSend()
    fun showVoiceRecorder()
    fun onItemDelete(item: ChatMessageItem)
    fun showImagePreview(imageUri: Uri, drawable: Drawable)
    fun hideVoiceRecorder()
    fun onDismiss()
    fun showMelriDorOptions(item: CharacterOptionItem)
    fun showFilePicker()
    fun updateImagePreview(imageUri: Uri, drawable: Drawable)
    fun onItemImageClick(anchor: View, item: ChatMessageItem)
    fun onCharacterSelected(item: CharacterSelectItem)
    fun refreshMessages()
    fun updateProgress(postionEnd: Int, postionTop: Int)
    fun onItemPreview(item: ChatMessageItem)
    fun showBottomSheet()
    fun hideBottomSheet()
    fun showKeyboard()
    fun showTitleBar()
    fun hideTitleBar()
    fun showSnackbar()
    fun onItemCopy(item: ChatMessageItem)
    fun scrollTo(postionEnd: Int, postionTop: Int, position: Int)
    fun onCharacterMentionSelected(item: CreateBrabeRioCharacterAtSelectViewModel)
    fun cancelRequests()
    fun onMessageClick(item: ChatMessageItem)
    fun closeCharacterPanel()
    fun onRetry()
    fun onPause()
    fun onStop()
    fun onTextChanged(data: OnTextChangedListenerData)
    fun onSelectionDone()
    fun onItemClick(anchor: View, item: ChatNovelDescriptionItem)
    fun showFooter()
    fun onLetterSelected(chatLetter: ChatLetter)
    fun getSavedState(): CreateBrabeRioSavedInstanceState
    fun restoreState()
    fun onDescriptionDelete(item: ChatNovelDescriptionItem)
    fun showAvatar()
    fun onYoutubeSelected(youtubeSearch: YoutubeSearchModel)
    fun onItemMove(item: ChatMessageItem)
    fun onItemLongClick(anchor: View, item: ChatMessageItem)
    fun onDescriptionClick(item: ChatNovelDescriptionItem)
    fun hideAvatar()
    fun onDescriptionChanged(item: ChatNovelDescriptionItem)
    fun showMockVoice()
    fun showNovelViewModel()
    fun openChatSocialPage()
    fun onDestroyView()
    fun onResume()
    fun showTopBar()
    fun onClickPlayVoice(model: BrabeRioVoiceMessageModel)
    fun openCharacterManager()
    fun onItemRemove(item: ChatMessageItem)
    fun checkChapterLock(isForce: Boolean, onSuccess: () -> Unit, onFail: (String) -> Unit = {})
    fun openShareLocation()
    fun onSendClicked()
    fun hideFooter()
    fun onVoiceSelected(voice: MockVoiceModel)
    fun clearSelectedDescription()
}
