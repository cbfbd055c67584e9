/*
 * Wraps the list of coin packages; both the list and each entry may be null.
 */
package com.dorvoza.readawrite.dataaccess.webservice.mebcoinapi

class UserSearchCoinAmountGoogleResponseData(
    val coin_amount_list: List<CoinAmountData?>?
)
