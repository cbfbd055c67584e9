/*
 * Hook run for the initial page trigger. Its body does nothing.
 */
package com.dorvoza.readawrite.business.myhistory

class PageTriggerStartContinuation(private val outer: ContinueReadingPagingSource) {
    suspend operator fun invoke(unit: Unit) { }
}
