/*
 * Looks up the ViewModelStoreOwner set on the hosting Android view's tree, returning null when
 * none is set.
 */
package app.viewmodel.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalView
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner

@Composable
fun findViewTreeViewModelStoreOwner(): ViewModelStoreOwner? {
   return LocalView.current.findViewTreeViewModelStoreOwner()
}
