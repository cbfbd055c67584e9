/*
 * Backs the status contract with two LiveData fields written on the main thread. The text starts
 * empty, while visibility has no value until show or hide is first called.
 */
package com.dorvoza.readawrite.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

internal open class StatusViewModel : ViewModel(), StatusContract {

    private val visibilityData = MutableLiveData<Boolean>()
    private val textData = MutableLiveData<String>("")

    override val visibility: LiveData<Boolean> = visibilityData
    override val text: LiveData<String> = textData

    override fun hide() {
        visibilityData.value = false
    }

    override fun show() {
        visibilityData.value = true
    }

    override fun setText(text: String) {
        textData.value = text
    }
}
