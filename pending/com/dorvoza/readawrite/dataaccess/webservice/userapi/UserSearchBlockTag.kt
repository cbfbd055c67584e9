package com.dorvoza.readawrite.dataaccess.webservice.userapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest
import com.dorvoza.readawrite.dataaccess.webservice.tagapi.TagData
import s7.c_2

class UserSearchBlockTag {
    class Request(val token: String) : BaseRequest()
    /**
     * The Data shape matches the block-publisher search, with TagData in place of PublisherInfo.
     */
    class Data (val count: Int?,
                @c_2("block_tags")  val blockTags: List<TagData>?)
}
