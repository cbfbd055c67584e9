package com.dorvoza.readawrite.dataaccess.webservice.cacheapi

/** A tag of an article as the article answers and cache files carry it. */
class TagData(
    var tag_id: Int = 0,
    var tag_name: String? = null,
    var tag_group_id: Int = 0,
    var tag_description: String? = null,
    var tag_type: Int = 0,
)
