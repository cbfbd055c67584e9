/*
 * Declares Retrofit endpoints for analytics and donation data. Each one sends its request object
 * as the POST body to index.php with api=Analytics and a method query value equal to the Java
 * method name. That path resolves against the base URL of the Retrofit instance that implements
 * the interface. Each method returns an unexecuted Call whose result is wrapped in ResponseBody.
 * The two view-update calls carry Void data, and the six donation calls carry their own data
 * types.
 */
package com.dorvoza.readawrite.dataaccess.webservice.analyticsapi;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.POST;

import com.dorvoza.readawrite.dataaccess.webservice.articleapi.UpdateViewArticleRequest;
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.UserUpdateViewChatArticleRequest;
import com.dorvoza.readawrite.dataaccess.webservice.common.ResponseBody;

public interface AnalyticsAPI {
    @POST("index.php?api=Analytics&method=userUpdateViewArticle")
    Call<ResponseBody<Void>> userUpdateViewArticle(@Body UpdateViewArticleRequest request);

    @POST("index.php?api=Analytics&method=userUpdateViewChatArticle")
    Call<ResponseBody<Void>> userUpdateViewChatArticle(@Body UserUpdateViewChatArticleRequest request);

    @POST("index.php?api=Analytics&method=userGetDonateDetail")
    Call<ResponseBody<UserGetDonateDetailData>> userGetDonateDetail(@Body UserGetDonateDetailRequest request);

    @POST("index.php?api=Analytics&method=userGetReceivedDonateCard")
    Call<ResponseBody<UserGetReceivedDonateCardData>> userGetReceivedDonateCard(@Body UserGetReceivedDonateCardRequest request);

    /**
     * Takes a list of article GUIDs and returns recent, per-article and overall donator lists with
     * their counts.
     */
    @POST("index.php?api=Analytics&method=userGetDonatorByArticle")
    Call<ResponseBody<UserGetDonatorByArticleData>> userGetDonatorByArticle(@Body UserGetDonatorByArticleRequest request);

    @POST("index.php?api=Analytics&method=userGetDonatorByChapter")
    Call<ResponseBody<UserGetDonatorByChapterData>> userGetDonatorByChapter(@Body UserGetDonatorByChapterRequest request);

    @POST("index.php?api=Analytics&method=userGetDonateItemDetail")
    Call<ResponseBody<UserGetDonateItemDetailData>> userGetDonateItemDetail(@Body UserGetDonateItemDetailRequest request);

    @POST("index.php?api=Analytics&method=userGetDonateItemBookData")
    Call<ResponseBody<UserGetDonateItemBookData>> userGetDonateItemBookData(@Body UserGetDonateItemBookDataRequest request);

}
