/*
 * Returns the largest of a start value and any further ints, or start itself when none are given.
 */
package util.comparison

import kotlin.math.max

internal open class MaxComparatorUtils : ComparatorUtils() {
    companion object {
        @JvmStatic
        inline fun maxOf(start: Int, vararg other: Int): Int {
            var selectedMax = start
            for (number in other) {
                selectedMax = max(selectedMax, number)
            }
            return selectedMax
        }
    }
}
