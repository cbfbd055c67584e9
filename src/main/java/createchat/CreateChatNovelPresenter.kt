package createchat

import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import app.braberio.create.BaseBrabeRioItem
import app.braberio.create.BrabeRioItem
import com.dorvoza.readawrite.business.articles.model.SearchGifImage
import com.dorvoza.readawrite.business.comments.model.Sticker
import com.dorvoza.readawrite.business.users.UserChatImage
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.braberio.ChatLetter
import com.dorvoza.readawrite.ui.braberio.BrabeRioVoiceMessageModel
import com.dorvoza.readawrite.ui.common.OnTextChangedListenerData
import com.dorvoza.readawrite.ui.melridor.braberio.CharacterOptionItem
import com.dorvoza.readawrite.ui.melridor.braberio.BrabeRioCharacterItem
import com.dorvoza.readawrite.ui.melridor.braberio.CreateBrabeRioCharacterAtSelectViewModel
import com.dorvoza.readawrite.ui.melridor.braberio.CreateBrabeRioSavedInstanceState
import com.dorvoza.readawrite.ui.melridor.braberio.mockvoice.MockVoiceModel
import com.dorvoza.readawrite.ui.search.youtube.YoutubeSearchModel
import app.sharelocation.LocationModel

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
    fun onItemOpen(item: BaseBrabeRioItem)
    fun showPreview(location: LocationModel)
    fun togglePanel()
    fun showStickerPicker()
    fun showProgress()
    fun onItemEdit(item: BaseBrabeRioItem)
    fun hideProgress()
    fun enableSend()
    fun disableSend()
    fun showVoiceRecorder()
    fun onItemDelete(item: BaseBrabeRioItem)
    fun showImagePreview(imageUri: Uri, drawable: Drawable)
    fun hideVoiceRecorder()
    fun onDismiss()
    fun showMelriDorOptions(item: CharacterOptionItem)
    fun showFilePicker()
    fun updateImagePreview(imageUri: Uri, drawable: Drawable)
    fun onItemImageClick(anchor: View, item: BaseBrabeRioItem)
    fun onCharacterSelected(item: BrabeRioCharacterItem)
    fun refreshMessages()
    fun updateProgress(postionEnd: Int, postionTop: Int)
    fun onItemPreview(item: BaseBrabeRioItem)
    fun showBottomSheet()
    fun hideBottomSheet()
    fun showKeyboard()
    fun showTitleBar()
    fun hideTitleBar()
    fun showSnackbar()
    fun onItemCopy(item: BaseBrabeRioItem)
    fun scrollTo(postionEnd: Int, postionTop: Int, position: Int)
    fun onCharacterMentionSelected(item: CreateBrabeRioCharacterAtSelectViewModel)
    fun cancelRequests()
    fun onMessageClick(item: BaseBrabeRioItem)
    fun closeCharacterPanel()
    fun onRetry()
    fun onPause()
    fun onStop()
    fun onTextChanged(data: OnTextChangedListenerData)
    fun onSelectionDone()
    fun onItemClick(anchor: View, item: BrabeRioItem)
    fun showFooter()
    fun onLetterSelected(chatLetter: ChatLetter)
    fun getSavedState(): CreateBrabeRioSavedInstanceState
    fun restoreState()
    fun onDescriptionDelete(item: BrabeRioItem)
    fun showAvatar()
    fun onYoutubeSelected(youtubeSearch: YoutubeSearchModel)
    fun onItemMove(item: BaseBrabeRioItem)
    fun onItemLongClick(anchor: View, item: BaseBrabeRioItem)
    fun onDescriptionClick(item: BrabeRioItem)
    fun hideAvatar()
    fun onDescriptionChanged(item: BrabeRioItem)
    fun showMockVoice()
    fun showNovelViewModel()
    fun openChatSocialPage()
    fun onDestroyView()
    fun onResume()
    fun showTopBar()
    fun onClickPlayVoice(model: BrabeRioVoiceMessageModel)
    fun openCharacterManager()
    fun onItemRemove(item: BaseBrabeRioItem)
    fun checkChapterLock(isForce: Boolean, onSuccess: () -> Unit, onFail: (String) -> Unit = {})
    fun openShareLocation()
    fun onSendClicked()
    fun hideFooter()
    fun onVoiceSelected(voice: MockVoiceModel)
    fun clearSelectedDescription()
}
