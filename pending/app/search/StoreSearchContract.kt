package app.search

/**
 * Also carries ReadingHistoryItem, so implementers handle both search rows and reading history.
 */
interface StoreSearchContract : ReadingHistoryItem {
    fun onItemClick(viewModel: SearchViewModel)
    fun onCancel()
    fun setContentVisible(visible: Boolean)
    fun setLoading(loading: Boolean)
    fun onClearAll()
    fun onItemRemove(viewModel: SearchViewModel)
    fun onItemUpdate(viewModel: SearchViewModel)
    fun setResultVisible(visible: Boolean)
}
