/*
 * Converts a deferred Retrofit into a NotificationAPI, suspending the caller until the Retrofit is
 * available.
 */
package app.api

import com.dorvoza.readawrite.dataaccess.webservice.notificationapi.NotificationAPI
import kotlinx.coroutines.Deferred
import retrofit2.Retrofit

class DeferredNotificationApiFactory(
    private val holder: Deferred<Retrofit>
) {
    suspend fun create(): NotificationAPI {
        // Awaiting a Deferred that has already completed returns at once.
        return holder.await().create(NotificationAPI::class.java)
    }
}
