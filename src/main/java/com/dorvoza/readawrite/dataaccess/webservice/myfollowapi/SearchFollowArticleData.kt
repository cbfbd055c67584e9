/*
 * Gson maps this response body from the JSON keys count and article_list. Because every parameter
 * has a default, a missing key keeps its default value: zero, or null for the list.
 */
package com.dorvoza.readawrite.dataaccess.webservice.myfollowapi

import com.dorvoza.readawrite.dataaccess.webservice.myapi.ArticleData
import com.google.gson.annotations.SerializedName

class SearchFollowArticleData(@field:SerializedName("count")
                              val count: Int = 0,
                              @field:SerializedName("article_list")
                              val articleList: List<ArticleData>? = null) {

    /**
     * These codes are 6 and 7, so a caller comparing the response error code can tell the two
     * named cases apart.
     */
    companion object {
        const val ERROR_CODE_NO_FOLLOWING_LIST = 6
        const val ERROR_CODE_NO_FOLLOWING_ARTICLE = 7
    }
}
