package com.dorvoza.readawrite.ui


/** Leaves the reader screen. */
interface FragmentCallback {
    fun finishActivity()
    fun openMainPage()
}
