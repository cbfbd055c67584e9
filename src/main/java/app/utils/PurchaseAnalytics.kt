package app.utils

import com.dorvoza.readawrite.R
import android.os.Bundle
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import java.math.BigDecimal
import java.util.Currency

object PurchaseAnalytics {

    /**
     * Logs the in-app purchases gained from e-commerce transactions.
     * @param usd true for dollar value, false for baht as currency
     * @param amountDollar purchase price
     * @param itemId Item identification(optional)
     * @param itemName Item is name(optional)
     * @param itemVariant Item options(optional)
     */
    fun logPurchase(amountDollar: Double, usd: Boolean, itemId: String?, itemName: String?, itemVariant: String?) {
        // Only USD or THB are ever used. Currency.getInstance needs a valid ISO 4217 code, which
        // both are.
        val currency = if (usd) "USD" else "THB"
        val bundle = Bundle()
        bundle.putString("virtual_currency_name", UiHelper.getString(R.string.Btn_Coin_Key))
        // The amount is logged exactly as given, despite the parameter name, even when the
        // currency is THB.
        bundle.putDouble("value", amountDollar)
        bundle.putString("currency", currency)
        bundle.putString("content_type", "chapter_unlock")
        // Blank or null values are left out rather than sent as empty strings.
        if (itemId != null && !itemId.isBlank()) {
            bundle.putString("item_id", itemId)
        }
        if (itemName != null && !itemName.isBlank()) {
            bundle.putString("item_name", itemName)
        }
        if (itemVariant != null && !itemVariant.isBlank()) {
            bundle.putString("item_variant", itemVariant)
        }
        // Logged as the standard "purchase" event, so it feeds purchase revenue reporting.
        FirebaseAnalytics.getInstance(DeviceId.getInstance().context).logEvent("purchase", bundle)

        // Also log the purchase to the app events logger
        val logger = AppEventsLogger.newLogger(DeviceId.getInstance().context)
        val fbBundle = Bundle()
        fbBundle.putString("fb_content_type", "chapter_unlock")
        fbBundle.putString("fb_currency", currency)
        // Only the item id is forwarded to the second logger; name and variant are not.
        if (itemId != null && !itemId.isBlank()) {
            fbBundle.putString("fb_content_id", itemId)
        }
        // BigDecimal.valueOf keeps the Double's decimal string form, so 1.1 is sent as 1.1.
        logger.logPurchase(BigDecimal.valueOf(amountDollar), Currency.getInstance(currency), fbBundle)
    }

    /**
     * Send gift usage data to Firebase.
     */
    fun logGiftPurchase(amountDollar: Double, usd: Boolean, itemId: String) {
        // The same context serves both loggers.
        val context = DeviceId.getInstance().context
        val currency = if (usd) "USD" else "THB"
        val bundle = Bundle()
        bundle.putString("currency", currency)
        bundle.putDouble("value", amountDollar)
        bundle.putString("content_type", "gift")
        bundle.putString("virtual_currency_name", UiHelper.getString(R.string.Btn_Coin_Key))
        // Unlike logPurchase, itemId is non-null here, so only blankness is checked.
        if (!itemId.isBlank()) {
            bundle.putString("item_id", itemId)
        }
        FirebaseAnalytics.getInstance(context).logEvent("purchase", bundle)

        // Also log the gift purchase to the app events logger
        val logger = AppEventsLogger.newLogger(context)
        val fbBundle = Bundle()
        fbBundle.putString("fb_content_type", "gift")
        fbBundle.putString("fb_currency", currency)
        if (!itemId.isBlank()) {
            fbBundle.putString("fb_content_id", itemId)
        }
        // Gift purchases are reported through the same purchase path as chapter unlocks, separated
        // only by content type.
        logger.logPurchase(BigDecimal.valueOf(amountDollar), Currency.getInstance(currency), fbBundle)
    }
}
