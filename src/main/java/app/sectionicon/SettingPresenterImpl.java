/*
 * Connects the settings screen to the setting manager. attach stores the view and copies persisted
 * values into a SettingItemState, and the toggle and size methods update that state and persist
 * the new value. Turning show-all-cover on goes through a gated chain instead: requireLogin shows
 * a login sheet to logged-out users or an edit-profile dialog to logged-in ones, verifyUser checks
 * the returned credential with the user manager, and VerifyCallback can ask the view to verify
 * access and then rerun verifyUser. stop drops the view, and the methods that check for it then
 * return early.
 */
package app.sectionicon;

import app.callback3.MaintenanceListener;
import app.callback3.ResultCallback;
import app.utils.ToastHelper;
import app.utils.UiHelper;

import android.app.Activity;

import com.dorvoza.readawrite.R;
import com.dorvoza.readawrite.business.setting.ISettingManager;
import com.dorvoza.readawrite.business.setting.MainAppFont;
import com.dorvoza.readawrite.business.users.ConfirmCredential;
import com.dorvoza.readawrite.business.users.LoginState;
import com.dorvoza.readawrite.business.users.UserManager;

public class SettingPresenterImpl implements SettingPresenter {
    /**
     * Bridges the view's access check back into verifyUser. On success it retries credential
     * verification with the same listener and credential, and on failure it passes the error
     * straight to the listener.
     */
    private class VerifyCallback implements ResultCallback<String> {
        VerifyCallback(SettingPresenterImpl settingPresenter, MaintenanceListener maintenanceListener, ConfirmCredential confirmCredential) {
            this.presenter = settingPresenter;
            this.listener = maintenanceListener;
            this.credential = confirmCredential;
        }

        @Override
        public void onSuccess(String result) {
            presenter.verifyUser(listener, this.credential);
        }

        @Override
        public void onFailure(int errorCode, String message, Throwable exception) {
            listener.onFailure(errorCode, message, exception);
        }

        final SettingPresenterImpl presenter;
        final MaintenanceListener listener;
        final ConfirmCredential credential;
    }

    private final ISettingManager settingManager;
    private final UserManager userManager;
    private SettingView view;

    public SettingPresenterImpl(ISettingManager settingManager, UserManager userManager) {
        this.settingManager = settingManager;
        this.userManager = userManager;
    }

    /**
     * Asks the user manager to verify the credential using the attached view's activity. Success
     * becomes a null onSuccess, while failures and maintenance messages pass through unchanged.
     * The last argument is a hook that opens the view's access check, which leads back here
     * through VerifyCallback.
     */
    private void verifyUser(MaintenanceListener<Object> listener, ConfirmCredential confirmCredential) {
        this.userManager.verifyCredential(this.view.getActivity(), confirmCredential, new MaintenanceListener<String>() {
            @Override
            public void onSuccess(String s) {
                listener.onSuccess(null);
            }

            @Override
            public void onFailure(int errorCode, String message, Throwable exception) {
                listener.onFailure(errorCode, message, exception);
            }

            @Override
            public void onServerMaintenance(String message) {
                listener.onServerMaintenance(message);
            }
        }, () -> SettingPresenterImpl.this.requestVerification(listener, confirmCredential));
    }

    private void requestVerification(MaintenanceListener<Object> listener, ConfirmCredential confirmCredential) {
        this.view.verifyAccess(new VerifyCallback(this, listener, confirmCredential));
    }

    private void requireLogin(MaintenanceListener<Object> listener) {
        // For a logged-out user the login sheet's callbacks do nothing, so the listener is never
        // called and the setting stays off. With no view or activity, nothing is shown at all.
        if (this.userManager.getLoginState() != LoginState.LOGGED_IN) {
            SettingView view = this.view;
            Activity activity;
            if (view == null) {
                activity = null;
            } else {
                activity = view.getActivity();
            }
            if (activity == null) {
                return;
            }

            UiHelper.showLoginSheet(activity, "SETTING", new ResultCallback() {
                @Override
                public void onSuccess(Object result) {
                }

                @Override
                public void onFailure(int errorCode, String message, Throwable exception) {
                }
            });
        } else {
            SettingView view2 = this.view;
            if (view2 != null) {
                // A logged-in user confirms through the edit-profile dialog. The credential it
                // returns feeds verifyUser, while a dialog failure goes straight to the listener.
                UiHelper.showEditProfileDialog(view2.getActivity(), new ResultCallback<ConfirmCredential>() {
                    @Override
                    public void onSuccess(ConfirmCredential result) {
                        SettingPresenterImpl.this.verifyUser(listener, result);
                    }

                    @Override
                    public void onFailure(int errorCode, String message, Throwable exception) {
                        listener.onFailure(errorCode, message, exception);
                    }
                }, UiHelper.getString3(R.string.text_settings_show_all_cover_dialog_title));
            }
        }
    }

