/*
 * Turns a deferred Retrofit instance into an AuthorAPI client once that instance is ready.
 */
package app.api

import com.dorvoza.readawrite.dataaccess.webservice.authorapi.AuthorAPI
import kotlinx.coroutines.Deferred
import retrofit2.Retrofit

class DeferredAuthorApiFactory(
    private val holder: Deferred<Retrofit>
) {
    suspend fun create(): AuthorAPI {
        // Each call asks Retrofit to build a fresh interface implementation.
        return holder.await().create(AuthorAPI::class.java)
    }
}
