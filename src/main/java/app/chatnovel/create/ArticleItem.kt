/*
 * A list row for one article in the content manager, with observable checked and enabled flags the
 * layout can bind to.
 */
package app.chatnovel.create

import androidx.databinding.ObservableBoolean
import app.model3.ListItem2
import com.dorvoza.readawrite.R

class ArticleItem(
    val articleId: String?,
    val content: String,
    val chapterCount: Int,
    val rating: Float,
    checked: Boolean,
    enabled: Boolean,
    val displayEditDate: String,
    val isEdited: Boolean,
    val articleCover: String,
    val isLocked: Boolean,
    val isHidden: Boolean,
) : ListItem2 {

    override val layoutId: Int get() = R.layout.recyclerview_item_manage_content_single_chapter

    /**
     * Computed once from the content passed in.
     */
    val isContentBlank: Boolean = content.isBlank()

    val checkedState = ObservableBoolean(checked)

    val enabledState = ObservableBoolean(enabled)

    override fun areItemsTheSame(item: ListItem2): Boolean {
        return item is ArticleItem && item.articleId == articleId
    }

    /**
     * Rows with equal content count as unchanged, whatever their other fields.
     */
    override fun areContentsSame(item: ListItem2): Boolean {
        return item is ArticleItem && item.content == content
    }

}
