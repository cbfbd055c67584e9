/*
 * Turns the trophy request's outcome into the caller's lambdas: success invokes the no-argument
 * one, while failure passes a status code and description to the other.
 */
package app.trophy

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseCallback
import com.dorvoza.readawrite.dataaccess.webservice.common.ResponseBody

class SetUsingTrophyCallback internal constructor(
    private val callback: (Int?, String) -> Unit,
    private val successCallback: () -> Unit
) : BaseCallback<Void>() {
    override fun onFailure(responseBody: ResponseBody<Void>, throwable: Throwable?) {
        val status = responseBody.status
        // A failed response with no status still reaches the caller, as code -1 with an empty
        // description.
        if (status == null) {
            callback(-1, "")
            return
        }
        callback(status.code, status.description)
    }

    override fun onSuccess(responseBody: ResponseBody<Void>) = successCallback()
}
