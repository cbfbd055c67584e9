/*
 * Declares Retrofit POST calls for sticker code activation, sticker search and recommended-sticker
 * search, all on index.php with api and method query values. Each returns a Call that runs only
 * when executed or enqueued.
 */
package com.dorvoza.readawrite.dataaccess.webservice.stickerapi;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.POST;

import com.dorvoza.readawrite.dataaccess.webservice.common.ResponseBody;

public interface StickerAPI {

    @POST("index.php?api=Sticker&method=userActivateStickerCode")
    Call<ResponseBody<Object>> activateStickerCode(@Body ActivateStickerCode.Request request);

    @POST("index.php?api=Sticker&method=userSearchSticker")
    Call<ResponseBody<SearchStickerData>> searchSticker(@Body SearchStickerRequest request);

    @POST("index.php?api=Sticker&method=userSearchRecommendedSticker")
    Call<ResponseBody<RecomendedStickerSetData>> searchRecommendedSticker(@Body SearchStickerRequest request);

}
