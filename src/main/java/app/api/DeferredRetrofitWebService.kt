/*
 * Builds Retrofit service proxies for many backend APIs without blocking construction. Two OkHttp
 * clients are built once on the IO dispatcher, each base URL gets a Retrofit build that starts at
 * once and waits for them, and each service proxy is a lazy deferred that waits for its Retrofit
 * when first requested. Callers reach a proxy through a suspending fetch method, which awaits it,
 * or a plain get method, which returns it at once when ready and otherwise blocks the calling
 * thread. Each proxy deferred is created once per instance, so its get and fetch methods return
 * the same object.
 */
package app.api

import com.dorvoza.readawrite.dataaccess.webservice.analyticsapi.AnalyticsAPI
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.ArticleAPI
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.ArticleAPIWithLongTimeout
import com.dorvoza.readawrite.dataaccess.webservice.authorapi.AuthorAPI
import com.dorvoza.readawrite.dataaccess.webservice.bannerapi.BannerAPI
import com.dorvoza.readawrite.dataaccess.webservice.cacheapi.CacheAPI
import com.dorvoza.readawrite.dataaccess.webservice.campaignapi.CampaignAPI
import com.dorvoza.readawrite.dataaccess.webservice.commentapi.CommentAPI
import com.dorvoza.readawrite.dataaccess.webservice.commentapi.TitleCommentAPI
import com.dorvoza.readawrite.dataaccess.webservice.common.MultipleRequestCall
import com.dorvoza.readawrite.dataaccess.webservice.common.MultiRequestsAPI
import com.dorvoza.readawrite.dataaccess.webservice.consentapi.ConsentAPI
import com.dorvoza.readawrite.dataaccess.webservice.donateapi.DonateAPI
import com.dorvoza.readawrite.dataaccess.webservice.donateapi.DonateCdnAPI
import com.dorvoza.readawrite.dataaccess.webservice.googleapi.YoutubeAPI
import com.dorvoza.readawrite.dataaccess.webservice.klipyapi.KlipyAPI
import com.dorvoza.readawrite.dataaccess.webservice.mebapi.MebAPI
import com.dorvoza.readawrite.dataaccess.webservice.mebcoinapi.CoinAPI
import com.dorvoza.readawrite.dataaccess.webservice.memberapi.MemberAPI
import com.dorvoza.readawrite.dataaccess.webservice.myapi.MyAPI
import com.dorvoza.readawrite.dataaccess.webservice.myfollowapi.MyFollowAPI
import com.dorvoza.readawrite.dataaccess.webservice.mylistapi.MyListAPI
import com.dorvoza.readawrite.dataaccess.webservice.writing.WritingAPI
import com.dorvoza.readawrite.dataaccess.webservice.newsfeedapi.NewsFeedAPI
import com.dorvoza.readawrite.dataaccess.webservice.notificationapi.NotificationAPI
import com.dorvoza.readawrite.dataaccess.webservice.orderapi.OrderAPI
import com.dorvoza.readawrite.dataaccess.webservice.passapi.PassAPI
import com.dorvoza.readawrite.dataaccess.webservice.preorderapi.PreOrderAPI
import com.dorvoza.readawrite.dataaccess.webservice.privatemessageapi.PrivateMessageAPI
import com.dorvoza.readawrite.dataaccess.webservice.problemreportapi.ProblemReportAPI
import com.dorvoza.readawrite.dataaccess.webservice.rawContentApi.RawContentApi
import com.dorvoza.readawrite.dataaccess.webservice.s3api.S3API
import com.dorvoza.readawrite.dataaccess.webservice.searchapi.SearchAPI
import com.dorvoza.readawrite.dataaccess.webservice.stickerapi.StickerAPI
import com.dorvoza.readawrite.dataaccess.webservice.storeapi.StoreAPI
import com.dorvoza.readawrite.dataaccess.webservice.tagapi.TagAPI
import com.dorvoza.readawrite.dataaccess.webservice.trophyapi.TrophyAPI
import com.dorvoza.readawrite.dataaccess.webservice.uploadapi.UploadAPI
import com.dorvoza.readawrite.dataaccess.webservice.userapi.UserAPI
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import com.google.gson.Gson
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import com.dorvoza.android.lib.gsonx.GsonProvider
import com.dorvoza.readawrite.dataaccess.webservice.tenorapi.TenorAPI
import java.util.concurrent.TimeUnit

