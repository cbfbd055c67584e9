/*
 * Bundles four CommentOrder and three TitleGuid values, all nullable, into one immutable key whose
 * data class equality compares all seven.
 */
package com.dorvoza.readawrite.dataaccess.webservice.commentapi

data class LoadMoreKey(
    val readawrite_comment_order: CommentOrder?,
    val title_comment_order: CommentOrder?,
    val chapter_comment_order: CommentOrder?,
    val edition_comment_order: CommentOrder?,
    val title_edition_guid: TitleGuid?,
    val title_guid: TitleGuid?,
    val chapter_guid: TitleGuid?
)
