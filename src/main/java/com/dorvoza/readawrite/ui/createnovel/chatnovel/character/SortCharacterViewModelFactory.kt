/*
 * Builds SortCharacterViewModel with its item list seeded from the shared character list. The
 * handle starts from the fragment's arguments, which supply the article type. create converts the
 * characters into sort items and stores them under "characterList" before constructing the model.
 */
package com.dorvoza.readawrite.ui.createnovel.chatnovel.character

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import com.dorvoza.readawrite.ui.StatusContract
import com.dorvoza.readawrite.ui.StatusViewModel
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelCharacterModel
import com.dorvoza.readawrite.ui.mynovel.SelectArticleType

class SortCharacterViewModelFactory(
    savedStateRegistryOwner: SavedStateRegistryOwner,
    defaultArgs: Bundle?,
    private val characters: MutableList<ChatNovelCharacterModel>,
    private val loadingStateViewModel: StatusContract = StatusViewModel()
) : AbstractSavedStateViewModelFactory(savedStateRegistryOwner, defaultArgs) {

    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle
    ): T {
        val selectArticleType = handle.get<SelectArticleType>("articleTypeKey")
        // Overwrites any "characterList" the handle already holds. Items start selected unless the
        // type is Chat, and a missing type (null) also makes them selected.
        handle["characterList"] =
            characters.toSortItems(isChat = selectArticleType?.articleType != SelectArticleType.ArticleType.Chat)
        return SortCharacterViewModel(
            state = handle,
            loadingStateViewModel = loadingStateViewModel
        ) as T
    }
}
