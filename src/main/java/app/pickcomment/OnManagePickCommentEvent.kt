/*
 * Holds an article guid, an optional page type, and lists of comments to pick and unpick as string
 * triples.
 */
package app.pickcomment

import com.dorvoza.readawrite.ui.reader.detail.view.writecomment.CommentPageType

data class OnManagePickCommentEvent(
    val commentPageType: CommentPageType?,
    val articleGuid: String,
    val unpickComment: List<Triple<String?, String, String>>,
    val pickComment: List<Triple<String?, String, String>>
)
