/*
 * Serves account settings from the web service through the ApiRegistry given at construction, and
 * answers callers through callbacks rather than return values. getCustomApp and
 * setNotificationList each send one request and turn its outcome into a call on the caller's
 * callback. getNotificationList sends two requests, the notification setting list and the user
 * info, and merges both replies into one SettingNotificationWrapper that both request callbacks
 * share. That wrapper holds a finished flag for each half and a responded flag, and the responded
 * flag lets only one outcome reach the caller.
 */
package com.dorvoza.readawrite.dataaccess.webservice.notificationapi;

import retrofit2.Call;

import app.api.ApiRegistry;
import app.api.UserSettings;

import app.callback3.MaintenanceListener;
import app.callback3.ResultCallback;

import com.dorvoza.readawrite.business.setting.UpdateAppUserAction;
import com.dorvoza.readawrite.business.setting.model.SettingNotification;
import com.dorvoza.readawrite.business.setting.model.SettingNotificationWrapper;
import com.dorvoza.readawrite.dataaccess.webservice.common.BaseCallback;
import com.dorvoza.readawrite.dataaccess.webservice.common.MultipleRequestCallBack;
import com.dorvoza.readawrite.dataaccess.webservice.common.ResponseBody;
import com.dorvoza.readawrite.dataaccess.webservice.common.Status;
import com.dorvoza.readawrite.dataaccess.webservice.storeapi.UserGetCustomAppData;
import com.dorvoza.readawrite.dataaccess.webservice.storeapi.UserGetCustomAppRequest;
import com.dorvoza.readawrite.dataaccess.webservice.userapi.GetUserInfoRequest;
import com.dorvoza.readawrite.dataaccess.webservice.userapi.UserGetUserInfoData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.emailsetting.UserInfoMapperKt;

public class NetworkSettingDataSource implements UserSettings {

    /**
     * Supplies every remote entry point used here: the store, user and notification APIs and the
     * multiple-request call.
     */
    private final ApiRegistry webService;

    public NetworkSettingDataSource(ApiRegistry webService) {
        this.webService = webService;
    }

    @Override
    public void cacheGetCustomApp(UserGetCustomAppData data) {

    }

    @Override
    public void getCustomApp(
            String userId,
            ResultCallback<UserGetCustomAppData> callback
    ) {
        // Sends the store request for userId and hands the reply to the caller's callback.
        webService
                .getStoreApi()
                .userGetCustomApp(new UserGetCustomAppRequest(userId))
                .enqueue(new BaseCallback<UserGetCustomAppData>() {

                    @Override
                    public void onFailure(ResponseBody<UserGetCustomAppData> response, Throwable t) {
                        // Passes on the server's own status code and description together with the
                        // throwable, so callers see the server's error code rather than a local
                        // one.
                        callback.onFailure(
                                response.getStatus().getCode(),
                                response.getStatus().getDescription(),
                                t
                        );
                    }

                    @Override
                    public void onSuccess(ResponseBody<UserGetCustomAppData> body) {
                        UserGetCustomAppData data = body.getData();
                        // A successful reply without data is still reported as a failure, with a
                        // fixed code, a fixed message and no throwable, so the caller's onSuccess
                        // is not handed null.
                        if (data == null) {
                            callback.onFailure(99999, "no value from server", null);
                        } else {
                            callback.onSuccess(data);
                        }
                    }
                });
    }

    @Override
    public boolean getHideSticker() {
        return false;
    }

    @Override
    public void setHideSticker(boolean z) {

    }

    @Override
    public boolean getLiteMode() {
        return false;
    }

    @Override
    public void setLiteMode(boolean z) {

    }

