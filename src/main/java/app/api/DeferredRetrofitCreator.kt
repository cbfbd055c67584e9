/*
 * Assembles a Retrofit for one base URL by waiting on two deferred values from the web service
 * object. The first supplies the JSON converter and the second supplies a pair of HTTP clients.
 * The flag then picks one client from that pair.
 */
package app.api

import com.google.gson.Gson
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class DeferredRetrofitCreator(
    private val urlString: String,
    private val deferredRetrofitWebService: DeferredRetrofitWebService,
    private val useSSL: Boolean,
) {
    suspend fun create(): Retrofit {
        val builder = Retrofit.Builder().baseUrl(urlString)
        // The awaited value must be a Gson, or the cast throws ClassCastException.
        val gson = deferredRetrofitWebService.getCallMediator().await() as Gson
        val gsonFactory = GsonConverterFactory.create(gson)
        builder.addConverterFactory(gsonFactory)
        // This second wait starts only after the Gson has resolved.
        val okHttpClients = deferredRetrofitWebService.getOkHttpClients().await()
        return builder
            .client(
                if (useSSL) {
                    // The second element of the pair is the client used when useSSL is true.
                    okHttpClients.second
                } else {
                    okHttpClients.first
                }
            )
            .build()
    }
}
