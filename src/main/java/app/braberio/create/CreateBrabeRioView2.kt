package app.braberio.create

import android.speech.tts.TextToSpeech
import android.view.View
import app.binding.adapters.ActiveProvider
import app.briderix.PublishNovelDialogView
import com.dorvoza.readawrite.business.users.UserChatImage
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.braberio.ChatLetter
import com.dorvoza.readawrite.ui.braberio.BrabeRioCharacterModel
import com.dorvoza.readawrite.ui.braberio.CreateChatSocialInitialData
import com.dorvoza.readawrite.ui.braberio.ShareLocationInitialData
import com.dorvoza.readawrite.ui.melridor.MelriDorChapterInitialData
import com.dorvoza.readawrite.ui.melridor.braberio.mockvoice.MockVoiceModel

/**
 * Screen contract for the chat novel editor; the presenter drives the UI only through these calls.
 */
interface CreateBrabeRioView2 : CharacterSelectionCallback, ActiveProvider, PublishNovelDialogView, CharacterSelectChangeListener {

    fun isVisible(): Boolean

    /**
     * Suspends until a TextToSpeech instance is available to the caller.
     */
    suspend fun speakText(): TextToSpeech

    fun setEnabled(enabled: Boolean)

    fun finishScreen()

    fun hideKeyboard()

    /**
     * Each part is nullable, so callers may pass only some of hours, minutes and seconds.
     */
    fun setTime(hours: Int?, minutes: Int?, seconds: Int?)

    fun setSelectMode(selectMode: Boolean)

    fun openLocation(initialData: ShareLocationInitialData)

    fun refreshList()

    fun openChapter(initialData: MelriDorChapterInitialData)

    fun setState(text: CreateBrabeRioDescriptionTextViewModel)

    fun showImage(item: UserChatImage)

    fun playMockVoice(model: MockVoiceModel)

    fun showChatLetter(chatLetter: ChatLetter)

    fun showCharacterMenu(view: View, item: BaseBrabeRioItem, characters: List<BrabeRioCharacterModel>)

    /**
     * Redeclared from a super-interface; the flag tells the caller whether data changed.
     */
    override fun finishWithResult(updateData: Boolean)

    fun openSocialShare(initialData: CreateChatSocialInitialData)

    fun showLoading()

    fun showError()

    override fun showErrorDialog(errorMessage: String)

    /**
     * Closes the dialog opened by showLoading or showError.
     */
    fun dismissDialog5()

    fun clearInput()

    fun showPreview()

    fun showToast(message: String)

    fun showMenu(v: View, item: BrabeRioItem)

    fun showItemMenu(view: View, item: BaseBrabeRioItem)

    fun showUserImage(image: UserChatImage)

    fun resetView()

}
