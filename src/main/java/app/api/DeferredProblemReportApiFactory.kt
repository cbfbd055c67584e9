/*
 * Suspends on the shared deferred Retrofit, then builds a ProblemReportAPI implementation from it.
 */
package app.api

import com.dorvoza.readawrite.dataaccess.webservice.problemreportapi.ProblemReportAPI
import kotlinx.coroutines.Deferred
import retrofit2.Retrofit

class DeferredProblemReportApiFactory(
    private val holder: Deferred<Retrofit>
) {
    suspend fun create(): ProblemReportAPI {
        // Any failure of the Deferred is rethrown to the caller.
        return holder.await().create(ProblemReportAPI::class.java)
    }
}
