/*
 * Hook run for each next-page trigger. Its body does nothing.
 */
package com.dorvoza.readawrite.business.myhistory

class PageTriggerResetContinuation(private val outer: ContinueReadingPagingSource) {
    suspend operator fun invoke(unit: Unit) { }
}
