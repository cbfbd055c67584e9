/*
 * Access-ordered map that drops the least recently used entry once its size exceeds maxSize.
 */
package app.article.cache

class LruMap<K, V>(private val maxSize: Int, initialCapacity: Int) : LinkedHashMap<K, V>(initialCapacity, 0.7f, true) {
    override fun removeEldestEntry(eldest: MutableMap.MutableEntry<K, V>): Boolean {
        return size > maxSize
    }
}
