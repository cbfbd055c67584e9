/*
 * List row for one saved name and status that also serves as the editable form for it. The two
 * string fields start from the stored content and are edited in place through data binding. The
 * stored content stays unchanged until the view model swaps in a new row. nameField carries the
 * name input's error and nameError the status input's error, as the view model writes them. List
 * diffing compares only the stored content, never the edited fields.
 */
package app.briderix

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.model3.ListItem2
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.createnovel.YourNameContent

class YourNameItem2(
    private val yourNameContent: YourNameContent,
) : ListItem2, NovelNameFormView {

    override val yourNameField = ObservableField<String?>(yourNameContent.name)
    override val statusField = ObservableField<String?>(yourNameContent.status)
    override val nameField = ObservableField<NameErrorType?>()
    override val nameError = ObservableField<NameErrorType?>()

    /**
     * Set true while this row is being edited; the view model clears it when editing ends.
     */
    override val validFlag = ObservableBoolean(false)
    /**
     * Cleared on every saved row while any row is in edit mode.
     */
    val selectableFlag = ObservableBoolean(true)

    val content: YourNameContent
        get() = yourNameContent

    // Restores the edited fields to the stored content
    override fun onSave() {
        yourNameField.set(yourNameContent.name)
        statusField.set(yourNameContent.status)
    }

    override val layoutId: Int get() = R.layout.recyclerview_item_your_name_content

    /**
     * Rows with the same stored name count as the same item, so a rename yields a new item.
     */
    override fun areItemsTheSame(other: ListItem2): Boolean =
        other is YourNameItem2 && other.yourNameContent.name == yourNameContent.name

    override fun areContentsSame(other: ListItem2): Boolean =
        other is YourNameItem2 &&
            other.yourNameContent.name == yourNameContent.name &&
            other.yourNameContent.status == yourNameContent.status
}
