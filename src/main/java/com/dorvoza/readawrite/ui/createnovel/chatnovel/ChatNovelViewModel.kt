/*
 * Holds the chat-novel chapter editor's message list and all its input, panel and mode flags as
 * observable fields that the layout binds to. The presenter fills the list and the character lists
 * through updateViewStateWhenLoaded. After that, each text, sticker, action or social result
 * builds an item with a fresh id from nextMessageId and hands it to place. place puts the item
 * where editingPosition or insertPosition point and then clears both positions. editItem,
 * selectMessage and selectDescription set those positions, and removeItem shifts them when an
 * earlier item goes. The list is never changed in place: each change sets a new list on items, so
 * bound observers are notified.
 */
package com.dorvoza.readawrite.ui.createnovel.chatnovel

import android.graphics.drawable.Drawable
import android.net.Uri
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.article.ChapterTitle
import com.dorvoza.readawrite.R
import app.model3.ListItem
import app.model3.TapToRetryItem
import app.model3.TapToRetryType
import app.chatnovel.create.BaseChatNovelItem
import app.ui.util.getBooleanValue
import app.ui.util.getObservableValue
import app.ui.util.setBooleanValue
import com.dorvoza.readawrite.business.articles.model.UnPromotedCoverType
import com.dorvoza.readawrite.business.comments.model.Sticker
import com.dorvoza.readawrite.business.users.FontSize
import com.dorvoza.readawrite.business.users.UserChatImage
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelCharacterModel
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelSocialItemModel
import com.dorvoza.readawrite.ui.common.OnTextChangedListenerData
import app.chatnovel.create.ChatNovelImageItem
import app.chatnovel.create.ChatNovelItemFactory
import app.chatnovel.create.ChatNovelSocialItemFactory
import app.chatnovel.create.ClickSendButtonSuccess
import app.chatnovel.create.CreateChatNovelStickerViewModel
import app.chatnovel.create.CreateChatNovelTextMessageViewModel
import app.chatnovel.create.PendingImageData
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelStickerMessageModel
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelTextMessageModel
import app.chatnovel.create.BusyError
import app.chatnovel.create.ChatNovelDescriptionItem
import app.chatnovel.create.ClickSendButtonError
import app.chatnovel.create.CreateChatNovelDescriptionImageViewModel
import app.chatnovel.create.EmptyMessageError
import app.chatnovel.create.LoadingError
import app.chatnovel.create.MaxMessageError
import app.chatnovel.create.SelectNoneError

/**
 * State of the chat-novel chapter editor (AddEditYourNameFragment), kept across configuration
 * changes; the fragment's arguments reach it through [savedStateHandle].
 */
class ChatNovelViewModel(private val savedStateHandle: SavedStateHandle) : ViewModel() {

    /**
     * Read with !!, so the fragment must supply a CreateChatNovelInitialData under
     * "initialDataKey"; without it, construction throws NullPointerException.
     */
    val initialData: CreateNovelActivityInitialData.CreateChatNovelInitialData =
        savedStateHandle.get<CreateNovelActivityInitialData.CreateChatNovelInitialData>("initialDataKey")!!

    /**
     * Always replaced with a new list rather than edited, so that setting it notifies observers.
     */
    val items = ObservableField<List<ListItem>>(emptyList())
    /**
     * Snapshot of the list that is empty, never null, when the field holds null; every index
     * lookup below goes through it.
     */
    val allItems: List<ListItem>
        get() = items.getObservableValue() ?: emptyList()

    /**
     * Full roster from loading; selectedCharacters is the chapter's subset, used for mentions, for
     * the speaker lookup in editItem and for the allCharacter names of a sent text.
     */
    var baseCharacters: List<ChatNovelCharacterModel> = emptyList()
        private set
    var selectedCharacters: List<ChatNovelCharacterModel> = emptyList()
        private set
    /**
     * Highest message id handed out so far; only nextMessageId raises it, so ids keep growing even
     * after items are removed or replaced.
     */
    var lastMessageId: Int? = null
        private set
    var lastCharacterId: Int? = null
        private set
    /**
     * Index in allItems of the item being replaced, or null. removeItem keeps it pointing at the
     * same item, and place consumes and clears it.
     */
    var editingPosition: Int? = null
        private set

