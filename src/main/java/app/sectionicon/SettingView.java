package app.sectionicon;

import android.app.Activity;

import app.callback3.ResultCallback;

import com.dorvoza.readawrite.business.setting.MainAppFont;

import java.util.List;

/**
 * Defines the methods the presenter uses to communicate with the setting UI
 */
public interface SettingView {

    void showFontList(List<MainAppFont> fontList, MainAppFont current);

    void showMoreSettings();

    /**
     * Asks the user to confirm access; the callback reports success or failure of that step.
     */
    void verifyAccess(ResultCallback<String> callback);

    void showServerMaintenance(String message);

    void showTitleSize(int titleTextSize);

    /**
     * May be null, and the presenter then skips the action that needs it.
     */
    Activity getActivity();
}