    @Override
    public void getNotificationList(
            String userId,
            boolean isUsingThai,
            MaintenanceListener<SettingNotificationWrapper> callback
    ) {
        // One wrapper collects both replies; both callbacks below capture it, and its flags decide
        // when the caller is told anything.
        SettingNotificationWrapper wrapper = new SettingNotificationWrapper();

        // The userId value is sent in the request's token field.
        Call<ResponseBody<UserGetNotificationSettingData>> notiSettingCall = this
                .webService
                .getNotificationApi()
                .userGetNotificationSetting(new UserGetNotificationSettingRequest(userId));

        MultipleRequestCallBack<UserGetNotificationSettingData> notiSettingCallback =
                new MultipleRequestCallBack<UserGetNotificationSettingData>() {

                    @Override
                    public void onSuccess(ResponseBody<UserGetNotificationSettingData> body) {
                        List<SettingNotification> settingNotifications = new ArrayList<>();
                        // isUsingThai only picks which title and description pair is copied: the
                        // unsuffixed fields when true, the _en fields otherwise; the type name and
                        // enable level are the same in both branches.
                        if (isUsingThai) {
                            for (NotificationSettingData item : body.getData().notification_setting_list) {
                                settingNotifications.add(
                                        new SettingNotification(
                                                item.notification_type_name,
                                                item.notification_type_title,
                                                item.notification_type_description,
                                                item.notification_enable_level
                                        )
                                );
                            }
                        } else {
                            for (NotificationSettingData item : body.getData().notification_setting_list) {
                                settingNotifications.add(
                                        new SettingNotification(
                                                item.notification_type_name,
                                                item.notification_type_title_en,
                                                item.notification_type_description_en,
                                                item.notification_enable_level
                                        )
                                );
                            }
                        }
                        // Stores the list and this half's finished flag before the isSuccess check
                        // below, so that check sees this reply's data.
                        wrapper.setSettingNotifications(settingNotifications);
                        wrapper.setNotificationSettingFinished(true);

                        // The responded flag is set before notifying, and every other success,
                        // failure or maintenance path checks it first, so the caller gets at most
                        // one outcome.
                        if (wrapper.isSuccess() && !wrapper.isResponded()) {
                            wrapper.setResponded(true);
                            callback.onSuccess(wrapper);
                        }
                    }

                    @Override
                    public void onFailure(ResponseBody<UserGetNotificationSettingData> body, Throwable t) {
                        // A failure in either request ends the whole operation: the first failure
                        // or maintenance notice is passed on, and the other request's outcome then
                        // finds the responded flag set and does nothing.
                        if (!wrapper.isResponded()) {
                            wrapper.setResponded(true);
                            callback.onFailure(
                                    body.getStatus().getCode(),
                                    body.getStatus().getDescription(),
                                    t
                            );
                        }
                    }

                    @Override
                    public void onServerMaintenance(Status status) {
                        if (!wrapper.isResponded()) {
                            wrapper.setResponded(true);
                            // Only the status description reaches the caller; the status code is
                            // not passed on.
                            callback.onServerMaintenance(status.getDescription());
                        }
                    }
                };

        Call<ResponseBody<UserGetUserInfoData>> userInfoCall = this
                .webService
                .getUserApi()
                .getUserInfo(new GetUserInfoRequest(userId));

        MultipleRequestCallBack<UserGetUserInfoData> userInfoCallback = new MultipleRequestCallBack<UserGetUserInfoData>() {

            @Override
            public void onFailure(ResponseBody<UserGetUserInfoData> body, Throwable t) {
                if (!wrapper.isResponded()) {
                    wrapper.setResponded(true);
                    callback.onFailure(
                            body.getStatus().getCode(),
                            body.getStatus().getDescription(),
                            t
                    );
                }
            }

            @Override
            public void onServerMaintenance(Status status) {
                if (!wrapper.isResponded()) {
                    wrapper.setResponded(true);
                    callback.onServerMaintenance(status.getDescription());
                }
            }

            @Override
            public void onSuccess(ResponseBody<UserGetUserInfoData> body) {
                // UserInfoMapperKt.fromUserInfo turns the user info into the email notification
                // setting kept on the wrapper, and this half is then marked finished.
                wrapper.setEmailNotificationSetting(UserInfoMapperKt.fromUserInfo(body.getData()));
                wrapper.setEmailNotificationSettingFinished(true);

                if (wrapper.isSuccess() && !wrapper.isResponded()) {
                    wrapper.setResponded(true);
                    callback.onSuccess(wrapper);
                }
            }
        };

        // Both calls are registered on one multiple-request call and started by a single enqueue;
        // the callbacks must already exist here because addCall pairs each call with its callback.
        webService
                .getMultipleRequestCall()
                .addCall(notiSettingCall, notiSettingCallback)
                .addCall(userInfoCall, userInfoCallback)
                .enqueue();
    }

    @Override
    public void setNotificationList(String sessionId, List<SettingNotification> list, MaintenanceListener<Void> callback) {

        // Keys are notification types, so if the list holds the same type twice the later value
        // overwrites the earlier one: types a=1 then a=2 send only a=2. An empty list sends an
        // empty map.
        Map<String, Integer> map = new HashMap<>();
        for (SettingNotification item : list) {
            map.put(item.type, item.value);
        }
        // sessionId is sent in the request's token field.
        webService
                .getNotificationApi()
                .userSetNotification(new UserSetNotificationRequest(sessionId, map))
                .enqueue(new BaseCallback<Object>() {
                    @Override
                    public void onFailure(ResponseBody<Object> response, Throwable t) {
                        callback.onFailure(
                                response.getStatus().getCode(),
                                response.getStatus().getDescription(),
                                t
                        );
                    }

                    @Override
                    public void onServerMaintenance(Status status) {
                        callback.onServerMaintenance(status.getDescription());
                    }

                    @Override
                    public void onSuccess(ResponseBody<Object> body) {
                        // The reply body is not read; success is signalled with null because the
                        // callback type is Void.
                        callback.onSuccess(null);
                    }
                });
    }

    @Override
    public int getTextSize() {
        return 0;
    }

    @Override
    public void setTextSize(int val) {

    }

    @Override
    public boolean getOfflineAutoDelete() {
        return true;
    }

    @Override
    public void setOfflineAutoDelete(boolean z) {

    }

    @Override
    public boolean getSavingMode() {
        return false;
    }

    @Override
    public void setSavingMode(boolean z) {

    }

    @Override
    public boolean getShowAllCover(String userName) {
        return false;
    }

    @Override
    public void setShowAllCover(String userName, boolean z) {

    }

    @Override
    public void setSettingChangedListener(UserSettings.OnSettingChangedListener listener) {

    }

    @Override
    public UpdateAppUserAction getUpdateAppUserAction() {
        return null;
    }

    @Override
    public void setUpdateAppUserAction(UpdateAppUserAction updateAppUserAction) {

    }

    @Override
    public void setPinCodeEnable(boolean enable) {

    }
}
