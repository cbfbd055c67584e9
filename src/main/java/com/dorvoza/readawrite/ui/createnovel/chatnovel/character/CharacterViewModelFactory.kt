/*
 * Builds CharacterEditViewModel from the SavedStateHandle the framework supplies, which is seeded
 * from defaultArgs. The key and the requested class are ignored, so create always returns that
 * view model.
 */
package com.dorvoza.readawrite.ui.createnovel.chatnovel.character

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner

class CharacterViewModelFactory(
    savedStateRegistryOwner: SavedStateRegistryOwner,
    defaultArgs: Bundle?
) : AbstractSavedStateViewModelFactory(savedStateRegistryOwner, defaultArgs) {

    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle
    ): T = CharacterEditViewModel(handle) as T
}
