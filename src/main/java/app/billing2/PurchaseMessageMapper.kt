/*
 * Turns a purchase outcome into a (message, flag) pair for a dialog. Completed and pending
 * purchases always get true as the flag. Failed ones map their error kind and service error to
 * resource strings that embed the product name, the product id and, for other service errors, the
 * error code, and take the flag from the error when it has one. Text comes from UiHelper,
 * formatted only when an argument is supplied. An empty string is returned where no message
 * applies.
 */
package app.billing2

import android.os.Build
import app.billing.GoogleBillingManager
import app.billing.model.FailedPurchase
import app.billing.model.PendingPurchase
import app.billing.model.ProductPurchase
import app.billing.model.Purchase2
import app.billing.model.PurchaseDetails
import app.billing.model.PurchaseType
import app.utils.UiHelper
import app.utils.formatCount
import com.dorvoza.readawrite.R

fun Purchase2.toDisplayMessage(): Pair<String, Boolean> {
    // Returning the when requires it to cover every Purchase2 subtype.
    return when(this) {
        is ProductPurchase -> Pair(purchaseMessage(), true)
        is PendingPurchase -> Pair(pendingMessage(), true)
        is FailedPurchase -> productMessage()
    }
}

private fun getManufacturer(): String =  Build.MANUFACTURER

fun FailedPurchase.productMessage(): Pair<String, Boolean> {
    return when(kind) {
        PurchaseDetails.ErrorKind.Service -> {
            when (this.error) {
                GoogleBillingManager.ServiceError.PlayStoreMissing -> {
                    // When the Play Store is missing, the device manufacturer picks which of two
                    // messages is shown.
                    Pair(if (isHuaweiDevice()) getStringOrDefault(R.string.dialog_message_purchase_question_service_4) else getStringOrDefault(R.string.dialog_message_purchase_question_service_3), false)
                }
                GoogleBillingManager.ServiceError.UserResolvable -> {
                    // For productId "p1" the format argument is "(googlep1)".
                    Pair(getStringOrDefault(R.string.dialog_message_purchase_question_service_6, "(google" + "${this.productId})"), true)
                }
                is GoogleBillingManager.ServiceError.Other -> {
                    // With name "Coins", productId "p1" and code 3, the argument becomes
                    // "Coins(googlep1,3)", and the flag is the error's isRecoverable.
                    Pair(getStringOrDefault(R.string.dialog_message_purchase_question_service_5, "${this.name}(google" + "${this.productId}" + ",${this.error.code})"), this.error.isRecoverable)
                }
                null -> {
                    Pair(getStringOrDefault(R.string.dialog_message_purchase_question_service_5, "${this.name}(google" + "${this.productId})"), true)
                }
            }
        }
        PurchaseDetails.ErrorKind.Unknown -> Pair(getStringOrDefault(R.string.dialog_message_purchase_question_service_7, "${this.name}(google" + "${this.productId})"), true)
        // No error and a dismissed flow both produce empty text, which callers still receive with
        // true.
        PurchaseDetails.ErrorKind.NoError -> Pair("", true)
        PurchaseDetails.ErrorKind.Dismissed -> Pair("", true)
    }
}

fun ProductPurchase.purchaseMessage(): String {
    // Formatted once, then passed only to the messages that take a count.
    val countText = formatCount(count)
    // Subscriptions word cancellation and acknowledgement and say nothing while pending; other
    // types speak only while pending, using the failed message.
    return when (type) {
        PurchaseType.Subscription -> {
            when (details) {
                PurchaseDetails.State.Pending -> {
                    ""
                }
                PurchaseDetails.State.Cancelled -> {
                    getStringOrDefault(R.string.purchase_message_query_purchase_cancelled, countText)
                }
                PurchaseDetails.State.Acknowledged -> {
                    getStringOrDefault(R.string.purchase_message_purchase_complete, countText)
                }
            }
        }
        else -> {
            when (details) {
                PurchaseDetails.State.Pending -> {
                    getStringOrDefault(R.string.purchase_message_failed, countText)
                }
                PurchaseDetails.State.Acknowledged -> {
                    ""
                }
                PurchaseDetails.State.Cancelled -> {
                    ""
                }
            }
        }
    }
}

fun PendingPurchase.pendingMessage(): String {
    return when (type) {
        PurchaseType.Subscription -> {
            // Here count picks one of three messages, each stronger than the last: 1 gives the
            // plain retry text, and 2 and 3 format errorCode into retry-later and
            // restart-and-retry texts. Any other count gives empty text.
            when (count) {
                1 -> {
                    getStringOrDefault(R.string.dialog_message_purchase_store_temporarily_failed_retry)
                }
                2 -> {
                    // This calls UiHelper directly, so it always formats with errorCode instead of
                    // using the null check in getStringOrDefault.
                    UiHelper.getString(R.string.dialog_message_purchase_store_temporarily_failed_retry_later, errorCode)
                }
                3 -> {
                    UiHelper.getString(R.string.dialog_message_purchase_store_temporarily_failed_restart_and_retry, errorCode)
                }
                else -> {
                    ""
                }
            }
        }
        else -> {
            // Non-subscription purchases only have messages for counts 1 and 4.
            when (count) {
                1 -> {
                    getStringOrDefault(R.string.dialog_message_purchase_store_temporarily_failed_retry)
                }
                4 -> {
                    getStringOrDefault(R.string.dialog_message_purchase_store_temporarily_failed_retry_later_2)
                }
                else -> {
                    ""
                }
            }
        }
    }
}

private fun getStringOrDefault(resourceId: Int, format: Any? = null): String {
    // A null argument means the string is read without formatting.
    if (format == null) {
        return UiHelper.getString(resourceId)
    }
    return UiHelper.getString(resourceId, format)
}

private fun isHuaweiDevice(): Boolean {
    // Lowercased so the comparison does not depend on how the manufacturer string is cased.
    val manufacturer = getManufacturer().lowercase()
    return manufacturer == "huawei" || manufacturer == "honor"
}
