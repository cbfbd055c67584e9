/*
 * Turns the outcome of a Play Billing purchase flow or purchase query into a Processed summary, or
 * null when there is nothing to report. execute stores the purchases locally, sorts them by state,
 * acknowledges the ones that only need consuming and sends the rest to the server one at a time,
 * with retries. Server results then decide which purchases are acknowledged and removed from the
 * local store. Processed gathers coin totals, failures, pending purchases and a login hint for the
 * caller.
 */
package app.billing.usecase

import app.callback3.ApiError
import app.callback3.Result
import app.callback3.failure
import app.callback3.success
import app.utils.CrashLog
import app.billing.BillingClientConnector
import app.billing2.filterPending
import app.billing2.filterPurchased
import app.billing2.filterUnspecified
import app.billing2.getAccountId
import app.billing2.getPurchaseTokenOrEmpty
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResult
import com.android.billingclient.api.ProductDetails
import com.dorvoza.readawrite.business.users.UserManager
import app.billing.CoinApi
import app.billing.model.SendPurchaseError
import app.billing.model.ResultCodeV
import app.billing.model.ResultCodeWt
import app.billing.model.GooglePurchaseResult
import app.billing.model.PurchaseError
import kotlinx.coroutines.delay

class PurchasesProcessor(
    private val userManager: UserManager,
    private val savePurchasesToDatabase: SavePurchasesToDatabase,
    private val removePurchasesFromDatabase: RemovePurchasesFromDatabase,
    private val filterPurchaseFromInsideApp: PurchaseValidator,
    private val webService: CoinApi,
) {
    suspend fun execute(
        data: ProcessResult,
        billingClient: BillingClientConnector
    ): Result<PurchaseError, Processed>? {
        // Each branch of the when below assigns these vals exactly once, so they can be declared
        // without initial values.
        val code: Int
        val purchases: List<Purchase>?
        val detailsPair: Triple<ProductDetails, String, String>?

        when (data) {
            is ProcessResult.Success -> {
                code = data.result.responseCode
                purchases = data.purchases
                detailsPair = data.detailsPair
            }
            is ProcessResult.Failure -> {
                // A query result has no product details, so the cancel branch never has a product
                // id to delete for a Failure.
                code = data.result.billingResult.responseCode
                purchases = data.result.purchasesList
                detailsPair = null
            }
        }

        // Play Billing response codes are used here: 0 is OK and 1 is user cancelled. Any other
        // code returns null without touching the local store.
        return when (code) {
            // user cancelled
            1 -> {
                // The second element of the details triple is used as the product id of the
                // cancelled purchase.
                val productId: String? = detailsPair?.second

                if (productId != null) {
                    removePurchasesFromDatabase.deletePurchase(productId)
                }

                null
            }
            0 -> {
                if (purchases.isNullOrEmpty()) {
                    return null
                }

                // Purchases are stored before any server call or acknowledgement. Later steps
                // remove only those whose acknowledgement succeeded, so the rest stay stored.
                savePurchasesToDatabase.execute(purchases)

                val pending = purchases.filterPending()
                val purchased = purchases.filterPurchased()

                // Only the first purchase with an unspecified state is logged. Such purchases are
                // neither pending nor purchased, so nothing below handles them.
                val unspecified = purchases.filterUnspecified().firstOrNull()
                if (unspecified != null) {
                    CrashLog.logError(
                        "Found unspecified purchased state:" + unspecified.purchaseState +
                            " token:" + unspecified.purchaseToken +
                            " order:" + unspecified.getPurchaseTokenOrEmpty() +
                            " g-order:" + unspecified.orderId,
                        Throwable(unspecified.originalJson)
                    )
                }

                val onlyPending = pending.isNotEmpty() && purchased.isEmpty()
                // From a query, a batch of only pending purchases yields null. From a purchase
                // flow it goes on and returns a Processed whose lists are empty apart from
                // pending.
                if (onlyPending && data is ProcessResult.Failure) return null

                // Acknowledged and valid purchases are only consumed, the rest go to the server
                val (consumeOnlyPurchases, sendToServerPurchases) = purchased.partition {
                    it.isAcknowledged && filterPurchaseFromInsideApp.isValidPurchase(it)
                }

                // notifyToLogin is true only when no user is logged in and some purchase bound for
                // the server fails isValidPurchase. Those purchases are sent with the user token,
                // which is then likely blank, so they are skipped.
                val isLogin = userManager.isLoggedIn()
                val notifyToLogin = !isLogin && sendToServerPurchases.any { !filterPurchaseFromInsideApp.isValidPurchase(it) }

                val purchaseResults = sendPurchasesToServer(sendToServerPurchases)

                // A null result from acknowledgePurchase counts as success.
                val consumeOnly = consumeOnlyPurchases.map {
                    ConsumeOnlyPurchase(billingClient.acknowledgePurchase(it) == null, it)
                }

                val sendToServer = getSendToServerPurchases(purchaseResults, billingClient)

                removePurchasesFromDatabase.execute(
                    consumeOnly.filter { it.isSuccess }.map { it.purchase }
                )

                removePurchasesFromDatabase.execute(
                    sendToServer.filter { it.state is PurchaseState.Success && it.state.isConsumed }.map { it.purchase }
                )

                val processed = Processed(
                    sendToServer = sendToServer,
                    consumeOnly = consumeOnly,
                    pending = pending,
                    notifyToLogin = notifyToLogin
                )

                success(processed)
            }
            else -> {
                null
            }
        }
    }

    /**
     * index is the position in the input list, so skipped purchases leave gaps. For example, with
     * three purchases where the first has no product, the results carry indexes 1 and 2.
     */
    private suspend fun sendPurchasesToServer(purchases: List<Purchase>): List<PurchaseResult> {
        val result = arrayListOf<PurchaseResult>()

        for ((index, purchase) in purchases.withIndex()) {
            val productId = purchase.products.firstOrNull() ?: continue
            // Valid purchases are sent with the account id from the purchase, parsed as an Int
            // (null if not numeric). Others are sent with the logged-in user token and are skipped
            // when there is none.
            if (filterPurchaseFromInsideApp.isValidPurchase(purchase)) {
                val token = purchase.getPurchaseTokenOrEmpty()
                val userId = purchase.getAccountId()?.toIntOrNull()

                val purchaseResult =
                    sendPurchaseToServer(
                        appUserId = userId,
                        purchaseToken = token,
                        purchase = purchase,
                        productId = productId
                    )

                result.add(PurchaseResult(purchase, purchaseResult, index))
            }
            else {
                val userId = userManager.getUserToken()
                if (userId.isNullOrBlank()) continue

                val purchaseResult =
                    sendPurchaseToServer(
                        userId = userId,
                        purchase = purchase,
                        productId = productId
                    )

                result.add(PurchaseResult(purchase, purchaseResult, index))
            }
        }

        return result
    }

    /**
     * Results are split by requiresLogin. Server successes and RequiredFieldMissing failures are
     * acknowledged, and every other failure becomes a Fail state. The output lists failures first,
     * then acknowledged ones, so index is the only link back to the input order.
     */
    private suspend fun getSendToServerPurchases(list: List<PurchaseResult>, billingClient: BillingClientConnector): List<SendToServerPurchase> {
        val sendToServer = list.filterNot { it.requiresLogin() }
        val consumeOnly = list.filter { it.requiresLogin() }

        val failed = sendToServer.map {
            // failure is never null here, because requiresLogin returned true for every success.
            SendToServerPurchase(
                purchase = it.purchase,
                state = PurchaseState.Fail(it.result.failure!!),
                index = it.index
            )
        }

        val consumed = consumeOnly.map {
            val purchase = it.purchase
            val consumeResult = billingClient.acknowledgePurchase(purchase)
            // For a RequiredFieldMissing failure, result.success is null, so the state is Success
            // with no server result and adds nothing to serverResults or sumScores.
            val state = PurchaseState.Success(consumeResult == null, it.result.success)
            SendToServerPurchase(
                purchase = purchase,
                state = state,
                index = it.index
            )
        }

        return failed + consumed
    }

    private suspend fun sendPurchaseToServer(
        userId: String? = null,
        appUserId: Int? = null,
        purchaseToken: String? = null,
        purchase: Purchase,
        productId: String,
        retry: Int = 0
    ): Result<SendPurchaseError, GooglePurchaseResult> {
        // The purchase's own token is always sent. The purchaseToken argument is sent too, and is
        // null for purchases sent with a user id.
        val token = purchase.purchaseToken

        val apiResult = webService.userSendGooglePurchaseDataToServer(
            appUserId,
            userId,
            token,
            productId,
            purchaseToken
        )
        // A result that is not a failure is taken to carry a non-null success value.
        if (!apiResult.isFailure()) {
            return success(apiResult.success!!)
        }

        when (val apiError = apiResult.failure!!) {
            is ApiError.ApiFail -> {
                // on code 54, wait and try again up to 3 times
                if (apiError.code == 54 && retry < 3) {
                    // retry runs 0, 1, 2, 3, so the worst case is four calls and three 15-second
                    // waits, 45 seconds in all, before the last code 54 failure is returned.
                    delay(15000)

                    return sendPurchaseToServer(
                        userId,
                        appUserId,
                        purchaseToken,
                        purchase,
                        productId,
                        retry + 1
                    )
                }

                // Both branches build the same error, with the None result codes, so callers can
                // tell failures apart only by the wrapped ApiError.
                return failure(
                    SendPurchaseError(
                        error = apiError,
                        resultCodeV = ResultCodeV.Failed.None,
                        resultCodeWt = ResultCodeWt.None
                    )
                )
            }

            else -> {
                return failure(
                    SendPurchaseError(
                        error = apiError,
                        resultCodeV = ResultCodeV.Failed.None,
                        resultCodeWt = ResultCodeWt.None
                    )
                )
            }
        }
    }

    sealed class ProcessResult {
        /**
         * detailsPair is only read for its second element, the product id, when the user cancels.
         */
        class Success(val result: BillingResult, val purchases: List<Purchase>?, val detailsPair: Triple<ProductDetails, String, String>?) : ProcessResult()
        class Failure(val result: PurchasesResult) : ProcessResult()
    }

    data class SendToServerPurchase(
        val purchase: Purchase,
        val state: PurchaseState,
        val index: Int
    )

    sealed class PurchaseState {
        data class Fail(val failure: SendPurchaseError): PurchaseState()
        /**
         * isConsumed is true when acknowledgePurchase returned null. serverResult is null when the
         * server replied with RequiredFieldMissing.
         */
        data class Success(val isConsumed: Boolean, val serverResult: GooglePurchaseResult?): PurchaseState()
    }

    data class Processed(
        val sendToServer: List<SendToServerPurchase>,
        val consumeOnly: List<ConsumeOnlyPurchase>,
        private val pending: List<Purchase>,
        private val notifyToLogin: Boolean
    ) {
        /**
         * Both lazy lists are built once from sendToServer, which is safe because the data class
         * holds read-only lists.
         */
        val serverResults: List<GooglePurchaseResult> by lazy {
            sendToServer.mapNotNull { it.state as? PurchaseState.Success }.mapNotNull { it.serverResult }
        }

        val failures: List<SendPurchaseError> by lazy {
            sendToServer.mapNotNull { it.state as? PurchaseState.Fail }.map { it.failure }
        }

        fun isNotifyToLogin() = notifyToLogin

        fun getPending() = pending

        /**
         * Adds coinAmount over serverResults only. For example, two successes worth 10 and 5 plus
         * one RequiredFieldMissing entry give 15.
         */
        fun sumScores(): Float {
            var sum = 0f
            for (result in serverResults) sum += result.coinAmount
            return sum
        }

    }

    /**
     * isSuccess is true when acknowledgePurchase returned null. Only these purchases are removed
     * from the local store.
     */
    data class ConsumeOnlyPurchase(val isSuccess: Boolean, val purchase: Purchase)

    private class PurchaseResult(
        val purchase: Purchase,
        val result: Result<SendPurchaseError, GooglePurchaseResult>,
        val index: Int,
    ) {
        // Successful results and RequiredFieldMissing failures are consumed instead of reported as failures
        fun requiresLogin(): Boolean {
            // A success makes the purchase go through acknowledgement, and so does a
            // RequiredFieldMissing failure. Every other failure, or a missing failure value,
            // returns false.
            if (result.isSuccess()) return true
            val failure = result.failure
            return failure?.error is ApiError.RequiredFieldMissing
        }
    }
}
