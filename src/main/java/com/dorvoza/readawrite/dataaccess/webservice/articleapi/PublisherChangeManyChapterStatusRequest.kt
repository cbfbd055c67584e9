/*
 * Sends one integer status for a whole list of chapter guids; as a data class it also gets equals,
 * hashCode and copy.
 */
package com.dorvoza.readawrite.dataaccess.webservice.articleapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest

data class PublisherChangeManyChapterStatusRequest(
    val token: String,
    val chapter_guid_list: List<String>,
    val status: Int,
    val is_collaborator: Int?
) : BaseRequest() {

}
