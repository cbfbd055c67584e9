/*
 * Suspending wrappers around the Play Billing client's coroutine calls. Each one moves the call to
 * consume a purchase, query product details or query purchases onto Dispatchers.IO. It hands back
 * the library's result unchanged.
 */
package app.billing2

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResult
import com.android.billingclient.api.ProductDetailsResult
import com.android.billingclient.api.PurchasesResult
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.consumePurchase
import com.android.billingclient.api.queryProductDetails
import com.android.billingclient.api.queryPurchasesAsync
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun BillingClient.consumePurchaseBackground(params: ConsumeParams): ConsumeResult {
    // withContext suspends the caller until the billing call returns and then resumes it on its
    // own dispatcher, so a main-thread caller can use the result directly.
    return withContext(Dispatchers.IO) { consumePurchase(params) }
}

suspend fun BillingClient.queryProductDetailsBackground(params: QueryProductDetailsParams): ProductDetailsResult {
    return withContext(Dispatchers.IO) { queryProductDetails(params) }
}

suspend fun BillingClient.queryPurchasesBackground(params: QueryPurchasesParams): PurchasesResult {
    return withContext(Dispatchers.IO) { queryPurchasesAsync(params) }
}
