/*
 * Combines a local and a network settings source with the current user to answer setting queries
 * and store changes. Change events from the local source arrive in onChanged, which fans them out
 * to four listener lists. Per-user values such as show-all-cover, PIN state and main font go
 * through the current user, and most of them fall back to a fixed answer when no one is signed in.
 * The update check reads cached custom-app data first, then the network, keeps the last result,
 * and compares its minimum version with the running version and the user's stored answer.
 * Notification settings are read and written only over the network and need a user token.
 */
package com.dorvoza.readawrite.business.setting;

import app.utils.UiHelper;
import app.utils.TextUtil;

import app.api.UserSettings;
import app.api.ApiRegistry;

import app.callback3.ResultCallback;
import app.callback3.MaintenanceListener;

import com.dorvoza.readawrite.R;
import com.dorvoza.readawrite.business.articles.model.UnPromotedCoverType;
import com.dorvoza.readawrite.business.setting.model.SettingNotification;
import com.dorvoza.readawrite.business.setting.model.SettingNotificationWrapper;
import com.dorvoza.readawrite.business.users.BaseUser;
import com.dorvoza.readawrite.business.users.User;
import com.dorvoza.readawrite.utils.Language;
import com.dorvoza.readawrite.business.users.UserManager;
import com.dorvoza.readawrite.dataaccess.webservice.storeapi.UserGetCustomAppData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Listener lists are plain ArrayLists: duplicates are kept, remove drops one matching entry, and a
 * listener must not add or remove listeners during its own callback while onChanged is iterating
 * that list.
 */
public class SettingManager extends BaseSettingManager {
    private final UserSettings localSettingsDataSource;
    private final UserSettings networkSettingDataSource;
    private final List<ISettingManager.OnSavingModeChangedListener> onSavingModeChangedListeners = new ArrayList();
    private final List<ISettingManager.OnShowAllCoverChangedListener> onShowAllCoverChangedListeners = new ArrayList();
    private final List<ISettingManager.OnStickerChangedListener> onStickerChangedListeners = new ArrayList();
    private final List<ISettingManager.OnTextSizeChangedListener> onTextSizeChangedListeners = new ArrayList();


    /**
     * Last custom-app data received by checkIsNeedToUpdateApp; setUpdateAppUserAction does nothing
     * until it is set.
     */
    private UserGetCustomAppData updateAppResult;
    private final UserManager userManager;
    private final ApiRegistry webService;

    public SettingManager(UserSettings localSettingsDataSource, UserSettings networkSettingDataSource, UserManager userManager, ApiRegistry webService) {
        super(localSettingsDataSource, networkSettingDataSource, userManager, webService);
        this.localSettingsDataSource = localSettingsDataSource;
        // Registers this manager as the local source's change listener, which is how onChanged
        // receives events.
        localSettingsDataSource.setSettingChangedListener(this);
        this.networkSettingDataSource = networkSettingDataSource;
        this.userManager = userManager;
        this.webService = webService;
    }

    @Override
    public void onChanged(int type, Object data) {
        switch (type) {
            case 1:
                for (ISettingManager.OnSavingModeChangedListener listener : this.onSavingModeChangedListeners) {
                    // Null entries are skipped because the add methods accept null.
                    if (listener != null) {
                        listener.onSavingModeChanged(((Boolean) data).booleanValue());
                    }
                }
                return;
            case 3:
                for (ISettingManager.OnStickerChangedListener listener2 : this.onStickerChangedListeners) {
                    if (listener2 != null) {
                        listener2.onShowHideStickerChanged(((Boolean) data).booleanValue());
                    }
                }
                return;
            case 4:
                for (ISettingManager.OnTextSizeChangedListener listener3 : this.onTextSizeChangedListeners) {
                    if (listener3 != null) {
                        listener3.onTextSizeChanged(((Integer) data).intValue());
                    }
                }
                return;
            case 5:
                for (ISettingManager.OnShowAllCoverChangedListener listener4 : this.onShowAllCoverChangedListeners) {
                    if (listener4 != null) {
                        listener4.onShowAllCoverChanged(((Boolean) data).booleanValue());
                    }
                }
                return;
            default:
                return;
        }
    }

    @Override
    public boolean isCoverCensored(UnPromotedCoverType unPromotedCoverType) {
        boolean z = true;
        if (unPromotedCoverType != null) {
            switch (unPromotedCoverType) {
                case SHOW_COVER:
                    return false;
                case CENSORED:
                    return z;
                default:
                    if (isShowAllCoverEnabled()) {
                        z = false;
                    }
                    return z;
            }
        }
        return !isShowAllCoverEnabled();
    }

    public boolean isLiteModeEnabled() {
        return this.localSettingsDataSource.getLiteMode();
    }

    public void setLiteMode(boolean isLiteModeEnabled) {
        this.localSettingsDataSource.setLiteMode(isLiteModeEnabled);
    }

    public boolean isHideStickerEnabled() {
        return this.localSettingsDataSource.getHideSticker();
    }

