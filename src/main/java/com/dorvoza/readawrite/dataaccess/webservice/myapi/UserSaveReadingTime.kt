/*
 * Request pairing a non-null token with a list of entries, each giving an article GUID plus start
 * and end Date timestamps.
 */
package com.dorvoza.readawrite.dataaccess.webservice.myapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest
import java.util.Date

class UserSaveReadingTime {

    data class Request(
        val token: String,
        val reading_time_list: List<ReadingTimeData>,
    ) : BaseRequest()


    data class ReadingTimeData(
        val article_guid: String,
        val start_time: Date,
        val end_time: Date,
    )

}