class DeferredRetrofitWebService : ApiRegistry {
    /**
     * Every deferred in this class runs in this scope on the IO dispatcher, so Gson, client and
     * Retrofit construction stays off the caller's thread unless a get method has to block for it.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    /**
     * Started eagerly with a plain Gson instance. The Retrofit converters take their Gson from
     * GsonProvider instead, so within this class this value is used only by getCallMediator and
     * getMultipleRequestCall.
     */
    private val callMediator = scope.async { Gson() }
    /**
     * Must stay above the createRetrofit calls: property initializers run top to bottom and each
     * Retrofit coroutine reads this field, so declaring it later could let those coroutines see it
     * unset.
     */
    private val okHttpClients = scope.async { buildOkHttpClients() }

    /**
     * Typed as Deferred<Any>, so callers needing Gson methods have to cast the awaited value.
     */
    fun getCallMediator(): Deferred<Any> = callMediator

    /**
     * Returns the same deferred the Retrofit builds wait on; it was started at construction, so
     * awaiting it starts no new work.
     */
    fun getOkHttpClients(): Deferred<Pair<OkHttpClient, OkHttpClient>> = okHttpClients

    /**
     * Each createRetrofit call starts one Retrofit build per base URL right away, and every build
     * suspends on okHttpClients, so the clients are built once and shared.
     */
    private val deferredMainAPI = createRetrofit("https://api.novel.example/api/article/private/released/")
    private val deferredMarketAPI = createRetrofit("https://api.market.example/private/store/api/released/")
    private val deferredPrivateMessageAPI = createRetrofit("https://pm.market.example/api/")
    private val deferredTitleCommentAPI = createRetrofit("https://review.novel.example/api/title/private/released/")
    private val deferredYoutubeAPI = createRetrofit("https://www.googleapis.com/")
    private val deferredKlipyAPI = createRetrofit("https://api.klipy.com/api/v1/")
    private val deferredTenorAPI = createRetrofit("https://g.tenor.com/v1/")
    /**
     * Same base URL as deferredMainAPI but a separate Retrofit bound to the long-timeout client;
     * only ArticleAPIWithLongTimeout is created from it, so only those calls get the 300-second
     * limits.
     */
    private val deferredArticleAPIWithTimeout = createRetrofit("https://api.novel.example/api/article/private/released/", useLongTimeout = true)

    private val deferredCdnAPI = createRetrofit("https://cdn.novel.example/")
    /**
     * Only DonateCdnAPI is created from this Retrofit; DonateAPI comes from deferredMainAPI.
     */
    private val deferredDonateAPI = createRetrofit("https://api-cdn.novel.example/api/article/private/released/")
    private val deferredCyriTecAPI = createRetrofit("https://coin.market.example/api/coin/private/released/")
    private val deferredUploadAPI = createRetrofit("https://api-upload.novel.example/api/article/private/released/")
    /**
     * Declared before the first proxy deferred that reads it, since initializers run in order.
     */
    private val lazy = CoroutineStart.LAZY

    /**
     * This is shared by fetchMultiRequestsApi and getMultipleRequestCall, so both hand out the same
     * proxy.
     */
    private val multiRequestsApi = scope.async(start = lazy) {
        // Built against the main article base URL; the first await or getCompletedOrThrow starts
        // this lazy block, which then suspends until deferredMainAPI has finished building.
        deferredMainAPI.await().create(MultiRequestsAPI::class.java)
    }

