/*
 * Writes Play Billing purchases to the PurchaseStore one at a time, in list order.
 * checkPurchaseToken picks the path: a new token is recorded with its account id and the current
 * time, and a known token is saved again with only token and packageName.
 */
package app.billing.usecase

import app.billing.PurchaseStore
import app.billing2.getAccountId
import app.billing2.getPurchaseTokenOrEmpty
import com.android.billingclient.api.Purchase

class SavePurchasesToDatabase(private val repository: PurchaseStore) {
    suspend fun execute(purchases: List<Purchase>) {
        purchases.forEach {
            val token = it.getPurchaseTokenOrEmpty()
            // A purchase with no account id is stored with an empty string.
            val accountId = it.getAccountId() ?: ""
            val purchaseToken = it.purchaseToken
            if (!repository.checkPurchaseToken(token)) {
                repository.recordPurchase(
                    token = token,
                    packageName = purchaseToken,
                    accountId = accountId,
                    recordTime = System.currentTimeMillis()
                )
            } else {
                repository.savePurchase(
                    token = token,
                    packageName = purchaseToken
                )
            }
        }
    }
}
