package app.mylist.listcover

import app.callback3.ApiError
import app.callback3.Result
import app.callback3.failure

/**
 * Rating a list. The web service has no call that rates a list, so no rating is sent or kept:
 * rating and unrating fail and a list never counts as rated.
 */
class ListRatingManager {
    suspend fun postRateList(listGuid: String): Result<ApiError, Unit> =
        failure(ApiError.Unexpected("list rating is not served"))

    suspend fun deleteRateList(listGuid: String): Result<ApiError, Unit> =
        failure(ApiError.Unexpected("list rating is not served"))

    suspend fun checkListFollow(listGuid: String, forceRefresh: Boolean): Boolean? = null
}
