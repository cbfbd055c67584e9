package com.dorvoza.readawrite.business.users;



import app.callback3.MaintenanceListener;
import app.block.PrivacySettingData;
import app.callback3.ResultCallback;


import com.dorvoza.readawrite.business.comments.model.IUploadImageCallback;
import com.dorvoza.readawrite.business.donate.model.DonateItem;
import com.dorvoza.readawrite.dataaccess.webservice.s3api.DonateCodeEventModel;
import com.dorvoza.readawrite.dataaccess.webservice.consentapi.ConsentData;
import com.dorvoza.readawrite.dataaccess.webservice.myapi.ShortcutSettingData;
import com.dorvoza.readawrite.ui.createnovel.YourNameContent;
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

    /**
     * The signed-in user as held now, or the signed-out one (isAnonymousUser) when nobody is
     * signed in (callers read it as getCurrentUser() or currentUser).
     */
    User getCurrentUser();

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

    /**
     * Result and maintenance status both come back through the listener.
     */
    void fetchToken(MaintenanceListener<String> listener);

    void fetchDonateItems(ResultCallback<List<DonateItem>> resultCallback);

    void getDonateCodeEvent(ResultCallback<DonateCodeEventModel> callback);

    /**
     * The signed-in user's coin balance, as the web service gives it.
     */
    void fetchCoinBalance(MaintenanceListener<String> listener);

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
     * Replaces only the shortcuts of one category group.
     */
    void replaceShortcutGroup(int groupId, List<ShortcutSettingData> shortcuts);

    boolean isPremiumUser();

    /**
     * Whether the user has banner access, which takes images out of a comment box whose rating is
     * shown. No account field or answer of the web service tells it, so no user has it.
     */
    default boolean hasBannerAccess() {
        return false;
    }

    /**
     * The reader's own name in chat stories, one for every article (the first your-name form).
     */
    void getYourName(ResultCallback<String> callback);

    /**
     * The names the reader gave an article's your-name entries, by entry name.
     */
    void fetchNameMap(String articleGuid, ResultCallback<Map<String, String>> callback);

    /**
     * The pictures the reader gave an article's your-name entries, by entry name.
     */
    void fetchImageMap(String articleGuid, ResultCallback<Map<String, String>> callback);

    /**
     * Keeps the reader's name (and picture) for one your-name entry of an article; version 1 keeps
     * the name for every article. True once it is stored.
     */
    boolean saveYourName(String articleGuid, YourNameContent content, String name, String imagePath, int version);

    /**
     * Sends the user's answers to the consents; true once the web service keeps them.
     */
    void updateConsents(List<ConsentData> consents, ResultCallback<Boolean> callback);

    /**
     * Activates a coupon code for the user; true once the web service accepts it, otherwise the
     * web service's code and message.
     */
    void checkPermission(String code, ResultCallback<Boolean> callback);

    /**
     * The user's privacy settings, read from the user's info on the web service.
     */
    void getPrivacySettings(ResultCallback<PrivacySettingData> callback);

    /**
     * Allows or refuses private messages to the user, on the web service.
     */
    void updateAllowPm(boolean allowed, ResultCallback<Void> callback);

    void setNewsLetterEnabled(boolean enabled, ResultCallback<Void> callback);

    void setDonateEmailEnabled(boolean enabled, ResultCallback<Void> callback);

    void setCoinEmailEnabled(boolean enabled, ResultCallback<Void> callback);

    /**
     * Joins the user's Apple account to this account; a passcode is sent when two-factor sign-in
     * asks for one.
     */
    void connectAppleAccount(String appleCode, String appleIdToken, String passcode, MaintenanceListener<Boolean> listener);

    /**
     * Joins the user's Facebook account to this account; a passcode is sent when two-factor
     * sign-in asks for one.
     */
    void connectFacebookAccount(String facebookToken, String passcode, MaintenanceListener<Boolean> listener);

    /**
     * Joins the user's LINE account to this account; a passcode is sent when two-factor sign-in
     * asks for one.
     */
    void connectWithToken(String lineAccessToken, String passcode, MaintenanceListener<Boolean> listener);

    /**
     * Joins the user's Google account to this account; a passcode is sent when two-factor sign-in
     * asks for one.
     */
    void linkSocialAccount(String googleIdToken, String passcode, MaintenanceListener<Boolean> listener);

    /**
     * Changes the signed-in user's password; a passcode is sent when two-factor sign-in asks for
     * one.
     */
    void changePassword(String newPassword, String oldPassword, String passcode, MaintenanceListener<Void> listener);

    /**
     * Asks the user to sign in again the way the account signs in; the listener hears the user id
     * once it succeeds, and onVerifyAgain lets the caller ask again after a failed attempt. A
     * cancelled attempt fails with error code -1.
     */
    void verifyCredential(android.app.Activity activity, ConfirmCredential credential, MaintenanceListener<String> listener, Runnable onVerifyAgain);

    /**
     * A result a user operation hands back.
     */
    interface Outcome {
    }
}