    val message = ObservableField<String>()
    val title = ObservableField(initialData.chapterName)
    val subtitle = ObservableField<String>()
    /**
     * Starts as ShowMessage; updateImagePreview switches it to ShowImage.
     */
    val messageState = ObservableField<ChatInputDisplayType>(ShowMessage)
    val pendingImage = ObservableField<UserChatImage?>()
    val pendingImageUri = ObservableField<Uri?>()
    val pendingImagePreview = ObservableField<ChatImageInputAreaData?>()
    /**
     * The current speaker; every send and applyAction needs it, and checkSend rejects a send while
     * it is null.
     */
    val selectedCharacter = ObservableField<ChatNovelCharacterModel>()
    val callDuration = ObservableField<Triple<String, String, String>>()

    /**
     * Starts true, so checkSend returns LoadingError until it is cleared, as showError does.
     */
    val isLoading = ObservableBoolean(true)
    val isLoadFailed = ObservableBoolean()
    val isSaving = ObservableBoolean()
    val isEditMode = ObservableBoolean()
    val isInsertMode = ObservableBoolean()
    val isMultiSelectMode = ObservableBoolean()
    val isMenuVisible = ObservableBoolean()
    val isCharacterPanelVisible = ObservableBoolean()
    val isMediaPanelVisible = ObservableBoolean()
    val isStickerPanelVisible = ObservableBoolean()
    val emptyVisible = ObservableBoolean()
    val tipVisible = ObservableBoolean()
    val bannerVisible = ObservableBoolean()
    val warningVisible = ObservableBoolean()
    val callExpanded = ObservableBoolean()
    val readyFlag = ObservableBoolean(true)

    // The layout's names for the same state the presenter drives.
    val loading: ObservableBoolean get() = isLoading
    val error: ObservableBoolean get() = isLoadFailed
    val sending: ObservableBoolean get() = isSaving
    val editMode: ObservableBoolean get() = isEditMode
    val moreExpanded: ObservableBoolean get() = isMenuVisible
    val inputTypeExpanded: ObservableBoolean get() = isMediaPanelVisible
    val emojiExpanded: ObservableBoolean get() = isStickerPanelVisible
    val inputDisplayType: ObservableField<ChatInputDisplayType> get() = messageState
    val imageInputAreaData: ObservableField<ChatImageInputAreaData?> get() = pendingImagePreview

    val retryItem = TapToRetryItem(true, type = TapToRetryType.FULL_ITEM)

    /**
     * Applies a finished load, with last ids taken as given so new ids continue from them.
     */
    fun updateViewStateWhenLoaded(
        chatItems: List<ListItem>,
        selected: MutableList<ChatNovelCharacterModel>,
        characters: MutableList<ChatNovelCharacterModel>,
        lastMessageId: Int?,
        lastCharacterId: Int?
    ) {
        items.set(chatItems)
        selectedCharacters = selected
        baseCharacters = characters
        this.lastMessageId = lastMessageId
        this.lastCharacterId = lastCharacterId
        // Keeps a speaker that is already set, such as a restored one, and otherwise takes the
        // first selected character, or null for an empty list.
        if (selectedCharacter.getObservableValue() == null) selectedCharacter.set(selected.firstOrNull())
        // Empty-state view follows the loaded list only; place hides it again once something is
        // added.
        emptyVisible.setBooleanValue(chatItems.isEmpty())
    }

    /**
     * Replaces the chapter's characters; the speaker is kept only while a character with its id
     * remains, e.g. speaker id 5 with new ids [2, 3] becomes character 2.
     */
    fun setCharacters(characters: List<ChatNovelCharacterModel>) {
        selectedCharacters = characters
        if (characters.none { it.id == selectedCharacter.getObservableValue()?.id }) {
            selectedCharacter.set(characters.firstOrNull())
        }
    }

    fun selectCharacter(character: ChatNovelCharacterModel) {
        selectedCharacter.set(character)
    }

