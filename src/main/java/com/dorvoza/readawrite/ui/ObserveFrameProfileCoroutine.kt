/*
 * Pushes the current user's profile frame setting into the view model's setUser. It switches flows
 * when the user changes and sends null when there is none; collection stops when the view model is
 * cleared.
 */
package com.dorvoza.readawrite.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorvoza.readawrite.business.users.UserManager
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch

fun <T> observeFrameProfile(userManager: UserManager, viewModel: T) where T : ViewModel, T : UserReceiver {
    viewModel.viewModelScope.launch {
        userManager.userFlow
            .flatMapLatest { if (it == null) flowOf(null) else it.profileFrameFlow }
            .collect {
                viewModel.setUser(it)
            }
    }
}
