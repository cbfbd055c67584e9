package campaign

/**
 * Paging position of the event history list: the last page that loaded, how many rows have
 * arrived, whether the server has more, and whether a page is being fetched.
 */
class EventHistoryState {
    var page: Int = 0
    var loadedCount: Int = 0

    @get:JvmName("hasMore")
    var hasMore: Boolean = true
    var isLoading: Boolean = false
    var isBusy: Boolean = false

    /** True until the first page has loaded. */
    fun isFirstPage(): Boolean = page == 0

    /** Starts again from the first page. */
    fun reset() {
        page = 0
        loadedCount = 0
        hasMore = true
        isLoading = false
        isBusy = false
    }
}