    /**
     * Suspending access to the shared proxy; unlike getMultipleRequestCall it does not also wait
     * for callMediator.
     */
    override suspend fun fetchMultiRequestsApi(): MultiRequestsAPI = multiRequestsApi.await()

    /**
     * Same pattern for every proxy below: a lazy deferred that waits for its Retrofit and calls
     * create once, so the get and fetch methods of a service share one proxy instance.
     */
    private val userAPI = scope.async(start = lazy) {
        deferredMainAPI.await().create(UserAPI::class.java)
    }

    /**
     * On the first call the deferred is still lazy and not completed, so getCompletedOrThrow
     * blocks this thread until client, Retrofit and proxy are built; later calls return the stored
     * proxy without blocking.
     */
    override fun getUserApi(): UserAPI = userAPI.getCompletedOrThrow()

    /**
     * await starts the lazy deferred if needed and suspends instead of blocking; an exception
     * thrown while building is rethrown here.
     */
    override suspend fun fetchUserApi(): UserAPI = userAPI.await()

    private val cacheAPI = scope.async(start = lazy) {
        deferredMainAPI.await().create(CacheAPI::class.java)
    }

    override suspend fun fetchCacheApi(): CacheAPI = cacheAPI.await()

    private val articleAPI = scope.async(start = lazy) {
        deferredMainAPI.await().create(ArticleAPI::class.java)
    }

    override fun getArticleApi(): ArticleAPI = articleAPI.getCompletedOrThrow()

    override suspend fun fetchArticleApi(): ArticleAPI = articleAPI.await()

    private val searchAPI = scope.async(start = lazy) {
        deferredMainAPI.await().create(SearchAPI::class.java)
    }

    override fun getSearchApi(): SearchAPI = searchAPI.getCompletedOrThrow()

    override suspend fun fetchSearchApi(): SearchAPI = searchAPI.await()

    private val tagAPI = scope.async(start = lazy) {
        deferredMainAPI.await().create(TagAPI::class.java)
    }

    override fun getTagApi(): TagAPI = tagAPI.getCompletedOrThrow()

    override suspend fun fetchTagApi(): TagAPI = tagAPI.await()

    private val myAPI = scope.async(start = lazy) {
        deferredMainAPI.await().create(MyAPI::class.java)
    }

    override fun getMyApi(): MyAPI = myAPI.getCompletedOrThrow()

    override suspend fun fetchMyApi(): MyAPI = myAPI.await()

    private val myFollowAPI = scope.async(start = lazy) {
        deferredMainAPI.await().create(MyFollowAPI::class.java)
    }

    override suspend fun fetchMyFollowApi(): MyFollowAPI = myFollowAPI.await()

    private val commentAPI = scope.async(start = lazy) {
        deferredMainAPI.await().create(CommentAPI::class.java)
    }
    override suspend fun fetchCommentApi(): CommentAPI = commentAPI.await()

    private val stickerAPI = scope.async(start = lazy) {
        deferredMainAPI.await().create(StickerAPI::class.java)
    }

    override fun getStickerApi(): StickerAPI = stickerAPI.getCompletedOrThrow()

    override suspend fun fetchStickerApi(): StickerAPI = stickerAPI.await()

    private val notificationAPI = scope.async(start = lazy) {
        deferredMainAPI.await().create(NotificationAPI::class.java)
    }

    override fun getNotificationApi(): NotificationAPI = notificationAPI.getCompletedOrThrow()

    override suspend fun fetchNotificationApi(): NotificationAPI = notificationAPI.await()

    private val storeAPI = scope.async(start = lazy) {
        deferredMainAPI.await().create(StoreAPI::class.java)
    }

    override fun getStoreApi(): StoreAPI = storeAPI.getCompletedOrThrow()

    override suspend fun fetchStoreApi(): StoreAPI = storeAPI.await()

    private val analyticsAPI = scope.async(start = lazy) {
        deferredMainAPI.await().create(AnalyticsAPI::class.java)
    }
    override fun getAnalyticsApi(): AnalyticsAPI = analyticsAPI.getCompletedOrThrow()

