package com.dorvoza.readawrite.dataaccess.webservice.articleapi

import s7.c_2

/**
 * Each annotation sets the wire key, so renaming a Kotlin property does not change the JSON.
 * categoryParentIdL reads category_parent_id.
 */
class FeaturesCategoryCacheData(
        @c_2("cache_path") val cachePath: String?,
        @c_2("category_id") val categoryId: Int?,
        @c_2("category_parent_id") val categoryParentIdL: Int?,
        @c_2("tag_group_id_list") val tagGroupIdList: List<Int>?,
        @c_2("tag_id_list") val tagIdList: List<Int>?,
        @c_2("article_type") val articleType: String?,
        @c_2("article_species") val articleSpecies: String?,
        @c_2("is_end") val isEnd: Int?,
        @c_2("is_translation") val isTranslation: Int?
)
