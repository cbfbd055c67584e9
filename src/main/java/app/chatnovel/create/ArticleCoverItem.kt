/*
 * Wraps an article's cover, title, author, synopsis, category and counters in observable fields so
 * a data-bound list row can show them with a fixed layout. The chapter, date, view and comment
 * labels are formatted once in the constructor and don't follow later changes to other fields. For
 * list diffing, any two cover items count as the same row, and their contents are compared field
 * by field.
 */
package app.chatnovel.create

import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import app.ui.util.getIntValue
import app.ui.util.getStringValueOrEmpty
import app.utils.CountFormatter
import app.utils.UiHelper
import com.dorvoza.readawrite.R
import app.model3.ImageItem
import app.model3.ListItem2
import app.model3.ItemBindingUtils

class ArticleCoverItem(
    private val articleGuid: String,
    coverUrl: String,
    articleName: String,
    authorUrl: String,
    authorName: String,
    synopsis: String,
    categoryName: String,
    chapterCount: Int,
    date: Long,
    viewCount: Int,
    commentCount: Int,
    subtitle: String?,
    footerText: String?,
    listener: ChatNovelCallback2,
    coverImageBinding: ImageItem,
) : ListItem2 {
    private val coverUrl = ObservableField(coverUrl)
    val coverImageBinding = ObservableField(coverImageBinding)
    val articleName = ObservableField(articleName)
    val authorUrl = ObservableField(authorUrl)
    val authorName = ObservableField(authorName)
    val synopsis = ObservableField(synopsis)
    val categoryName = ObservableField(categoryName)
    /**
     * The raw count is kept apart from chapterCountText so that areContentsSame can compare
     * numbers instead of formatted labels.
     */
    private val chapterCount = ObservableInt(chapterCount)
    // Chapter count label, or the "no chapter" text when there is none
    val chapterCountText = ObservableField(if (chapterCount > 0) UiHelper.getString(R.string.edit_public_chapter_detail, CountFormatter.formatCount(chapterCount)) else UiHelper.getString(R.string.edit_public_no_chapter))

    val dateText = ObservableField(CountFormatter.formatCount(date))
    val viewCountText = ObservableField(CountFormatter.formatCount(viewCount))
    val commentCountText = ObservableField(CountFormatter.formatCount(commentCount))
    private var subtitle = ObservableField(subtitle)
    private var footerText = ObservableField(footerText)

    override val layoutId: Int get() = R.layout.recyclerview_item_create_chat_novel_description_message

    /**
     * The type alone decides identity, so a new cover item always replaces the old one in place
     * rather than being inserted as a separate row.
     */
    override fun areItemsTheSame(item: ListItem2) =
        item is ArticleCoverItem

    /**
     * Compares cover, names, synopsis, category, chapter count and the formatted date, view and
     * comment labels; subtitle, footerText and coverImageBinding are not part of the comparison.
     */
    override fun areContentsSame(item: ListItem2): Boolean {
        if (item !is ArticleCoverItem) return false
        return item.coverUrl.getStringValueOrEmpty() == coverUrl.getStringValueOrEmpty() &&
                item.articleName.getStringValueOrEmpty() == articleName.getStringValueOrEmpty() &&
                item.authorUrl.getStringValueOrEmpty() == authorUrl.getStringValueOrEmpty() &&
                item.authorName.getStringValueOrEmpty() == authorName.getStringValueOrEmpty() &&
                item.synopsis.getStringValueOrEmpty() == synopsis.getStringValueOrEmpty() &&
                item.categoryName.getStringValueOrEmpty() == categoryName.getStringValueOrEmpty() &&
                item.chapterCount.getIntValue() == chapterCount.getIntValue() &&
                item.dateText.get() == dateText.get() &&
                item.viewCountText.getStringValueOrEmpty() == viewCountText.getStringValueOrEmpty() &&
                item.commentCountText.getStringValueOrEmpty() == commentCountText.getStringValueOrEmpty()
    }

    override fun setSelected(selected: Boolean) = ItemBindingUtils.bindSelected(this, selected)
}
