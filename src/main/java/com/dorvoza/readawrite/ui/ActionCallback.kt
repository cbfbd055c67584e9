package com.dorvoza.readawrite.ui

/**
 * Action callback.
 */
interface ActionCallback {

    /**
     * Callback for action.
     */
    fun onAction()
}
