package com.dorvoza.readawrite.ui.reader.chapter

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.adapters.ItemRecyclerAdapter
import app.items.ImageDownloadItem

/**
 * The list of one cartoon row in the reader (the whole of recyclerview_item_reader_cartoon_new):
 * it shows the row's image item in its own layout and starts the image's download.
 */
class CartoonImageRecyclerViewChild @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    private val itemAdapter = ItemRecyclerAdapter()

    init {
        layoutManager = LinearLayoutManager(context)
        adapter = itemAdapter
        // The reader's list scrolls; this inner list only lays out its row.
        isNestedScrollingEnabled = false
    }

    /** Shows [item] and loads its image file when it is not on disk yet. */
    fun setCartoonItem(item: ImageDownloadItem) {
        itemAdapter.submitItems(listOf(item))
        item.loadImageInto(this)
    }
}
