/*
 * Finds YouTube videos for a search string and passes GIF requests straight through to another
 * repository. A string that parses as a URI is first resolved directly to one video's details.
 * Otherwise, or when that lookup fails, a keyword search runs against the YouTube API using an API
 * key. Keys are fetched from the article manager when first needed, cached in a mutable list, and
 * drawn out at random each time a key reports an exceeded quota, with a decrypted built-in key as
 * the last fallback. The current key, the remaining cached keys and the set of exhausted keys
 * persist across calls on the same instance.
 */
package app.google.youtube

import app.api.ApiRegistry
import app.article.GifSearchCallback
import app.callback3.LoadError
import app.callback3.Result
import app.callback3.ResultCallback
import app.callback3.failure
import app.callback3.success
import com.dorvoza.android.lib.gsonx.GsonHelper
import com.dorvoza.readawrite.business.articles.IArticleManager
import com.dorvoza.readawrite.business.articles.model.SearchGifImage
import com.dorvoza.readawrite.dataaccess.webservice.awaitOriginalResponse
import com.dorvoza.readawrite.dataaccess.webservice.googleapi.YoutubeSearchErrorItem
import com.dorvoza.readawrite.dataaccess.webservice.googleapi.YoutubeSearchErrorResponse
import com.dorvoza.readawrite.dataaccess.webservice.googleapi.toBusinessModels
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import app.utils.AesCrypto
import app.utils.parseUriOrNull
import utils.toStatusText
import kotlin.coroutines.resume

