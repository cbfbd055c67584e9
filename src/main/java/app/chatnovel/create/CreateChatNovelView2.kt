/*
 * Declares the screen-side operations a chat novel editor presenter drives: navigation, dialogs,
 * list refresh, text-to-speech and input control. It also merges the character selection,
 * active-state and publish dialog callbacks of its parent interfaces into one contract.
 */
package app.chatnovel.create

import android.speech.tts.TextToSpeech
import android.view.View
import app.binding.adapters.ActiveProvider
import app.briderix.PublishNovelDialogView
import com.dorvoza.readawrite.business.users.UserChatImage
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.chatnovel.ChatLetter
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelCharacterModel
import com.dorvoza.readawrite.ui.chatnovel.CreateChatSocialInitialData
import com.dorvoza.readawrite.ui.chatnovel.ShareLocationInitialData
import com.dorvoza.readawrite.ui.createnovel.CreateNovelChapterInitialData
import com.dorvoza.readawrite.ui.createnovel.chatnovel.mockvoice.MockVoiceModel

interface CreateChatNovelView2 : CharacterSelectionCallback, ActiveProvider, PublishNovelDialogView, CharacterSelectChangeListener {

    fun isVisible(): Boolean

    /**
     * Suspending, so it must be called from a coroutine; it yields a TextToSpeech instance.
     */
    suspend fun speakText(): TextToSpeech

    fun setEnabled(enabled: Boolean)

    fun finishScreen()

    fun hideKeyboard()

    fun setTime(hours: Int?, minutes: Int?, seconds: Int?)

    fun setSelectMode(selectMode: Boolean)

    fun openLocation(initialData: ShareLocationInitialData)

    fun refreshList()

    fun openChapter(initialData: CreateNovelChapterInitialData)

    fun setState(text: CreateChatNovelDescriptionTextViewModel)

    fun showImage(item: UserChatImage)

    fun playMockVoice(model: MockVoiceModel)

    fun showChatLetter(chatLetter: ChatLetter)

    /**
     * Receives the anchor view, the item and the characters to offer for that item.
     */
    fun showCharacterMenu(view: View, item: BaseChatNovelItem, characters: List<ChatNovelCharacterModel>)

    /**
     * Redeclared here from a parent interface; showErrorDialog below is declared the same way, so
     * one method satisfies both contracts.
     */
    override fun finishWithResult(updateData: Boolean)

    fun openSocialShare(initialData: CreateChatSocialInitialData)

    fun showLoading()

    fun showError()

    override fun showErrorDialog(errorMessage: String)

    fun dismissDialog5()

    fun clearInput()

    fun showPreview()

    fun showToast(message: String)

    /**
     * Menu for description items; showItemMenu below is the counterpart for BaseChatNovelItem.
     */
    fun showMenu(v: View, item: ChatNovelDescriptionItem)

    fun showItemMenu(view: View, item: BaseChatNovelItem)

    fun showUserImage(image: UserChatImage)

    fun resetView()

}
