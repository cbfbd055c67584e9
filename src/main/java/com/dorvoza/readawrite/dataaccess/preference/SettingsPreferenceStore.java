/*
 * Keeps user settings in the private SharedPreferences file named Settings. Each getter reads its
 * key with a fixed default, and each setter writes through apply(). The constructor registers the
 * store as its own change listener, so writes to watched keys reach one OnSettingChangedListener
 * as a numeric code plus the new value. It also caches the custom-app response as JSON stamped
 * with the time it was stored and treats it as valid for one day. The update-app user action is
 * stored as JSON as well.
 */
package com.dorvoza.readawrite.dataaccess.preference;

import app.api.UserSettings;

import app.callback3.MaintenanceListener;
import app.callback3.ResultCallback;

import app.utils.AppContextHolder;

import android.content.Context;
import android.content.SharedPreferences;

import com.dorvoza.android.lib.gsonx.GsonHelper;
import com.dorvoza.readawrite.business.setting.UpdateAppUserAction;
import com.dorvoza.readawrite.business.setting.model.SettingNotification;
import com.dorvoza.readawrite.business.setting.model.SettingNotificationWrapper;
import com.dorvoza.readawrite.dataaccess.webservice.storeapi.UserGetCustomAppData;
import com.dorvoza.readawrite.dataaccess.webservice.storeapi.UserGetCustomAppDataWithTimestamp;

import java.util.List;

public class SettingsPreferenceStore implements UserSettings, SharedPreferences.OnSharedPreferenceChangeListener{
    private final SharedPreferences mPreferences;
    /**
     * Only one listener is held, so setting another replaces it, and while it is null no changes
     * are reported.
     */
    private OnSettingChangedListener mListener = null;

