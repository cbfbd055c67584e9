/*
 * A Kotlin object grouping the token request and the balance answer, kept as a nullable string.
 */
package com.dorvoza.readawrite.dataaccess.webservice.userapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest

/** The signed-in user's coin balance. */
object UserGetMyCoins {
    class Request(val token: String) : BaseRequest()

    class Data(val coin_amount_balance: String?)
}
