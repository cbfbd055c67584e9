/*
 * Recognizes a Play Store URL whose action query parameter is exactly "google" and whose
 * product_id is absent or blank.
 */
package app.billing.usecase

import android.net.Uri
import app.ui.util.isPlayStoreUrl

class PurchaseLinkChecker {
    fun isPurchaseUrl(url: String): Boolean {
        if (!url.isPlayStoreUrl()) return false
        val uri = Uri.parse(url)
        if (!uri.isGoogleAction()) return false
        val productId = uri.getProductId()
        return productId.isNullOrBlank()
    }

    private fun Uri.getProductId(): String? = getQueryParameterOrNull("product_id")
    private fun Uri.isGoogleAction(): Boolean = (getQueryParameterOrNull("action") == "google")
    /**
     * Any exception from getQueryParameter, such as on an opaque Uri, and any blank value both
     * become null.
     */
    private fun Uri.getQueryParameterOrNull(key: String): String? = runCatching {
        getQueryParameter(key)
    }.getOrNull()?.ifBlank { null }

    companion object
}
