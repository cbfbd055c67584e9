/*
 * Swaps the arguments to sort descending, so 5 comes before 2, and reversed() returns
 * NaturalOrder.
 */
package util.comparison

import java.util.Comparator

internal object ReverseNaturalOrder : Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int = b.compareTo(a)
    override fun reversed(): Comparator<Comparable<Any>> = NaturalOrder
}
