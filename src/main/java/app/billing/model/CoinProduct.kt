package app.billing.model

import com.android.billingclient.api.ProductDetails

/**
 * A coin package the web service sells (userSearchCoinAmountGoogle): the Play product id, the
 * coins and the extra coins given with them.
 */
class CoinPrice(
    val id: String,
    val coinAmount: Float,
    val extraCoinAmount: Float,
) {
    /** The coins bought without the extra ones. */
    val baseCoins: Float get() = coinAmount

    /** The coins the user gets in all. */
    val coins: Float get() = coinAmount + extraCoinAmount
}

/**
 * A coin package together with Play's details of the product (price, title).
 */
class CoinProduct(
    val coinPrice: CoinPrice,
    val productDetails: ProductDetails,
)

/**
 * The web service's answer to a Play purchase sent to it: coins credited and the new balance.
 */
class GooglePurchaseResult(
    val isFinishTransaction: Boolean,
    val googleProductId: String,
    val coinAmount: Float,
    val coinAmountBalance: Float?,
    val orderAmount: Float,
    val orderCurrency: String,
    val orderNo: String,
)

/**
 * Why sending a purchase to the web service failed.
 */
data class SendPurchaseError(
    val error: app.callback3.ApiError,
    val resultCodeV: ResultCodeV,
    val resultCodeWt: ResultCodeWt,
)

sealed class ResultCodeV {
    sealed class Failed : ResultCodeV() {
        object None : Failed()
    }
}

sealed class ResultCodeWt {
    object None : ResultCodeWt()
}
