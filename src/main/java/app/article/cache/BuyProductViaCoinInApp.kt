/*
 * Buys a list of analytics items with in-app coins through the store API. On success the Result
 * carries the balance string after the purchase; on failure it carries a BuyResult. execute checks
 * the list first, then the session token, and only then awaits the single API call, so nothing is
 * sent when either is missing.
 */
package app.article.cache

import app.analytics.AnalyticsItem
import app.article.cache.BuyProductViaCoinInApp.BuyResult.*
import app.callback3.ManagerLocator
import app.callback3.Result
import app.callback3.failure
import app.callback3.success
import com.dorvoza.readawrite.dataaccess.webservice.awaitFailureWithData
import com.dorvoza.readawrite.dataaccess.webservice.storeapi.Product
import com.dorvoza.readawrite.dataaccess.webservice.storeapi.StoreAPI
import com.dorvoza.readawrite.dataaccess.webservice.storeapi.UserRequestBuyProductViaCoinInApp

class BuyProductViaCoinInApp(
    private val api: StoreAPI
) {

    private val session = ManagerLocator.getUserManager()

    suspend fun execute(productList: List<AnalyticsItem>?): Result<BuyResult, String> {
        // A null list fails at once, before the token is read; an empty list goes on and sends an
        // empty product list.
        if (productList == null) return failure(EmptyList)

        // Maps each item, in order, to a Product built from its guid, type value and price.
        val jsonItemList = productList.map {
            Product(
                it.productGuid,
                it.type.value,
                it.productPrice,
            )
        }

        val accessToken = session.getAccessToken() ?: return failure(MissingUser)

        val result = api.userRequestBuyProductViaCyriTecInApp(
            UserRequestBuyProductViaCoinInApp.Request(
                accessToken,
                jsonItemList
            )
        )
            .awaitFailureWithData()

        if (result.isFailure) {
            val errorData = result.failure!!
            val buyResult = with(errorData.data) {
                // Status 26 gives Redirect with an empty URL when none is sent, 21 gives
                // TransactionResult, and 15 or 17 give Skipped. These codes are matched before the
                // network check, so none of them becomes NetworkFailure.
                when (errorData.status.code) {
                    26 -> Redirect(url ?: "", coin_amount_balance)
                    21 -> TransactionResult(transaction_id)
                    15,
                    17 -> Skipped
                    else ->
                        when {
                            errorData.status.isNetworkFail() -> NetworkFailure(errorData.status.code)
                            else -> ServerError(errorData.status.code, errorData.status.description)
                        }
                }
            }
            return failure(buyResult)
        }
        // A missing response body or balance gives an empty string, not a failure.
        return success(result.success?.after_balance_amount ?: "")
    }

    sealed class BuyResult {
        object MissingUser : BuyResult()
        object EmptyList : BuyResult()
        object Skipped : BuyResult()
        class Redirect(val url: String, val coinAmountBalance: String?) : BuyResult()
        class TransactionResult(val transactionId: String?) : BuyResult()
        class ServerError(private val code: Int, val message: String) : BuyResult()
        class NetworkFailure(private val code: Int) : BuyResult()
    }

    companion object
}
