package com.dorvoza.readawrite.business.users;

import android.app.Activity;

import app.block.PrivacySettingData;

import app.callback3.MaintenanceListener;
import app.callback3.ResultCallback;

import app.google.youtube.YouTubeAuthCallback;

import com.dorvoza.readawrite.business.comments.model.IUploadImageCallback;
import com.dorvoza.readawrite.business.donate.model.DonateItem;
import com.dorvoza.readawrite.dataaccess.webservice.consentapi.ConsentData;
import com.dorvoza.readawrite.dataaccess.webservice.myapi.ShortcutSettingData;
import com.dorvoza.readawrite.dataaccess.webservice.s3api.DonateCodeEventModel;
import com.dorvoza.readawrite.ui.melridor.YourNameContent;
import com.dorvoza.readawrite.ui.reader.reader.ParagraphLineMode;
import com.dorvoza.readawrite.ui.reader.reader.PlaybackSpeed;
import com.dorvoza.readawrite.utils.Language;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * Current user's session, profile and settings. Most remote operations report back through
 * callbacks rather than return values.
 */
public
interface UserManager extends UserRepository {

    /**
     * Old direct access to the stored user.
     */
    @Deprecated
    User getUser();

    //region [Login]
    @Deprecated
    LoginState getLoginState();

    @Deprecated
    boolean isLoggedInLegacy();

    /**
     * Separate from isLoggedInLegacy, which is the old check.
     */
    boolean isMebUserLoggedIn();

    String getAccessToken();

    @Deprecated
    String getLegacyToken();

    String getLoginToken();

    /**
     * The signed-in user's token, or null.
     */
    String getToken();

    /**
     * The signed-in user's id, or null.
     */
    String getUserId();

    // endregion

    //region [Localization]
    Language getCurrentLanguage();

    /**
     * Language used by getCurrentLanguage.
     */
    void setLanguage(Language language);

    /**
     * Tag of the current language, sent with every request (BaseRequest).
     */
    String getLanguage();
    //endregion

    String getEmailAddress();

    @Deprecated
    String getLegacyValue(String key);

    @Deprecated
    String getLegacyValueWithFlag(String key, boolean param);

    @Deprecated
    String getLegacyValueForLevel(String key, int integer);

    void fetchUserName(ResultCallback<String> resultCallback);

    /**
     * Result and maintenance status both come back through the listener.
     */
    void fetchToken(MaintenanceListener<String> listener);

    void fetchStringResult(String input, MaintenanceListener<String> listener);

    void verifyString(String input, ResultCallback<Boolean> resultCallback);

    void fetchSettingsMap(String version, ResultCallback<Map<String, String>> resultCallback);

    void fetchSettingsMapByKey(String key, ResultCallback<Map<String, String>> resultCallback);

    /**
     * Despite its name, the first argument holds the consent entries to send. The second reports
     * the outcome.
     */
    void saveConsent(List<ConsentData> resultCallback, ResultCallback<Boolean> successCallback);

    void updateProfile(
            String firstName,
            String lastName,
            String displayName,
            MaintenanceListener<Void> listener
    );

    void checkDisplayName(String firstName,
                          String lastName,
                          String displayName,
                          MaintenanceListener<Boolean> listener
    );

    void checkPublisherName(String pubName,
                            String displayName,
                            MaintenanceListener<Boolean> listener
    );

    void linkYouTube(Activity activity,
                     ConfirmCredential confirmCredential,
                     MaintenanceListener<String> listener,
                     YouTubeAuthCallback youTubeAuthCallback);

    void checkPhoneNumber(String phoneNumber,
                          String displayName,
                          MaintenanceListener<Boolean> listener
    );

    void checkEmailExists(String email,
                          String displayName,
                          MaintenanceListener<Boolean> listener
    );

    void getPrivacySetting(ResultCallback<PrivacySettingData> privacySettingDataResultCallback);

    boolean isEnableNotification();

    /**
     * The result comes through the callback. FCM on maps to SettingNotification TURN_ON_PLUS_FCM.
     */
    void setFcmEnabled(
            boolean isEnabled,
            ResultCallback<Void> resultCallback
    );

    void fetchDonateItems(ResultCallback<List<DonateItem>> resultCallback);

    /**
     * The signed-in user's coin balance, as the web service gives it.
     */
    void fetchCoinBalance(MaintenanceListener<String> listener);

    void setAcceptDonate(boolean isAccept, ResultCallback<Void> resultCallback);

    void setReceiveNewsLetter(
            boolean isReceive,
            ResultCallback<Void> resultCallback
    );

    void setDonee(
            boolean isReceive,
            ResultCallback<Void> resultCallback
    );

    void fetchDonateCode(
            ResultCallback<DonateCodeEventModel> resultCallback
    );

    void uploadImage(
            File file,
            IUploadImageCallback callback
    );

    /**
     * True when the given list holds a shortcut.
     */
    boolean containsShortcut(List<ShortcutSettingData> shortcutList);

    void setAutoScrollSpeed(PlaybackSpeed playbackSpeed, float multiOption);

    void setAutoScrollHighlightType(ParagraphLineMode paragraphLineMode);

    /**
     * shortCutIds gives the wanted order of the shortcuts.
     */
    void saveShortcutOrder(List<ShortcutSettingData> shortcuts,
                           List<Integer> shortCutIds);

    /**
     * Replaces only the shortcuts of one category group.
     */
    void replaceShortcutGroup(int groupId, List<ShortcutSettingData> shortcuts);

    /**
     * Checks the given names against the current language, content and publisher state before
     * addYourName uses them.
     */
    boolean validateYourName(
            String currentLang,
            YourNameContent content,
            String firstName,
            String lastName,
            int publisherState
    );

    void addYourName(
            String currentLang,
            YourNameContent content,
            int publisherState
    );

    boolean isPremiumUser();
}
