/*
 * Reports whether any pending purchase remains in the store, after first calling deletePurchase
 * with a cutoff timestamp, so the check sees the store after that cleanup.
 */
package app.billing.usecase

import app.billing.PurchaseStore

class IsNonSendTransactionInLocalExist(
    private val transactionRepository: PurchaseStore
) {
    suspend fun execute(): Boolean {
        // five days in milliseconds
        val cutoffDate = System.currentTimeMillis() - 432000000L
        transactionRepository.deletePurchase(cutoffDate)
        return transactionRepository.hasPendingPurchase()
    }

    companion object
}
