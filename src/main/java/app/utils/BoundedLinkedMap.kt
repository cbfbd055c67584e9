/*
 * Insertion-ordered map that evicts its eldest entry whenever a put pushes size past maxEntries.
 */
package app.utils

import java.util.LinkedHashMap

class BoundedLinkedMap<K, V>(private val maxEntries: Int) : LinkedHashMap<K, V>() {
    override fun removeEldestEntry(eldest: MutableMap.MutableEntry<K, V>?): Boolean {
        return size > maxEntries
    }
}
