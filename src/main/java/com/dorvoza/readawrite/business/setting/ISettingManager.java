/*
 * Declares the settings operations the app uses: display toggles, title text size, main font, the
 * app-update check and per-user notification settings. It also declares four listener interfaces
 * that callers register to hear about changes. The constants give the default toggle values and
 * the allowed text size steps.
 */
package com.dorvoza.readawrite.business.setting;

import app.callback3.ResultCallback;
import app.callback3.MaintenanceListener;

import com.dorvoza.readawrite.business.articles.model.UnPromotedCoverType;
import com.dorvoza.readawrite.business.setting.model.SettingNotification;
import com.dorvoza.readawrite.business.setting.model.SettingNotificationWrapper;

import java.util.List;

public interface ISettingManager extends IBaseSettingManager {
    public static final boolean DEFAULT_VALUE_OFFLINE_AUTO_DELETE = true;
    public static final boolean DEFAULT_VALUE_PIN_CODE_ENABLE = false;
    public static final boolean DEFAULT_VALUE_SHOW_ALL_COVER = false;
    public static final boolean DEFAULT_VALUE_LITE_MODE = false;
    public static final boolean DEFAULT_VALUE_HIDE_STICKER = false;
    public static final boolean DEFAULT_VALUE_INTERNET_SAVING = false;
    /**
     * Title text size is one of the steps 1 to 3 below, and the default is the smallest step.
     */
    public static final int DEFAULT_VALUE_TEXT_SIZE = 1;
    public static final int TEXT_SIZE_1X = 1;
    public static final int TEXT_SIZE_2X = 2;
    public static final int TEXT_SIZE_3X = 3;
    /**
     * Sentinel meaning no app version value is available.
     */
    public static final float NO_VALUE_APP_VERSION = -1;

    /**
     * Deprecated, but still implemented: in SettingManager the answer can depend on the
     * show-all-cover setting.
     */
    @Deprecated
    boolean isCoverCensored(UnPromotedCoverType unPromotedCoverType);

    boolean isLiteModeEnabled();

    void setLiteMode(boolean z);

    boolean isHideStickerEnabled();

    void setHideSticker(boolean z);

    boolean isShowAllCoverEnabled();

    void setShowAllCover(boolean z);

    boolean isPinCodeEnabled();

    void setPinCodeEnable(boolean z);

    boolean isContinueFromLastReadingEnabled();

    int getTitleTextSize();

    void setTitleTextSizeNormal();

    void setTitleTextSizeLarge();

    void setTitleTextSizeLargest();

    void addTextSizeChangedListener(OnTextSizeChangedListener onTextSizeChangedListener);

    void removeOnTextSizeChangedListener(OnTextSizeChangedListener onTextSizeChangedListener);

    void addSavingModeChangedListener(OnSavingModeChangedListener onSavingModeChangedListener);

    void removeSavingModeChangedListener(OnSavingModeChangedListener onSavingModeChangedListener);

    void addStickerChangedListener(OnStickerChangedListener onStickerChangedListener);

    void removeOnStickerChangedListener(OnStickerChangedListener onStickerChangedListener);

    void addOnShowAllCoverChangedListener(OnShowAllCoverChangedListener onShowAllCoverChangedListener);

    void removeOnShowAllCoverChangedListener(OnShowAllCoverChangedListener onShowAllCoverChangedListener);

    /**
     * Reports true when the server's minimum app version is above the running version and the user
     * has not already answered a prompt for that minimum; setUpdateAppUserAction records that
     * answer.
     */
    void checkIsNeedToUpdateApp(ResultCallback<Boolean> resultCallback);

    void setUpdateAppUserAction(boolean z);

    List<MainAppFont> getAllMainFonts();

    MainAppFont getCurrentMainFont();

    void setCurrentMainFont(MainAppFont mainAppFont);

    void getNotificationSettings(MaintenanceListener<SettingNotificationWrapper> maintenanceListener);

    void saveNotificationSettings(List<SettingNotification> list, MaintenanceListener<Void> maintenanceListener);

    /**
     * Each listener receives the new value of one setting when the settings source reports a
     * change.
     */
    interface OnSavingModeChangedListener {
        void onSavingModeChanged(boolean z);
    }

    interface OnTextSizeChangedListener {
        void onTextSizeChanged(int i);
    }

    interface OnStickerChangedListener {
        void onShowHideStickerChanged(boolean z);
    }

    interface OnShowAllCoverChangedListener {
        void onShowAllCoverChanged(boolean z);
    }
}
