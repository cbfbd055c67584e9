package mapentries

internal abstract class MapEntrySetBase<E : Map.Entry<K, V>, K, V> : AbstractMutableSet<E>() {

    /**
     * Final so that subclasses change membership only through containsEntry.
     */
    final override operator fun contains(element: E): Boolean {
        return containsEntry(element)
    }

    /**
     * Returns `true` if this set contains an entry equal to the supplied entry.
     */
    abstract fun containsEntry(element: Map.Entry<K, V>): Boolean

    /**
     * Delegates to removeEntry, which accepts entries of any key and value type.
     */
    override fun remove(element: E): Boolean {
        return removeEntry(element)
    }

    /**
     * Remove a single instance of the provided entry from this set, if present.
     */
    abstract fun removeEntry(element: Map.Entry<*, *>): Boolean
}
