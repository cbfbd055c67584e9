/*
 * Marks stored purchases as consumed in the PurchaseStore, either by a single token or for each
 * purchase in a list from the Play Billing library.
 */
package app.billing.usecase

import app.billing.PurchaseStore
import app.billing2.getPurchaseTokenOrEmpty
import com.android.billingclient.api.Purchase

class RemovePurchasesFromDatabase(private val repository: PurchaseStore) {

    suspend fun deletePurchase(token: String) {
        // The packageName is null here, so only the token is handed to the store.
        repository.markPurchaseConsumed(packageName = null, token = token)
    }

    suspend fun execute(purchases: List<Purchase>) {
        purchases.forEach {
            repository.markPurchaseConsumed(
                packageName = it.purchaseToken,
                token = it.getPurchaseTokenOrEmpty()
            )
        }
    }

}
