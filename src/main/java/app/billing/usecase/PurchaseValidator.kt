package app.billing.usecase

import app.billing2.getAccountId
import app.billing2.getObfuscatedAccountId
import com.android.billingclient.api.Purchase

class PurchaseValidator {
    fun isValidPurchase(purchase: Purchase): Boolean {
        val obfuscatedAccountId = purchase.getObfuscatedAccountId()
        if (obfuscatedAccountId.isNullOrBlank()) return false
        val customFieldValue = purchase.getAccountId()
        if (customFieldValue.isNullOrBlank()) return false
        return isValidOrderId(obfuscatedAccountId)
    }

    private fun isValidOrderId(orderId: String): Boolean {
        // an order id starts with "CO-" and is 35 characters long
        if (orderId.isBlank()) return false
        if (!orderId.startsWith("CO-")) return false
        // For example, "CO-" followed by 32 characters passes, while a total length of 34 or 36
        // fails.
        return orderId.length == 35
    }
}
