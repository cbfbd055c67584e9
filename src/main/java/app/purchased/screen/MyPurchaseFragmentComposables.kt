/*
 * Supplies a lazy-list item lambda whose only content is RawLoadingItem.
 */
package app.purchased.screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.binding.adapters.RawLoadingItem

object MyPurchaseFragmentComposables {
    val Content: @Composable LazyItemScope.() -> Unit = {
        RawLoadingItem()
    }
}
