/*
 * Orders numbers by their Int value, so 2.9 and 2 compare as equal.
 */
package app.article.cache

class IntComparator : Comparator<Number> {
    override fun compare(o1: Number, o2: Number): Int {
        return compareValues(o1.toInt(), o2.toInt())
    }
}
