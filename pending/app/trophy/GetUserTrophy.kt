/*
 * Fetches a user's trophy list from the trophy web service and returns it as business models
 * wrapped in a Result. execute builds one search request from the current user token and the given
 * userId and awaits it. It then either passes the generic failure on or maps the returned list.
 */
package app.trophy

import app.api.ApiRegistry
import app.api.ServiceLocator
import app.callback3.ApiError
import app.callback3.ManagerLocator
import app.callback3.Result
import app.callback3.failure
import app.callback3.success
import com.dorvoza.readawrite.business.trophy.TrophyInfo
import com.dorvoza.readawrite.business.users.UserManager
import com.dorvoza.readawrite.dataaccess.webservice.await
import com.dorvoza.readawrite.dataaccess.webservice.getGenericFailure
import com.dorvoza.readawrite.dataaccess.webservice.trophyapi.UserSearchUserTrophyData
import com.dorvoza.readawrite.dataaccess.webservice.trophyapi.UserSearchUserTrophyRequest
import com.dorvoza.readawrite.dataaccess.webservice.trophyapi.mapToTrophyBusinessModels

class GetUserTrophy(
		private val webService: ApiRegistry = ServiceLocator.getWebServiceManager(),
		private val userManager: UserManager = ManagerLocator.getUserManager(),
) {

	suspend fun execute(userId: Int?): Result<ApiError, List<TrophyInfo>> {
		// A null userId is passed into the request unchanged.
		val request = UserSearchUserTrophyRequest(
				userToken = userManager.fetchUserToken(), userId = userId
		)
		val result = webService.fetchTrophyApi()
				.userSearchUserTrophy(
					request = request,
				)
				.await()
		// The !! asserts that every failed result yields a generic failure to return.
		if (result.isFailure) return result.getGenericFailure()!!.failure()
		val data: UserSearchUserTrophyData? = result.successValue
		// If the response carries no data, the safe call hands a null list to
		// mapToTrophyBusinessModels, which decides what a null list becomes.
		return data?.trophy_list.mapToTrophyBusinessModels().success()
	}
}
