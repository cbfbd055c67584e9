/*
 * Swaps list elements at one position, either on a new list or in place.
 */
package app.ui.util

fun <T> List<T>.replaceFirstMatching(item: T, predicate: (T) -> Boolean): List<T> {
    val index = indexOfFirst(predicate)

    // When nothing matches, the same list instance is returned unchanged.
    if (index == -1) return this

    return toMutableList().apply {
        removeAt(index)
        add(index, item)
    }.toList()
}

fun <T> MutableList<T>.replaceAt(item: T, index: Int) {
    if (index == -1) return

    removeAt(index)
    add(index, item)
}

/**
 * With [a,b,c], index 1 and [x,y], the result is [a,x,y,c]. An index of -1 does nothing.
 */
fun <T> MutableList<T>.replaceAllAt(items: List<T>, index: Int) {
    if (index == -1) return

    removeAt(index)
    addAll(index, items)
}
