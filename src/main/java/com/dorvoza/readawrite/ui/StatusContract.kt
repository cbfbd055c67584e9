/*
 * Observable visibility and text state, changed through show, hide and setText.
 */
package com.dorvoza.readawrite.ui

import androidx.lifecycle.LiveData

/**
 * Contract.
 */
interface StatusContract {
    val visibility: LiveData<Boolean>
    val text: LiveData<String>

    fun hide()
    fun show()
    fun setText(text: String)
}
