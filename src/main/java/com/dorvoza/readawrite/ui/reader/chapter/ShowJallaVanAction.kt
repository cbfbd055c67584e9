package com.dorvoza.readawrite.ui.reader.chapter

import app.jallavan.JallaVanBottomSheet

class ShowJallaVanAction(private val fragment: NewChapterReaderViewFragment) :
    () -> Unit {
    override fun invoke() {
        // childFragmentManager throws if the fragment is not attached.
        JallaVanBottomSheet().show(fragment.childFragmentManager, "wink")
    }
}
