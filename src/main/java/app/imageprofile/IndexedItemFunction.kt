/*
 * Turns a per-item function into an index-based one: invoke(i) applies function to items[i], and
 * an index outside the list throws IndexOutOfBoundsException.
 */
package app.imageprofile

class IndexedItemFunction<T>(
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
