/*
 * Returns the view model kept in a ViewModelStore under a key, or builds one through the factory
 * and stores it; the lookup and the creation run under one lock, so concurrent callers for one key
 * share one instance.
 */
package viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import kotlin.reflect.KClass

class ViewModelProviderImpl(
    private val store: ViewModelStore,
    private val factory: ViewModelProvider.Factory,
    private val defaultExtras: CreationExtras
) {
    private val lock = v2.f_2()

    fun <T : ViewModel> getViewModel(modelClass: KClass<T>, key: String = v2.h_2.e(modelClass)): T {
        synchronized(lock) {
            val viewModel = store[key]

            // A null entry, or an object of another class under the same key, is not returned; a
            // new instance replaces it in the store.
            if (modelClass.isInstance(viewModel)) {
                if (factory is ViewModelProvider.OnRequeryFactory) {
                    factory.onRequery(viewModel!!)
                }
                @Suppress("UNCHECKED_CAST")
                return viewModel as T
            }
            // The constructor copies the defaults into a new map, so adding VIEW_MODEL_KEY leaves
            // defaultExtras unchanged.
            val viewModelExtras = MutableCreationExtras(defaultExtras)
            viewModelExtras[ViewModelProvider.VIEW_MODEL_KEY] = key
            val result: T = create(factory, modelClass, viewModelExtras)
            store.put(key, result)
            return result
        }
    }
}
