/*
 * Per-state hook in the view pipeline. Its body is empty, so states pass through unchanged.
 */
package com.dorvoza.readawrite.business.myhistory

import com.dorvoza.readawrite.business.myhistory.ContinueReadingPagingSource.ViewState

class NoOpContentCollector(private val outer: ContinueReadingPagingSource) {
    suspend operator fun invoke(viewState: ViewState) {
    }
}
