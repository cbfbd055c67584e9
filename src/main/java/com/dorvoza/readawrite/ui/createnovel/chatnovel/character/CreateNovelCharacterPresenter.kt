package com.dorvoza.readawrite.ui.createnovel.chatnovel.character

import app.chatnovel.reader.CreateChatNovelCharacterModel

/**
 * What the character screen asks of its presenter, besides the edit actions of
 * [CharacterEditListener]: the view it drives, the temporary list kept across recreation, and the
 * article the characters are created under.
 */
interface CreateNovelCharacterPresenter : CharacterEditListener {
    fun attachView(view: CharacterEditView)

    fun detachView()

    fun restoreCharacterList()

    fun saveCharacterList(characterList: List<CreateChatNovelCharacterModel>)

    fun onImageSelected(imageUrl: String)

    fun onViewPaused()

    fun createChatArticle(characterViewModels: List<CreateChatNovelCharacterModel>, introArticleContent: String)

    fun incrementCounter(): Int

    fun setTagsEnabled(value: Boolean)

    fun setArticleGuid(articleGuid: String)
}
