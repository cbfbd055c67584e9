package app.billing.model

import app.billing.GoogleBillingManager

/**
 * What a coin purchase or a product query came to: a purchase made, one Play holds as pending, or
 * a failure (PurchaseMessageMapper turns each into the text the coin shop shows).
 */
sealed class Purchase2

/**
 * A purchase that went through: count of what was bought, its type and its state at Play.
 */
class ProductPurchase(
    val count: Int,
    val type: PurchaseType,
    val details: PurchaseDetails.State,
) : Purchase2()

/**
 * A purchase Play still holds as pending; count tells how often it was found so.
 */
class PendingPurchase(
    val count: Int,
    val type: PurchaseType,
    val errorCode: String,
) : Purchase2()

/**
 * A purchase or query that did not go through. kind sorts the failure; error is the billing
 * service's error when kind is Service; name and productId go into the message.
 */
open class FailedPurchase(
    val kind: PurchaseDetails.ErrorKind,
    val error: GoogleBillingManager.ServiceError?,
    val name: String,
    val productId: String,
) : Purchase2()

/**
 * The billing client's answer to a call (connect, query, launch, consume). kind NoError: the call
 * went through; Dismissed: the user closed the purchase.
 */
class BillingOutcome(
    kind: PurchaseDetails.ErrorKind,
    error: GoogleBillingManager.ServiceError? = null,
    name: String = "",
    productId: String = "",
) : FailedPurchase(kind, error, name, productId) {
    val isOk: Boolean get() = kind == PurchaseDetails.ErrorKind.NoError
}

/**
 * A failure of the app's own purchase steps (no user, no product), with its code.
 */
class PurchaseError(val type: ErrorType, val code: Int) :
    FailedPurchase(PurchaseDetails.ErrorKind.Unknown, null, "${type.name}$code", "")

/**
 * A failure of the coin web service during a purchase step.
 */
class ApiPurchaseError(val apiError: app.callback3.ApiError, val state: PurchaseState, val type: ErrorType) :
    FailedPurchase(PurchaseDetails.ErrorKind.Unknown, null, apiError.javaClass.simpleName, "")

/**
 * The kinds a failure falls into and the states a made purchase has at Play.
 */
object PurchaseDetails {
    enum class ErrorKind { NoError, Dismissed, Service, Unknown }

    enum class State { Pending, Cancelled, Acknowledged }
}

enum class PurchaseType { InApp, Subscription }

enum class ErrorType { Default, Unknown }

/**
 * The step of the coin shop a web service failure happened in.
 */
enum class PurchaseState { Idle, Loaded }
