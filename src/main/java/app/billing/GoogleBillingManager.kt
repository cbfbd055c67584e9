/*
 * Wraps a lazily built BillingClient behind suspend calls. Every call except connect and
 * endConnection first runs ensureConnected and returns an outcome for the "connect" step if that
 * fails; connect instead just returns. outcome turns Play response codes into BillingOutcome
 * values tagged with the step and the product. A purchase spans two calls: launchBillingFlow2
 * records the running purchase and raises the running flag, then onPurchasesUpdated takes that
 * purchase, processes Play's answer on the given scope and lowers the flag. Processed results are
 * emitted on purchaseUpdates.
 */
package app.billing

import android.app.Activity
import app.billing.model.BillingOutcome
import app.billing.model.PurchaseDetails
import app.billing.model.PurchaseError
import app.billing.usecase.PurchasesProcessor
import app.billing2.consumePurchaseBackground
import app.billing2.queryProductDetailsBackground
import app.billing2.queryPurchasesBackground
import app.callback3.Result
import app.callback3.failure
import app.callback3.success
import app.utils.AppContextHolder
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * The connection to Google Play billing (the billing library's BillingClient). Purchases that Play
 * reports, through the purchase flow or found unfinished at connect, go through [purchasesProcessor]
 * and come out on [purchaseUpdates]. Where Play is not there, every call ends in a Service failure,
 * so nothing is bought.
 */
class GoogleBillingManager(
    private val purchasesProcessor: PurchasesProcessor,
    private val scope: CoroutineScope,
) : BillingClientConnector, PurchasesUpdatedListener {

    /**
     * Why the billing service failed: Play Store missing, a state the user can resolve, or another
     * response code, recoverable by a retry or not.
     */
    sealed class ServiceError {
        object PlayStoreMissing : ServiceError()
        object UserResolvable : ServiceError()
        class Other(val code: Int, val isRecoverable: Boolean) : ServiceError()
    }

    /**
     * There is no replay, so an update emitted while nothing collects is lost. The buffer of 8
     * only keeps emit from suspending on slow collectors.
     */
    private val updates = MutableSharedFlow<Result<PurchaseError, PurchasesProcessor.Processed>>(extraBufferCapacity = 8)
    override val purchaseUpdates: SharedFlow<Result<PurchaseError, PurchasesProcessor.Processed>> = updates.asSharedFlow()

    /**
     * True from a successful launch until processing of Play's answer has finished.
     */
    private val running = MutableStateFlow(false)
    override val purchaseRunningFlow: StateFlow<Boolean> = running.asStateFlow()

    /**
     * Serializes connection attempts so concurrent calls don't each start a connection. A waiting
     * call then finds the client ready.
     */
    private val connectLock = Mutex()
    /**
     * Null means the next call builds a new client. It is cleared on disconnect and in
     * endConnection.
     */
    private var billingClient: BillingClient? = null

    /** The product, order number and account of the purchase flow running now. */
    private var runningPurchase: Triple<ProductDetails, String, String>? = null

    /**
     * Builds the client once and caches it. setListener(this) routes Play's purchase answers to
     * onPurchasesUpdated.
     */
    private fun client(): BillingClient = billingClient ?: BillingClient.newBuilder(AppContextHolder.getInstance().context)
        .setListener(this)
        .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
        .build()
        .also { billingClient = it }

    private suspend fun ensureConnected(): BillingResult = connectLock.withLock {
        val client = client()
        // A ready client answers OK without reconnecting.
        if (client.isReady) return@withLock BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build()
        // Suspends until setup finishes and resumes only a waiter that is still active.
        suspendCancellableCoroutine { continuation ->
            client.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    if (continuation.isActive) continuation.resume(billingResult)
                }

                override fun onBillingServiceDisconnected() {
                    // Dropping the client makes the next ensureConnected build and connect a fresh
                    // one.
                    billingClient = null
                }
            })
        }
    }

    /**
     * Connects, then hands the purchases Play still holds to the processor, so an unfinished
     * purchase is sent to the web service and consumed.
     */
    override suspend fun connect() {
        // If the connection fails, nothing is queried or emitted.
        if (ensureConnected().responseCode != BillingClient.BillingResponseCode.OK) return
        val result = client().queryPurchasesBackground(buildPurchasesParams())
        // A null from the processor emits nothing.
        purchasesProcessor.execute(PurchasesProcessor.ProcessResult.Failure(result), this)?.let { updates.emit(it) }
    }

    override suspend fun queryPurchases(): Result<BillingOutcome, List<Purchase>> {
        val connection = ensureConnected()
        if (connection.responseCode != BillingClient.BillingResponseCode.OK) return failure(outcome(connection, "connect"))
        val result = client().queryPurchasesBackground(buildPurchasesParams())
        return if (result.billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            success(result.purchasesList)
        } else {
            failure(outcome(result.billingResult, "query"))
        }
    }

    override suspend fun getProductDetails(
        productIds: List<String>,
        retryCount: Int,
    ): Result<BillingOutcome, Map<String, ProductDetails>> {
        val connection = ensureConnected()
        // A connection failure goes through the same retry check as a failed product query.
        val billingResult = if (connection.responseCode != BillingClient.BillingResponseCode.OK) {
            connection
        } else {
            val result = client().queryProductDetailsBackground(buildProductDetailsParams(productIds))
            if (result.billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                // Products are keyed by product id. A null list gives an empty map, and a
                // duplicate id keeps the last entry.
                return success(result.productDetailsList.orEmpty().associateBy { it.productId })
            }
            result.billingResult
        }
        val outcome = outcome(billingResult, "products")
        val error = outcome.error
        // A recoverable failure is tried again, up to three times in all.
        if (error is ServiceError.Other && error.isRecoverable && retryCount < 2) {
            // Example: called with retryCount 0, a NETWORK_ERROR leads to calls with 1 and 2, and
            // the third failure is returned. Each retry reconnects if needed and runs at once,
            // with no delay.
            return getProductDetails(productIds, retryCount + 1)
        }
        return failure(outcome)
    }

    override suspend fun launchBillingFlow2(
        activity: Activity,
        productDetails: ProductDetails,
        obfuscatedAccountId: String,
        obfuscatedProfileId: String,
    ): BillingOutcome {
        val connection = ensureConnected()
        if (connection.responseCode != BillingClient.BillingResponseCode.OK) {
            return outcome(connection, "connect", productDetails.productId)
        }
        // Recorded before launching so onPurchasesUpdated can pair Play's answer with the product.
        runningPurchase = Triple(productDetails, obfuscatedProfileId, obfuscatedAccountId)
        running.value = true
        val result = client().launchBillingFlow(
            activity,
            buildBillingFlowParams(productDetails, obfuscatedAccountId, obfuscatedProfileId)
        )
        // The flow did not start, so the recorded purchase and the running flag are cleared here.
        if (result.responseCode != BillingClient.BillingResponseCode.OK) {
            runningPurchase = null
            running.value = false
        }
        // An OK launch also returns an outcome, with kind NoError and step "launch".
        return outcome(result, "launch", productDetails.productId)
    }

    override suspend fun acknowledgePurchase(purchase: Purchase): BillingOutcome? {
        val connection = ensureConnected()
        if (connection.responseCode != BillingClient.BillingResponseCode.OK) return outcome(connection, "connect")
        // Consumes the purchase by its token. Null means success; otherwise the outcome names the
        // purchase's first product, or is empty.
        val result = client().consumePurchaseBackground(buildConsumeParams(purchase.purchaseToken))
        return if (result.billingResult.responseCode == BillingClient.BillingResponseCode.OK) null
        else outcome(result.billingResult, "consume", purchase.products.firstOrNull().orEmpty())
    }

    override fun endConnection() {
        // The next call builds and connects a new client.
        billingClient?.endConnection()
        billingClient = null
    }

    /**
     * Play's answer to the purchase flow.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        // Taken and cleared before processing so a later update does not reuse it. It is null when
        // no flow is recorded.
        val details = runningPurchase
        runningPurchase = null
        scope.launch {
            try {
                purchasesProcessor.execute(PurchasesProcessor.ProcessResult.Success(billingResult, purchases, details), this@GoogleBillingManager)
                    ?.let { updates.emit(it) }
            } finally {
                // Lowered in finally, so the flag also clears if processing throws or is
                // cancelled.
                running.value = false
            }
        }
    }

    private fun outcome(result: BillingResult, step: String, productId: String = ""): BillingOutcome {
        val code = result.responseCode
        // Example: NETWORK_ERROR maps to Other(code, true), which getProductDetails retries. A
        // code not listed here maps to Other(code, false) and is not retried.
        return when (code) {
            BillingClient.BillingResponseCode.OK -> BillingOutcome(PurchaseDetails.ErrorKind.NoError, null, step, productId)
            BillingClient.BillingResponseCode.USER_CANCELED -> BillingOutcome(PurchaseDetails.ErrorKind.Dismissed, null, step, productId)
            BillingClient.BillingResponseCode.BILLING_UNAVAILABLE ->
                BillingOutcome(PurchaseDetails.ErrorKind.Service, ServiceError.PlayStoreMissing, step, productId)
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED, BillingClient.BillingResponseCode.ITEM_NOT_OWNED ->
                BillingOutcome(PurchaseDetails.ErrorKind.Service, ServiceError.UserResolvable, step, productId)
            BillingClient.BillingResponseCode.SERVICE_DISCONNECTED, BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE,
            BillingClient.BillingResponseCode.NETWORK_ERROR, BillingClient.BillingResponseCode.ERROR ->
                BillingOutcome(PurchaseDetails.ErrorKind.Service, ServiceError.Other(code, true), step, productId)
            else -> BillingOutcome(PurchaseDetails.ErrorKind.Service, ServiceError.Other(code, false), step, productId)
        }
    }
}
