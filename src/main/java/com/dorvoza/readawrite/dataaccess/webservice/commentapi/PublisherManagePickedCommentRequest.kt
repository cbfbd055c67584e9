package com.dorvoza.readawrite.dataaccess.webservice.commentapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest

/**
 * Publisher manage picked comment data model
 */
data class PublisherManagePickedCommentRequest(val token: String?,
                                               val title_edition_guid: String?,
                                               val unpicked_comment_key_list: List<String>?,
                                               val picked_comment_key_list: List<String>?,
                                               val unpicked_comment_key_v2_list: List<String>?,
                                               val picked_comment_key_v2_list: List<String>?) : BaseRequest()
