package app.viewmodel.compose

import androidx.compose.runtime.Composable
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProvider.Factory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

/**
 * Picks the factory in order: explicit argument, then the owner's default factory, then the
 * provider's built-in default. Extras are only passed on when a factory was found.
 */
internal fun <VM : ViewModel> createViewModel(
    owner: ViewModelStoreOwner,
    modelClass: KClass<VM>,
    key: String?,
    factory: Factory?,
    extras: CreationExtras
): VM {
    val factoryPromise = if (factory != null) {
        // If you specified a factory, you always get that
        factory
    } else if (owner is HasDefaultViewModelProviderFactory) {
        // Otherwise the owner's default factory is used when it offers one
        owner.defaultViewModelProviderFactory
    } else {
        null
    }

    // The create(owner) branch ignores the extras argument, since the owner offers no default
    // factory or extras to combine with it.
    val provider = if (factoryPromise != null) {
        ViewModelProvider.create(owner.viewModelStore, factoryPromise, extras)
    } else {
        // Falls back to the provider's own default factory and extras
        ViewModelProvider.create(owner)
    }
    // With a key, instances are cached per key, so several ViewModels of one class can share an
    // owner; without it the class name is the key.
    return if (key != null) {
        provider[key, modelClass]
    } else {
        provider[modelClass]
    }
}

/**
 * Returns an existing [ViewModel] or creates a new one in the given [viewModelStoreOwner],
 * which defaults to [LocalViewModelStoreOwner.currentOrNull].
 *
 * If a [ViewModel] has already been created for the given owner and [key], that is returned.
 */
@Composable
fun <VM : ViewModel> viewModel(
    modelClass: KClass<VM>,
    viewModelStoreOwner: ViewModelStoreOwner = LocalViewModelStoreOwner.currentOrNull
        ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"),
    key: String? = null,
    factory: Factory? = null,
    extras: CreationExtras = if (viewModelStoreOwner is HasDefaultViewModelProviderFactory) {
        // Default extras come from the owner so factories that read saved state or arguments get
        // them without the caller passing anything.
        viewModelStoreOwner.defaultViewModelCreationExtras
    } else {
        CreationExtras.Empty
    }
): VM {
    return createViewModel(viewModelStoreOwner, modelClass, key, factory, extras)
}
