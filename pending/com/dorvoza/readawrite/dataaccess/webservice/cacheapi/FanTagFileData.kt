package com.dorvoza.readawrite.dataaccess.webservice.cacheapi

import s7.c_2

/**
 * Each field may be null when its key is absent from the payload.
 */
class FanTagFileData(
    @c_2("tag_id")
    val tagId: Int?,
    @c_2("tag_name")
    val tagName: String?,
    @c_2("tag_group_id")
    val tagGroupId: Int?,
    @c_2("article_count")
    val articleCount: Int?
)
