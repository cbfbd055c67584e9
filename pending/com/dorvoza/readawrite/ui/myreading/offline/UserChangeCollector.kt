/*
 * Handles each user emission by clearing the loading flag and, unless mock data is shown,
 * refreshing the tab, with a loader only while it is visible.
 */
package com.dorvoza.readawrite.ui.myreading.offline

import com.dorvoza.readawrite.business.users.User
import kotlinx.coroutines.flow.FlowCollector

class UserChangeCollector(private val viewModel: OfflineTabViewModel) : FlowCollector<User> {
    override suspend fun emit(value: User) {
        onUserChanged(value)
    }

    suspend fun onUserChanged(user: User) {
        viewModel.isLoading = false

        if (viewModel.uiStateFlow.value.isMockData) {
            return
        }

        viewModel.refreshInternalDelegate(showLoader = viewModel.isVisible)
    }
}
