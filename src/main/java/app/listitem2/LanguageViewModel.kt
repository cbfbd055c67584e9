/*
 * Row model for a language list whose rows match by language and differ only by their current
 * selected flag.
 */
package app.listitem2

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import app.model3.ListItem2
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.utils.Language

class LanguageViewModel : ListItem2 {
    lateinit var language: Language
        private set

    lateinit var selected: ObservableBoolean
        private set

    lateinit var position: ObservableInt
        private set

    override val layoutId: Int
        get() = R.layout.change_language_popup_dialog_adapter_item

    override fun areItemsTheSame(item: ListItem2): Boolean = item is LanguageViewModel && language == item.language

    /**
     * Reads both selected flags at call time, which throws if either is still unassigned; position
     * plays no part in the comparison.
     */
    override fun areContentsSame(item: ListItem2): Boolean = item is LanguageViewModel && selected.get() == item.selected.get()
}
