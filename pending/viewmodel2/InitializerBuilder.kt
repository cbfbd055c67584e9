/*
 * Registers at most one initializer per view-model class in a map and passes the map's values on
 * to build a ViewModelProvider.Factory.
 */
package viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kotlin.reflect.KClass

class InitializerBuilder {
    private val initializers = mutableMapOf<KClass<*>, ViewModelInitializer<*>>()

    fun <T : ViewModel> addInitializer(clazz: KClass<T>, initializer: (CreationExtras) -> T) {
        // A second initializer for the same class fails here with IllegalArgumentException, so the
        // first registration is kept.
        require(!initializers.contains(clazz)) {
            "A `initializer` with the same `clazz` has already been added: ${v2.a_2.a(clazz)}."
        }
        initializers[clazz] = ViewModelInitializer(clazz, initializer)
    }

    /**
     * Creates the [ViewModelProvider.Factory][androidx.lifecycle.ViewModelProvider.Factory].
     */
    fun build(): ViewModelProvider.Factory {
        return v2.h_2.a(initializers.values)
    }
}
