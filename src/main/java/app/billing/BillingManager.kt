/*
 * App-level billing contract for Play purchases of coin products: it streams processed purchase
 * results, reports whether a purchase is running, starts purchases, lists coin products and checks
 * unfinished transactions by state.
 */
package app.billing

import android.app.Activity
import app.billing.model.CoinProduct
import app.billing.model.Purchase2
import app.billing.model.PurchaseError
import app.billing.usecase.CheckUnfinishedInAppTransaction.TransactionState
import app.billing.usecase.PurchasesProcessor
import app.callback3.Result
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface BillingManager {
    val purchasesFlow: Flow<Result<PurchaseError, PurchasesProcessor.Processed>>
    val purchaseRunningFlow: StateFlow<Boolean>
    /**
     * Failures here use Purchase2 as the error type, not the connector's BillingOutcome.
     */
    suspend fun queryPurchases(): Result<Purchase2, List<Purchase>>
    suspend fun startPurchase(activity: Activity, coinProduct: CoinProduct): Purchase2
    suspend fun fetchCoinProducts(): Result<Purchase2, List<CoinProduct>>
    suspend fun clearUnfinishedTransaction(state: TransactionState)
    fun isInternal(url:String):Boolean
    fun endConnection()
}
