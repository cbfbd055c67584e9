package app.publisher2

import app.article.list2.SortOptionItem

/**
 * Actions on the chapter list as a whole: reload, the sort header and the retry row.
 */
interface ChapterListListener {
    fun onClear()
    fun onClickSortToC(viewModel: SortOptionItem)
    fun onClickRecyclerViewItemTapToRetry()
}
