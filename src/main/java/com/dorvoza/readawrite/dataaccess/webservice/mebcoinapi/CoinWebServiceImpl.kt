/*
 * Implements the billing layer's CoinApi over the Retrofit CoinAPI. Each method builds a request,
 * awaits the call with awaitWithStatus() and turns the outcome into a Result<ApiError, T>. A
 * failed call becomes a generic web-service failure. A successful one is checked for required
 * fields and mapped to a billing model. The order number from userRequestBuyCoinViaGoogle is the
 * kind of value userSendGooglePurchaseDataToServer accepts as orderNo.
 */
package com.dorvoza.readawrite.dataaccess.webservice.mebcoinapi

import app.api.ApiRegistry
import app.billing.CoinApi
import app.billing.model.CoinPrice
import app.billing.model.GooglePurchaseResult
import com.dorvoza.readawrite.dataaccess.webservice.awaitWithStatus
import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest
import com.dorvoza.readawrite.dataaccess.webservice.common.parseToGenericWebServiceFailure
import app.utils.Logger2.logTagged
import app.callback3.ApiError
import app.callback3.Result
import app.callback3.failure
import app.callback3.success
class CoinWebServiceImpl(private val webService: ApiRegistry) : CoinApi {

    /**
     * Asks the server to open an order for coinPrice.id and succeeds with the order number. A null
     * or blank order_no is a RequiredFieldMissing failure even when the call succeeded, so
     * order_no "" gives RequiredFieldMissing("order_no").
     */
    override suspend fun userRequestBuyCoinViaGoogle(coinPrice: CoinPrice, token: String): Result<ApiError, String> {
        val r = UserRequestBuyCoinViaGoogleRequest(token = token, google_product_id = coinPrice.id)
        val e = webService.fetchCyriTecApi()
            .userRequestBuyCoinViaGoogle(r)
            .awaitWithStatus()

        return when {
            // The !! assumes error is set whenever isFailure() is true, and success whenever it is
            // false.
            e.isFailure() -> e.error!!.parseToGenericWebServiceFailure().failure()
            else -> {
                val m = e.success!!
                val orderNo = m.order_no
                if (orderNo.isNullOrBlank()) {
                    mapToRequiredFieldIsMissing("order_no").failure()
                } else {
                    orderNo.success()
                }
            }
        }
    }


    /**
     * Lists the coin products on sale. Null entries, and any null mapping result, are dropped. A
     * null coin_amount_list gives an empty success rather than a failure.
     */
    override suspend fun userSearchCoinAmountGoogle(): Result<ApiError, List<CoinPrice>> {
        val r = BaseRequest()

        val e = webService.fetchCyriTecApi()
            .userSearchCoinAmountGoogle(r)
            .awaitWithStatus()

        return when {
            e.isFailure() -> e.error!!.parseToGenericWebServiceFailure().failure()
            else -> {
                val m = e.success!!
                m.coin_amount_list
                    ?.mapNotNull { it?.mapToCoinProduct() }
                    .orEmpty()
                    .success()
            }
        }
    }

    /**
     * Sends Google's purchase token with the product id, user, token and order number, and builds
     * a GooglePurchaseResult from the answer.
     */
    override suspend fun userSendGooglePurchaseDataToServer(
        userId: Int?,
        token: String?,
        purchaseToken: String,
        googleProductId: String,
        orderNo: String?
    ): Result<ApiError, GooglePurchaseResult> {
        val r =
            UserSendGooglePurchaseDataToServerRequest(
                user_id = userId,
                token = token,
                purchase_token = purchaseToken,
                google_product_id = googleProductId,
                order_no = orderNo
            )

        val e = webService.fetchCyriTecApi()
            .userSendGooglePurchaseDataToServer(r)
            .awaitWithStatus()

        // Logs whether the call succeeded, together with the whole outcome's toString().
        log("send purchase to server ${e.isSuccess()} : $e")

        return when {
            e.isFailure() -> e.error!!.parseToGenericWebServiceFailure().failure()
            else -> {
                val m = e.success!!
                // These response fields are required; a missing one fails the whole result.
                val isFinishTransaction = m.is_finish_transaction
                    ?: return mapToRequiredFieldIsMissing("is_finish_transaction").failure()

                // Blank counts as missing here, not only null: takeNotBlank turns "" or "  " into
                // null, so the elvis return fires.
                val productId = m.google_product_id
                    .takeNotBlank()
                    ?: return mapToRequiredFieldIsMissing("google_product_id").failure()

                // coin_amount only has to be present, so a zero amount passes.
                val coinAmount = m.coin_amount
                    ?: return mapToRequiredFieldIsMissing("coin_amount").failure()

                // Optional fields get neutral defaults: order_amount becomes 0f, and
                // order_currency and order_no become empty strings. coin_amount_balance passes
                // through unchanged.
                GooglePurchaseResult(
                    isFinishTransaction = isFinishTransaction,
                    googleProductId = productId,
                    coinAmount = coinAmount,
                    coinAmountBalance = m.coin_amount_balance,
                    orderAmount = m.order_amount ?: 0f,
                    orderCurrency = m.order_currency.orEmpty(),
                    orderNo = m.order_no.orEmpty()
                ).success()
            }
        }
    }

    /**
     * Wraps the name of a missing response field for the failure results above.
     */
    private fun mapToRequiredFieldIsMissing(field: String) = ApiError.RequiredFieldMissing(field)

    /**
     * Null for null, empty or whitespace-only strings; otherwise the string itself.
     */
    private fun String?.takeNotBlank(): String? = if (this.isNullOrBlank()) null else this

    /**
     * Writes to the log under the fixed testnabilling tag; a null value logs as "null".
     */
    fun log(o: Any?) = logTagged("testnabilling", o.toString())

}
