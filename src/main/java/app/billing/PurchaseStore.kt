package app.billing

/**
 * Local store for unfinished purchases.
 */
interface PurchaseStore {
    /**
     * Stores an order before its purchase token is known.
     */
    suspend fun savePurchase(orderId: String, productId: String)

    /**
     * Records the full purchase once Play returns a token and time.
     */
    suspend fun recordPurchase(
        orderId: String,
        productId: String,
        purchaseToken: String,
        purchaseTime: Long
    )

    /**
     * Reports whether the token is already known locally.
     */
    suspend fun checkPurchaseToken(purchaseToken: String): Boolean

    suspend fun markPurchaseConsumed(orderId: String, purchaseToken: String)

    suspend fun hasPendingPurchase(): Boolean

    suspend fun deletePurchase(id: Long)
}
