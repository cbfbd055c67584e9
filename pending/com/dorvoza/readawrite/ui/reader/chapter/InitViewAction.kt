/*
 * Wraps the fragment's initView call as a no-argument function object.
 */
package com.dorvoza.readawrite.ui.reader.chapter

class InitViewAction(
    private val fragment: NewChapterReaderViewFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.initView()
    }
}