    @Override
    public void toggleLiteMode(SettingItemState state) {
        // Flips the observable first and then persists it, so the UI and storage end with the same
        // value; for example, false becomes true in both.
        boolean x = !state.liteMode.get();
        state.liteMode.set(x);
        settingManager.setLiteMode(x);
    }

    @Override
    public void setLargeTitleSize(SettingItemState state) {
        settingManager.setTitleTextSizeLarge();
        // Reads the size back from the manager instead of assuming a code, so the state shows
        // whatever the manager stored.
        state.setTitleSize(settingManager.getTitleTextSize());
    }

    @Override
    public void setLargestTitleSize(SettingItemState state) {
        settingManager.setTitleTextSizeLargest();
        state.setTitleSize(settingManager.getTitleTextSize());
    }

    @Override
    public void attach(SettingView view, SettingItemState state) {
        this.view = view;
        // Seeds every field of the state from persisted settings. Setting font here also fills
        // fontName through SettingItemState's callback.
        state.internetSaving.set(settingManager.isInternetSavingModeEnabled());
        state.liteMode.set(settingManager.isLiteModeEnabled());
        state.setTitleSize(settingManager.getTitleTextSize());
        state.showAllCover.set(settingManager.isShowAllCoverEnabled());
        state.font.set(settingManager.getCurrentMainFont());
    }

    @Override
    public void setNormalTitleSize(SettingItemState state) {
        settingManager.setTitleTextSizeNormal();
        state.setTitleSize(settingManager.getTitleTextSize());
    }

    @Override
    public void onMoreClicked() {
        SettingView view = this.view;
        if (view == null) {
            return;
        }
        view.showMoreSettings();
    }

    @Override
    public void toggleInternetSaving(SettingItemState state) {
        boolean x = !state.internetSaving.get();
        state.internetSaving.set(x);
        settingManager.setInternetSavingMode(x);
    }

    @Override
    public void showFontPicker(SettingItemState state) {
        SettingView view = this.view;
        if (view == null) {
            return;
        }
        view.showFontList(this.settingManager.getAllMainFonts(), this.settingManager.getCurrentMainFont());
    }

    @Override
    public void toggleShowAllCover(SettingItemState state) {
        // Turning the option off takes effect at once, while turning it on waits for the login and
        // verification chain to succeed.
        if (state.showAllCover.get()) {
            settingManager.setShowAllCover(false);
            state.showAllCover.set(false);
        } else {
            requireLogin(new MaintenanceListener<Object>() {
                @Override
                public void onSuccess(Object value) {
                    settingManager.setShowAllCover(true);
                    state.showAllCover.set(true);
                }

                @Override
                public void onServerMaintenance(String message) {
                    // The view field is read when this callback runs, so after stop() the message
                    // is dropped.
                    if (view != null) {
                        view.showServerMaintenance(message);
                    }
                }

                @Override
                public void onFailure(int errorCode, String message, Throwable error) {
                    // An error code of -1 is dropped without a toast, as is any failure that
                    // arrives after the view is gone.
                    if (view == null || errorCode == -1) {
                        return;
                    }
                    ToastHelper.showToast(message);
                }
            });
        }
    }

    @Override
    public void onFontSelected(MainAppFont font) {
        // Saves the chosen font only while a view is attached.
        if (view == null) {
            return;
        }
        this.settingManager.setCurrentMainFont(font);
    }

    @Override
    public void showTitleSizePicker() {
        SettingView view = this.view;
        if (view == null) {
            return;
        }
        view.showTitleSize(this.settingManager.getTitleTextSize());
    }

    @Override
    public void stop() {
        this.view = null;
    }
}
