/*
 * Opens the reader menu when invoked.
 */
package com.dorvoza.readawrite.ui.reader.chapter

class ChatCloseAction(
    private val chapterFragment: NewChapterReaderViewFragment
) : () -> Unit {
    override fun invoke() {
        chapterFragment.showReaderMenu()
    }
}
