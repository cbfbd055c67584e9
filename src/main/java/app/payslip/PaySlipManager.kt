/*
 * Implements PaySlipApi by calling the pre-order web API with the current user's token.
 * getPayslipInfo waits on the call and maps its status into a Result whose failure side is
 * PaySlipResult. That failure side separates network failures from API errors, which keep their
 * code and description. searchPayslip builds a request carrying the user's id and enqueues it,
 * relaying each outcome to the caller's callback.
 */
package app.payslip

import app.api.ApiRegistry
import app.callback3.Result
import app.callback3.failure
import app.callback3.success
import com.dorvoza.readawrite.business.users.UserManager
import com.dorvoza.readawrite.dataaccess.webservice.awaitWithStatus
import com.dorvoza.readawrite.dataaccess.webservice.common.BaseCallback
import com.dorvoza.readawrite.dataaccess.webservice.common.ResponseBody
import com.dorvoza.readawrite.dataaccess.webservice.preorderapi.PaySlipData
import com.dorvoza.readawrite.dataaccess.webservice.preorderapi.UserGetPaySlipInfoRequest
import com.dorvoza.readawrite.dataaccess.webservice.preorderapi.UserSearchPaySlipData
import com.dorvoza.readawrite.dataaccess.webservice.preorderapi.UserSearchPaySlipRequest

class PaySlipManager(
    private val webServiceManager: ApiRegistry,
    private val userBE: UserManager
) : PaySlipApi {

    override suspend fun getPayslipInfo(type: Int): Result<PaySlipResult, PaySlipData> {
        // A null token is sent as an empty string.
        val token = userBE.token.orEmpty()

        val responseBodyCall =
            webServiceManager.getPreOrderApi().userGetPayslipInfo(UserGetPaySlipInfoRequest(token, type))

        // The status exposes isFailure plus failure and success fields; the !! reads expect
        // failure to be set when isFailure is true and success otherwise.
        with(responseBodyCall.awaitWithStatus()) {
            return when {
                isFailure -> with(failure!!) {
                    when {
                        // Network failures carry no details; any other failure keeps the server's
                        // code and description in ApiFail.
                        isNetworkFail -> failure(PaySlipResult.NetworkFailure)
                        else -> failure(PaySlipResult.ApiFail(code, description))
                    }
                }
                else -> success(success!!)
            }
        }
    }

    override fun searchPayslip(type: Int, baseCallback: BaseCallback<UserSearchPaySlipData>) {
        val user = userBE.getUser()
        // A missing user or a non-numeric id such as "abc" gives a sender id of -1, and the
        // request is still sent.
        val senderId = user?.userId?.toIntOrNull() ?: -1

        // The token is passed without the orEmpty fallback used in getPayslipInfo, and the two
        // null arguments leave those request fields unset.
        return with(UserSearchPaySlipRequest(userBE.token, null, null, senderId, type)) {
            // The wrapper forwards each outcome unchanged to the caller's callback.
            val callback = object : BaseCallback<UserSearchPaySlipData>() {
                override fun onFailure(response: ResponseBody<UserSearchPaySlipData>, error: Throwable?) {
                    baseCallback.onFailure(response, error)
                }

                override fun onSuccess(response: ResponseBody<UserSearchPaySlipData>) {
                    baseCallback.onSuccess(response)
                }
            }

            webServiceManager.getPreOrderApi().userSearchPayslip(this).enqueue(callback)
        }
    }

    /**
     * Failure side of getPayslipInfo's Result: either a detail-free network failure or an API
     * error with its code and message.
     */
    sealed class PaySlipResult {
        object NetworkFailure : PaySlipResult()
        data class ApiFail(val code: Int, val message: String) : PaySlipResult()
    }
}
