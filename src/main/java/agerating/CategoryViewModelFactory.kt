/*
 * Lets the lifecycle framework build CategoryViewModel with a SavedStateHandle from the given
 * owner and default bundle; every requested class receives a CategoryViewModel.
 */
package agerating

import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import android.os.Bundle

import androidx.savedstate.SavedStateRegistryOwner

class CategoryViewModelFactory(
    savedStateRegistryOwner: SavedStateRegistryOwner,
    bundle: Bundle?
) : AbstractSavedStateViewModelFactory(savedStateRegistryOwner, bundle) {

    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
        return CategoryViewModel(handle) as T
    }
}
