/*
 * Carries a rating's name, description, time window and icon data, all nullable.
 */
package com.dorvoza.readawrite.dataaccess.webservice.articleapi

import java.util.Date

data class RatingInfoData(
        val name: String?,
        val description: String?,
        val start_date_time: Date?,
        val end_date_time: Date?,
        val data: RatingData?
)
