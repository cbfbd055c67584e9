/*
 * Suspends until the shared Retrofit resolves, then builds a BannerAPI implementation from it.
 */
package app.api

import com.dorvoza.readawrite.dataaccess.webservice.bannerapi.BannerAPI
import kotlinx.coroutines.Deferred
import retrofit2.Retrofit

class DeferredBannerApiFactory(
    private val holder: Deferred<Retrofit>
) {
    suspend fun create(): BannerAPI {
        // An exception from the Deferred surfaces here.
        return holder.await().create(BannerAPI::class.java)
    }
}
