/*
 * Builds a MyListAPI once the shared deferred Retrofit has resolved.
 */
package app.api

import com.dorvoza.readawrite.dataaccess.webservice.mylistapi.MyListAPI
import kotlinx.coroutines.Deferred
import retrofit2.Retrofit

class DeferredMyListApiFactory(
    private val holder: Deferred<Retrofit>
) {
    suspend fun create(): MyListAPI {
        // A failed Deferred rethrows its exception here.
        return holder.await().create(MyListAPI::class.java)
    }
}