    override suspend fun fetchAnalyticsApi(): AnalyticsAPI = analyticsAPI.await()

    private val authorAPI = scope.async(start = lazy) {
        deferredMainAPI.await().create(AuthorAPI::class.java)
    }

    override fun getAuthorApi(): AuthorAPI = authorAPI.getCompletedOrThrow()
    override suspend fun fetchAuthorApi(): AuthorAPI = authorAPI.await()

    private val problemReportAPI = scope.async(start = lazy) {
        deferredMainAPI.await().create(ProblemReportAPI::class.java)
    }

    /**
     * Only a blocking accessor exists for this proxy, so its first caller waits on its own thread
     * for the whole build.
     */
    override fun getProblemReportApi(): ProblemReportAPI = problemReportAPI.getCompletedOrThrow()

    private val bannerAPI = scope.async(start = lazy) {
        deferredMainAPI.await().create(BannerAPI::class.java)
    }

    override suspend fun fetchBannerApi(): BannerAPI = bannerAPI.await()

    private val myListAPI = scope.async(start = lazy) {
        deferredMainAPI.await().create(MyListAPI::class.java)
    }

    override fun getMyListApi(): MyListAPI = myListAPI.getCompletedOrThrow()
    override suspend fun fetchMyListApi(): MyListAPI = myListAPI.await()

    private val campaignAPI = scope.async(start = lazy) {
        deferredMainAPI.await().create(CampaignAPI::class.java)
    }

    override fun getCampaignApi(): CampaignAPI = campaignAPI.getCompletedOrThrow()

    override suspend fun fetchCampaignApi(): CampaignAPI = campaignAPI.await()

    private val preOrderAPI = scope.async(start = lazy) {
        deferredMainAPI.await().create(PreOrderAPI::class.java)
    }

    override fun getPreOrderApi(): PreOrderAPI = preOrderAPI.getCompletedOrThrow()

    private val orderAPI = scope.async(start = lazy) {
        deferredMainAPI.await().create(OrderAPI::class.java)
    }

    override fun getOrderApi(): OrderAPI = orderAPI.getCompletedOrThrow()

    private val s3API = scope.async(start = lazy) {
        deferredMainAPI.await().create(S3API::class.java)
    }
    override fun getS3Api(): S3API = s3API.getCompletedOrThrow()

    private val trophyApi = scope.async(start = lazy) {
        deferredMainAPI.await().create(TrophyAPI::class.java)
    }
    override fun getTrophyApi(): TrophyAPI = trophyApi.getCompletedOrThrow()

    override suspend fun fetchTrophyApi(): TrophyAPI = trophyApi.await()

    private val consentAPI = scope.async(start = lazy) {
        deferredMainAPI.await().create(ConsentAPI::class.java)
    }

    override suspend fun fetchConsentApi(): ConsentAPI = consentAPI.await()

    override fun getConsentApi(): ConsentAPI = consentAPI.getCompletedOrThrow()

    private val newsFeedAPI = scope.async(start = lazy) {
        deferredMainAPI.await().create(NewsFeedAPI::class.java)
    }

    override suspend fun fetchNewsFeedApi(): NewsFeedAPI = newsFeedAPI.await()

    private val writingAPI = scope.async(start = lazy) {
        deferredMainAPI.await().create(WritingAPI::class.java)
    }

    /**
     * passAPI is declared below this method; that works because method bodies run only after
     * construction has set the field, unlike property initializers.
     */
    override fun getPassApi(): PassAPI = passAPI.getCompletedOrThrow()

    private val passAPI = scope.async(start = lazy) {
        deferredMainAPI.await().create(PassAPI::class.java)
    }
    private val memberApi = scope.async(start = lazy) {
        deferredMainAPI.await().create(MemberAPI::class.java)
    }

