/*
 * Contract for reading and writing user settings: plain getter and setter pairs for flags and text
 * size, plus calls that deliver notification settings and custom app data through callbacks.
 * ServiceLocator hands out two implementations under this type, SettingsPreferenceStore and
 * NetworkSettingDataSource. A listener registered through setSettingChangedListener is called with
 * an int and an Object.
 */
package app.api;

import com.dorvoza.readawrite.business.setting.UpdateAppUserAction;
import com.dorvoza.readawrite.business.setting.model.SettingNotification;
import com.dorvoza.readawrite.business.setting.model.SettingNotificationWrapper;
import com.dorvoza.readawrite.dataaccess.webservice.storeapi.UserGetCustomAppData;

import app.callback3.MaintenanceListener;
import app.callback3.ResultCallback;

import java.util.List;

public interface UserSettings {

    void setSettingChangedListener(OnSettingChangedListener listener);

    boolean getLiteMode();

    void setLiteMode(boolean isLiteMode);

    UpdateAppUserAction getUpdateAppUserAction();

    void setUpdateAppUserAction(UpdateAppUserAction action);

    /**
     * Keyed by userId, so each user keeps a separate value.
     */
    boolean getShowAllCover(String userId);

    void setShowAllCover(String userId, boolean isShowAllCover);

    int getTextSize();

    void setTextSize(int size);

    boolean getSavingMode();

    void setSavingMode(boolean isSavingMode);

    void setPinCodeEnable(boolean showPassCode);

    /**
     * The result arrives through the listener rather than as a return value; fetchIfEmpty is
     * passed along with the user id.
     */
    void getNotificationList(String userId, boolean fetchIfEmpty, MaintenanceListener<SettingNotificationWrapper> listener);
    void setNotificationList(String userId, List<SettingNotification> list,MaintenanceListener<Void> listener);

    /**
     * Like the notification calls, the result comes back through the callback, not as a return
     * value.
     */
    void getCustomApp(String userId, ResultCallback<UserGetCustomAppData> callback);

    void cacheGetCustomApp(UserGetCustomAppData userGetCustomAppData);

    boolean getHideSticker();

    void setHideSticker(boolean isHideSticker);

    boolean getOfflineAutoDelete();

    void setOfflineAutoDelete(boolean offlineAutoDelete);

    interface OnSettingChangedListener {
        void onChanged(int value, Object data);
    }
}
