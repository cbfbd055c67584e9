/*
 * Request body naming a list and a list of article guids, with both the guids and the list
 * nullable.
 */
package com.dorvoza.readawrite.dataaccess.webservice.mylistapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest

class UserEditArticleInListRequest(val token: String?,
                                   val list_guid: String?,
                                   val article_guid_list: List<String>?)
    : BaseRequest() {
}
