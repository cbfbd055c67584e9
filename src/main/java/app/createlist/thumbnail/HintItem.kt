/*
 * Hint row exposing a title string resource and an observable text field for binding; any two
 * instances match as the same item with equal contents.
 */
package app.createlist.thumbnail

import androidx.databinding.ObservableField
import com.dorvoza.readawrite.R
import app.model3.ListItem2

class HintItem : ListItem2 {
    private val textValue = ObservableField<String>()
    private val titleRes = R.string.create_list_form_title_suggestion

    fun getTitleRes() = titleRes
    fun getTextValue() = textValue

    override val layoutRes get() = R.layout.reader_tap_to_retry
    override fun areItemsTheSame(item: ListItem2) = item is HintItem
    override fun areContentsSame(item: ListItem2) = item is HintItem
}
