/*
 * Loads the user's followed author and company maps through the manager, then publishes both maps
 * to the manager's two flows.
 */
package myfollow

import com.dorvoza.readawrite.business.users.User
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive

class FollowStatusLoader(
    private val myFollowManager: MyFollowManager,
    private val user: User
) {
    suspend operator fun invoke(
        scope: CoroutineScope
    ) {
        val (authorMap, companyMap) = myFollowManager.callInitMyFollow(user)
        // Throws if the scope was cancelled during the call, so a cancelled load leaves both flows
        // unchanged.
        scope.ensureActive()
        myFollowManager.authorMapFlow.value = authorMap
        myFollowManager.publisherMapFlow.value = companyMap
    }
}
