/*
 * Turns the shared deferred Retrofit into a StoreAPI once that Retrofit is ready.
 */
package app.api

import com.dorvoza.readawrite.dataaccess.webservice.storeapi.StoreAPI
import kotlinx.coroutines.Deferred
import retrofit2.Retrofit

class DeferredStoreApiFactory(
    private val holder: Deferred<Retrofit>
) {
    suspend fun create(): StoreAPI {
        // A failed Deferred rethrows its exception here.
        return holder.await().create(StoreAPI::class.java)
    }
}
