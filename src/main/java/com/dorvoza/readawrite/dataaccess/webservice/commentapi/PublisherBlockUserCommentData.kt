package com.dorvoza.readawrite.dataaccess.webservice.commentapi

/**
 * Publisher block user comment data model
 */
data class PublisherBlockUserCommentData(val publisher_id: Int?, val user_id_commenter: Int?, val local_display_name: String?)
