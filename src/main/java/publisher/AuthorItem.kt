/*
 * Backs the author row above a publisher's article list, exposing the name, drop-down text, button
 * styles and visibility as observables for data binding. The constructor fills every field from
 * the author list with nothing selected. setSelectedAuthor later recomputes only the fields that
 * depend on the selection. visible is true only when the list has more than two entries.
 */
package publisher

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import app.binding.adapters.ResourceUtils
import app.utils.UiHelper
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.publisher.articlelist.AuthorDropDownData
import com.dorvoza.readawrite.ui.view.button.RawButton
import app.model3.ListItem2

class AuthorItem(private val allAuthors: List<AuthorDropDownData>) : ListItem2 {
    override val layoutId: Int
        get() = R.layout.recyclerview_item_popup_author

    val authorName = ObservableField<String>()
    val dropDownText = ObservableField<String>()
    val writeButtonStyle = ObservableField<RawButton.ButtonType>()
    val buttonStyle = ObservableField<RawButton.ButtonType>()
    val buttonColor = ObservableInt()
    val visible = ObservableBoolean()
    private var selectedAuthor: AuthorDropDownData? = null

    init {
        updateVisibility()
        // Runs while selectedAuthor is still null, so it sets authorName alone.
        initSelectedAuthor()
        updateDropDownText()
        updateButtonStyle()
        updateWriteButtonStyle()
    }

    private fun updateVisibility() {
        visible.set(hasMultipleAuthors())
    }

    private fun initSelectedAuthor() {
        // With two or fewer entries, e.g. [default, Alice], the name becomes Alice's. If every
        // entry is a default author, authorName stays unset.
        if (hasMultipleAuthors().not()) {
            val author = allAuthors.firstOrNull { it.isDefaultAuthor.not() } ?: return
            this.authorName.set(author.getDisplayName())
        } else {
            val author = allAuthors.firstOrNull { it.isDefaultAuthor }
            // With more than two entries, this falls back to the shared default name when no entry
            // is marked default.
            val authorName = if (author != null) author.getDisplayName() else AuthorDropDownData.defaultAuthorName
            this.authorName.set(authorName)
        }
    }

    private fun updateDropDownText() {
        val author = selectedAuthor
        // A null or default selection shows the generic filter text instead of a name.
        val dropDownText = if (author != null && author.isDefaultAuthor.not()) {
            author.getDisplayName()
        } else {
            UiHelper.getString(R.string.author_drop_down_filter_text)
        }

        this.dropDownText.set(dropDownText!!)
    }

    private fun updateButtonStyle() {
        // No selection is styled like a default one: bordered, with nds_main_1. A non-default
        // author gets plain text on nds_main_bg.
        val (buttonStyle, buttonColor) = selectedAuthor?.let {
            if (it.isDefaultAuthor) {
                RawButton.ButtonType.PRIMARY_TEXT_CARD_BG_LINE2_BORDER to ResourceUtils.getColor(R.attr.nds_main_1)
            } else {
                RawButton.ButtonType.PRIMARY_TEXT to ResourceUtils.getColor(R.attr.nds_main_bg)
            }
        } ?: RawButton.ButtonType.PRIMARY_TEXT_CARD_BG_LINE2_BORDER to ResourceUtils.getColor(R.attr.nds_main_1)

        this.buttonStyle.set(buttonStyle)
        this.buttonColor.set(buttonColor)
    }

    private fun updateWriteButtonStyle() {
        // The write button is plain when the selector is hidden or the default author is chosen.
        // It is bordered otherwise, including when nothing is selected.
        val writeButtonStyle = when {
            hasMultipleAuthors().not() -> RawButton.ButtonType.PRIMARY_TEXT
            selectedAuthor?.isDefaultAuthor == true -> RawButton.ButtonType.PRIMARY_TEXT
            else -> RawButton.ButtonType.PRIMARY_TEXT_CARD_BG_LINE2_BORDER
        }
        this.writeButtonStyle.set(writeButtonStyle)
    }

    private fun hasMultipleAuthors() = allAuthors.size > 2

    fun setSelectedAuthor(selected: AuthorDropDownData?) {
        this.selectedAuthor = selected
        updateDropDownText()
        updateButtonStyle()
        updateWriteButtonStyle()
    }

    override fun areItemsTheSame(item: ListItem2): Boolean {
        // Any two AuthorItems count as the same row, whatever their contents.
        return item is AuthorItem
    }

    override fun areContentsSame(item: ListItem2): Boolean {
        return hashCode() == item.hashCode()
    }
}
