package enumentries

import java.io.Serializable

internal class EnumEntriesSerialized<E : Enum<E>>(entries: Array<E>) : Serializable {

    /**
     * The array's component type is the enum class; it is non-null for an array.
     */
    @Suppress("UNCHECKED_CAST")
    private val enumClass: Class<E> = entries::class.java.componentType!! as Class<E>

    // Rebuilds the entries from the enum class's constants on deserialization
    private fun readResolve(): Any = enumEntries(enumClass.enumConstants)

    private companion object
}
