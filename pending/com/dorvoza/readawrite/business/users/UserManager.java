package com.dorvoza.readawrite.business.users;



import app.callback3.MaintenanceListener;
import app.callback3.ResultCallback;


import com.dorvoza.readawrite.business.comments.model.IUploadImageCallback;
import com.dorvoza.readawrite.business.donate.model.DonateItem;
import com.dorvoza.readawrite.dataaccess.webservice.myapi.ShortcutSettingData;
import com.dorvoza.readawrite.ui.reader.reader.ParagraphLineMode;
import com.dorvoza.readawrite.ui.reader.reader.PlaybackSpeed;
import com.dorvoza.readawrite.utils.Language;

import java.io.File;
import java.util.List;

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
     * The signed-in user as held now, or null (callers read it as getCurrentUser() or
     * currentUser).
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
}
