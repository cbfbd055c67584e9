/*
 * Wraps one blocked tag as a list row whose button text and style follow its blocked flag. Both
 * observable fields are seeded from the flag when the row is built. A callback registered in init
 * keeps them in step, so any set() on blocked, such as the list view model's click handler,
 * restyles the button. Diff checks use tag_id for identity and tagName for content.
 */
package app.block

import com.dorvoza.readawrite.R
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.model3.ListItem2
import app.utils.UiHelper
import com.dorvoza.readawrite.dataaccess.webservice.tagapi.TagData
import com.dorvoza.readawrite.ui.view.button.RawButton

class BlockTagItemViewModel(
    val tagName: String,
    val tagData: TagData
) : ListItem2 {
    /**
     * Starts true, so every row built here begins in the blocked state.
     */
    val blocked = ObservableBoolean(true)
    /**
     * Declared after blocked because its initializer reads blocked; with the starting value of
     * true it gets the block label.
     */
    val buttonText =
        ObservableField(resolveButtonText(blocked.get()))

    val buttonStyle = ObservableField(resolveButtonStyle(blocked.get()))

    init {
        blocked.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // The cast holds because this callback is registered only on blocked.
                val value = (sender as ObservableBoolean).get()
                buttonText.set(resolveButtonText(value))
                buttonStyle.set(resolveButtonStyle(value))
            }
        })
    }


    private fun resolveButtonStyle(value: Boolean): RawButton.ButtonType =
        if (value) {
            RawButton.ButtonType.SECONDARY_TEXT_SECONDARY
        } else {
            RawButton.ButtonType.PRIMARY_LINK
        }

    private fun resolveButtonText(value: Boolean): String =
        if (value) {
            UiHelper.getString(R.string.block_label_category_item_block_button)
        } else {
            UiHelper.getString(R.string.cancel_block)
        }


    override val layoutId: Int get() {
        return R.layout.recyclerview_item_blocked_tag
    }

    override fun areItemsTheSame(newItem: ListItem2): Boolean {
        // Identity is the tag_id, so a tag whose name changes keeps the same row.
        return newItem is BlockTagItemViewModel && newItem.tagData.tag_id == tagData.tag_id
    }

    override fun areContentsSame(newItem: ListItem2): Boolean {
        // Only tagName is compared, so a change in blocked alone is not a content change; the row
        // follows it through its own observable fields instead.
        return newItem is BlockTagItemViewModel && newItem.tagName == tagName
    }
}
