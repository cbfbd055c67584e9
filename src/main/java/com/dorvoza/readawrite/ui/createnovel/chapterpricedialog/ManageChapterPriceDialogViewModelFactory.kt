/*
 * Hands the dialog's InitialData and article manager to ManageChapterPriceDialogViewModel through
 * the saved-state factory base; create ignores the key and SavedStateHandle.
 */
package com.dorvoza.readawrite.ui.createnovel.chapterpricedialog

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import com.dorvoza.readawrite.business.articles.IArticleManager

@Suppress("UNCHECKED_CAST")
class ManageChapterPriceDialogViewModelFactory(
    private val initialData: ManageChapterPriceDialog.InitialData,
    private val savedStateRegistryOwner: SavedStateRegistryOwner,
    private val articleManger: IArticleManager,
    defaultArgs: Bundle?
) : AbstractSavedStateViewModelFactory(savedStateRegistryOwner, defaultArgs) {
    /**
     * The cast is unchecked, so this view model comes back for any requested class.
     */
    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T =
        (ManageChapterPriceDialogViewModel(initialData, articleManger) as T)
}
