package app.mylist2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dorvoza.readawrite.ui.myreading.mylist.createlist.CreateMyListViewModel

class MyListViewModelFactory(
    private val currentListGuid: String?
) : ViewModelProvider.Factory {
    /**
     * Only CreateMyListViewModel is supported, and every instance gets the list guid passed to
     * this factory (null for a new list).
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(CreateMyListViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return CreateMyListViewModel(
                currentListGuid
            ) as T
        }
        // Any other class fails here, so adding a ViewModel needs a branch above.
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
