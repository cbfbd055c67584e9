/*
 * BaseRequest subclass carrying a token and several chapter guids at once; is_collaborator may be
 * null.
 */
package com.dorvoza.readawrite.dataaccess.webservice.articleapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest

class PublisherCancelChapterReleaseScheduleListRequest(
    val token: String,
    val chapter_guid_list: List<String>,
    val is_collaborator : Int?
) : BaseRequest(){

}
