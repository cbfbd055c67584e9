package app.billing2

import com.android.billingclient.api.Purchase

fun Purchase.getAccountId(): String? {
  return accountIdentifiers?.obfuscatedAccountId
}

fun Purchase.getObfuscatedAccountId(): String? {
  return accountIdentifiers?.obfuscatedProfileId
}

/**
 * Falls back to the raw purchase token only when the account identifier from b() is null.
 */
fun Purchase.getPurchaseTokenOrEmpty() = getObfuscatedAccountId() ?: purchaseToken

fun List<Purchase>.filterPurchased(): List<Purchase> {
  // Purchases in any other state are dropped, so an empty result does not mean the input was
  // empty.
  return this.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
}

fun List<Purchase>.filterPending(): List<Purchase> {
  return this.filter { it.purchaseState == Purchase.PurchaseState.PENDING }
}

fun List<Purchase>.filterUnspecified(): List<Purchase> {
  return this.filter { it.purchaseState == Purchase.PurchaseState.UNSPECIFIED_STATE }
}
