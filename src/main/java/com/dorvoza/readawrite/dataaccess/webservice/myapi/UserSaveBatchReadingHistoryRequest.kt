/*
 * Request body pairing a non-null token with a list of reading history entries, built on
 * BaseRequest.
 */
package com.dorvoza.readawrite.dataaccess.webservice.myapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest

data class UserSaveBatchReadingHistoryRequest(
    val token: String,
    val reading_history_list: List<ReadingHistoryRequest>,
) : BaseRequest()
