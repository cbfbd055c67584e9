/*
 * Holds the current main-screen page and exposes it as LiveData, starting at STORE_FRAGMENT.
 */
package ui.main.store

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class StorePageViewModel : ViewModel() {
    companion object {
        private val DEFAULT_PAGE = StorePageType.STORE_FRAGMENT

        fun createFactory(): ViewModelProvider.Factory {
            return ViewModelFactory()
        }

        class ViewModelFactory : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // Returns a new StorePageViewModel for whatever class is asked for, cast unchecked
                // to T.
                return StorePageViewModel() as T
            }
        }
    }

    private val mutableCurrentPage = MutableLiveData(DEFAULT_PAGE)
    val currentPageData: LiveData<StorePageType> = mutableCurrentPage

    var currentPage: StorePageType by CurrentPageDelegate(DEFAULT_PAGE, this)

    class CurrentPageDelegate(initialValue: StorePageType, val vm: StorePageViewModel) : ObservableProperty<StorePageType>(initialValue) {
        override fun afterChange(property: KProperty<*>, oldValue: StorePageType, newValue: StorePageType) {
            // postValue lets the page be set from any thread. Observers get the value later on the
            // main thread, and quick successive sets may deliver only the last one. Setting the
            // same page again posts it again.
            vm.mutableCurrentPage.postValue(newValue)
        }
    }
}
