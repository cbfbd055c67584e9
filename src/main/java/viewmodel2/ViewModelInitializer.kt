/*
 * Pairs a view-model class with the lambda that builds it from CreationExtras.
 */
package viewmodel2

import androidx.lifecycle.ViewModel
import kotlin.reflect.KClass

class ViewModelInitializer<T : ViewModel>(
    val clazz: KClass<T>,
    val initializer: (CreationExtras) -> T
)
