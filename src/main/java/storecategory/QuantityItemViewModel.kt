/*
 * A list item that shows a count as text and holds observable flags for its colours. Focus and
 * text feed hasValue: while focused it is true, otherwise it is true only for non-empty text. Each
 * change to hasValue switches state between LightTheme and DarkTheme. The init block registers
 * both callbacks and then calls setCount.
 */
package storecategory

import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.model3.ListItem2
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.store.ThemeColors

class QuantityItemViewModel(count: Int = 0) : ListItem2 {

    private val state = ObservableField<ThemeColors>(ThemeColors.DarkTheme)
    private val text: ObservableField<String>
    private val hasValue: ObservableBoolean
    private val hasFocus: ObservableBoolean
    private val enabled : Boolean

    fun setCount(count: Int) {
        // A count of zero or less shows as empty text; 3 gives "3" and 0 gives "".
        text.set(if (count > 0) count.toString() else "")

        // Focus wins, so a focused field with empty text still counts as having a value.
        if (hasFocus.get()) {
            hasValue.set(true)
        } else {
            hasValue.set(text.get() != "")
        }
    }

    init {
        // setCount at the end of init overwrites this, so a count of 0 ends as "" rather than "0".
        text = ObservableField(count.toString())
        hasValue = ObservableBoolean(count != 0)
        hasFocus = ObservableBoolean(false)
        enabled = true
        hasFocus.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // This mirrors setCount: gaining focus forces hasValue true, and losing it
                // re-checks the text.
                when {
                    (sender as ObservableBoolean).get() -> hasValue.set(true)
                    else -> hasValue.set(text.get() != "")
                }
            }
        })

        hasValue.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                val value = (sender as ObservableBoolean).get()
                state.set(when {
                    value -> ThemeColors.LightTheme
                    else -> ThemeColors.DarkTheme
                })
            }
        })

        setCount(count)
    }

    val hasFocusFlag: ObservableBoolean
        get() = hasFocus


    /**
     * With contents always equal and any QuantityItemViewModel matching, a list diff treats every
     * instance as one unchanged item.
     */
    override fun areContentsSame(item: ListItem2): Boolean {
        return true
    }

    override fun areItemsTheSame(item: ListItem2): Boolean {
        return item is QuantityItemViewModel
    }

    override val layoutId: Int get() {
        return R.layout.recyclerview_item_store_filter_sub_category
    }

    fun getHasValue(): ObservableBoolean {
        return hasValue
    }


    fun getState(): ObservableField<ThemeColors> {
        return state
    }

    fun getText(): ObservableField<String> {
        return text
    }

    fun isEnabled(): Boolean {
        return enabled
    }


    interface ItemRefreshListener {
        fun onRefresh()
    }
}
