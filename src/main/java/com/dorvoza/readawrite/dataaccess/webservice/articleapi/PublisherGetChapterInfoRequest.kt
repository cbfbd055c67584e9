/*
 * Same fields as the content request, but not a BaseRequest subclass.
 */
package com.dorvoza.readawrite.dataaccess.webservice.articleapi

class PublisherGetChapterInfoRequest(
    val token: String,
    val chapter_guid: String,
    val is_collaborator: Int?
)
