/*
 * Builds CoinProductsFragmentViewModel from the UserManager and BillingManager it was given.
 */
package app.billing2

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import app.billing.BillingManager
import com.dorvoza.readawrite.business.users.UserManager

/** สร้าง [CoinProductsFragmentViewModel] ไม่ว่าจะขอ modelClass ใด */
class CoinProductsViewModelFactory internal constructor(
	owner: SavedStateRegistryOwner,
	args: Bundle?,
	private val userManager: UserManager,
	private val billingManager: BillingManager,
) : AbstractSavedStateViewModelFactory(owner, args) {

	/**
	 * The key, modelClass and SavedStateHandle are not used. Every call returns a new
	 * CoinProductsFragmentViewModel, cast to T without a runtime check.
	 */
	@Suppress("UNCHECKED_CAST")
	override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T =
		CoinProductsFragmentViewModel(userManager, billingManager) as T
}
