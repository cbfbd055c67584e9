/*
 * Pairs a double with a false flag for callers needing both.
 */
package app.utils

object PairFactory {
    fun toDoubleBooleanPair(value: Double): Pair<Double, Boolean> = value to false
}
