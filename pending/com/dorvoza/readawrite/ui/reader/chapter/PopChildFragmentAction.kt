/*
 * When the child fragment manager's x0() returns 0, calls the fragment's onChapterShown; otherwise
 * calls that manager's m1().
 */
package com.dorvoza.readawrite.ui.reader.chapter

class PopChildFragmentAction(
    private val fragment: NewChapterReaderViewFragment
) : Function0<Unit> {
    override fun invoke() {
        if (fragment.getChildFragmentManager().x0() == 0) {
            NewChapterReaderViewFragment.onChapterShown(fragment)
        } else {
            fragment.getChildFragmentManager().m1()
        }
    }
}
