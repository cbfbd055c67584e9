/*
 * Fetches frame profiles only for user ids missing from the view model's user cache, then hands
 * them to onUpdateFrameUsers.
 */
package app.writecomment

import com.dorvoza.readawrite.business.users.getFrameProfileUsers

suspend fun CommentItemPresenterImpl.frameUserSuspend(usersRaw: List<Int>, contestNo: Int?) {
    if (usersRaw.isEmpty()) {
        return
    }

    val users = ArrayList<Int>()
    usersRaw.forEach {
        if (!viewModel.userCache.containsKey(it)) {
            users.add(it)
        }
    }

    // If every id is already cached, an empty update is still sent, but a failed fetch sends none.
    if (users.isEmpty()) {
        onUpdateFrameUsers(emptyList())
        return
    }

    val profiles = userRepository.getFrameProfileUsers(users, contestNo)
    if (profiles.isFailure) {
        return
    }

    onUpdateFrameUsers(profiles.success!!)
}