    /**
     * Matched by id: removal drops every entry with that id, and addition appends at the end; the
     * current speaker is not touched here.
     */
    fun toggleCharacter(character: ChatNovelCharacterModel) {
        selectedCharacters = if (selectedCharacters.any { it.id == character.id }) {
            selectedCharacters.filter { it.id != character.id }
        } else selectedCharacters + character
    }

    fun isCharacterPanelShown(): Boolean = isCharacterPanelVisible.getBooleanValue()

    fun isMediaPanelShown(): Boolean = isMediaPanelVisible.getBooleanValue()

    fun toggleCharacterPanel() {
        isCharacterPanelVisible.setBooleanValue(!isCharacterPanelVisible.getBooleanValue())
    }

    fun closeCharacterPanel() {
        isCharacterPanelVisible.setBooleanValue(false)
    }

    fun toggleMediaPanel() {
        isMediaPanelVisible.setBooleanValue(!isMediaPanelVisible.getBooleanValue())
    }

    /**
     * Ends loading and raises the failure flag that the layout binds as error.
     */
    fun showError(message: String) {
        isLoading.setBooleanValue(false)
        isLoadFailed.setBooleanValue(true)
    }

    fun hideProgress() {
        isSaving.setBooleanValue(false)
    }

    /**
     * Removes the first equal item and shifts stored positions above it down by one so they keep
     * naming the same item; e.g. removing index 2 with editingPosition 5 gives 4.
     */
    fun removeItem(item: ListItem) {
        val index = allItems.indexOf(item)
        items.set(allItems - item)
        // The list is set before this check, so a missing item still produces a new list, but
        // positions are only shifted for a found item.
        if (index < 0) return
        // A position equal to the removed index is left as is and now names the item that
        // followed.
        editingPosition = editingPosition?.let { if (it > index) it - 1 else it }
        insertPosition = insertPosition?.let { if (it > index) it - 1 else it }
    }

    fun deleteItem(item: BaseChatNovelItem) = removeItem(item)

    fun deleteDescription(item: ChatNovelDescriptionItem) = removeItem(item)

    fun onChapterEdited(event: ChapterTitle) {
        title.set(event.fullTitle)
    }

    fun onStop() {
        isMenuVisible.setBooleanValue(false)
    }

    val isTitleBarVisible = ObservableBoolean(true)
    val isTopBarVisible = ObservableBoolean()
    val isFooterVisible = ObservableBoolean()
    val isAvatarVisible = ObservableBoolean(true)
    val isAttachmentsVisible = ObservableBoolean()
    val isMockVoiceVisible = ObservableBoolean()
    val isSnackbarShown = ObservableBoolean()
    val copiedItem = ObservableField<BaseChatNovelItem>()
    val mentionCharacters = ObservableField<List<ChatNovelCharacterModel>>(emptyList())
    val previewingItem = ObservableField<BaseChatNovelItem>()
    val selectedDescription = ObservableField<ChatNovelDescriptionItem>()
    val scrollPosition = ObservableField<Triple<Int, Int, Int>>()
    val pendingImageDrawable = ObservableField<Drawable>()
    /**
     * Index after which new items are inserted; set by selectMessage and selectDescription,
     * shifted by removeItem and cleared by place.
     */
    private var insertPosition: Int? = null

    fun showTitleBar() = isTitleBarVisible.setBooleanValue(true)

    fun hideTitleBar() = isTitleBarVisible.setBooleanValue(false)

    fun showTopBar() = isTopBarVisible.setBooleanValue(true)

    fun showFooter() = isFooterVisible.setBooleanValue(true)

    fun showAvatar() = isAvatarVisible.setBooleanValue(true)

    fun hideAvatar() = isAvatarVisible.setBooleanValue(false)

    fun showAttachments() = isAttachmentsVisible.setBooleanValue(true)

    fun showMockVoice() = isMockVoiceVisible.setBooleanValue(true)

    fun showSnackbar() = isSnackbarShown.setBooleanValue(true)

    /**
     * Fires a change without a new list, for when an item's own content changed but the list did
     * not.
     */
    fun refreshMessages() {
        items.notifyChange()
    }

    /**
     * Passes -1 in the third slot where scrollTo passes a target position.
     */
    fun updateProgress(postionEnd: Int, postionTop: Int) {
        scrollPosition.set(Triple(postionEnd, postionTop, -1))
    }

