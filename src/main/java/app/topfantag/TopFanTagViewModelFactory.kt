/*
 * View model factory that ignores the requested class and always builds a
 * StoreCategorySettingViewModel from the stored tag type and the optional host. Callers must
 * request that class, because the unchecked cast does not check it.
 */
package app.topfantag

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dorvoza.readawrite.ui.store.storecategory.dialog.StoreCategorySettingTagType
import com.dorvoza.readawrite.ui.store.storecategory.dialog.StoreCategorySettingViewModel

class TopFanTagViewModelFactory(
        private val type: StoreCategorySettingTagType,
        private val host: AllTopFanTagHost?
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return StoreCategorySettingViewModel(type, host) as T
    }
}
