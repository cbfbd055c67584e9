/*
 * Pairs a Request of article search filters for the promote section with a Data holder of a count
 * and an ArticleData list, and keeps one error code constant.
 */
package com.dorvoza.readawrite.dataaccess.webservice.articleapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest
import com.dorvoza.readawrite.dataaccess.webservice.myapi.ArticleData

class UserSearchArticleInPromoteSection {

    class Data(val count: Int,
               val article_list: List<ArticleData>)

    /**
     * Token, category_id, result_per_page, page_no and show have no defaults, so callers must pass
     * them, even if only as null.
     */
    class Request(val token: String?,
                  val article_guid: String? = null,
                  val article_name: String? = null,
                  val user_id_publisher: Int? = null,
                  val display_name: String? = null,
                  val author_name: String? = null,
                  val category_id: Int?,
                  val result_per_page: Int?,
                  val page_no: Int?,
                  val exact_match: Int? = null,
                  val show: String?) : BaseRequest()


    companion object{
        const val ERROR_CODE_ARTICLE_IN_PROMOTE_NOT_FOUND = 12
    }
}
