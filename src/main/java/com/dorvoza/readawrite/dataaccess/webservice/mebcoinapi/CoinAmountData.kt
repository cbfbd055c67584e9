/*
 * Holds one coin package's product id and coin counts, each possibly absent.
 */
package com.dorvoza.readawrite.dataaccess.webservice.mebcoinapi

class CoinAmountData(
    val google_product_id: String?,
    val coin_amount: Float?,
    val extra_coin_amount: Float?
)
