package app.search

/**
 * Also carries CategoryClickListener, so implementers handle both the filter's state and a picked
 * category row.
 */
interface StoreSearchContract : CategoryClickListener {
    fun loadCategories(viewModel: SearchViewModel)
    fun onDismiss()
    fun updateEnabled(visible: Boolean)
    fun updateLoading(suggestionVisible: Boolean)
    fun onClear()
    fun selectCartoon(viewModel: SearchViewModel)
    fun selectFanfic(viewModel: SearchViewModel)
    fun updatePinned(isSuggestionMode: Boolean)
}