    public SettingsPreferenceStore() {
        mPreferences = AppContextHolder.getInstance().getContext().getSharedPreferences("Settings", Context.MODE_PRIVATE);
        // Once registered, every change to this file reaches onSharedPreferenceChanged, including
        // writes made by the setters below.
        mPreferences.registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public boolean getSavingMode() {
        return mPreferences.getBoolean("savingMode", false);
    }

    @Override
    public void setSavingMode(boolean saving) {
        mPreferences.edit().putBoolean("savingMode", saving).apply();
    }

    @Override
    public int getTextSize() {
        // Returns 1 when no size has been stored.
        return mPreferences.getInt("textSize", 1);
    }

    @Override
    public void setTextSize(int size) {
        mPreferences.edit().putInt("textSize", size).apply();
    }

    @Override
    public boolean getLiteMode() {
        return mPreferences.getBoolean("liteMode", false);
    }

    @Override
    public void setLiteMode(boolean liteMode) {
        mPreferences.edit().putBoolean("liteMode", liteMode).apply();
    }

    @Override
    public void setPinCodeEnable(boolean enable) {
        // onSharedPreferenceChanged has no branch for this key, so changing it is not reported to
        // the listener.
        mPreferences.edit().putBoolean("pincodeenable", enable).apply();
    }

    @Override
    public boolean getHideSticker() {
        return mPreferences.getBoolean("hideSticker", false);
    }

    @Override
    public void setHideSticker(boolean hide) {
        mPreferences.edit().putBoolean("hideSticker", hide).apply();
    }

    @Override
    public void setSettingChangedListener(OnSettingChangedListener listener) {
        mListener = listener;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if (mListener == null) {
            return;
        }

        // Each watched key maps to a fixed code: savingMode 1, hideSticker 3, textSize 4 and any
        // show-all-cover key 5. Other keys, such as liteMode and offlineAutoDelete, produce no
        // callback.
        if ("savingMode".equals(key)) {
            mListener.onChanged(1, getSavingMode());
        } else if ("textSize".equals(key)) {
            mListener.onChanged(4, getTextSize());
        } else if ("hideSticker".equals(key)) {
            mListener.onChanged(3, getHideSticker());
        } else if (key.contains("showallcoverimageenabled")) {
            boolean value = readShowAllCoverFlag(key);
            mListener.onChanged(5, value);
        }
    }

    /**
     * Prefixes the user GUID, so GUID abc gives the key abc:showallcoverimageenabled.
     */
    private String showAllCoverKey(String userGuid) {
        return userGuid + ":showallcoverimageenabled";
    }

    @Override
    public boolean getShowAllCover(String userGuid) {
        // A null or empty GUID yields false without reading preferences.
        if (userGuid == null || userGuid.isEmpty()) {
            return false;
        }
        return readShowAllCoverFlag(showAllCoverKey(userGuid));
    }

    @Override
    public void setShowAllCover(String userGuid, boolean isChecked) {
        // A null or empty GUID makes this a no-op, so this method never writes a show-all-cover
        // key without a GUID prefix.
        if (userGuid == null || userGuid.isEmpty()) {
            return;
        }
        mPreferences.edit().putBoolean(showAllCoverKey(userGuid), isChecked).apply();
    }

    private boolean readShowAllCoverFlag(String key) {
        return mPreferences.getBoolean(key, false);
    }


    @Override
    public boolean getOfflineAutoDelete() {
        // Defaults to true, unlike the other boolean settings here.
        return mPreferences.getBoolean("offlineAutoDelete", true);
    }

    @Override
    public void setOfflineAutoDelete(boolean enable) {
        mPreferences.edit().putBoolean("offlineAutoDelete", enable).apply();
    }

    @Override
    public void cacheGetCustomApp(UserGetCustomAppData data) {
        try {
            // The current time is stored with the data so getCustomApp can judge its age. Any
            // serialization failure is swallowed and leaves the previous cache in place.
            String dataJson = GsonHelper.toJson(new UserGetCustomAppDataWithTimestamp(data, System.currentTimeMillis()));
            mPreferences.edit().putString("updateAppResult", dataJson).apply();
        } catch (Exception ignore) { }
    }

    @Override
    public void getCustomApp(String userGuid, ResultCallback<UserGetCustomAppData> callback) {
        // The cache is one entry under a fixed key, not one entry per user GUID.
        String json = mPreferences.getString("updateAppResult", null);
        if (json == null) {
            callback.onFailure(-1, "no value from local", null);
            return;
        }

        try {
            UserGetCustomAppDataWithTimestamp result = GsonHelper.fromJson(json, UserGetCustomAppDataWithTimestamp.class);
            long diff = System.currentTimeMillis() - result.getTimestamp();

            // The limit is 24*60*60*1000 = 86,400,000 ms. Data stored at time T is returned up to
            // T + 86,400,000, and one millisecond later it is reported expired with code -2.
            if ( diff > 24*60*60*1000L ) {
                // 1 day
                callback.onFailure(-2, "value expired", null);
            } else {
                callback.onSuccess(result.getData());
            }
        } catch (Exception e) {
            // A corrupt or unparsable entry is reported the same way as a missing one, with code
            // -1.
            callback.onFailure(-1, "no value from local", null);
        }
    }

    @Override
    public void getNotificationList(String userGuid, boolean markAsRead, MaintenanceListener<SettingNotificationWrapper> callback) {

    }

    @Override
    public void setNotificationList(String userGuid, List<SettingNotification> items, MaintenanceListener<Void> callback) {

    }

    @Override
    public void setUpdateAppUserAction(UpdateAppUserAction action) {
        String json = GsonHelper.toJson(action);
        // Each call overwrites the previously stored action.
        mPreferences.edit().putString("updateAppUserAction", json).apply();
    }

    @Override
    public UpdateAppUserAction getUpdateAppUserAction() {
        // Yields null both when nothing was stored and when the stored JSON fails to parse.
        String json = mPreferences.getString("updateAppUserAction", null);
        if (json == null) {
            return null;
        }

        try {
            return GsonHelper.fromJson(json, UpdateAppUserAction.class);
        } catch (Exception e) {
            return null;
        }
    }
}
