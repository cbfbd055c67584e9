/*
 * Refreshes the fragment's reader view when it exists, and does nothing otherwise.
 */
package com.dorvoza.readawrite.ui.reader.chapter

class ReaderViewRefreshAction(
    private val chapterFragment: NewChapterReaderViewFragment
) : () -> Unit {
    override fun invoke() {
        chapterFragment.getReaderView()?.unbindClickAndSetShowSpoil2()
    }
}
