package com.dorvoza.readawrite.dataaccess.webservice.commentapi

import androidx.annotation.Keep
import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest

/**
 * Publisher block user comment data model
 */
data class PublisherBlockUserCommentRequest(val token: String?,
                                            val user_id_commenter: Int,
                                            @field:Keep val comment_key: String?,
                                            val comment_key_v2: String?,
                                            val reply_comment_order: Int?) : BaseRequest()
