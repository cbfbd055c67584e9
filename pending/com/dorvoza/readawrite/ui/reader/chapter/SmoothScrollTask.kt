/*
 * When invoked, highlights and smoothly scrolls to the stored index in the fragment's reader view,
 * if one exists.
 */
package com.dorvoza.readawrite.ui.reader.chapter

class SmoothScrollTask(private val fragment: ChapterFragment, private val index: Int) : () -> Unit {
    override fun invoke() {
        fragment.readerView?.highlightAndScrollByIndex2(index, 1000, true)
    }
}
