/*
 * Fetches a publisher's top supporter lists from the donate web service and converts them for
 * display. execute sends one request with the user token and the caller's count, error-tolerance
 * and period values. It then maps the response into Success or a GetTopDonorListResult failure.
 * Both the all-time and the period supporter lists are filtered with filterPublishedSupporters
 * before each entry is mapped with toTopDonorData.
 */
package app.velrino

import app.api.ApiRegistry
import app.callback3.ApiError
import app.callback3.Result
import app.callback3.failure
import app.callback3.success
import app.utils.filterPublishedSupporters
import com.dorvoza.readawrite.business.velrino.model.TopDonorData
import com.dorvoza.readawrite.business.users.UserManager
import com.dorvoza.readawrite.dataaccess.webservice.awaitWithStatus
import com.dorvoza.readawrite.dataaccess.webservice.common.parseToGenericWebServiceFailure
import com.dorvoza.readawrite.dataaccess.webservice.donateapi.UserGetPublisherTopSupporterList
import java.util.Date

class GetTopDonorListUseCase(
    private val webServiceManager: ApiRegistry,
    private val userManager: UserManager,
) {
    data class Success(
        val allTimeUpdateDateTime: Date?,
        val allTimeTopDonorList: List<TopDonorData>,
        val periodUpdateDateTime: Date?,
        val periodStartDate: Date?,
        val periodEndDate: Date?,
        val periodTopDonorList: List<TopDonorData>,
    )

    sealed class GetTopDonorListResult {
        class GetTopDonorListFailure(val fail: ApiError) : GetTopDonorListResult()
        object NoTopDonors: GetTopDonorListResult()
    }

    suspend fun execute(numOfData: Int,
                        maxAllowErrorCount: Int,
                        period: Int
    ): Result<GetTopDonorListResult, Success> {
        val userToken = userManager.getUserToken()

        val request = UserGetPublisherTopSupporterList.Request(
            userToken,
            numOfData,
            maxAllowErrorCount,
            period
        )
        val result = webServiceManager.fetchDonateApi().userGetPublisherTopSupporterList(
            request
        ).awaitWithStatus()
        // A failure with code 3 becomes NoTopDonors; every other failure is parsed into a generic
        // ApiError and returned as GetTopDonorListFailure.
        if (result.isFailure) {
            val it = result.failure!!
            return if(it.code == 3) {
                GetTopDonorListResult.NoTopDonors.failure()
            } else GetTopDonorListResult.GetTopDonorListFailure(
                fail = it.parseToGenericWebServiceFailure()
            ).failure()
        }
        val data = result.success!!

        // All time supporter list
        val allTimeUpdateDateTime = data.alltime_update_datetime
        // Supporters removed by filterPublishedSupporters never reach the mapped list, so the
        // result can be shorter than the response list, or empty.
        val allTimeTopDonorList = data.alltime_supporter_list.filterPublishedSupporters().map { item ->
            item.toTopDonorData()
        }

        // Period supporter list
        val periodUpdateDateTime = data.period_update_datetime
        // Period dates are copied unchanged into the nullable Success fields.
        val periodStartDate = data.period_start_date
        val periodEndDate = data.period_end_date
        val periodTopDonorList = data.period_supporter_list.filterPublishedSupporters().map { item ->
            item.toTopDonorData()
        }

        // Arguments are positional, so their order must follow the Success constructor: all-time
        // fields first, then period fields.
        return Success(
            allTimeUpdateDateTime,
            allTimeTopDonorList,
            periodUpdateDateTime,
            periodStartDate,
            periodEndDate,
            periodTopDonorList,
        ).success()
    }
}
