package app.billing

import app.billing.model.GooglePurchaseResult
import app.billing.model.CoinPrice
import app.callback3.ApiError
import app.callback3.Result

/**
 * Contract for communicating purchase information to the coin backend:
 * creating orders for Google Play purchases, sending the purchase data and
 * retrieving the available coin packages.
 */
interface CoinApi {
  /**
   * Creates a backend order for the chosen package and returns its order number on success.
   */
  suspend fun userRequestBuyCoinViaGoogle(
      coinPrice: CoinPrice,
      userId: String
  ): Result<ApiError, String>

  suspend fun userSearchCoinAmountGoogle(): Result<ApiError, List<CoinPrice>>

  /**
   * Sends a Play purchase for the coins it bought: by the app user id the purchase carries, or
   * else by the user's token; orderNo may be null.
   */
  suspend fun userSendGooglePurchaseDataToServer(
      userId: Int?,
      token: String?,
      purchaseToken: String,
      googleProductId: String,
      orderNo: String?
  ): Result<ApiError, GooglePurchaseResult>
}
