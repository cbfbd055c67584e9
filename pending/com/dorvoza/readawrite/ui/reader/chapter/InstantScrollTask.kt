/*
 * When invoked, highlights and jumps to the stored index in the fragment's reader view,
 * unsmoothed; does nothing without a view.
 */
package com.dorvoza.readawrite.ui.reader.chapter

class InstantScrollTask(private val fragment: ChapterFragment, private val index: Int) :
    () -> Unit {
    override fun invoke() {
        fragment.readerView?.highlightAndScrollByIndex2(index, 1000, false)
    }
}
