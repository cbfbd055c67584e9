package listitems

import app.items.SizedItem

object CollectionUtils {
    /** Puts body items back in source order (spanSize is their source position); a stable sort. */
    fun <T : SizedItem> replaceAll(items: List<T>): List<T> = items.sortedBy { it.spanSize }

    @JvmStatic
    fun <T> indexOfFirst(items: List<T>, predicate: (T) -> Boolean): Int = items.indexOfFirst(predicate)

    @JvmStatic
    fun <T> getElement(list: List<T>, index: Int): T? = list.getOrNull(index)
}
