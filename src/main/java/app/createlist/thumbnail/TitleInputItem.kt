/*
 * Text input row with a live length counter. Text written into textValue fires a callback that
 * rewrites counterValue as "length/maxLength", raises the dirty flag and, when an isValid flag is
 * given, sets it to whether the text is non-empty. Binding code reads the hint, line count and
 * counter through the getters.
 */
package app.createlist.thumbnail

import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.dorvoza.readawrite.R
import app.model3.ListItem2

class TitleInputItem(
    val title: String,
    private val descriptionHint: String,
    private val maxLength: Int,
    private val lines: Int = 1,
    isDataChange: ObservableBoolean,
    isValid: ObservableBoolean? = null,
) : ListItem2 {

    /* models ------------------------------------------------------------ */
    private val textValue = ObservableField("")
    /**
     * Built from the initial empty text, so maxLength 50 gives "0/50".
     */
    private val counterValue =
        ObservableField("${textValue.get()?.length ?: 0}/$maxLength")

    init {
        textValue.addOnPropertyChangedCallback(
            object : Observable.OnPropertyChangedCallback() {
                override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                    val field = sender as ObservableField<String>

                    /* counter */
                    getCounterValue().set("${getTextValue().get()?.length ?: 0}/${getMaxLength()}")

                    /* dirty flag */
                    isDataChange.set(true)

                    /* optional validation flag */
                    isValid?.set(!field.get().isNullOrEmpty())
                }
            }
        )
    }

    /* binder access ------------------------------------------------------ */
    fun getTextValue() = textValue
    fun getDescriptionHint() = descriptionHint
    fun getMaxLength() = maxLength
    fun getLines() = lines
    fun getCounterValue() = counterValue

    /* layout ------------------------------------------------------------- */
    override val layoutRes get() = R.layout.recyclerview_item_create_item_description

    /**
     * Rows are matched by title, so two inputs with the same title count as the same item.
     */
    override fun areItemsTheSame(item: ListItem2) = item is TitleInputItem &&
            title == item.title
    override fun areContentsSame(item: ListItem2) = item is TitleInputItem &&
            textValue == item.textValue
}
