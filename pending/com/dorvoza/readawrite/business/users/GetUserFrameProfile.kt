package com.dorvoza.readawrite.business.users

import app.utils.doNothing
import app.utils.parallelDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

/**
 * Retrieves the frame profile of a user.
 *
 * [execute] must be called per user to start the frame profile retrieval process.
 */
class GetUserFrameProfile(
    private val getFrameProfileUserList: GetFrameProfileUserList,
    private val isActivityActiveFlow: StateFlow<Boolean>
) {

    companion object {}

    /**
     * Has no replay but one buffer slot, so tryEmit can hand a value to execute's combine while it
     * is collecting; emits with no subscriber are dropped.
     */
    private val countFlow: MutableSharedFlow<Int?> = MutableSharedFlow(extraBufferCapacity = 1)

    private suspend fun callApi(user: User, userId: Int, token: String) {
        // Suspends until the activity is active, so no fetch runs while the app is in the
        // background.
        isActivityActiveFlow.first { it }

        val users = listOf(userId)
        val result = getFrameProfileUserList.execute(users, token)

        if (result.isError) {
            val error = result.error!!
            // Not logged in or not VIP clears the frame; any other error keeps the last
            // userStatus.
            if (error == UserVipState.NotLoggedIn || error == UserVipState.NotVipUser) {
                user.userStatus = null
            } else {
                doNothing()
            }
        } else {
            // An empty or null result falls back to a default frame for this user instead of
            // clearing it.
            user.userStatus = result.data?.getOrNull(0) ?: FrameProfileUser.createDefault(userId, true)
        }
    }

    fun execute(user: User) {
        // A non-numeric user id or a blank token means nothing is launched and no frame is
        // fetched.
        val userId = user.userId.toIntOrNull() ?: return
        val token = user.token.takeUnless { it.isNullOrBlank() } ?: return

        user.userScope.launch(parallelDispatcher) {
            val first = countFlow
                .onStart { emit(null) }
            combine(first, user.vipFlow) { count, isVipUser -> count to isVipUser }
                .collect { (count, isVipUser) ->
                    when {
                        // Only a count of 1 forces a fetch for non-VIP users; notifyCountChanged
                        // emits 2, so it refetches only for VIP users.
                        count == 1 || isVipUser -> callApi(user, userId, token)
                        else -> user.userStatus = null
                    }
                }
        }.invokeOnCompletion {
            // The job ends only when userScope is cancelled or collection throws; either way the
            // handler receives that cause.
            onExecuteError(user, it)
        }
    }

    private fun onExecuteError(user: User, e: Throwable?) {
        // Nothing is done when the collecting job ends.
    }

    /**
     * Triggers a re-evaluation, re-fetching the frame profile if the user is a VIP user.
     */
    fun notifyCountChanged() {
        // The value is dropped when nobody is collecting, because the flow has no replay.
        countFlow.tryEmit(2)
    }
}
