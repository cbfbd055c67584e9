package app.utils

object ValueSets {
    /** The ids that get the badge; none is known to the app, so no id gets it. */
    private val knownCodes: Set<Int> = emptySet()

    /**
     * Looks the value up in knownCodes.
     */
    fun containsValue(value: Int): Boolean {
        return knownCodes.contains(value)
    }
}
