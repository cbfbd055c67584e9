/*
 * Fetches a user's trophy list through a callback-based web call instead of suspending.
 * executeWithCallbacks builds a search request from the current token and userId and enqueues it.
 * An anonymous BaseCallback then translates the response. On success it delivers the trophy count
 * and the mapped trophies. On failure it delivers a status code and description.
 */
package app.trophy

import app.api.ApiRegistry
import app.api.ServiceLocator
import app.callback3.ManagerLocator
import com.dorvoza.readawrite.business.trophy.TrophyInfo
import com.dorvoza.readawrite.business.users.UserManager
import com.dorvoza.readawrite.dataaccess.webservice.common.BaseCallback
import com.dorvoza.readawrite.dataaccess.webservice.common.ResponseBody
import com.dorvoza.readawrite.dataaccess.webservice.trophyapi.UserSearchUserTrophyData
import com.dorvoza.readawrite.dataaccess.webservice.trophyapi.UserSearchUserTrophyRequest
import com.dorvoza.readawrite.dataaccess.webservice.trophyapi.mapToTrophyBusinessModels

class GetUserTrophyCallback(
		private val api: ApiRegistry = ServiceLocator.getWebServiceManager(),
		private val userManager: UserManager = ManagerLocator.getUserManager(),
) {

	fun executeWithCallbacks(
		userId: Int?,
        onSuccess: (trophyCount: Int, userTrophies: List<TrophyInfo>) -> Unit,
        onFail: (code: Int?, description: String) -> Unit,
    ) {
        val request = UserSearchUserTrophyRequest(token = userManager.token, user_id = userId)
		val callback = object : BaseCallback<UserSearchUserTrophyData>() {
			override fun onSuccess(responseBody: ResponseBody<UserSearchUserTrophyData>) {
				val keyword = responseBody.data
				val trophyBusinessList = keyword.trophy_list.mapToTrophyBusinessModels()
				// A missing trophy_count is reported as 0. The count comes from the response, not
				// from the size of the list.
				onSuccess.invoke(keyword.trophy_count ?: 0, trophyBusinessList)
			}

			override fun onFailure(responseBody: ResponseBody<UserSearchUserTrophyData>, e: Throwable?) {
				val status = responseBody.status
				// Without a status the caller gets code -1 and an empty description. The Throwable
				// e is not forwarded in either branch.
				if (status == null) {
					onFail.invoke(-1, "")
				} else {
					onFail.invoke(status.code, status.description)
				}
			}
		}

		api.getTrophyApi()
			.userSearchUserTrophy(request = request)
			.enqueue(callback)
    }
}
