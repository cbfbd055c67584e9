/*
 * A list row model for an add-your-name form, holding observable name, status, validity and error
 * fields for data binding. Both comparison methods return true for any other ChapterOptionItem.
 */
package app.briderix

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.model3.ListItem2
import com.dorvoza.readawrite.R

class ChapterOptionItem : ListItem2, NovelNameFormView {
    override val layoutId: Int
        get() = R.layout.recyclerview_item_add_your_name

    override val validFlag: ObservableBoolean = ObservableBoolean(false)
    override val yourNameField: ObservableField<String?> = ObservableField<String?>("")
    override val statusField: ObservableField<String?> = ObservableField<String?>("")
    override val nameField: ObservableField<NameErrorType?> = ObservableField<NameErrorType?>()
    override val nameError: ObservableField<NameErrorType?> = ObservableField<NameErrorType?>()

    /**
     * Clears both text fields, so the add row starts empty again.
     */
    override fun onSave() {
        yourNameField.set("")
        statusField.set("")
    }

    /**
     * Field values are not compared, so two rows with different typed text still count as having
     * the same contents.
     */
    override fun areContentsSame(item: ListItem2): Boolean {
        return item is ChapterOptionItem
    }

    override fun areItemsTheSame(item: ListItem2): Boolean {
        return item is ChapterOptionItem
    }
}
