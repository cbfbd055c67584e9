/*
 * Holds one reading-position record for an article; is_finish_reading defaults to 0 unless given.
 */
package com.dorvoza.readawrite.dataaccess.webservice.myapi

data class ReadingHistoryRequest (
    val article_guid:String,
    val chapter_guid: String?,
    val paragraph_no:Int,
    val is_finish_reading: Int = 0,
    val time_stamp: Long,
    val article_species: String,
)
