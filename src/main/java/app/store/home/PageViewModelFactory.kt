/*
 * Builds a HomeViewModel from the context, preview flag and page type it holds, whatever view
 * model class is requested.
 */
package app.store.home

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dorvoza.readawrite.business.articles.store.model.PageType

class PageViewModelFactory(
    private val context: Context,
    private val isPreview: Boolean,
    private val pageType: PageType
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The cast is unchecked, so callers must request HomeViewModel or a supertype.
        @Suppress("UNCHECKED_CAST")
        return HomeViewModel(context, isPreview, pageType) as T
    }
}
