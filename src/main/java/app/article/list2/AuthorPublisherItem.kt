/*
 * Builds the two info blocks of the author row: an author block with follow buttons and an
 * article-detail block with the edit and publish dates. All labels are resolved to finished
 * strings once, in the constructor, so the list diff compares ready text rather than ids or dates.
 */
package app.article.list2

import app.model3.ListItem2
import app.utils.DateFormatter
import app.utils.UiHelper
import com.dorvoza.readawrite.R
import java.util.Date

class AuthorPublisherItem(
    authorName: String,
    publisherName: String,
    editDate: Date?,
    publishDate: Date?,
    secondImageUrl: String?,
    groupWriting: String?
) :
    ListItem2 {
    val authorInfo: ArticleAuthorInfoViewModel
    val publisherInfo: ArticleAuthorInfoViewModel

    override val layoutRes: Int get() = R.layout.recyclerview_article_author_info_view

    override fun areContentsSame(item: ListItem2): Boolean {
        return ((item is AuthorPublisherItem)
                && authorInfo == item.authorInfo
                && publisherInfo == item.publisherInfo)
    }

    override fun areItemsTheSame(item: ListItem2): Boolean {
        // Type alone decides identity, so any two of these rows count as the same row and only
        // areContentsSame decides a rebind.
        return item is AuthorPublisherItem
    }

    init {
        authorInfo = ArticleAuthorInfoViewModel(
            UiHelper.getString(R.string.author_info),
            UiHelper.getString(R.string.name) + " : " + authorName,
            UiHelper.getString(R.string.publisher_info) + " : " + publisherName,
            isFollowButton = true,
            secondImageUrl,
            groupWriting
        )
        publisherInfo = ArticleAuthorInfoViewModel(
            UiHelper.getString(R.string.article_detail),
            UiHelper.getString(R.string.last_update) + " : " + (if (editDate == null) "-" else DateFormatter.format(editDate)),
            UiHelper.getString(R.string.post_date) + " : " + DateFormatter.format(publishDate),
            isFollowButton = false
        )
    }
}
