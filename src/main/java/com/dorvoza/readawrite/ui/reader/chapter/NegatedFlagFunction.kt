/*
 * Suspending function returning the inverse of its Boolean argument: true gives false.
 */
package com.dorvoza.readawrite.ui.reader.chapter

class NegatedFlagFunction : suspend (Boolean) -> Boolean {
    override suspend fun invoke(flag: Boolean): Boolean = !flag
}
