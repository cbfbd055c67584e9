package com.dorvoza.readawrite.dataaccess.webservice.cacheapi

/**
 * A tag as the cache files and the article answers give it (tag_list); tagapi's mapToNewTagData()
 * copies it into the tag layer's TagData.
 */
class TagData {
    var tag_id: Int = 0
    var tag_name: String? = null
    var tag_group_id: Int = 0
    var tag_description: String? = null
    var tag_type: Int = 0
}