    public void setHideSticker(boolean isHideStickerEnabled) {
        this.localSettingsDataSource.setHideSticker(isHideStickerEnabled);
    }

    public boolean isShowAllCoverEnabled() {
        // Show-all-cover is stored per user ID. With no user this returns false, and the setter
        // ignores the call.
        BaseUser user = this.userManager.getCurrentUser();
        if (user == null) {
            return false;
        }
        return this.localSettingsDataSource.getShowAllCover(user.getUserId());
    }

    public void setShowAllCover(boolean isShowAllCover) {
        BaseUser user = this.userManager.getCurrentUser();
        if (user != null) {
            this.localSettingsDataSource.setShowAllCover(user.getUserId(), isShowAllCover);
        }
    }

    public boolean isPinCodeEnabled() {
        User user = this.userManager.getCurrentUser();
        // The answer comes only from the current user's getPassCode2 value being non-empty, not
        // from the local value that setPinCodeEnable writes.
        return (user == null || user.getPassCode2() == null || user.getPassCode2().isEmpty()) ? false : true;
    }

    public void setPinCodeEnable(boolean enable) {
        this.localSettingsDataSource.setPinCodeEnable(enable);
    }

    public boolean isContinueFromLastReadingEnabled() {
        User user = this.userManager.getCurrentUser();
        if (user == null) {
            // With no signed-in user, continuing from the last reading position counts as enabled.
            return true;
        }
        return user.isContinueFromLastReading();
    }

    public int getTitleTextSize() {
        return this.localSettingsDataSource.getTextSize();
    }

    public void setTitleTextSizeNormal() {
        // The values 1, 2 and 3 passed by these setters match TEXT_SIZE_1X, 2X and 3X.
        this.localSettingsDataSource.setTextSize(1);
    }

    public void setTitleTextSizeLarge() {
        this.localSettingsDataSource.setTextSize(2);
    }

    public void setTitleTextSizeLargest() {
        this.localSettingsDataSource.setTextSize(3);
    }

    public void addTextSizeChangedListener(ISettingManager.OnTextSizeChangedListener listener) {
        this.onTextSizeChangedListeners.add(listener);
    }

    public void removeOnTextSizeChangedListener(ISettingManager.OnTextSizeChangedListener listener) {
        this.onTextSizeChangedListeners.remove(listener);
    }

    public void addSavingModeChangedListener(ISettingManager.OnSavingModeChangedListener listener) {
        this.onSavingModeChangedListeners.add(listener);
    }

    public void removeSavingModeChangedListener(ISettingManager.OnSavingModeChangedListener listener) {
        this.onSavingModeChangedListeners.remove(listener);
    }

    public void addStickerChangedListener(ISettingManager.OnStickerChangedListener listener) {
        this.onStickerChangedListeners.add(listener);
    }

    public void removeOnStickerChangedListener(ISettingManager.OnStickerChangedListener listener) {
        this.onStickerChangedListeners.remove(listener);
    }

    public void addOnShowAllCoverChangedListener(ISettingManager.OnShowAllCoverChangedListener listener) {
        this.onShowAllCoverChangedListeners.add(listener);
    }

    public void removeOnShowAllCoverChangedListener(ISettingManager.OnShowAllCoverChangedListener listener) {
        this.onShowAllCoverChangedListeners.remove(listener);
    }

    private void getCustomAppFromLocal(final ResultCallback<UserGetCustomAppData> callback) {
        // Both lookups key the custom-app data by the current user's ID.
        this.localSettingsDataSource.getCustomApp(this.userManager.getUserId(), callback);
    }

    private void getCustomAppFromRemote(final ResultCallback<UserGetCustomAppData> callback) {
        this.networkSettingDataSource.getCustomApp(this.userManager.getUserId(), callback);
    }

    public void checkIsNeedToUpdateApp(final ResultCallback<Boolean> callback) {
        // Cached data wins. The network is queried only when the local lookup fails, and a network
        // result is cached before it is evaluated, so the next check can be answered locally.
        getCustomAppFromLocal(new ResultCallback<UserGetCustomAppData>() {
            @Override
            public void onSuccess(UserGetCustomAppData result) {
                SettingManager.this.updateAppResult = result;
                callback.onSuccess(Boolean.valueOf(SettingManager.this.calculateUpdateAppResult(result)));
            }

            @Override
            public void onFailure(int i, String message, Throwable error) {
                SettingManager.this.getCustomAppFromRemote(new ResultCallback<UserGetCustomAppData>() {
                    @Override
                    public void onSuccess(UserGetCustomAppData result) {
                        SettingManager.this.updateAppResult = result;
                        SettingManager.this.localSettingsDataSource.cacheGetCustomApp(result);
                        callback.onSuccess(Boolean.valueOf(SettingManager.this.calculateUpdateAppResult(result)));
                    }

                    // A network failure leaves the caller's callback uncalled.
                    @Override
                    public void onFailure(int i, String message, Throwable error) {
                    }
                });
            }
        });
    }

