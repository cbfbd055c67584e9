/*
 * Result shape holding a count stored apart from a list of CommentsData items.
 */
package com.dorvoza.readawrite.dataaccess.webservice.commentapi

data class UserGetTopCommentData(
    val count: Int,
    val comment_list: List<CommentsData>
)
