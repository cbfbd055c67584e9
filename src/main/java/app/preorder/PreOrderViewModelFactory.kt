/*
 * Builds the pre-order info view model for a saved-state owner, handing it the PaySlipApi instance
 * and the SavedStateHandle that the base factory creates.
 */
package app.preorder

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import app.payslip.PaySlipApi
import com.dorvoza.readawrite.ui.profile.preorder.PreOrderInfoViewModel

class PreOrderViewModelFactory(
    private val savedStateOwner: SavedStateRegistryOwner,
    defaultArgs: Bundle?,
    private val preOrderManager: PaySlipApi,
) : AbstractSavedStateViewModelFactory(savedStateOwner, defaultArgs) {
    /**
     * Ignores key and modelClass, so every request gets a PreOrderInfoViewModel cast to T.
     */
    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T
            = PreOrderInfoViewModel(preOrderManager, handle) as T
}
