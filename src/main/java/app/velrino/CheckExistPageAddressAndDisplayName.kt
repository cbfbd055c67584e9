/*
 * Checks with the user web API whether a page address and a display name are already taken, and
 * sends only the checks whose input is non-null. execute builds up to two calls, and
 * fetchExistence queues them together on one multiple-request call and suspends until every queued
 * check has reported back. execute then maps that outcome to an ExistResult or a Fail. The
 * callbacks share local done flags, results and a failure slot, and whichever callback finishes
 * last resumes the coroutine; with no calls it resumes at once.
 */
package app.velrino

import app.api.ApiRegistry
import app.api.ServiceLocator
import app.callback3.ApiError
import app.callback3.ManagerLocator
import app.callback3.Result
import app.callback3.failure
import app.callback3.success
import retrofit2.Call
import com.dorvoza.readawrite.business.users.UserManager
import com.dorvoza.readawrite.dataaccess.webservice.common.MultipleRequestCallBack
import com.dorvoza.readawrite.dataaccess.webservice.common.ResponseBody
import com.dorvoza.readawrite.dataaccess.webservice.common.Status
import com.dorvoza.readawrite.dataaccess.webservice.common.parseToGenericWebServiceFailure
import com.dorvoza.readawrite.dataaccess.webservice.userapi.UserCheckLocalDisplayNameRequest
import com.dorvoza.readawrite.dataaccess.webservice.userapi.UserCheckValidPageAddressRequest
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class CheckExistPageAddressAndDisplayName(
    private val userManager: UserManager = ManagerLocator.getUserManager(),
    private val webServiceManager: ApiRegistry = ServiceLocator.getWebServiceManager(),
) {
    suspend fun execute(
        pageAddress: String?, displayName: String?
    ): Result<Fail, ExistResult> {
        // A null pageAddress builds no call, so fetchExistence treats this check as already done
        // and reports it as not existing.
        val userCheckValidPageAddressCall =
            pageAddress?.let {
                webServiceManager.fetchUserApi()
                    .userCheckValidPageAddress(UserCheckValidPageAddressRequest(pageAddress))
            }
        val userCheckLocalDisplayNameCall =
            displayName?.let {
                // The display name check sends the current user's token from userManager along
                // with the name.
                webServiceManager.fetchUserApi().userCheckLocalDisplayName(
                    UserCheckLocalDisplayNameRequest(
                        userManager.getToken(), displayName
                    )
                )
            }

        val result = fetchExistence(
            userCheckValidPageAddressCall to userCheckLocalDisplayNameCall
        )
        if (result.isFailure()) {
            val failedCheck = result.failure!!
            // Only the failed status becomes the ApiError; the step name paired with it is dropped
            // here.
            return failure(Fail(failedCheck.second.parseToGenericWebServiceFailure()))
        }
        val existence = result.success!!
        return success(
            ExistResult(
                pageAddressExists = existence.first, displayNameExists = existence.second
            )
        )
    }

    private suspend fun fetchExistence(
        bothCall: Pair<Call<ResponseBody<Void>>?, Call<ResponseBody<Void>>?>
    ) = suspendCoroutine<Result<Pair<String, Status>, Pair<Boolean, Boolean>>> { continuation ->
        val multipleRequestCall = ServiceLocator.getWebServiceManager().getMultipleRequestCall()

        // A done flag starts true for an absent call, so checkCompletion waits only for the calls
        // that were actually added.
        val isPageAddressDone = AtomicBoolean(bothCall.first == null)
        val isDisplayNameDone = AtomicBoolean(bothCall.second == null)

        var pageAddressExists: Boolean? = null
        var displayNameExists: Boolean? = null
        // status and checkingStepName hold a single failure, so if both checks fail, the values
        // written by the later callback are the ones kept.
        var status: Status? = null
        var checkingStepName: String? = null

        // Resumes once both checks have finished, with the first recorded failure if any
        fun checkCompletion() {
            if (isPageAddressDone.get() && isDisplayNameDone.get()) {
                val failedStatus = status
                if (failedStatus != null) {
                    // checkingStepName is always written together with status, so it is non-null
                    // whenever status is.
                    val step = checkingStepName!!
                    continuation.resume(failure(Pair(step, failedStatus)))
                } else {
                    // A check that was not requested leaves its value null, and it is reported
                    // here as false.
                    continuation.resume(
                        success(Pair(pageAddressExists ?: false, displayNameExists ?: false))
                    )
                }
            }
        }

        bothCall.first?.let { uploadProfileImageCall ->
            multipleRequestCall.addCall(uploadProfileImageCall,
                object : MultipleRequestCallBack<Void>() {
                    override fun onFailure(responseBody: ResponseBody<Void>, t: Throwable?) {
                        // A failure response with status code 3 means the address is taken. For
                        // example, code 3 gives true and records no error, while any other code
                        // leaves null and stores the status as the error.
                        pageAddressExists = if (responseBody.status.code == 3) true else null
                        if (pageAddressExists == null) {
                            status = responseBody.status
                            checkingStepName = "userCheckValidPageAddress"
                        }
                        isPageAddressDone.set(true)
                        checkCompletion()
                    }

                    override fun onSuccess(responseBody: ResponseBody<Void>) {
                        // A successful response means the address is free.
                        pageAddressExists = false
                        isPageAddressDone.set(true)
                        checkCompletion()
                    }
                })
        }

        bothCall.second?.let { uploadCoverImageCall ->
            multipleRequestCall.addCall(uploadCoverImageCall,
                object : MultipleRequestCallBack<Void>() {
                    override fun onFailure(responseBody: ResponseBody<Void>, t: Throwable?) {
                        // Follows the same rule as the page address callback: code 3 marks the
                        // display name as taken, and any other failure code records its status
                        // under this step name.
                        displayNameExists = if (responseBody.status.code == 3) true else null
                        if (displayNameExists == null) {
                            status = responseBody.status
                            checkingStepName = "userCheckLocalDisplayName"
                        }

                        isDisplayNameDone.set(true)

                        checkCompletion()
                    }

                    override fun onSuccess(responseBody: ResponseBody<Void>) {
                        displayNameExists = false
                        isDisplayNameDone.set(true)
                        checkCompletion()
                    }

                })
        }

        //Edge case no any call
        if (bothCall.first == null && bothCall.second == null) {
            // With nothing to wait for, this resumes immediately with both values false and never
            // calls enqueue.
            continuation.resume(success(Pair(false, false)))
        } else {
            // enqueue sends every added call, and each callback then sets its flag so that the
            // last one to finish resumes the coroutine.
            multipleRequestCall.enqueue()
        }
    }

    /**
     * A false value also covers a check that was skipped because its input was null.
     */
    class ExistResult(val pageAddressExists: Boolean, val displayNameExists: Boolean)

    data class Fail(
        val failure: ApiError,
    )
}
