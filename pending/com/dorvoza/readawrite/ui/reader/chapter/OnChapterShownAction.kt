/*
 * Lets fragment.onChapterShown() be passed where a no-argument function is expected.
 */
package com.dorvoza.readawrite.ui.reader.chapter

class OnChapterShownAction(private val fragment: NewChapterReaderViewFragment) : () -> Unit {
    override fun invoke() {
        fragment.onChapterShown()
    }
}
