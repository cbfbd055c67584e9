/*
 * Fetches an anonymous id from the Tenor web API through the registry's Tenor service and passes
 * it to the caller's callbacks. The request is queued asynchronously. A network failure, or a
 * response with neither id field set, ends in onFail. Otherwise onSuccess receives the id.
 */
package com.dorvoza.readawrite.dataaccess.webservice.tenorapi

import com.dorvoza.readawrite.dataaccess.repository.TenorKeyDataSource
import app.api.ApiRegistry as WebService
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class WebServiceTenorKeyDataSource (private val webService: WebService) : TenorKeyDataSource {
    override fun getTenorKey(onSuccess: (String) -> Unit, onFail: () -> Unit) {
        webService.getTenorApi().getAnonId("YOUR_TENOR_API_KEY").enqueue(object: Callback<TenorGetAnonIdData> {
            override fun onFailure(call: Call<TenorGetAnonIdData>, t: Throwable) {
                onFail()
            }

            override fun onResponse(call: Call<TenorGetAnonIdData>,
                                    response: Response<TenorGetAnonIdData>) {
                // The snake_case field is tried first, then the camelCase one. A missing body
                // leaves both null.
                val anonId =
                    (response.body()?.anon_id ?:
                    response.body()?.anonId)

                // Retrofit gives a null body for a non-success response, so that case also lands
                // here, and onSuccess never gets null.
                if (anonId == null) {
                    onFail()
                    return
                }

                onSuccess(anonId)
            }
        })
    }

    override fun setTenorKey(key: String) {}

    override fun isHasTenorKey(): Boolean {
        return true;
    }
}
