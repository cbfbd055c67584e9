/*
 * Removal request that takes either a single image URL or a list of them; both default to null, so
 * either can be left out.
 */
package com.dorvoza.readawrite.dataaccess.webservice.articleapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest

data class PublisherRemoveChatStoryFromUserFileServerRequest(
    val token: String,
    val img_url: String? = null,
    val img_url_list: List<String>? = null
) : BaseRequest()
