/*
 * Request and reply for listing articles by tag: Request combines category, tag and flag filters
 * with paging and sort, and Data returns the matched articles as ArticleData.
 */
package com.dorvoza.readawrite.dataaccess.webservice.articleapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest
import com.dorvoza.readawrite.dataaccess.webservice.myapi.ArticleData
import com.google.gson.annotations.SerializedName

class GetListArticleByTagList {
    /**
     * page_no, sort_by, category_version and is_user_verified are non-null, so they must always be
     * given; required_verify defaults to 1 and is_mtl and project_name_filter to null.
     */
    class Request(
        val token: String?,
        val category_id: Int?,
        val category_group_id: Int?,
        val sub_category_id: Int?,
        val tag_group_id_list: List<Int>?,
        val tag_id_list: List<Int>?,
        val article_species: String?,
        val is_end: Int?,
        val is_translation: Int?,
        val is_fanfic: Int?,
        val cache_size: String?,
        val article_type: String?,
        val page_no: Int,
        val sort_by: String,
        val category_version: Int,
        val is_yourname: Int?,
        val more_than_one_chapter: Int?,
        val is_user_verified: Int,
        val required_verify: Int = 1,
        val is_mtl: Int? = null,
        val project_name_filter: String? = null,
        val block_ai_cover: Int?
    ) : BaseRequest()

    class Data(@SerializedName("article_list") val articleList: List<ArticleData>?)
}
