package com.dorvoza.readawrite.business.users;

import app.api.LocalDatabase;
import app.utils.CrashLog;

import com.dorvoza.readawrite.business.setting.MainAppFont;
import com.dorvoza.readawrite.dataaccess.localdb.UserDBRecord;

import java.sql.SQLException;

import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * The signed-in user as the app keeps it: one row of the local "users" table (UserDBRecord),
 * written back through the local database. User adds the typed settings on top of it.
 */
public abstract class BaseUser {
    private final UserDBRecord userRecord;
    private final LocalDatabase localDatabase;
    private final CoroutineScope taskScope;
    private String featuresCategoryJson;
    private String myShelfSettingJson;

    protected BaseUser(UserDBRecord userRecord, LocalDatabase localDatabase, CoroutineScope taskScope) {
        this.userRecord = userRecord;
        this.localDatabase = localDatabase;
        this.taskScope = taskScope;
    }

    public UserDBRecord getUserRecord() {
        return userRecord;
    }

    /** The user's id as the web service gives it (user_id). */
    public String getUserId() {
        return userRecord.getEnc_user_id();
    }

    /** The log-in token the web service issued for this user. */
    public String getToken() {
        return userRecord.getEnc_user_token();
    }

    public String getUsername() {
        return userRecord.getUsername();
    }

    public String getEmail() {
        return userRecord.getEmail();
    }

    public String getDisplayName() {
        return userRecord.getDisplayName();
    }

    /** A user with no id from the web service has not signed in. */
    public boolean isAnonymousUser() {
        String userId = getUserId();
        return userId == null || userId.isEmpty();
    }

    public String getFeaturesCategoryJson() {
        return featuresCategoryJson;
    }

    protected void setFeaturesCategoryJson(String json) {
        featuresCategoryJson = json;
        userRecord.setFeaturesCategory(json);
    }

    public String getMyShelfSettingJson() {
        return myShelfSettingJson;
    }

    protected void setMyShelfSettingJson(String json) {
        myShelfSettingJson = json;
        userRecord.setMyshelfSetting(json);
    }

    public MainAppFont getMainFont() {
        return MainAppFont.Companion.fromValue(userRecord.getMainFont());
    }

    protected void setMainFont(MainAppFont mainAppFont) {
        userRecord.setMainFont(MainAppFont.Companion.toValue(mainAppFont));
    }

    public void setTheme(int theme) {
        userRecord.setTheme(theme);
    }

    /** Writes the record to the local database now. */
    public void save() {
        try {
            localDatabase.getUserDao().createOrUpdate(userRecord);
        } catch (SQLException e) {
            CrashLog.logException(e);
        }
    }

    /** Writes the record to the local database on the user's task scope. */
    public void saveAsync() {
        BuildersKt.launch(taskScope, Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> {
            save();
            return Unit.INSTANCE;
        });
    }

    /** The scope this user's tasks run on. */
    public CoroutineScope getUserScope() {
        return taskScope;
    }

    /** Whether the user hides AI covers on the fan fic axis (fanfic) or on the other articles. */
    public boolean isBlockAiCover(boolean fanfic) {
        return fanfic ? userRecord.getBlockFanficAiCover() : userRecord.getBlockAiCover();
    }
}
