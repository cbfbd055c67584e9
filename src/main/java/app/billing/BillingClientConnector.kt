/*
 * Contract for a Play Billing connection: connecting, querying owned in-app purchases, fetching
 * product details as a map, launching a purchase flow and acknowledging purchases. purchaseUpdates
 * streams processed purchase results or errors, and purchaseRunningFlow holds whether a purchase
 * flow is under way.
 */
package app.billing

import android.app.Activity
import app.billing.model.BillingOutcome
import app.billing.model.PurchaseError
import app.billing.usecase.PurchasesProcessor
import app.callback3.Result
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

interface BillingClientConnector {

    val purchaseUpdates: SharedFlow<Result<PurchaseError, PurchasesProcessor.Processed>>
    /**
     * As a StateFlow, its current flag can be read synchronously through value.
     */
    val purchaseRunningFlow: StateFlow<Boolean>

    suspend fun connect()
    suspend fun queryPurchases(): Result<BillingOutcome, List<Purchase>>

    suspend fun getProductDetails(
        productIds: List<String>,
        retryCount: Int = 0,
    ): Result<BillingOutcome, Map<String, ProductDetails>>

    suspend fun launchBillingFlow2(
        activity: Activity,
        productDetails: ProductDetails,
        obfuscatedAccountId: String,
        obfuscatedProfileId: String,
    ): BillingOutcome

    /**
     * Consumes a bought purchase at Play; null when it went through.
     */
    suspend fun acknowledgePurchase(purchase: Purchase): BillingOutcome?
    fun endConnection()
}
