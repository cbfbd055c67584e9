package app.ui.recycler.viewmodel

import androidx.databinding.ObservableBoolean
import app.binding.adapters.ConsentTextProvider
import app.model3.TapToRetryItem

/**
 * The state of a list screen as its recycler container layout binds it: loading, empty and error
 * flags, the tap-to-retry row and the consent block.
 */
open class RecyclerViewModel {
    @JvmField
    val isLoading = ObservableBoolean(false)
    @JvmField
    val isEmpty = ObservableBoolean(false)
    @JvmField
    val isError = ObservableBoolean(false)
    @JvmField
    val tapToRetryItem = TapToRetryItem(true, null)
    @JvmField
    val consentText = ConsentTextProvider()
}
