/*
 * Writable CreationExtras that copies its initial entries into its own map, so set calls never
 * change the extras it was built from.
 */
package viewmodel2

class MutableCreationExtras(
    initialExtras: Map<CreationExtras.Key<*>, Any?>
) : CreationExtras() {
    init {
        extras().putAll(initialExtras)
    }

    constructor(initialExtras: CreationExtras = EmptyCreationExtras) : this(initialExtras.extras())

    @Suppress("UNCHECKED_CAST")
    override fun <T> get(key: Key<T>): T? = extras()[key] as T?

    operator fun <T> set(key: Key<T>, value: T) {
        extras()[key] = value
    }
}
