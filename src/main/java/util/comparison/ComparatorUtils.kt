/*
 * Builds and applies comparators that order values by a sequence of selector results, trying each
 * selector in turn until one differs. compareNullable is the shared step: it ranks null first and
 * otherwise defers to the values' own compareTo. naturalOrderComparator hands out the NaturalOrder
 * singleton cast to the caller's type.
 */
package util.comparison

import java.util.Comparator

/**
 * Helpers for comparing values through selector functions.
 */
internal open class ComparatorUtils{
    companion object{
        @JvmStatic
        fun <T> compareByAll(vararg selectors: (T) -> Comparable<*>?): Comparator<T> {
            // require throws IllegalArgumentException when no selectors are given.
            require(selectors.size > 0)
            return Comparator { a, b -> compareBySelectors(a, b, selectors) }
        }

        private fun <T> compareBySelectors(a: T, b: T, comparators: Array<out (T) -> Comparable<*>?>): Int {
            for (fn in comparators) {
                // With selectors name then age on (Ann, 30) and (Ann, 25), the names tie at 0, so
                // the ages decide and the result is positive.
                val result = compareNullable(fn.invoke(a), fn.invoke(b))
                if (result != 0) return result
            }
            return 0
        }

        @JvmStatic
        fun <T : Comparable<*>> compareNullable(a: T?, b: T?): Int {
            // The identity check also makes two nulls compare equal.
            if (a === b) return 0
            if (a == null) return -1
            if (b == null) return 1
            @Suppress("UNCHECKED_CAST")
            return (a as Comparable<Any>).compareTo(b)
        }

        @JvmStatic
        fun <T> compareOrdered(a: T, b: T, vararg functions: (T) -> Comparable<*>?): Int {
            require(functions.size > 0)
            return compareBySelectors(a, b, functions)
        }

        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun <T : Comparable<T>> naturalOrderComparator(): Comparator<T> {
            return NaturalOrder as Comparator<T>
        }
    }
}
