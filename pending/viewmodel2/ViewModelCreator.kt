@file:JvmName("ViewModelCreator")

package viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kotlin.reflect.KClass

fun <VM : ViewModel> create(
    factory: ViewModelProvider.Factory,
    modelClass: KClass<VM>,
    extras: CreationExtras
): VM = try {
    // Each catch moves to an older overload when the factory does not implement the newer one.
    factory.create(modelClass, extras)
} catch (e: AbstractMethodError) {
    try {
        // Factory without the KClass variant: call [create] with [Class<T>] and the extras.
        factory.create(modelClass.java, extras)
    } catch (e: AbstractMethodError) {
        // Factory without the extras variant: call [create] with [Class<T>] only.
        factory.create(modelClass.java)
    }
}