    private float getCurrentAppVersion() {
        // The version is a fixed string, reduced by stripNonNumeric and parsed as a float, so it
        // is compared as a decimal number.
        return Float.valueOf(TextUtil.stripNonNumeric("2.760.plus")).floatValue();
    }

    /**
     * Worked example with a running version of 2.5 and a server minimum of "3.0": there is no
     * stored answer, so the result is true. A stored minimum of 2.8 also gives true, because 2.8 <
     * 3.0. A stored minimum of 3.0 gives false. A running version at or above the minimum gives
     * false.
     */
    private boolean calculateUpdateAppResult(UserGetCustomAppData result) {
        float currentAppVersion = getCurrentAppVersion();
        // An unparsable or missing minimum version is swallowed by the catch and yields false;
        // getCurrentAppVersion runs before the try, so its errors are not caught here.
        try {
            float androidAppMinVersion = Float.parseFloat(result.and_min_app_ver);
            if (currentAppVersion < androidAppMinVersion) {
                UpdateAppUserAction lastAction = this.localSettingsDataSource.getUpdateAppUserAction();
                if (lastAction == null) {
                    return true;
                }
                if (lastAction.minAppVersion < androidAppMinVersion) {
                    return true;
                }
                return false;
            }
        } catch (Exception e) {
        }
        return false;
    }

    public void setUpdateAppUserAction(boolean isUpdateClicked) {
        if (this.updateAppResult != null) {
            try {
                float androidAppMinVersion = Float.parseFloat(this.updateAppResult.and_min_app_ver);
                // The server minimum is stored in both version fields, so the next check only
                // prompts again once the server raises its minimum.
                UpdateAppUserAction lastAction = new UpdateAppUserAction(androidAppMinVersion, androidAppMinVersion, isUpdateClicked);
                this.localSettingsDataSource.setUpdateAppUserAction(lastAction);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Fixed-size list from Arrays.asList in a fixed order. Callers get this same instance, and
     * adding or removing throws UnsupportedOperationException.
     */
    private List<MainAppFont> allMainFonts = Arrays.asList(MainAppFont.System.INSTANCE, MainAppFont.Meb.INSTANCE, MainAppFont.Prompt.INSTANCE, MainAppFont.DroidSans.INSTANCE);

    @Override
    public List<MainAppFont> getAllMainFonts() {
        return this.allMainFonts;
    }

    @Override
    public MainAppFont getCurrentMainFont() {
        User user = this.userManager.getCurrentUser();
        if (user == null) {
            // With no user the default font is returned, and setCurrentMainFont ignores the call.
            return MainAppFont.Companion.defaultFont();
        }
        return user.getMainFont();
    }

    @Override
    public void setCurrentMainFont(MainAppFont mainAppFont) {
        User user = this.userManager.getCurrentUser();
        if (user != null) {
            user.setFont(mainAppFont);
        }
    }

    @Override
    public void getNotificationSettings(final MaintenanceListener<SettingNotificationWrapper> callback) {
        // The token is looked up under a descriptive label. A null or empty token fails at once
        // with code -1 and the generic API error text. Unlike saveNotificationSettings, this
        // method needs a non-null callback.
        String userId = this.userManager.requireUserToken("multiple: getNotificationAPI, getUserInfo", false);
        if (userId == null || userId.isEmpty()) {
            callback.onFailure(-1, UiHelper.getString((int) R.string.error_api01), null);
            return;
        }
        // The boolean asks for Thai-language notification text only when the current language is
        // Thai; each of the three outcomes is passed straight to the caller.
        this.networkSettingDataSource.getNotificationList(userId, this.userManager.getCurrentLanguage() == Language.Thai.INSTANCE, new MaintenanceListener<SettingNotificationWrapper>() {
            @Override
            public void onSuccess(SettingNotificationWrapper result) {
                callback.onSuccess(result);
            }

            @Override
            public void onFailure(int i, String message, Throwable error) {
                callback.onFailure(i, message, error);
            }

            @Override
            public void onServerMaintenance(String message) {
                callback.onServerMaintenance(message);
            }
        });
    }

    @Override
    public void saveNotificationSettings(List<SettingNotification> notificationList, final MaintenanceListener<Void> callback) {
        // Without a token nothing is sent and the callback gets a generic API error. The callback
        // itself may be null.
        String userId = this.userManager.requireUserToken("userSetNotification", false);
        if (userId != null && !userId.isEmpty()) {
            // Each of the three outcomes is forwarded only when a callback was given.
            this.networkSettingDataSource.setNotificationList(userId, notificationList, new MaintenanceListener<Void>() {
                @Override
                public void onSuccess(Void result) {
                    if (callback != null) {
                        callback.onSuccess(null);
                    }
                }

                @Override
                public void onFailure(int i, String message, Throwable error) {
                    if (callback != null) {
                        callback.onFailure(i, message, error);
                    }
                }

                @Override
                public void onServerMaintenance(String message) {
                    if (callback != null) {
                        callback.onServerMaintenance(message);
                    }
                }
            });
        } else if (callback != null) {
            callback.onFailure(-1, UiHelper.getString((int) R.string.error_api01), null);
        }
    }
}