    fun scrollTo(postionEnd: Int, postionTop: Int, position: Int) {
        scrollPosition.set(Triple(postionEnd, postionTop, position))
    }

    fun previewItem(item: BaseChatNovelItem) = previewingItem.set(item)

    fun copyItem(item: BaseChatNovelItem) = copiedItem.set(item)

    /**
     * Found by equality through indexOf; an item not in the list turns edit mode off and changes
     * nothing else.
     */
    fun editItem(item: BaseChatNovelItem) {
        editingPosition = allItems.indexOf(item).takeIf { it >= 0 }
        isEditMode.setBooleanValue(editingPosition != null)
        if (editingPosition == null) return
        // The message's speaker and, for a text, its text go to the input, to be sent in its place.
        selectedCharacters.firstOrNull { it.id == item.characterModel.id }?.let(selectedCharacter::set)
        (item as? CreateChatNovelTextMessageViewModel)?.let { message.set(it.model.message) }
    }

    /**
     * A later item is inserted right after this one; an item not in the list turns insert mode
     * off.
     */
    fun selectMessage(item: BaseChatNovelItem) {
        insertPosition = allItems.indexOf(item).takeIf { it >= 0 }
        isInsertMode.setBooleanValue(insertPosition != null)
    }

    fun selectDescription(item: ChatNovelDescriptionItem?) {
        selectedDescription.set(item)
        // A null description or one not in the list clears the insert position and insert mode.
        insertPosition = item?.let { allItems.indexOf(it) }?.takeIf { it >= 0 }
        isInsertMode.setBooleanValue(insertPosition != null)
    }

    /**
     * Notifies only while the description is still in the list.
     */
    fun onDescriptionChanged(item: ChatNovelDescriptionItem) {
        val index = allItems.indexOf(item)
        if (index >= 0) items.notifyChange()
    }

    fun onSelectionDone() {
        isMultiSelectMode.setBooleanValue(false)
    }

    fun clearMention() = mentionCharacters.set(emptyList())

    /**
     * Case-insensitive substring match over the chapter's characters; an empty search text matches
     * every one.
     */
    fun searchMention(searchText: String, data: OnTextChangedListenerData, mentionPosition: Int) {
        mentionCharacters.set(selectedCharacters.filter { it.name.contains(searchText, ignoreCase = true) })
    }

    /**
     * Switches the input to its image display after storing the picked image.
     */
    fun updateImagePreview(imageUri: Uri, drawable: Drawable) {
        pendingImageUri.set(imageUri)
        pendingImageDrawable.set(drawable)
        messageState.set(ShowImage)
    }

    fun updateUserImage(chatImage: UserChatImage, drawable: Drawable?) {
        pendingImage.set(chatImage)
        pendingImageDrawable.set(drawable)
    }

    /**
     * Replaces the character at position with selectedItem; an out-of-range position leaves the
     * contents unchanged but still stores a copied list.
     */
    fun applyCharacterOption(selectedItem: ChatNovelCharacterModel, position: Int) {
        selectedCharacters = selectedCharacters.toMutableList().apply { if (position in indices) set(position, selectedItem) }
    }

    /**
     * Built fresh on each read. List positions go into the editing and inserting message slots,
     * the title falls back to the initial chapter name, and slots with no state here are null.
     */
    val savedState: CreateChatNovelSavedInstanceState
        get() = CreateChatNovelSavedInstanceState(
            chapterName = title.getObservableValue() ?: initialData.chapterName,
            editingMessageId = editingPosition,
            editingDescriptionId = null,
            insertingMessageId = insertPosition,
            insertingDescriptionId = null,
            displayType = messageState.getObservableValue(),
            callInput = callDuration.getObservableValue(),
            currentMessage = message.getObservableValue(),
            currentImageUri = pendingImagePreview.getObservableValue(),
            currentCharacter = selectedCharacter.getObservableValue(),
            isShowAdditionalInput = isMediaPanelVisible.getBooleanValue(),
            character = null,
            isShowSelectCharacterList = isCharacterPanelVisible.getBooleanValue(),
            isShowAtSelectCharacterList = mentionCharacters.getObservableValue()?.isNotEmpty(),
            atCharacter = null,
            isMoreButtonEnabled = isMenuVisible.getBooleanValue(),
            isStickerButtonEnabled = isStickerPanelVisible.getBooleanValue(),
            isImageButtonEnabled = null,
            currentUserChatImage = pendingImage.getObservableValue(),
        )

