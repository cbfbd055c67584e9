/*
 * Declares the campaign web-service calls as Retrofit endpoints. Five of them post a request
 * object as the body to index.php, with api=Campaign and a method query parameter, and return a
 * Call holding ResponseBody around the typed data.
 */
package com.dorvoza.readawrite.dataaccess.webservice.campaignapi;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

import com.dorvoza.readawrite.dataaccess.webservice.common.ResponseBody;

public interface CampaignAPI {

    @POST("index.php?api=Campaign&method=userSearchEventHistory")
    Call<ResponseBody<UserSearchEventHistoryData>> userSearchEventHistory(@Body UserSearchEventHistoryRequest request);

    @POST("index.php?api=Campaign&method=userGetCampaignInfo")
    Call<ResponseBody<CampaignData>> userGetCampaignInfo(@Body UserGetCampaignInfoRequest request);

    @POST("index.php?api=Campaign&method=userSearchCampaign")
    Call<ResponseBody<UserSearchCampaignData>> userSearchCampaign(@Body UserSearchCampaignRequest request);

    /**
     * This call uses the same request and response types as userSearchCampaign; only the method
     * query parameter differs.
     */
    @POST("index.php?api=Campaign&method=userSearchEvent")
    Call<ResponseBody<UserSearchCampaignData>> userSearchEvent(@Body UserSearchCampaignRequest request);

    @GET
    @Headers({"Referer:https://www.books.example"})
    Call<CampaignDonateAmountDataModel> getCampaignDonateAmount(@Url String url);

    @POST("index.php?api=Campaign&method=userGetSpecialDonateEvent")
    Call<ResponseBody<UserGetSpecialDonateEvent.ResponseData>> userGetSpecialDonateEvent(@Body UserGetSpecialDonateEvent.Request request);
}
