/*
 * Binary-searches a list expected in ascending order for the index whose value is nearest to n. It
 * returns -1 when the list is null or empty or n is negative.
 */
package com.dorvoza.readawrite.ui.reader.reader

import kotlin.math.abs

fun findClosestIndex(
    n: Int,
    list: List<Int>?,
    start: Int = 0,
    end: Int = list?.lastIndex ?: 0
): Int {
    var result: Int = -1
    if (list != null && list.isNotEmpty() && n >= 0) {
        if (start == end) {
            return start
        } else if (end - start == 1) {
            // With two candidates left, a tie goes to end. For example, list [10, 20, 30] and n 24
            // narrow to indices 1 and 2, and since 4 < 6 the result is 1.
            result = if (abs(list[start] - n) >= abs(list[start + 1] - n)) {
                end
            } else {
                start
            }
        } else {
            val index = (start + end) / 2
            if (n == list[index]) {
                result = index
            } else if (n > list[index]) {
                result = findClosestIndex(n, list, index, end)
            } else {
                result = findClosestIndex(n, list, start, index)
            }
        }
    }
    return result
}
