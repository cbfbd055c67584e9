/*
 * Request body that adds several articles to one list. It carries the token, the target list guid,
 * and entries that each hold an article guid with an optional order.
 */
package com.dorvoza.readawrite.dataaccess.webservice.mylistapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest

class UserAddManyArticleToListRequest(val token: String?,
                                      val list_guid: String?,
                                      val article_list: List<ArticleListDataRequest>?)
    : BaseRequest() {
}
