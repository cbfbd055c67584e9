/*
 * Declares one access point for the app's typed web-service clients, each an interface from the
 * dataaccess.webservice packages. Its methods come in two kinds: suspend fetch methods, which can
 * only be called from a coroutine and may wait before returning a client, and plain get methods,
 * which return without suspending. Many client types can be reached both ways. Some can be reached
 * only through a fetch method and some only through a get method, so code outside a coroutine sees
 * only the get side. Nothing here fixes whether a fetch and a get for the same type return the
 * same instance, or how clients are built.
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
import com.dorvoza.readawrite.dataaccess.webservice.tenorapi.TenorAPI
import com.dorvoza.readawrite.dataaccess.webservice.trophyapi.TrophyAPI
import com.dorvoza.readawrite.dataaccess.webservice.uploadapi.UploadAPI
import com.dorvoza.readawrite.dataaccess.webservice.userapi.UserAPI

/**
 * The contract fixes only the return types, so callers written against it can be handed any
 * implementation that supplies these clients.
 */
interface ApiRegistry {

    /**
     * The suspend fetch group runs from here to fetchCacheApi, and the plain get group follows it.
     */
    suspend fun fetchUserApi(): UserAPI

    suspend fun fetchArticleApi(): ArticleAPI

    suspend fun fetchAuthorApi(): AuthorAPI

    suspend fun fetchConsentApi(): ConsentAPI

    suspend fun fetchMemberApi(): MemberAPI

    suspend fun fetchStickerApi(): StickerAPI

    /**
     * NewsFeedAPI, MemberAPI and CommentAPI have no get counterpart, so code that is not running
     * in a coroutine cannot reach them through this interface.
     */
    suspend fun fetchNewsFeedApi(): NewsFeedAPI

    suspend fun fetchTagApi(): TagAPI

    suspend fun fetchSearchApi(): SearchAPI

    suspend fun fetchCommentApi(): CommentAPI

    suspend fun fetchUploadApi(): UploadAPI

    suspend fun fetchCampaignApi(): CampaignAPI

    /**
     * The market API is served by the MebAPI type, the same type getMebApi returns.
     */
    suspend fun fetchMebApi(): MebAPI

    /**
     * BannerAPI, DonateAPI and DonateCdnAPI are offered only as suspend fetches.
     */
    suspend fun fetchBannerApi(): BannerAPI

    suspend fun fetchDonateApi(): DonateAPI

    suspend fun fetchDonateCdnApi(): DonateCdnAPI

    suspend fun fetchPrivateMessageApi(): PrivateMessageAPI

    /**
     * MultiRequestsAPI is a separate type from the MultipleRequestCall given by
     * getMultipleRequestCall.
     */
    suspend fun fetchMultiRequestsApi(): MultiRequestsAPI

    suspend fun fetchNotificationApi(): NotificationAPI

    suspend fun fetchTitleCommentApi(): TitleCommentAPI

    /**
     * YoutubeAPI, MyFollowAPI and CacheAPI are likewise fetch-only.
     */
    suspend fun fetchYoutubeApi(): YoutubeAPI

    suspend fun fetchMyApi(): MyAPI

    suspend fun fetchMyFollowApi(): MyFollowAPI

    suspend fun fetchAnalyticsApi(): AnalyticsAPI

    suspend fun fetchMyListApi(): MyListAPI

    suspend fun fetchTrophyApi(): TrophyAPI

    suspend fun fetchRawContentApi(): RawContentApi

    suspend fun fetchStoreApi(): StoreAPI

    /**
     * The coin API is served by CoinAPI.
     */
    suspend fun fetchCyriTecApi(): CoinAPI

    suspend fun fetchCacheApi(): CacheAPI

    /**
     * The get group starts here, and each of its calls returns without suspending.
     */
    fun getArticleApi(): ArticleAPI

    /**
     * This is a separate return type from the one getArticleApi returns, and it has no fetch
     * counterpart.
     */
    fun getArticleApiWithLongTimeout(): ArticleAPIWithLongTimeout

    fun getAuthorApi(): AuthorAPI

    /**
     * ProblemReportAPI, PassAPI, OrderAPI, PreOrderAPI, S3API, KlipyAPI and TenorAPI can be
     * reached only through get methods.
     */
    fun getProblemReportApi(): ProblemReportAPI

    fun getPassApi(): PassAPI

    fun getMebApi(): MebAPI

    fun getUserApi(): UserAPI

    fun getSearchApi(): SearchAPI

    fun getOrderApi(): OrderAPI

    fun getCampaignApi(): CampaignAPI

    fun getPreOrderApi(): PreOrderAPI

    fun getS3Api(): S3API

    fun getUploadApi(): UploadAPI

    fun getTagApi(): TagAPI

    fun getAnalyticsApi(): AnalyticsAPI

    fun getNotificationApi(): NotificationAPI

    fun getConsentApi(): ConsentAPI

    fun getMyApi(): MyAPI

    fun getKlipyApi(): KlipyAPI

    fun getStoreApi(): StoreAPI

    fun getStickerApi(): StickerAPI

    fun getMyListApi(): MyListAPI

    fun getTitleCommentApi(): TitleCommentAPI

    fun getTrophyApi(): TrophyAPI

    fun getPrivateMessageApi(): PrivateMessageAPI

    fun getMultipleRequestCall(): MultipleRequestCall

    fun getRawContentApi(): RawContentApi

    fun getTenorApi(): TenorAPI
}
