package com.dorvoza.readawrite.ui


/** Errors that the reader screen shows as a whole. */
interface ScreenHost {
    fun showError(message: String, isDialog: Boolean)
    fun onError(failureDescription: String)
}
