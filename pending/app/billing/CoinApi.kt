package app.billing

import app.billing.model.CoinAmount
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
   * userId may be null; the price in micros may also be absent.
   */
  suspend fun userSendGooglePurchaseDataToServer(
      userId: Int?,
      orderNumber: String,
      price_amount_micros: String?,
      price_currency_code: String,
      purchase_token: String
  ): Result<ApiError, CoinAmount>
}
