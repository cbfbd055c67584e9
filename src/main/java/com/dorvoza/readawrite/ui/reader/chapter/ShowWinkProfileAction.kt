/*
 * When invoked, shows the wink profile bottom sheet on the reader fragment's child fragment
 * manager.
 */
package com.dorvoza.readawrite.ui.reader.chapter

import app.winkprofile.WinkProfileBottomSheet

class ShowWinkProfileAction(private val fragment: NewChapterReaderViewFragment) :
    () -> Unit {
    override fun invoke() {
        WinkProfileBottomSheet().show(fragment.childFragmentManager, "wink")
    }
}
