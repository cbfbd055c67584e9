package listitems

import app.items.SizedItem

object CollectionUtils {
    /** Puts body items back in source order: by their source position, then their part (spanSize). */
    fun <T : SizedItem> replaceAll(items: List<T>): List<T> = items.sortedWith(compareBy({ it.position }, { it.spanSize }))

    @JvmStatic
    fun <T> indexOfFirst(items: List<T>, predicate: (T) -> Boolean): Int = items.indexOfFirst(predicate)

    @JvmStatic
    fun <T> getElement(list: List<T>, index: Int): T? = list.getOrNull(index)
}
