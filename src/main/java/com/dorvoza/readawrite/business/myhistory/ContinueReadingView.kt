/*
 * Screen-side callbacks: exposes the ContinueReadingState and receives loaded items, load
 * completion and ApiError failures.
 */
package com.dorvoza.readawrite.business.myhistory

import app.callback3.ApiError
import app.localhistory.ReadingHistory

interface ContinueReadingView {
    fun getState(): ContinueReadingState
    fun onItemsLoaded(items: List<ReadingHistory>)
    fun onLoadFinished()
    fun onError(error: ApiError)
}
