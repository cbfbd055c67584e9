/*
 * Turns a CoinAmountData into a CoinPrice, or returns null when the product id or coin amount is
 * absent.
 */
package com.dorvoza.readawrite.dataaccess.webservice.mebcoinapi

import app.billing.model.CoinPrice

fun CoinAmountData.mapToCoinProduct(): CoinPrice? {
    val id = this.google_product_id ?: return null
    val coin_amount = this.coin_amount ?: return null
    // A null extra amount defaults to 0f, so a package with 100f coins and no extra yields
    // extraCoinAmount 0f.
    val extra_coin_amount = this.extra_coin_amount ?: 0f
    return CoinPrice(
        id = id,
        coinAmount = coin_amount,
        extraCoinAmount = extra_coin_amount
    )
}
