/*
 * Starts a coin purchase. execute checks the user id, reconciles earlier unfinished transactions,
 * asks the coin API for an order number and stores a local record of it. It then opens the Play
 * billing flow, tagged with the user id and a value derived from the order number. Each early
 * failure is returned as a Purchase2 value instead of being thrown, so callers get either an error
 * value or the BillingOutcome.
 */
package app.billing.usecase

import android.app.Activity
import app.billing.BillingClientConnector
import app.billing.CoinApi
import app.billing.UserIdProvider
import app.billing.PurchaseStore
import app.billing.model.ApiPurchaseError
import app.billing.model.BillingOutcome
import app.billing.model.CoinPrice
import app.billing.model.CoinProduct
import app.billing.model.ErrorType
import app.billing.model.Purchase2
import app.billing.model.PurchaseError
import app.billing.model.PurchaseState
import app.callback3.Result
import app.callback3.failure
import app.callback3.success
import app.utils.Logger2
import com.android.billingclient.api.ProductDetails
import app.billing.usecase.CheckUnfinishedInAppTransaction.TransactionState
import com.dorvoza.readawrite.business.users.UserManager

class BuyCoinProduct(
    private val webService: CoinApi,
    private val userManager: UserManager,
    private val billingClientConnector: BillingClientConnector,
    private val obfuscator: UserIdProvider,
    private val transactionRepository: PurchaseStore,
    private val clearUnfinishedInAppTransaction: CheckUnfinishedInAppTransaction
) {
    suspend fun execute(activity: Activity, coinProduct: CoinProduct): Purchase2 {
        logDebug("buy coin product")
        val userIdResult = obfuscator.userId
        if (userIdResult.isFailure) {
            // No order number is requested when the user id is missing, so nothing is recorded and
            // no billing flow starts.
            return PurchaseError(ErrorType.Default, 2)
        }
        // With Pending, the billing client is connected only when the local store still holds a
        // transaction not yet sent.
        clearUnfinishedInAppTransaction.execute(TransactionState.Pending)
        val orderNoResult = requestOrderNumber(coinProduct.coinPrice)
        if (orderNoResult.isFailure) {
            return orderNoResult.failure!!
        }
        val orderNo = orderNoResult.success!!
        val userId = userIdResult.success!!
        val now = System.currentTimeMillis()
        // This is written before the flow launches, so the record exists even if
        // launchBillingFlow2 throws; the second argument stays null at this point.
        transactionRepository.recordPurchase(orderNo, null, userId, now)
        return launchBillingFlow(activity, coinProduct.productDetails, orderNo, userId)
    }

    private suspend fun requestOrderNumber(coinPrice: CoinPrice): Result<Purchase2, String> {
        val userToken = userManager.getUserToken()
        // A null, empty or whitespace-only token fails here without any network call.
        if (userToken.isNullOrBlank()) return failure(PurchaseError(ErrorType.Default, 2))
        val result = webService.userRequestBuyCoinViaGoogle(coinPrice, userToken)
        return if (result.isFailure) {
            failure(ApiPurchaseError(result.failure!!, PurchaseState.Idle, ErrorType.Default))
        } else {
            success(result.success!!)
        }
    }

    private suspend fun launchBillingFlow(
        activity: Activity,
        productDetails: ProductDetails,
        orderNo: String,
        userId: String
    ): BillingOutcome {
        // The user id is passed through unchanged, while the order number goes through
        // normalizeOrderNo first.
        val obfuscatedId = obfuscator.normalizeOrderNo(orderNo)
        return billingClientConnector.launchBillingFlow2(activity, productDetails, userId, obfuscatedId)
    }

    fun logDebug(message: Any?) = Logger2.logTagged("testnabilling", message.toString())
}
