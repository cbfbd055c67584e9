/*
 * Waits for the deferred Retrofit and builds a StickerAPI implementation from it.
 */
package app.api

import com.dorvoza.readawrite.dataaccess.webservice.stickerapi.StickerAPI
import kotlinx.coroutines.Deferred
import retrofit2.Retrofit

class DeferredStickerApiFactory(
    private val holder: Deferred<Retrofit>
) {
    suspend fun create(): StickerAPI {
        // An exception from the Deferred surfaces here.
        return holder.await().create(StickerAPI::class.java)
    }
}
