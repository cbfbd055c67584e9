/*
 * Answers whether an integer code is in a fixed private set.
 */
package app.utils

object ValueSets {
    private val knownCodes: Set<Int> = emptySet()

    fun containsValue(value: Int): Boolean {
        return knownCodes.contains(value)
    }
}
