/*
 * List item for an article and chapter pair, shown through a dialog title layout, with identity
 * and content checks for list updates.
 */
package app.items

import com.dorvoza.readawrite.R
import app.model3.ItemBindingUtils
import app.model3.ListItem2

class ArticleChapterItem(
    private val articleGuid: String,
    private val chapterGuid: String,
    val articleName: String,
    val chapterName: String,
) : ListItem2 {

    override val layoutId = R.layout.recyclerview_item_comment_dialog_title

    override fun setSelected(isSelected: Boolean) {
        ItemBindingUtils.bindSelected(this, isSelected)
    }

    /**
     * Identity uses articleGuid alone, so items for two chapters of one article match as the same
     * item and then differ only in areContentsSame.
     */
    override fun areItemsTheSame(other: ListItem2): Boolean {
        return if (other is ArticleChapterItem) {
            articleGuid == other.articleGuid
        } else {
            false
        }
    }

    override fun areContentsSame(other: ListItem2): Boolean {
        return other is ArticleChapterItem && articleName == other.articleName && chapterName == other.chapterName
    }
}