    override suspend fun fetchMemberApi(): MemberAPI = memberApi.await()
    /**
     * Same as above: donateAPI is read only when this method runs, after construction.
     */
    override suspend fun fetchDonateApi(): DonateAPI = donateAPI.await()

    private val donateAPI = scope.async(start = lazy) {
        deferredMainAPI.await().create(DonateAPI::class.java)
    }
    override suspend fun fetchMebApi(): MebAPI = mebAPI.await()

    /**
     * The only proxy built from the market Retrofit; getMebApi and fetchMebApi share it.
     */
    private val mebAPI = scope.async(start = lazy) { deferredMarketAPI.await().create(MebAPI::class.java) }

    override fun getMebApi(): MebAPI  = mebAPI.getCompletedOrThrow()

    override suspend fun fetchPrivateMessageApi(): PrivateMessageAPI = privateMessageAPI.await()

    private val privateMessageAPI = scope.async(start = lazy) {
        // Uses its own host, so it waits on deferredPrivateMessageAPI rather than the main article
        // Retrofit.
        deferredPrivateMessageAPI.await().create(PrivateMessageAPI::class.java)
    }

    override fun getPrivateMessageApi(): PrivateMessageAPI = privateMessageAPI.getCompletedOrThrow()

    private val titleCommentAPI = scope.async(start = lazy) {
        deferredTitleCommentAPI.await().create(TitleCommentAPI::class.java)
    }

    override fun getTitleCommentApi(): TitleCommentAPI = titleCommentAPI.getCompletedOrThrow()
    override suspend fun fetchTitleCommentApi(): TitleCommentAPI = titleCommentAPI.await()

    private val youtubeAPI = scope.async(start = lazy) {
        // Third-party host, but it gets the same OkHttp clients as the app's own services, so
        // whatever addCertificatePinnings and addCommonHeadersForCDN configure applies to these
        // requests too.
        deferredYoutubeAPI.await().create(YoutubeAPI::class.java)
    }

    override suspend fun fetchYoutubeApi(): YoutubeAPI = youtubeAPI.await()

    private val klipyAPI = scope.async(start = lazy) {
        // Klipy and Tenor proxies each wait on their own Retrofit and are reachable only through
        // blocking get methods.
        deferredKlipyAPI.await().create(KlipyAPI::class.java)
    }
    override fun getKlipyApi(): KlipyAPI = klipyAPI.getCompletedOrThrow()

    private val tenorAPI = scope.async(start = lazy) {
        deferredTenorAPI.await().create(TenorAPI::class.java)
    }

    override fun getTenorApi(): TenorAPI = tenorAPI.getCompletedOrThrow()

    private val articleAPIWithTimeout = scope.async(start = lazy) {
        deferredArticleAPIWithTimeout.await().create(ArticleAPIWithLongTimeout::class.java)
    }

    override fun getArticleApiWithLongTimeout(): ArticleAPIWithLongTimeout = articleAPIWithTimeout.getCompletedOrThrow()

    private val rawContentApi = scope.async(start = lazy) {
        // The only proxy on the CDN Retrofit; getRawContentApi below blocks for this same
        // deferred.
        deferredCdnAPI.await().create(RawContentApi::class.java)
    }

    override suspend fun fetchRawContentApi(): RawContentApi = rawContentApi.await()

    private val cyriTecAPI = scope.async(start = lazy) {
        // Built from the coin Retrofit, not the main one, and reachable only through
        // fetchCyriTecApi.
        deferredCyriTecAPI.await().create(CoinAPI::class.java)
    }

    override fun getRawContentApi(): RawContentApi = rawContentApi.getCompletedOrThrow()

    override suspend fun fetchCyriTecApi(): CoinAPI = cyriTecAPI.await()

    private val uploadAPI = scope.async(start = lazy) {
        deferredUploadAPI.await().create(UploadAPI::class.java)
    }

    override fun getUploadApi(): UploadAPI = uploadAPI.getCompletedOrThrow()

    override suspend fun fetchUploadApi(): UploadAPI = uploadAPI.await()

