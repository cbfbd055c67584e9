package topchart.callback

import app.viewmodel.ChatImageRowModel

/**
 * Callback of a top-articles-in-category row when it is tapped.
 */
interface ContentItemModel {
    fun onItemClick(item: ChatImageRowModel)
}
