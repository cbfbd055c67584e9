/*
 * Looks up, checks and clears a purchase record, keyed by article id.
 */
package app.mypurchase

import java.util.Date

interface PurchaseStore {
    fun findPurchaseDate(articleId: String): Date?

    fun isPurchased(articleId: String): Boolean

    fun clearPurchase(articleId: String)
}
