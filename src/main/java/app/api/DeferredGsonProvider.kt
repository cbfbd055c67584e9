/*
 * Hands out the Gson instance that GsonProvider returns.
 */
package app.api

import com.google.gson.Gson
import com.dorvoza.android.lib.gsonx.GsonProvider

class DeferredGsonProvider {
    suspend fun get(): Gson {
        // Nothing here suspends.
        return GsonProvider.getGson()
    }
}
