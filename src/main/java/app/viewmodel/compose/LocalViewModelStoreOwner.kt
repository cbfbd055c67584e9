/*
 * Resolves the current ViewModelStoreOwner: the composition-local value if provided, otherwise the
 * view tree's owner, otherwise null.
 */
package app.viewmodel.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf
import androidx.lifecycle.ViewModelStoreOwner

object LocalViewModelStoreOwner {
    private val localStoreOwner =
        compositionLocalOf<ViewModelStoreOwner?> { null }

    val currentOrNull: ViewModelStoreOwner?
        @Composable
        get() = localStoreOwner.current ?: findViewTreeViewModelStoreOwner()
}
