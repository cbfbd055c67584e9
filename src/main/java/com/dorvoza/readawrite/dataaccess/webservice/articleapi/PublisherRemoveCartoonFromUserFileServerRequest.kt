/*
 * Request to delete a set of image URLs that belong to one article from the user's file server.
 */
package com.dorvoza.readawrite.dataaccess.webservice.articleapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest

data class PublisherRemoveCartoonFromUserFileServerRequest(
    val token: String,
    val article_guid:String,
    val img_url_list: List<String>
) : BaseRequest()
