/*
 * Turns a callback request into a suspending call: the coroutine waits for the callback, then
 * resumes with a success Boolean or a failure holding the code and message.
 */
package callbacks

import app.callback3.Result
import app.callback3.ResultCallback
import app.callback3.failure
import app.callback3.success
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

suspend fun awaitResult(approve: CampaignArticleInPromoteFragment): Result<Pair<Int, String>, Boolean> =
    suspendCoroutine { cont ->
        approve.request(object : ResultCallback<Boolean> {

            override fun onSuccess(result: Boolean?) {
                // A null success value resumes as false.
                val value = result ?: false
                cont.resume(success(value))
            }

            override fun onFailure(code: Int, message: String, error: Throwable?) {
                cont.resume(failure(code to message))
            }

        })
    }
