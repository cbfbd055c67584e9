/*
 * Maps a store page and tab type to a visibility event, and gives activities and fragments lazy
 * access to one shared StorePageViewModel.
 */
package ui.main.store

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelLazy
import app.binding.adapters.VisibilityEvent
import com.dorvoza.readawrite.business.articles.store.model.PageType

fun StorePageType.toPageConfig(pageType: PageType): VisibilityEvent {
    // The main store shows every type except FANFIC, the fanfic store shows only FANFIC, and every
    // other page hides it.
    return when (this) {
        StorePageType.STORE_FRAGMENT -> {
            when (pageType) {
                is PageType.FANFIC -> VisibilityEvent.hidden()
                is PageType.ORIGINAL,
                is PageType.CARTOON -> VisibilityEvent.shown()
                else -> VisibilityEvent.shown()
            }
        }
        StorePageType.FAN_FIC_STORE_FRAGMENT -> {
            when (pageType) {
                is PageType.FANFIC -> VisibilityEvent.shown()
                else -> VisibilityEvent.hidden()
            }
        }
        else -> VisibilityEvent.hidden()
    }
}

fun FragmentActivity.storeViewModelsFor(): Lazy<StorePageViewModel> {
    return ViewModelLazy(
        StorePageViewModel::class,
        { viewModelStore },
        factoryProducer = { StorePageViewModel.createFactory() },
        { defaultViewModelCreationExtras }
    )
}

fun Fragment.storeViewModelsFrom(): Lazy<StorePageViewModel> {
    // Uses the hosting activity's store and extras, so a fragment gets the same instance as its
    // activity. requireActivity throws if the lazy is first read while the fragment is detached.
    return createViewModelLazy(
        StorePageViewModel::class,
        { requireActivity().viewModelStore },
        { requireActivity().defaultViewModelCreationExtras },
        { StorePageViewModel.createFactory() }
    )
}
