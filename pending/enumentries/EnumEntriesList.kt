/*
 * Exposes an enum array as a read-only list whose lookups go by ordinal, and serializes through a
 * proxy object instead of this class's fields.
 */
package enumentries

import java.io.InvalidObjectException
import java.io.ObjectInputStream
import java.io.Serializable

internal class EnumEntriesList<T : Enum<T>>(private val entries: Array<T>) : AbstractList<T>(), EnumEntries<T>, Serializable {

    // Serialized through a proxy that keeps only the enum class
    @Suppress("unused")
    private fun writeReplace(): Any = EnumEntriesSerialized<T>(entries)

    /**
     * Direct deserialization always fails, so instances come back only through the proxy.
     */
    @Suppress("unused")
    private fun readObject(stream: ObjectInputStream) {
        throw InvalidObjectException("Deserialization is supported via proxy only")
    }


    override val size: Int get() = entries.size

    override fun get(index: Int): T {
        if (index < 0 || index >= entries.size) {
            throw IndexOutOfBoundsException("index: $index, size: ${entries.size}")
        }
        return entries[index]
    }

    /**
     * Only the slot at the element's ordinal is checked: in [A, B, C], B has ordinal 1 and
     * entries[1] is B, so the result is true.
     */
    override fun contains(element: T): Boolean {
        return entries.getOrNull(element.ordinal) === element
    }

    override fun indexOf(element: T): Int {
        val ordinal = element.ordinal
        return if (entries.getOrNull(ordinal) !== element) -1 else ordinal
    }

    override fun lastIndexOf(element: T): Int {
        return indexOf(element)
    }
}