    /**
     * Starts from 0 when no id is known, so the first id is 1; with lastMessageId 7 it returns 8
     * and stores 8.
     */
    private fun nextMessageId(): Int = ((lastMessageId ?: 0) + 1).also { lastMessageId = it }

    /**
     * Puts [item] in place of the edited one, after the selected one in insert mode, or at the end,
     * and leaves edit and insert mode. Returns the item it replaced.
     */
    private fun place(item: ListItem): ListItem? {
        val list = allItems.toMutableList()
        // Positions outside the list are ignored, so a stale index falls back to appending at the
        // end.
        val edit = editingPosition?.takeIf { it in list.indices }
        val insert = insertPosition?.takeIf { it in list.indices }
        val replaced = when {
            // set returns the element it overwrote, which becomes the return value.
            edit != null -> list.set(edit, item)
            // insert is at most size - 1, so insert + 1 is a valid add index; inserting after the
            // last item appends.
            insert != null -> { list.add(insert + 1, item); null }
            else -> { list.add(item); null }
        }
        items.set(list)
        // Both positions and both mode flags are reset whichever branch ran, so each placement
        // ends edit and insert mode.
        editingPosition = null
        insertPosition = null
        isEditMode.setBooleanValue(false)
        isInsertMode.setBooleanValue(false)
        emptyVisible.setBooleanValue(false)
        return replaced
    }

    fun applyAction(factory: ChatNovelItemFactory) {
        // Returns before nextMessageId runs, so no id is used up when there is no speaker.
        val character = selectedCharacter.getObservableValue() ?: return
        place(factory.create(nextMessageId(), character, character.align))
    }

    /**
     * Returns the item that was replaced in edit mode, or null when the item was inserted or
     * appended.
     */
    fun addTextMessage(factory: PendingImageData): ListItem? = place(factory.createItem(nextMessageId()))

    /**
     * onAdded runs after the item is in the list, and only when the created item is a
     * CreateChatNovelDescriptionImageViewModel.
     */
    fun addImageMessage(factory: PendingImageData, onAdded: (CreateChatNovelDescriptionImageViewModel) -> Unit) {
        val item = factory.createItem(nextMessageId())
        place(item)
        (item as? CreateChatNovelDescriptionImageViewModel)?.let(onAdded)
    }

    fun onSocialPageResult(data: ChatNovelSocialItemModel?): AddSocialItemResult {
        if (data == null) return AddSocialItemResult.Pending
        // Read before applyAction, because place clears both positions.
        val editPosition = editingPosition
        val insert = insertPosition
        applyAction(ChatNovelSocialItemFactory(data))
        return AddSocialItemResult.AddSocialItemSuccess(editPosition, insert)
    }

    /**
     * The first matching check wins: loading, then saving, then no speaker, then the message
     * limit.
     */
    private fun checkSend(): ClickSendButtonError? = when {
        isLoading.getBooleanValue() -> LoadingError
        isSaving.getBooleanValue() -> BusyError
        selectedCharacter.getObservableValue() == null -> SelectNoneError
        isLimitReached() -> MaxMessageError
        else -> null
    }

    /**
     * Returns either a ClickSendButtonError or a ClickSendButtonSuccess, hence Any.
     */
    fun send(characterCountDefault: Int, fontSize: FontSize): Any {
        checkSend()?.let { return it }
        val character = selectedCharacter.getObservableValue()!!
        val text = message.getObservableValue()
        // Checked after checkSend and before nextMessageId, so a rejected send uses up no id.
        if (text.isNullOrBlank()) return EmptyMessageError
        val isEdit = editingPosition != null
        // Both flags are read before place resets them; isEdit comes from the position and
        // isInsert from the mode flag.
        val isInsert = isInsertMode.getBooleanValue()
        // An edited text gets a new id rather than the replaced message's id, since nextMessageId
        // is always called.
        val item = CreateChatNovelTextMessageViewModel(
            ChatNovelTextMessageModel(
                messageId = nextMessageId(),
                character = character,
                align = character.align,
                message = text,
                readerPage = false,
                allCharacter = selectedCharacters.map { it.name },
                thumbnailEdition = initialData.articleContentThumbnailEdition
            ),
            initialFontSize = fontSize,
            initialFontType = characterCountDefault
        )
        place(item)
        // Clears the input only after the item is placed.
        message.set(null)
        return ClickSendButtonSuccess(item, isEdit, isInsert)
    }

