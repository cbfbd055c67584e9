/*
 * Extension functions that build Play Billing request objects; they read nothing from their
 * GoogleBillingManager receiver. The product and purchase queries are both for in-app products.
 */
package app.billing

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.ConsumeParams

fun GoogleBillingManager.buildBillingFlowParams(
    productDetails: ProductDetails,
    obfuscatedAccountId: String,
    obfuscatedProfileId: String,
): BillingFlowParams {
  val productDetailsParamsList =
      listOf(
          BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetails)
              .build())

  return BillingFlowParams.newBuilder()
      .setProductDetailsParamsList(productDetailsParamsList)
      .setObfuscatedAccountId(obfuscatedAccountId)
      .setObfuscatedProfileId(obfuscatedProfileId)
      .build()
}

fun GoogleBillingManager.buildConsumeParams(purchaseToken: String): ConsumeParams =
    ConsumeParams.newBuilder().setPurchaseToken(purchaseToken).build()

fun GoogleBillingManager.buildProductDetailsParams(productIds: List<String>): QueryProductDetailsParams {
  // Each id becomes its own in-app product entry, kept in order, so three ids give three entries
  // in one query.
  val productList =
      productIds.map { productId ->
        QueryProductDetailsParams.Product.newBuilder()
            .setProductType(BillingClient.ProductType.INAPP)
            .setProductId(productId)
            .build()
      }
  return QueryProductDetailsParams.newBuilder().setProductList(productList).build()
}

fun GoogleBillingManager.buildPurchasesParams() =
    QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build()
