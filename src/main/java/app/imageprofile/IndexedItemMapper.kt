/*
 * Lets callers work by position: invoke(index) looks up items[index] and returns function's result
 * for it, and an out-of-range index throws.
 */
package app.imageprofile

class IndexedItemMapper<T>(
    private val function: Function1<T, Any?>,
    private val items: List<T>
) : Function1<Int, Any?> {
    fun getItemAt(index: Int): Any? {
        return function.invoke(items[index])
    }

    override fun invoke(index: Int): Any? {
        return getItemAt(index)
    }
}
