/*
 * Loads the purchasable coin products on the IO dispatcher. It fetches coin prices from the coin
 * API, requests Play product details for their ids, and pairs each price with the details stored
 * under the same id. Any failed step ends the whole call with a failure, so a partial list is
 * never returned.
 */
package app.billing.usecase

import app.billing.BillingClientConnector
import app.billing.CoinApi
import app.billing.model.ApiPurchaseError
import app.billing.model.CoinProduct
import app.billing.model.ErrorType
import app.billing.model.Purchase2
import app.billing.model.PurchaseError
import app.billing.model.PurchaseState
import app.callback3.Result
import app.callback3.failure
import app.callback3.success
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetCoinProducts(
    private val cyriTecWebService: CoinApi,
    private val billingClientConnector: BillingClientConnector
) {
    suspend fun execute(): Result<Purchase2, List<CoinProduct>> {
        return withContext(Dispatchers.IO) {
            val coinAmountResult = cyriTecWebService.userSearchCoinAmountGoogle()
            if (coinAmountResult.isFailure) {
                // API errors are wrapped with state Loaded and type Unknown; the billing error
                // below is passed on as it is.
                return@withContext failure(
                    ApiPurchaseError(
                        coinAmountResult.failure!!,
                        PurchaseState.Loaded,
                        ErrorType.Unknown
                    )
                )
            }
            val coinPrices = coinAmountResult.success!!

            val productIds = coinPrices.map { it.id }
            val productDetailResult =
                billingClientConnector.getProductDetails(productIds)
            if (productDetailResult.isFailure) return@withContext failure(
                productDetailResult.failure!!
            )
            val productDetails = productDetailResult.success!!

            val coinProducts = coinPrices.map {
                // This return leaves withContext from inside map. So if one price id, say "c100",
                // is absent from the details map, every product is discarded and the result is
                // PurchaseError(Unknown, 4).
                CoinProduct(it, productDetails[it.id] ?: return@withContext failure(PurchaseError(ErrorType.Unknown, 4)))
            }
            success(coinProducts)
        }
    }
}
