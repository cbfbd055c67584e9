/*
 * Declares the Retrofit endpoints of the notification service, and each returns a Call whose
 * ResponseBody wraps the typed data. The three push-token and receive-id methods send form-encoded
 * fields, while the rest post a request object as the body. A full URL in @POST replaces the
 * Retrofit base URL, and an index.php path is resolved against that base, so the two groups can
 * reach different hosts.
 */
package com.dorvoza.readawrite.dataaccess.webservice.notificationapi;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import com.dorvoza.readawrite.dataaccess.webservice.common.ResponseBody;

public interface NotificationAPI {

    @FormUrlEncoded
    @POST("https://notification-api.bookstore.example/noti/pushToken/register")
    Call<ResponseBody<Object>> registerPushToken(
            @Field("app_domain") String appDomain,
            @Field("token") String token,
            @Field("user_id") String userId,
            @Field("device_id") String device_id,
            @Field("push_token") String pushToken,
            @Field("app_id") String appId,
            @Field("app_platform") String appPlatform,
            @Field("app_ver") String appVer

    );

    /**
     * Sends the same fields as registerPushToken except push_token.
     */
    @FormUrlEncoded
    @POST("https://notification-api.bookstore.example/noti/pushToken/deregister")
    Call<ResponseBody<Object>> deregisterPushToken(
            @Field("app_domain") String appDomain,
            @Field("token") String token,
            @Field("user_id") String userId,
            @Field("device_id") String deviceId,
            @Field("app_id") String appId,
            @Field("app_platform") String appPlatform,
            @Field("app_ver") String appVer
    );

    @FormUrlEncoded
    @POST("https://notification-api.bookstore.example/noti/setLatestReceiveId/")
    Call<ResponseBody<Object>> setLatestReceivedId(
            @Field("app_domain") String appDomain,
            @Field("token") String token,
            @Field("user_id") String userId,
            @Field("msg_id") String msgId,
            @Field("app_id") String appId,
            @Field("app_platform") String appPlatform,
            @Field("app_ver") String appVer
    );

    /**
     * Used by NetworkSettingDataSource.getNotificationList, paired there with the user info
     * request.
     */
    @POST("index.php?api=Notification&method=userGetNotificationSetting")
    Call<ResponseBody<UserGetNotificationSettingData>> userGetNotificationSetting(
            @Body UserGetNotificationSettingRequest request
    );

    /**
     * This method and the others with the same address differ only in their request and response
     * types.
     */
    @POST("https://notification-api.bookstore.example/api/")
    Call<ResponseBody<NotificationStatusData>> userGetNotiStatus(
            @Body UserGetNotiStatusRequest request
    );

    @POST("https://notification-api.bookstore.example/api/")
    Call<ResponseBody<UserGetNotiDataData>> userGetNotiMessage(
            @Body UserGetNotiMessageRequest request
    );

    @POST("https://notification-api.bookstore.example/api/")
    Call<ResponseBody<Object>> userUpdateIsOpened(
            @Body UserUpdateIsOpenedRequest request
    );

    @POST("https://notification-api.bookstore.example/api/")
    Call<ResponseBody<Object>> userUpdateIsOpenedAll(
            @Body UserUpdateIsOpenedAllRequest request
    );

    @POST("index.php?api=Notification&method=userDeleteAllNotification")
    Call<ResponseBody<Object>> userDeleteNotification(
            @Body UserDeleteAllNotificationRequest request
    );

    /**
     * The request and response types here are nested classes of UserGetNotiDelayLevel.
     */
    @POST("https://notification-api.bookstore.example/api/")
    Call<ResponseBody<UserGetNotiDelayLevel.Data>> userGetNotiDelayLevel(
            @Body UserGetNotiDelayLevel.Request request
    );

    @POST("https://notification-api.bookstore.example/api/")
    Call<ResponseBody<UserGetPrivateKeyAndPathData>> userGetPrivateKeyAndPath(
            @Body UserGetPrivateKeyAndPathRequest request
    );

    /**
     * Used by NetworkSettingDataSource.setNotificationList, which does not read the reply body
     * typed as Object.
     */
    @POST("index.php?api=Notification&method=userSetNotification")
    Call<ResponseBody<Object>> userSetNotification(
            @Body UserSetNotificationRequest request
    );
}
