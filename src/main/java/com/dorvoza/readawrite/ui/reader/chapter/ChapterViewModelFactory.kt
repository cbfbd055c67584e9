/*
 * Returns a NewChapterReaderViewModel bound to the SavedStateHandle for every request, whatever
 * key or class is asked for.
 */
package com.dorvoza.readawrite.ui.reader.chapter

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

/**
 * The activity must not be null; a null activity throws when the factory is constructed.
 */
class ChapterViewModelFactory(activity: FragmentActivity?, bundle: Bundle?) :
    AbstractSavedStateViewModelFactory(activity!!, bundle) {
    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
        return NewChapterReaderViewModel(handle) as T
    }
}
