package com.dorvoza.readawrite.ui

/**
 * Callback for getting dismissed.
 */
interface DismissCallback {

    /**
     * Callback for when dismissed.
     */
    fun onDismiss()
}
