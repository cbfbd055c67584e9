package app.talvoza

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dorvoza.readawrite.ui.store.storecategory.dialog.StoreCategorySettingTagType
import com.dorvoza.readawrite.ui.store.storecategory.dialog.StoreCategorySettingViewModel

/**
 * Builds the tag setting dialog's view model for its setting type, with the presenter as the
 * parent category host.
 */
class StoreCategorySettingViewModelFactory(
    private val settingType: StoreCategorySettingTagType,
    private val parentCategory: AllTalvoZaHost?
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        StoreCategorySettingViewModel(settingType, parentCategory) as T
}
