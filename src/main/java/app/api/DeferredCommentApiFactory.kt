/*
 * Produces a CommentAPI by waiting for the deferred Retrofit and letting it implement the
 * interface.
 */
package app.api

import com.dorvoza.readawrite.dataaccess.webservice.commentapi.CommentAPI
import kotlinx.coroutines.Deferred
import retrofit2.Retrofit

class DeferredCommentApiFactory(
    private val deferredRetrofitHolder: Deferred<Retrofit>,
) {
    suspend fun create(): CommentAPI {
        // A cancelled or failed Deferred throws here, so no API is created.
        val retrofit = deferredRetrofitHolder.await()
        return retrofit.create(CommentAPI::class.java)
    }
}
