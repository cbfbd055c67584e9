/*
 * Holds a list header whose title switches between a normal string and an edit-mode string.
 * updateTitle writes into an observable field, and the bound layout reads that field through
 * getTitle.
 */
package app.articlelist4

import androidx.databinding.ObservableField
import app.utils.UiHelper
import com.dorvoza.readawrite.R
import app.model3.ListItem2

class TitleItem : ListItem2 {

    private val titleState = ObservableField(UiHelper.getString(R.string.blocked_article_list_fragment_title))

    fun getTitle() = titleState

    fun updateTitle(isEdit: Boolean) {
        titleState.set(
            when (isEdit) {
                false -> {
                    UiHelper.getString(R.string.blocked_article_list_fragment_title)
                }
                else -> {
                    UiHelper.getString(R.string.blocked_article_list_fragment_title_edit)
                }
            }
        )
    }

    override val layoutId get() = R.layout.recyclerview_item_myhistory_manage_item_lnw

    override fun areContentsSame(other: ListItem2): Boolean {
        return other is TitleItem && other.hashCode() == hashCode() && other.titleState.get() == titleState.get()
    }

    /**
     * Any two TitleItem instances count as the same row, so the list keeps one header slot and
     * only its content can differ.
     */
    override fun areItemsTheSame(other: ListItem2): Boolean {
        return other is TitleItem
    }
}
