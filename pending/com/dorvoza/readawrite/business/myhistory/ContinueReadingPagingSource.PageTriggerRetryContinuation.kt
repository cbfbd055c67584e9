/*
 * Hook run for each retry trigger. Its body does nothing.
 */
package com.dorvoza.readawrite.business.myhistory

class PageTriggerRetryContinuation(private val outer: ContinueReadingPagingSource) {
    suspend operator fun invoke(unit: Unit) { }
}
