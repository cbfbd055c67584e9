package app.dalmenex

import com.dorvoza.readawrite.ui.reader.detail.view.writecomment.CommentPageType

/**
 * The lists hold string triples of comment identifiers to unpick and to pick.
 */
data class OnManageDalmeNexEvent(
    val commentPageType: CommentPageType?,
    val articleGuid: String,
    val unDalmeNex: List<Triple<String?, String, String>>,
    val dalmeNex: List<Triple<String?, String, String>>
)
