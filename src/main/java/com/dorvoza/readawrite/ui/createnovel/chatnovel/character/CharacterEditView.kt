/*
 * Lists what a character editing screen must provide: loading and message display, dialogs for
 * submit, delete and cancel, selection queries, image and character display, and navigation.
 */
package com.dorvoza.readawrite.ui.createnovel.chatnovel.character

import app.chatnovel.reader.CreateChatNovelCharacterModel
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelCharacterModel
import app.utils.DialogResultListener

/**
 * Screen operations for editing characters, plus the character dialog's callbacks.
 */
interface CharacterEditView : CharacterDialogFragment.CharacterEditListener {
    fun showSubmitConfirmDialog()
    fun submitCharacters()
    fun showLoading()
    fun showSaveSuccess()
    fun hideLoading()
    fun isArticleSelected(): Boolean
    fun showImageUrl(imageUrl: String)
    fun showDeleteDialog()
    fun getSelectedCount(): Int
    fun showErrorMessage(message: String)
    fun showMessage(message: String)
    fun showCharacterSelector(imageUrl: String?, delegate: DialogResultListener?)
    fun showCancelDialog()
    fun showCharacterList()
    /**
     * A null result means the screen has no initial data to start from.
     */
    fun getInitialData(): CreateNovelCharacterInitialData?
    fun finishScreen()
    fun refreshScreen()
    fun showCharacter(character: CreateChatNovelCharacterModel?)
    fun showChatNovelCharacters(characters: List<ChatNovelCharacterModel>)
}
