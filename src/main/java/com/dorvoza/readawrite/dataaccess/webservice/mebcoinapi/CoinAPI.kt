/*
 * Retrofit endpoints of the web service's Store api for buying coins through Google Play. Each is
 * a POST to index.php whose query names the method, and each answers a ResponseBody wrapping its
 * own data type.
 */
package com.dorvoza.readawrite.dataaccess.webservice.mebcoinapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest
import com.dorvoza.readawrite.dataaccess.webservice.common.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * CoinWebServiceImpl calls these through ApiRegistry.fetchCyriTecApi() and then awaitWithStatus().
 */
interface CoinAPI {

    @POST("index.php?api=Store&method=userRequestBuyCoinViaGoogle")
    fun userRequestBuyCoinViaGoogle(@Body request: UserRequestBuyCoinViaGoogleRequest): Call<ResponseBody<UserRequestBuyCoinViaGoogleResponseData>>

    @POST("index.php?api=Store&method=userSearchCoinAmountGoogle")
    fun userSearchCoinAmountGoogle(@Body request: BaseRequest): Call<ResponseBody<UserSearchCoinAmountGoogleResponseData>>

    @POST("index.php?api=Store&method=userSendGooglePurchaseDataToServer")
    fun userSendGooglePurchaseDataToServer(@Body request: UserSendGooglePurchaseDataToServerRequest): Call<ResponseBody<UserSendGooglePurchaseDataToServerResponseData>>

}
