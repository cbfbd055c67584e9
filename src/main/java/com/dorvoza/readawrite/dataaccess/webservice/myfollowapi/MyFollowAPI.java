/*
 * Retrofit interface for the MyFollow endpoints. Each method POSTs its request object as the body
 * to index.php, with the api and method chosen in the query string, and returns a Call wrapping a
 * ResponseBody.
 */
package com.dorvoza.readawrite.dataaccess.webservice.myfollowapi;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.POST;

import com.dorvoza.readawrite.dataaccess.webservice.common.RequestWithToken;
import com.dorvoza.readawrite.dataaccess.webservice.common.ResponseBody;

public interface MyFollowAPI {
    /**
     * Add and delete reply with ResponseBody<Object>, so callers get no typed payload beyond the
     * wrapper.
     */
    @POST("index.php?api=MyFollow&method=userAddFollowList")
    Call<ResponseBody<Object>> addFollowList(@Body AddFollowListRequest request);

    @POST("index.php?api=MyFollow&method=userDeleteFollowList")
    Call<ResponseBody<Object>> deleteFollowList(@Body DeleteFollowListRequest request);

    @POST("index.php?api=MyFollow&method=userSearchFollowArticle")
    Call<ResponseBody<SearchFollowArticleData>> searchFollowArticle(@Body SearchFollowArticleRequest request);

    /**
     * Takes the shared RequestWithToken rather than a dedicated request class.
     */
    @POST("index.php?api=MyFollow&method=userSearchFollowList")
    Call<ResponseBody<SearchFollowListData>> searchFollowList(@Body RequestWithToken request);
}