    private val donateCdnApi = scope.async(start = lazy) {
        // Waits on deferredDonateAPI, whose base URL is the api-cdn host.
        deferredDonateAPI.await().create(DonateCdnAPI::class.java)
    }

    override suspend fun fetchDonateCdnApi(): DonateCdnAPI = donateCdnApi.await()

    /**
     * Both parts are resolved synchronously, so this can block until the lazy multi-request proxy
     * and the eagerly started Gson result are ready.
     */
    override fun getMultipleRequestCall(): MultipleRequestCall {
        // The two calls run in order, so this blocks first for the proxy and then for Gson; if
        // either deferred failed, its exception is rethrown here.
        return MultipleRequestCall(multiRequestsApi.getCompletedOrThrow(), callMediator.getCompletedOrThrow())
    }

    /**
     * Returns the deferred, not the Retrofit, so users must await it; with the default start the
     * coroutine begins as soon as this is called during construction.
     */
    private fun createRetrofit(baseUrl: String, useLongTimeout: Boolean = false) = scope.async {
        // Suspends until both clients exist. For example, useLongTimeout = true picks the second
        // element, giving 300-second read, write and connect limits instead of 30-second read and
        // write.
        val (normalClient, longTimeoutClient) = okHttpClients.await()
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(if (useLongTimeout) longTimeoutClient else normalClient)
            .addConverterFactory(GsonConverterFactory.create(GsonProvider.getGson()))
            .build()
    }

    // Returns the value if it is already computed, otherwise blocks the calling thread until it is ready.
    private fun <T> Deferred<T>.getCompletedOrThrow(): T {
        // isCompleted is also true after failure or cancellation; then getCompleted throws,
        // runCatching turns that into null, and control falls through to await, which rethrows the
        // original exception.
        if (isCompleted) {
            runCatching { getCompleted() }.getOrNull()?.let { return it }
        }
        // For a lazy deferred that has not started, await here starts it on the IO dispatcher
        // while the calling thread waits for the whole build.
        return runBlocking { await() }
    }

    private fun buildOkHttpClients(): Pair<OkHttpClient, OkHttpClient> {
        // Normal client: 30-second read and write timeouts; the connect timeout is left at
        // OkHttp's default.
        val normalTimeOut = OkHttpClient.Builder()
        // TLS compat, certificate pinning and the common headers are applied to the normal
        // builder here and to the long-timeout builder below.
        normalTimeOut.addTLSCompat()
        normalTimeOut.addCertificatePinnings()
        normalTimeOut.addCommonHeadersForCDN(HttpLibrary.RETROFIT)
        normalTimeOut.addLocalWebService()
        normalTimeOut
            .writeTimeout(READ_WRITE_TIMEOUT, TimeUnit.SECONDS)
            .readTimeout(READ_WRITE_TIMEOUT, TimeUnit.SECONDS)

        // Long client: read, write and connect are all 300 seconds, ten times the normal read and
        // write limit.
        val longTimeOut = OkHttpClient.Builder()
        longTimeOut.addTLSCompat()
        longTimeOut.addCertificatePinnings()
        longTimeOut.addCommonHeadersForCDN(HttpLibrary.RETROFIT)
        longTimeOut
            .readTimeout(LONG_TIMEOUT, TimeUnit.SECONDS)
            .writeTimeout(LONG_TIMEOUT, TimeUnit.SECONDS)
            .connectTimeout(LONG_TIMEOUT, TimeUnit.SECONDS)
            .addLocalWebService()

        // The order of the pair matters: createRetrofit takes the first as the normal client and
        // the second as the long-timeout one.
        return normalTimeOut.build() to longTimeOut.build()
    }

    companion object {
        /**
         * Both values are in seconds, paired with TimeUnit.SECONDS: 30 for normal reads and
         * writes, 300 (five minutes) for every limit on the long client.
         */
        private const val READ_WRITE_TIMEOUT = 30L
        private const val LONG_TIMEOUT = 300L
    }
}
