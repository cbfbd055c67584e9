/*
 * Asks the member API for a member's VIP detail and decides whether the current time falls inside
 * that VIP window. One suspend call builds the request and awaits it. Web service errors are
 * turned into a ConsentFailure. Otherwise a time is checked against the detail's start and end:
 * the time sent by the server, or a corrected local clock when none is sent.
 */
package com.dorvoza.readawrite.business.users

import app.api.ApiRegistry
import app.api.ServiceLocator
import app.callback3.ApiError
import app.callback3.Result
import app.callback3.failure
import app.callback3.success
import com.dorvoza.readawrite.dataaccess.webservice.awaitWithStatus
import com.dorvoza.readawrite.dataaccess.webservice.common.parseToGenericWebServiceFailure
import com.dorvoza.readawrite.dataaccess.webservice.memberapi.UserGetVIPMemberDetailData
import com.dorvoza.readawrite.dataaccess.webservice.memberapi.UserGetVIPMemberDetailRequest
import com.dorvoza.readawrite.utils.AppPreferences
import app.utils.DateFormatter.isInRange

class CheckIsVIPUser(
    private val webService: ApiRegistry = ServiceLocator.getWebServiceManager(),
) {

    /**
     * Failures carry a ConsentResult. Success carries a pair of whether the member is VIP now and
     * the fetched detail.
     */
    suspend fun execute(memberID: String?): Result<out ConsentResult, Pair<Boolean, UserGetVIPMemberDetailData?>> {

        // A null or empty ID fails at once, without a network call, and reports
        // ApiError.NoConnection.
        if (memberID.isNullOrEmpty()) return ConsentResult.ConsentFailure(
                ApiError.NoConnection,
            ).failure()

        val request = UserGetVIPMemberDetailRequest(memberID)

        val memberDetailResponse = webService.fetchMemberApi().getVIPMemberDetail(request)
            .awaitWithStatus()

        return when {
            memberDetailResponse.isFailure -> {
                memberDetailResponse.failure!!.parseToGenericWebServiceFailure()
                    .let {
                        ConsentResult.ConsentFailure(it).failure()
                    }
            }
            else -> {
                val memberDetailData = memberDetailResponse.success!!

                val memberStartDateTime = memberDetailData.startDatetime
                val memberEndDateTime = memberDetailData.endDatetime
                val memberServerDateTime = memberDetailData.serverDatetime

                // If either bound is missing, the member counts as not VIP and the detail is
                // dropped, giving (false, null).
                if (memberStartDateTime == null || memberEndDateTime == null) {
                    return Pair(false, null).success()
                }

                // Uses the time sent with the response first. Only when it is absent does it fall
                // back to the stored processor's corrected now.
                if (memberServerDateTime != null) {
                    Pair(isInRange(memberServerDateTime, memberStartDateTime, memberEndDateTime), memberDetailData).success()
                } else {
                    val serverDatetimeProcessor = AppPreferences.getServerDatetimeProcessor()
                    val correctNowTime = serverDatetimeProcessor.correctedNow()
                    Pair(isInRange(correctNowTime, memberStartDateTime, memberEndDateTime), memberDetailData).success()
                }
            }
        }
    }
}
