/*
 * Supplies the screen's view model by building a new WinkProfileViewModel, whatever class is
 * requested.
 */
package com.dorvoza.readawrite.ui.winkprofile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.winkprofile.WinkProfileViewModel

internal class ViewModelFactory : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return WinkProfileViewModel() as T
    }
}
