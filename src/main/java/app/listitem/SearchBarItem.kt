/*
 * Search field row that binds typed text, hint, hint size and focus requests through observables.
 * A search icon appears beside the hint only while the hint is non-empty and showHintDrawable is
 * true. The icon is recomputed each time the hint changes, and every search bar compares equal to
 * every other.
 */
package app.listitem

import android.graphics.drawable.Drawable
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import app.utils.UiHelper
import com.dorvoza.readawrite.R
import app.model3.ListItem2

class SearchBarItem(
    val currentText: ObservableField<String>,
    val searchEditTextHint: ObservableField<String?>,
    val searchEditTextHintSize: ObservableInt,
    val maxLength: Int = 0,
    showHintDrawable: Boolean = true,
    val requestFocus: ObservableBoolean
) : ListItem2 {

    override val layoutId: Int
        get() = R.layout.recyclerview_edit_text_tag_item

    /**
     * The initial icon follows the same rule as the callback below, so it is correct before the
     * hint first changes.
     */
    val hintDrawable = ObservableField<Drawable?>(
        if (searchEditTextHint.get()?.isNotEmpty() == true && showHintDrawable) {
            UiHelper.getDrawable(R.drawable.ic_search)
        } else {
            null
        }
    )
    /**
     * Starts at the raw value 3 until setHintVisibility is called.
     */
    private val _hintVisibility = ObservableInt(3)
    val hintVisibility: ObservableInt
        get() = _hintVisibility

    init {
        searchEditTextHint.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(observable: Observable?, i: Int) {
                hintDrawable.set(
                    if ((observable as ObservableField<String>).get().isNullOrEmpty() || !showHintDrawable) {
                        null
                    } else {
                        UiHelper.getDrawable(R.drawable.ic_search)
                    }
                )
            }
        })
    }

    fun setHintVisibility(visibility: Int) {
        _hintVisibility.set(visibility)
    }

    override fun areItemsTheSame(other: ListItem2): Boolean {
        return other is SearchBarItem
    }

    override fun areContentsSame(other: ListItem2): Boolean {
        return other is SearchBarItem
    }
}
