/*
 * Factory that stores its vararg initializers and forwards each create call, with the class as a
 * KClass plus the extras, together with them.
 */
package viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class InitializerViewModelFactory(
    vararg initializers: ViewModelInitializer<*>
) : ViewModelProvider.Factory {
    private val initializers = initializers

    override fun <VM : ViewModel> create(modelClass: Class<VM>, extras: CreationExtras): VM =
        v2.h_2.b(modelClass.kotlin, extras, *initializers)
}