class SocialSearchManagerImpl(
    private val webService: ApiRegistry,
    private val gifImageRepository: GifSearchCallback,
    private val articleManager: IArticleManager
) : SearchGifRepository {


    /**
     * Key used for the next keyword search. It stays null until the first search, so that search
     * always goes through key selection.
     */
    private var apiKey: String? = null
    /**
     * Null means the keys are not loaded yet, so the next key switch fetches them remotely; a
     * failed fetch leaves this null and the fetch is retried later. Once loaded, the list only
     * shrinks as keys are drawn out.
     */
    private var cachedKeys: List<String>? = null
    /**
     * Keys that have hit their quota. The default key is never added here, so its exhaustion is
     * detected by the empty-cache check instead.
     */
    private val exhaustedKeys = mutableSetOf<String>()

    override fun loadTrendingGifs(onFail: () -> Unit, onSuccess: (List<SearchGifImage>) -> Unit) {
        gifImageRepository.loadTrendingGifs(onFail) { onSuccess(it.orEmpty()) }
    }

    override fun searchGifs(search: String, onFail: () -> Unit, onSuccess: (List<SearchGifImage>) -> Unit) {
        gifImageRepository.searchGifs(search, onFail) { onSuccess(it.orEmpty()) }
    }

    override suspend fun searchGifsSuspend(search: String): Result<String, List<YoutubeDetail>> {
        val uri = search.parseUriOrNull()
        if (uri == null) {
            return searchByApiKey(search)
        }
        // A URI match yields one video, wrapped in a one-item list. Any fetch failure falls back
        // to treating the same string as keywords.
        return YoutubeDetailFetcher(webService.fetchYoutubeApi()).fetch(uri).let {
            when {
                !it.isFailure -> listOf(it.success!!).success()
                else -> searchByApiKey(search)
            }
        }
    }

    /**
     * Maps each search item to its id, watch URL, medium thumbnail, title and channel title. A
     * failure passes through with its message unchanged.
     */
    private suspend fun searchByApiKey(search: String): Result<String, List<YoutubeDetail>> {
        return search.searchYoutubeVideosWithApiKey().let {
            when {
                it.isFailure -> it.failure!!.failure()
                else -> it.success!!.map { item ->
                    YoutubeDetail(
                        id = item.id.videoId,
                        url = item.watchUrl,
                        thumbnail = item.snippet.thumbnails.medium.url,
                        title = item.snippet.title,
                        channelTitle = item.snippet.channelTitle
                    )
                }.success()
            }
        }
    }

    private suspend fun String.searchYoutubeVideosWithApiKey(): Result<String, List<YoutubeVideo>?> {
        val key = apiKey
        if (key == null) {
            return switchKeyAndSearchYoutubeVideos(this)
        }
        val call = webService.fetchYoutubeApi().searchYoutubeVideos(this, key).awaitOriginalResponse()
        // A transport failure is returned as status text without trying another key, since only a
        // quota error in the response body triggers key rotation.
        if (call.isFailure) {
            return call.failure.toStatusText().failure()
        }

        val errorBody = call.success?.errorBody()
        if (errorBody != null) {
            val strErrorBody = errorBody.string()
            // An error body that is not valid JSON for the error model becomes a no-data failure.
            // A quota error switches keys and searches again, and any other error reports its code
            // and domains.
            return runCatching { GsonHelper.fromJson(strErrorBody, YoutubeSearchErrorResponse::class.java) }.let {
                when {
                    it.isFailure -> LoadError.NoData.toStatusText().failure()
                    else -> {
                        return it.getOrNull()?.error?.let {
                            when (it.isExceededLimit()) {
                                true -> switchKeyAndSearchYoutubeVideos(this)
                                else -> "Youtube Error: ${it.code} ${it.errors?.joinToString { it.getErrorDomain() }}".failure()
                            }
                        } ?: (call.success?.body()?.items?.toBusinessModels() ?: emptyList()).success()
                    }
                }
            }
        }

        return (call.success?.body()?.items?.toBusinessModels() ?: emptyList()).success()
    }

    private fun YoutubeSearchErrorItem.getErrorDomain(): String {
        return this.domain.orEmpty()
    }

    // Moves on to the next API key that is not exhausted and searches again
    private suspend fun switchKeyAndSearchYoutubeVideos(search: String): Result<String, List<YoutubeVideo>?> {
        // Example with remote keys A and B. The first search draws, say, A. A quota error on A
        // adds A to exhaustedKeys and draws B. An error on B leaves the cache empty, so the
        // default key is tried. A quota error on the default key then stops here with a failure.
        if (cachedKeys?.isEmpty() == true && apiKey == getDefaultYoutubeKey()) {
            return "Youtube Error: Exceed limit".failure()
        }

        val currentKey = apiKey
        if (currentKey != null && currentKey != getDefaultYoutubeKey()) {
            exhaustedKeys.add(currentKey)
        }

        val nextKey = nextApiKey()
        if (nextKey == null && currentKey == getDefaultYoutubeKey()) {
            return "Youtube Error: Exceed limit".failure()
        }
        // When no cached key remains, the default key is used. If the drawn key was already
        // exhausted, the check below recurses to draw again.
        apiKey = nextKey ?: getDefaultYoutubeKey()
        if (exhaustedKeys.contains(apiKey)) {
            return switchKeyAndSearchYoutubeVideos(search)
        }

        return search.searchYoutubeVideosWithApiKey()
    }

    // Uses the cached keys once loaded, otherwise loads them first
    private suspend fun nextApiKey(): String? {
        cachedKeys?.let {
            return it.popFirstKey()
        }
        return fetchApiKeyRemote()
    }

    // Removes a random key from the list and returns it
    private fun List<String>.popFirstKey(): String? {
        if (isEmpty()) return null
        // The cast relies on cachedKeys always being built with toMutableList or arrayListOf when
        // the keys are fetched.
        return runCatching {
            this.random()
        }.getOrNull().also {
            (this as MutableList<String>).remove(it)
        }
    }

    private suspend fun fetchApiKeyRemote(): String? {
        return suspendCancellableCoroutine {
            articleManager.getYoutubeApiKeys(object : ResultCallback<List<String>> {
                override fun onSuccess(data: List<String>?) {
                    // Null data becomes an empty list, so the first draw returns null and the
                    // caller falls back to the default key.
                    cachedKeys = data?.toMutableList() ?: arrayListOf<String>()
                    when {
                        // The caller is resumed only while it is still active, so a cancelled
                        // caller is not resumed; the fetched keys stay cached either way.
                        it.isActive -> it.resume(cachedKeys?.popFirstKey())
                    }
                }

                override fun onFailure(i: Int, message: String?, throwable: Throwable?) {
                    when {
                        // A failure resumes with null and leaves cachedKeys null, so a later key
                        // switch fetches again.
                        it.isActive -> it.resume(null)
                    }
                }
            })
        }
    }

    companion object {
        /**
         * Runs the decryption on the IO dispatcher and returns null if it throws. The value is
         * recomputed on every call, including each comparison made during a key switch.
         */
        suspend fun getDefaultYoutubeKey() = withContext(Dispatchers.IO) {
            runCatching {
                AesCrypto.decrypt(
                    AesCrypto.hexToBytes("00000020AB56A326D13BD428CB56819F7B4ED3AB8A56F849CDE7916DF62859B1AD4C53A800000010934FDCF6E027479C726A8115ACBD84CC000000301AE2380E370966DB70CC8AE801513859401578ED58E3C058EA203D2606D3EBAB89F86EDCDE9F43697CEEF1DF7559F950"),
                    "4!s2y[EWA@a"
                )
            }.getOrNull()
        }
    }
}