    /**
     * Same checks and placement as send but without the empty-text check; the sticker panel is
     * closed afterwards.
     */
    fun sendSticker(characterCountDefault: Int, fontSize: FontSize, sticker: Sticker): Any {
        checkSend()?.let { return it }
        val character = selectedCharacter.getObservableValue()!!
        val isEdit = editingPosition != null
        val isInsert = isInsertMode.getBooleanValue()
        val item = CreateChatNovelStickerViewModel(
            ChatNovelStickerMessageModel(
                id = nextMessageId(),
                character = character,
                align = character.align,
                sticker = sticker,
                articleContentThumbnailEdition = initialData.articleContentThumbnailEdition
            ),
            initialFontSize = fontSize,
            initialFontType = characterCountDefault
        )
        place(item)
        isStickerPanelVisible.setBooleanValue(false)
        return ClickSendButtonSuccess(item, isEdit, isInsert)
    }

    val maxLines: Int = Int.MAX_VALUE
    val maxLength: Int = Int.MAX_VALUE

    fun getEmojiIconRes(expanded: Boolean): Int = R.drawable.theme_text_selection_popup_emoji_icon

    fun isLimitReached(): Boolean = false

    val blankLineRequested = ObservableBoolean()
    val dividerRequested = ObservableBoolean()
    /**
     * Holds the item together with its two URL strings for an observer to act on.
     */
    val attachedRecentImage = ObservableField<Triple<CreateChatNovelDescriptionImageViewModel, String, String>>()

    fun insertBlankLine() = blankLineRequested.setBooleanValue(true)

    fun insertDivider() = dividerRequested.setBooleanValue(true)

    fun attachRecentImage(
        item: CreateChatNovelDescriptionImageViewModel,
        originalUrl: String,
        url: String,
        unPromotedCoverType: UnPromotedCoverType,
        characterCountDefault: Int,
        fontSize: FontSize
    ) {
        attachedRecentImage.set(Triple(item, originalUrl, url))
    }

    /**
     * Swaps in place at the same index, so the stored edit and insert positions stay valid; an
     * item no longer in the list is ignored.
     */
    private fun replaceItem(old: ListItem, new: ListItem) {
        val list = allItems.toMutableList()
        val index = list.indexOf(old)
        if (index < 0) return
        list[index] = new
        items.set(list)
    }

    fun updateImageMessage(
        item: ChatNovelImageItem,
        url1x: String,
        url2x: String,
        unPromoted: UnPromotedCoverType,
        fontType: Int,
        fontSize: FontSize
    ) {
        // Copies the model with the new URLs and isLocal set to false, then builds a fresh item
        // with the given font settings in the old one's place.
        val model = item.model.copy(imageUrl1x = url1x, imageUrl2x = url2x, unPromotedCoverType = unPromoted, isLocal = false)
        replaceItem(item, ChatNovelImageItem(model, initialFontSize = fontSize, initialFontType = fontType))
    }

    fun updateCoverMessage(
        item: CreateChatNovelDescriptionImageViewModel,
        url1x: String,
        url2x: String,
        unPromoted: UnPromotedCoverType,
        fontType: Int,
        fontSize: FontSize
    ) {
        // Same as updateImageMessage, but rebuilds the item as a description image.
        val model = item.model.copy(imageUrl1x = url1x, imageUrl2x = url2x, unPromotedCoverType = unPromoted, isLocal = false)
        replaceItem(item, CreateChatNovelDescriptionImageViewModel(model, initialFontSize = fontSize, initialFontType = fontType))
    }
}
