/*
 * The editor screen for chat novels implements this contract, and its caller drives the screen
 * through it. Most calls are one-way commands: show a picker, menu, dialog or editor, change the
 * input state, or open another page. Only isPopupShowing and getTextToSpeech return something.
 * Results of the dialogs it opens come back through the listener that is passed in, for example
 * OnThresholdSelectedListener.
 */
package createchat

import android.speech.tts.TextToSpeech
import android.view.View
import app.briderix.PublishNovelDialogView
import app.chatnovel.create.BaseChatNovelItem
import app.chatnovel.create.ChatNovelDescriptionItem
import app.chatnovel.create.CreateChatNovelDescriptionTextViewModel
import com.dorvoza.readawrite.business.users.UserChatImage
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.chatnovel.ChatLetter
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelCharacterModel
import com.dorvoza.readawrite.ui.chatnovel.CreateChatSocialInitialData
import com.dorvoza.readawrite.ui.chatnovel.ShareLocationInitialData
import com.dorvoza.readawrite.ui.createnovel.CreateNovelChapterInitialData
import com.dorvoza.readawrite.ui.createnovel.chatnovel.CollaborationDebugListener
import com.dorvoza.readawrite.ui.createnovel.chatnovel.CreateChatNovelCharacterAtSelectViewModel
import com.dorvoza.readawrite.ui.createnovel.chatnovel.mockvoice.MockVoiceModel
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
    fun insertMention(item: CreateChatNovelCharacterAtSelectViewModel)
    /**
     * hasSaved passes along whether the content was saved before closing.
     */
    fun close(hasSaved: Boolean)
    /**
     * Pairs with dismissPopup, so a caller can first check for an open popup and close it.
     */
    fun isPopupShowing(): Boolean
    fun dismissPopup()
    fun showPublishDialog(dialogType: PublishNovelDialogView.DialogType)
    fun showSaveStatus(isSuccess: Boolean, isPublished: Boolean)
    fun showSaveWarning(message: String)
    /**
     * The chosen value arrives later through listener.onSelected, not as a return value.
     */
    fun showThresholdDialog(listener: OnThresholdSelectedListener)
    fun openSocialPage(initialData: CreateChatSocialInitialData)
    fun openEditChapter(initialData: CreateNovelChapterInitialData)
    fun openDescriptionEditor(item: CreateChatNovelDescriptionTextViewModel)
    fun refreshCharacters()
    /**
     * The picker opens at the given time of day, which includes seconds.
     */
    fun showDateTimePicker(hours: Int, minutes: Int, seconds: Int)
    /**
     * Unlike showMessageOptions, this menu also receives the novel's characters.
     */
    fun showMessageMenu(anchor: View, item: BaseChatNovelItem, characters: List<ChatNovelCharacterModel>)
    fun showMessageOptions(anchor: View, item: BaseChatNovelItem)
    fun showDescriptionMenu(anchor: View, item: ChatNovelDescriptionItem)
    fun showBottomSheet()
    fun showShareLocation(data: ShareLocationInitialData)
    fun showMockVoiceEditor(model: MockVoiceModel?)
    fun showLetterEditor(letter: ChatLetter?)
    /**
     * This suspends, so it can only be called from a coroutine. The result is nullable and must be
     * checked before use.
     */
    suspend fun getTextToSpeech(): TextToSpeech?
    fun showTextToSpeechUnavailable()
    /**
     * characters is a MutableList, so the implementation can change the caller's list in place;
     * selectedIds and usedIds are read-only.
     */
    fun openCharacterManager(characters: MutableList<ChatNovelCharacterModel>, selectedIds: List<Int>, usedIds: List<Int>)
}
