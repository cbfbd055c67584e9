/*
 * Declares Retrofit POST calls to the Store api: buying and donating via CyriTec, in-app buy,
 * donate and payment confirmation, gift-code donation, custom app info and the latest auto-update
 * version. Each endpoint is chosen by the method query value on index.php and returns a Call
 * wrapped in ResponseBody.
 */
package com.dorvoza.readawrite.dataaccess.webservice.storeapi;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.POST;

import com.dorvoza.readawrite.dataaccess.webservice.common.ResponseBody;

public interface StoreAPI {
    /**
     * Buying and donating via CyriTec take different request bodies but share the
     * GetRequestBuyProductViaCoin response type.
     */
    @POST("index.php?api=Store&method=userRequestBuyProductViaCyriTec")
    Call<ResponseBody<GetRequestBuyProductViaCoin>> userRequestBuyProductViaCyriTec(@Body BuyProductViaCoinDataRequest dataRequest);

    @POST("index.php?api=Store&method=userRequestDonateViaCyriTec")
    Call<ResponseBody<GetRequestBuyProductViaCoin>> userRequestDonateViaCyriTec(@Body UserRequestDonateViaCoinDataRequest dataRequest);

    @POST("index.php?api=Store&method=userGetCustomApp")
    Call<ResponseBody<UserGetCustomAppData>> userGetCustomApp(@Body UserGetCustomAppRequest dataRequest);

    /**
     * Typed as Object, so callers get no structured data back, only the ResponseBody wrapper.
     */
    @POST("index.php?api=Store&method=userRequestDonateViaGiftCode")
    Call<ResponseBody<Object>> userRequestDonateViaGiftCode(@Body UserRequestDonateViaGiftCodeDataRequest dataRequest);

    //=============== Store IAP=============
    @POST("index.php?api=Store&method=userRequestBuyProductViaCyriTecInApp")
    Call<ResponseBody<UserRequestBuyProductViaCoinInApp.Data>> userRequestBuyProductViaCyriTecInApp(@Body UserRequestBuyProductViaCoinInApp.Request request);

    @POST("index.php?api=Store&method=userRequestDonateViaCyriTecInApp")
    Call<ResponseBody<UserRequestDonateViaCoinInApp.Data>> userRequestDonateViaCyriTecInApp(@Body UserRequestDonateViaCoinInApp.Request request);

    /**
     * Confirmation uses its own nested Request and Data types, separate from the in-app buy and
     * donate calls.
     */
    @POST("index.php?api=Store&method=userConfirmPaymentViaCyriTecInApp")
    Call<ResponseBody<UserConfirmPaymentViaCoinInApp.Data>> userConfirmPaymentViaCyriTecInApp(@Body UserConfirmPaymentViaCoinInApp.Request request);

    @POST("index.php?api=Store&method=userGetLatestAutoUpdateAppVer")
    Call<ResponseBody<GetLatestAutoUpdateAppVerData.Data>> userGetLatestAutoUpdateAppVer(@Body GetLatestAutoUpdateAppVerData.Request request);

}
