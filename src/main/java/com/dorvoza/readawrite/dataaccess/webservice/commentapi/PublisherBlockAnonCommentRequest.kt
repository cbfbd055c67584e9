package com.dorvoza.readawrite.dataaccess.webservice.commentapi

import androidx.annotation.Keep
import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest

/**
 * Publisher block anonymous comment data model
 */
class PublisherBlockAnonCommentRequest(val token: String?,
                                       val device_id: String?,
                                       @field:Keep val comment_key: String?,
                                       val comment_key_v2: String?,
                                       val reply_comment_order: Int?) : BaseRequest()
