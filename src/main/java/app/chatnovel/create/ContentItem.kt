/*
 * A list row for one chapter's content, showing its text, word count, progress and edit date, with
 * observable selected, checked and enabled flags. The placeholder label and its colour are
 * resolved once at construction. Rows share an identity when they have the same chapterId and
 * count as unchanged when their content string is equal.
 */
package app.chatnovel.create

import androidx.databinding.ObservableBoolean
import app.binding.adapters.ResourceUtils
import app.utils.UiHelper
import com.dorvoza.readawrite.R
import app.model3.ItemBindingUtils
import app.model3.ListItem2

class ContentItem(
    private val chapterId: Int,
    private val content: String,
    private val wordCount: Int,
    private val progress: Float,
    private val editDate: String,
    selected: Boolean,
    checked: Boolean,
    enabled: Boolean,
) : ListItem2 {
    /**
     * The flags are exposed through getters as ObservableBoolean, so bound views and callers can
     * change them in place without creating a new item.
     */
    private val selected = ObservableBoolean(selected)
    private val checked = ObservableBoolean(checked)
    private val enabled = ObservableBoolean(enabled)
    // Label depends on whether the chapter already has content
    private val placeholder: String = UiHelper.getString(if (content.isNotEmpty()) R.string.continue_edit else R.string.new_chapter)!!
    private val placeholderColor: Int = ResourceUtils.resolveAttr(R.attr.style_text_label)

    override val layoutId: Int get() = R.layout.recyclerview_item_manage_article_intro

    override fun areItemsTheSame(item: ListItem2): Boolean {
        return item is ContentItem && item.chapterId == chapterId
    }

    /**
     * Only content is compared, so changes to word count, progress, edit date or the flags alone
     * don't count as a content change.
     */
    override fun areContentsSame(item: ListItem2): Boolean {
        return item is ContentItem && item.content == content
    }

    override fun setSelected(selected: Boolean) {
        ItemBindingUtils.bindSelected(this, selected)
    }

    fun getPlaceholder(): String = placeholder
    fun getContent(): String = content
    fun getEditDate(): String = editDate
    fun getWordCount(): Int = wordCount
    fun getProgress(): Float = progress
    fun getSelected(): ObservableBoolean = selected
    fun getChecked(): ObservableBoolean = checked
    fun getEnabled(): ObservableBoolean = enabled
    fun getPlaceholderColor(): Int = placeholderColor
}
