/*
 * Orders category groups by ascending priority, lowest value first.
 */
package app.article.cache

import app.article.CategoryGroup

class SortKeyComparator : Comparator<CategoryGroup> {
    override fun compare(o1: CategoryGroup, o2: CategoryGroup): Int {
        return compareValues(o1.priority, o2.priority)
    }
}
