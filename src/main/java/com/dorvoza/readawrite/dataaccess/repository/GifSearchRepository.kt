/*
 * Fetches GIF images through the API from ApiRegistry, either trending ones or by keyword, for the
 * GifSearchCallback interface. Both requests first read the API key from the companion's lazily
 * decrypted value. If it is null they call onFail at once; otherwise they enqueue an asynchronous
 * Retrofit call. The shared callback maps the response body to SearchGifImage models, or reports
 * failure when the body or its nested data is missing.
 */
package com.dorvoza.readawrite.dataaccess.repository

import app.api.ApiRegistry
import app.article.GifSearchCallback
import app.utils.AesCrypto
import app.utils.DeviceId
import com.dorvoza.readawrite.business.articles.model.SearchGifImage
import com.dorvoza.readawrite.dataaccess.webservice.klipyapi.KlipySearchData
import com.dorvoza.readawrite.dataaccess.webservice.klipyapi.toBusinessModels
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

@Suppress("KotlinConstantConditions")
class GifSearchRepository(private val api: ApiRegistry): GifSearchCallback {

    /**
     * Hands onSuccess a non-null list even though the interface allows null.
     */
    private fun createCallback(onFail: () -> Unit, onSuccess: (List<SearchGifImage>) -> Unit) = object : Callback<KlipySearchData> {
        override fun onFailure(call: Call<KlipySearchData>?, t: Throwable?) {
            onFail()
        }

        override fun onResponse(call: Call<KlipySearchData>?, response: Response<KlipySearchData>?) {
            // Any null in the chain ends in onFail, including unsuccessful HTTP responses, for
            // which Retrofit gives a null body.
            val gifDataList = response?.body()?.data?.data ?: return onFail()
            val gifImages = gifDataList.toBusinessModels()
            onSuccess(gifImages)
        }

    }

    private val languageCode: String get() = DeviceId.instance.deviceId

    private val searchLocale: String get() = "th"

    override fun loadTrendingGifs(onFail: () -> Unit, onSuccess: (List<SearchGifImage>?) -> Unit) {
        // With no key, onFail is the only callback run and no request is sent.
        val key = apiKey ?: return onFail()
        val call = api.getKlipyApi().trendingGif(key, 50, 1, languageCode, searchLocale, "low", "gif")
        call.enqueue(createCallback(onFail, onSuccess))
    }

    override fun searchGifs(keyword: String, onFail: () -> Unit, onSuccess: (List<SearchGifImage>?) -> Unit) {
        val key = apiKey ?: return onFail()
        val call = api.getKlipyApi().searchGif(key, keyword, 50, 1, languageCode, searchLocale, "low", "gif")
        call.enqueue(createCallback(onFail, onSuccess))
    }
    companion object {
        // Decrypted once on first use; null when decryption fails
        private val apiKey: String? by lazy {
            // runCatching turns any exception from hex parsing or decryption into null.
            fun decrypt(hex: String, key: String): String? {
                val decrypted = runCatching {
                    AesCrypto.decrypt(
                        AesCrypto.hexToBytes(hex),
                        key
                    )
                }.getOrNull()
                return decrypted
            }

            val hexString = "000000201022ADF2CAAC5C5DF04C42C40C00AE229A58E802AC6490E459AE308EB549C76900000010CA606043ED938D669B5E67BBA07F81A90000005015EDDCD28437CC51CF255E76709E4C610C21CE34361AC3077E6047DB4DDF7BC293B4A6F1445835D72121DE2F75C9CF97A6B689B16B50FA0858151E808DAF98073A2193033FBD29BA098B6A0CFF477BA0"
            val keyString = "4!s2y[EWA@a"

            // A failure is cached as well, so the value stays null and every later request fails
            // without retrying decryption.
            decrypt(hexString, keyString)
        }
    }

}
