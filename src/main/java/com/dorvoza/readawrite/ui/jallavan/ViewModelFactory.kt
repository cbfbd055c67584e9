package com.dorvoza.readawrite.ui.jallavan

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.jallavan.JallaVanViewModel

internal class ViewModelFactory : ViewModelProvider.Factory {

    /**
     * The cast is unchecked; every request gets a JallaVanViewModel, whatever class is asked
     * for.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return JallaVanViewModel() as T
    }
}
