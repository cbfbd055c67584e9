/*
 * Waits for the deferred Retrofit, then asks it to build a MyFollowAPI implementation.
 */
package app.api

import com.dorvoza.readawrite.dataaccess.webservice.myfollowapi.MyFollowAPI
import kotlinx.coroutines.Deferred
import retrofit2.Retrofit

class DeferredMyFollowApiFactory(
    private val holder: Deferred<Retrofit>
) {
    suspend fun create(): MyFollowAPI {
        // An exception from the Deferred propagates to the caller.
        return holder.await().create(MyFollowAPI::class.java)
    }
}
