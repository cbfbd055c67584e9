package app.model3

import java.util.Collections
import java.util.WeakHashMap

/**
 * Keeps the selection of list items that hold none themselves: an item hands its selection here
 * from setSelected, and the list reads it back with [isSelected]. Items are held weakly, so a
 * dropped item takes its selection with it.
 */
object ItemBindingUtils {
    private val selected: MutableMap<Any, Boolean> = Collections.synchronizedMap(WeakHashMap())

    @JvmStatic
    fun bindSelected(item: Any, isSelected: Boolean) {
        selected[item] = isSelected
    }

    @JvmStatic
    fun isSelected(item: Any): Boolean = selected[item] ?: false
}
