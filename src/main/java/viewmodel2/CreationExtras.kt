package viewmodel2

/**
 * An open set of objects that can be used by a
 * [ViewModelProvider.Factory][androidx.lifecycle.ViewModelProvider.Factory] when creating
 * a [ViewModel][androidx.lifecycle.ViewModel].
 * <p>
 * It provides additional information about the creation request.
 * <p>
 * `CreationExtras` supports any type as values.
 */
abstract class CreationExtras {
    /**
     * Backing store read by subclasses through extras(); equality, hashing and toString all use
     * it.
     */
    private val extras: MutableMap<Key<*>, Any?> = mutableMapOf()

    /**
     * Key for the element of [CreationExtras].
     */
    interface Key<T>

    /**
     * Returns an element associated with the given [key] or `null`.
     */
    abstract operator fun <T> get(key: Key<T>): T?


    internal fun extras() = extras

    override fun toString(): String {
        return "CreationExtras(extras=$extras)"
    }

    override fun hashCode(): Int {
        return extras.hashCode()
    }

    /**
     * Equality ignores the concrete subclass: two instances match when their maps hold equal
     * entries.
     */
    override fun equals(other: Any?): Boolean {
        return other is CreationExtras && extras == other.extras
    }

    /**
     * Returns null for every key and never reads the backing map.
     */
    object EmptyCreationExtras : CreationExtras() {
        override fun <T> get(key: Key<T>): T? = null
    }

    companion object;
}
