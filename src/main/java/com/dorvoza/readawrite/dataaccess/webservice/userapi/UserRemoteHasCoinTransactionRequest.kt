/*
 * A data class that carries only the token, which stays reassignable as a var.
 */
package com.dorvoza.readawrite.dataaccess.webservice.userapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest

data class UserRemoteHasCoinTransactionRequest(
    var token: String
) : BaseRequest()
