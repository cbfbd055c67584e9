package com.dorvoza.readawrite.ui.reader.chapter


/** Redraws the content after a font size change. */
interface FontSizeListener {
    fun refreshContent()
}
