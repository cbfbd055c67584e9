/*
 * Handles a follow sync response. When the status succeeds and the server flags an update, the
 * returned authors and publishers are saved, and the callback then learns whether an update
 * happened. Error statuses and request failures go to the callback's failure path with the status
 * code and description.
 */
package myfollow

import app.callback3.ResultCallback
import com.dorvoza.readawrite.business.users.User
import com.dorvoza.readawrite.dataaccess.webservice.common.MultipleRequestCallBack
import com.dorvoza.readawrite.dataaccess.webservice.common.ResponseBody
import com.dorvoza.readawrite.dataaccess.webservice.myapi.UserSyncMyFollowData
import kotlinx.coroutines.runBlocking

class SyncFollowCallback(
    private val user: User?,
    private val callback: ResultCallback<Boolean>?,
    private val myFollowManager: MyFollowManager
) : MultipleRequestCallBack<UserSyncMyFollowData>() {

    override fun onFailure(responseBody: ResponseBody<UserSyncMyFollowData>, throwable: Throwable?) {
        callback?.onFailure(responseBody.status.code, responseBody.status.description, throwable)
    }

    override fun onSuccess(responseBody: ResponseBody<UserSyncMyFollowData>) {
        if (responseBody.status.isSuccess) {
            val myFollowData = responseBody.data
            // Any nonzero update value counts as an update; zero skips saving and reports false.
            val update = myFollowData.update != 0
            if (update) {
                // With a null user nothing is saved, but success is still reported with the update
                // flag.
                user?.let {
                    // saving is done before reporting the result
                    runBlocking {
                        myFollowManager.saveSyncedData(
                            myFollowData.authorList ?: listOf(),
                            myFollowData.publisherList ?: listOf(),
                            user,
                            myFollowData.version
                        )
                    }
                }
            }
            callback?.onSuccess(update)
        } else {
            callback?.onFailure(responseBody.status.code, responseBody.status.description, null)
        }
    }
}
