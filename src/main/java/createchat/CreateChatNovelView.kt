package createchat

import android.speech.tts.TextToSpeech
import android.view.View
import app.briderix.PublishNovelDialogView
import app.braberio.create.BaseBrabeRioItem
import app.braberio.create.BrabeRioItem
import app.braberio.create.CreateBrabeRioDescriptionTextViewModel
import com.dorvoza.readawrite.business.users.UserChatImage
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.braberio.ChatLetter
import com.dorvoza.readawrite.ui.braberio.BrabeRioCharacterModel
import com.dorvoza.readawrite.ui.braberio.CreateChatSocialInitialData
import com.dorvoza.readawrite.ui.braberio.ShareLocationInitialData
import com.dorvoza.readawrite.ui.melridor.MelriDorChapterInitialData
import com.dorvoza.readawrite.ui.melridor.braberio.CollaborationDebugListener
import com.dorvoza.readawrite.ui.melridor.braberio.CreateBrabeRioCharacterAtSelectViewModel
import com.dorvoza.readawrite.ui.melridor.braberio.mockvoice.MockVoiceModel
import dialog.OnThresholdSelectedListener

interface CreateChatNovelView : PublishNovelDialogView {
    fun setDebugListener(listener: CollaborationDebugListener)
    fun setRecentImage(chatImage: UserChatImage)
    fun setSelectMode(selectMode: Boolean)
    fun setEnabled(enabled: Boolean)
    fun showError(message: String)
    fun openImagePicker()
    fun openStickerPicker()
    fun clearMessageInput()
    fun focusMessageInput()
    fun hideSoftKeyboard()
    fun insertMention(item: CreateBrabeRioCharacterAtSelectViewModel)
    fun close(hasSaved: Boolean)
    fun isPopupShowing(): Boolean
    fun dismissPopup()
    fun showPublishDialog(dialogType: PublishNovelDialogView.DialogType)
    fun showSaveStatus(isSuccess: Boolean, isPublished: Boolean)
    fun showSaveWarning(message: String)
    fun showThresholdDialog(listener: OnThresholdSelectedListener)
    fun openSocialPage(initialData: CreateChatSocialInitialData)
    fun openEditChapter(initialData: MelriDorChapterInitialData)
    fun openDescriptionEditor(item: CreateBrabeRioDescriptionTextViewModel)
    fun refreshCharacters()
    fun showDateTimePicker(hours: Int, minutes: Int, seconds: Int)
    fun showMessageMenu(anchor: View, item: BaseBrabeRioItem, characters: List<BrabeRioCharacterModel>)
    fun showMessageOptions(anchor: View, item: BaseBrabeRioItem)
    fun showDescriptionMenu(anchor: View, item: BrabeRioItem)
    fun showBottomSheet()
    fun showShareLocation(data: ShareLocationInitialData)
    fun showMockVoiceEditor(model: MockVoiceModel?)
    fun showLetterEditor(letter: ChatLetter?)
    suspend fun getTextToSpeech(): TextToSpeech?
    fun showTextToSpeechUnavailable()
    fun openCharacterManager(characters: MutableList<BrabeRioCharacterModel>, selectedIds: List<Int>, usedIds: List<Int>)
}
