/*
 * Waits for a shared deferred Retrofit instance, then builds an AnalyticsAPI implementation from
 * it.
 */
package app.api

import com.dorvoza.readawrite.dataaccess.webservice.analyticsapi.AnalyticsAPI
import kotlinx.coroutines.Deferred
import retrofit2.Retrofit

class DeferredAnalyticsApiFactory(
    private val holder: Deferred<Retrofit>
) {
    suspend fun create(): AnalyticsAPI {
        // Suspends until the Retrofit is ready; if it failed, await rethrows that failure here.
        return holder.await().create(AnalyticsAPI::class.java)
    }
}
