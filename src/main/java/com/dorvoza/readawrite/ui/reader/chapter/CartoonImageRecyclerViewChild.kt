package com.dorvoza.readawrite.ui.reader.chapter

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import app.items.ImageDownloadItem
import app.items.decodeRegion

/**
 * One cartoon row of the reader's list (the whole of recyclerview_item_reader_cartoon_new and
 * item_download_image): it shows its item's part of the page image, once the image's file is on disk.
 */
class CartoonImageRecyclerViewChild @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private var currentItem: ImageDownloadItem? = null
    private var loadedCallback: Any? = null

    /** Shows [item] and loads its image file when it is not on disk yet. */
    fun setCartoonItem(item: ImageDownloadItem) {
        val previous = currentItem
        if (previous != null && previous !== item && previous.onLoaded === loadedCallback) previous.onLoaded = {}
        currentItem = item
        item.onLoaded = { if (currentItem === item) showRegion(item) }
        loadedCallback = item.onLoaded
        showRegion(item)
        item.loadImageInto(this)
    }

    private fun showRegion(item: ImageDownloadItem) {
        setImageBitmap(if (item.file.exists()) item.file.decodeRegion(item.rect) else null)
    }
}
