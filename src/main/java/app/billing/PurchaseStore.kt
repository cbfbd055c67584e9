package app.billing

/**
 * Local store for unfinished purchases.
 */
interface PurchaseStore {
    /**
     * Sets the Play purchase token (packageName) of the order numbered token.
     */
    suspend fun savePurchase(token: String, packageName: String)

    /**
     * Records an order (token: its number), with Play's purchase token once known, the account and
     * the time.
     */
    suspend fun recordPurchase(
        token: String,
        packageName: String?,
        accountId: String,
        recordTime: Long
    )

    /**
     * Reports whether the order is already known locally.
     */
    suspend fun checkPurchaseToken(token: String): Boolean

    suspend fun markPurchaseConsumed(packageName: String?, token: String?)

    suspend fun hasPendingPurchase(): Boolean

    suspend fun deletePurchase(id: Long)
}
