/*
 * @JvmField exposes count and article_list to Java as plain fields, while article_guid_list keeps
 * a getter.
 */
package com.dorvoza.readawrite.dataaccess.webservice.mylistapi

import com.dorvoza.readawrite.dataaccess.webservice.myapi.ArticleData

class UserGetListArticlesData(@JvmField val count: Int?,
                              @JvmField val article_list: List<ArticleData>?,
                              val article_guid_list: List<String>?) {

}
