package com.dorvoza.readawrite.ui

/**
 * A fragment that handles the back press itself before its activity goes back; true when it did.
 */
interface BackPressHandler {
    fun onBackPressed(): Boolean
}
