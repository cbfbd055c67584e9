package com.dorvoza.readawrite.dataaccess.webservice.userapi

/**
 * **API success response**
 *
 * Response data.
 *
 * @property has_transaction Has transaction or not
 */
data class UserHasCoinData(
        var has_transaction: Boolean
)
