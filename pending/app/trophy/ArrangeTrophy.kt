/*
 * Sends the user's chosen trophy display order to the trophy web service and reports the outcome
 * as a Result. The caller passes trophy ids in the order wanted. execute gets the user token,
 * turns list positions into ranks, sends one request and maps any failure to an ApiError.
 */
package app.trophy

import app.api.ApiRegistry
import app.api.ServiceLocator
import app.callback3.ApiError
import app.callback3.ManagerLocator
import app.callback3.Result
import app.callback3.failure
import app.callback3.success
import com.dorvoza.readawrite.business.users.UserManager
import com.dorvoza.readawrite.business.users.requireUserTokenSuspend
import com.dorvoza.readawrite.dataaccess.webservice.awaitWithStatus
import com.dorvoza.readawrite.dataaccess.webservice.common.parseToGenericWebServiceFailure
import com.dorvoza.readawrite.dataaccess.webservice.trophyapi.TrophyOrderData
import com.dorvoza.readawrite.dataaccess.webservice.trophyapi.UserArrangeTrophyRequest

class ArrangeTrophy(
        private val webService: ApiRegistry = ServiceLocator.getWebServiceManager(),
        private val userManager: UserManager = ManagerLocator.getUserManager(),
) {

	suspend fun execute(userTrophyIds: List<Int>): Result<ApiError, Unit> {
		val userToken = userManager.requireUserTokenSuspend(tag = "userArrangeTrophy")
		// A null or empty token ends the call before any request and is reported as NoConnection.
		if (userToken.isNullOrEmpty()) return ApiError.NoConnection.failure()

		// Rank comes from list position, starting at 1: ids [42, 7] become rank 1 for 42 and rank
		// 2 for 7. Duplicate ids are sent as given, each with its own rank, and an empty list
		// sends an empty order.
		val trophyOrders = userTrophyIds.mapIndexed { index, trophyId ->
			TrophyOrderData(
					rank = index + 1,
					userTrophyId = trophyId,
			)
		}

		webService.fetchTrophyApi()
			.userArrangeTrophy(
				request = UserArrangeTrophyRequest(
					userToken = userToken,
					trophyOrders = trophyOrders,
				),
			)
			.awaitWithStatus()
			.getOrElse { return (it?.parseToGenericWebServiceFailure() ?: ApiError.Timeout).failure() }
		return Unit.success()
	}
}
