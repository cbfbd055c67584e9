/*
 * Drives a password change. submit() validates the form of the attached view and then calls
 * doChangePassword, which asks the user manager to make the change. When the current user has
 * two-factor authentication on and no code is given yet, it first asks the server to resend a
 * passcode and then shows the verify dialog. A verified code re-enters doChangePassword with that
 * code, which then takes the change branch. The callbacks check that a view is still attached,
 * because stop() clears it when the screen goes away.
 */
package app.changepassword;

import app.callback3.MaintenanceListener;
import app.callback3.ManagerLocator;
import app.twofactor.PasscodeVerifyCallback;
import app.twofactor.PasscodeVerifyType;
import app.utils.CountFormatter;
import app.utils.DeviceId;
import app.utils.Validator;
import passwords.PasswordStore;
import passwords.PasswordStoreProvider;

import com.dorvoza.readawrite.R;
import com.dorvoza.readawrite.business.users.User;
import com.dorvoza.readawrite.business.users.UserManager;
import com.dorvoza.readawrite.business.users.IUserManagerSuspendKt;

public class ChangePasswordPresenterImpl implements ChangePasswordPresenter {

    private ChangePasswordView view;
    private final PasswordStore verifyStore;
    private final UserManager userManager;

    /**
     * Both dependencies are taken once at construction from shared singletons.
     */
    public ChangePasswordPresenterImpl() {
        this.verifyStore = PasswordStoreProvider.getInstance();
        this.userManager = ManagerLocator.getUserManager();
    }


    /**
     * Handles maintenance replies from both the resend and the change requests. It restores the
     * form and shows the message through showError instead of a dialog.
     */
    private void showMaintenance(String message) {
        if (view == null) {
            return;
        }
        view.setLoadingVisible(false);
        view.setSubmitEnabled(true);
        view.showError(message);
    }


    private void doChangePassword(String password, String oldPassword, String verifyCode) {


        User user=userManager.getCurrentUser();

        // The two-factor branch runs only when there is a current user with two-factor
        // authentication on and no code yet. Once a non-empty code is passed, the call goes
        // straight to the change request.
        if (user != null && userManager.getCurrentUser().isEnableTwoFactorAuth2() && (verifyCode == null || verifyCode.isEmpty())) {

            if (view == null) {
                return;
            }

            // Only a successful resend opens the verify dialog. A failure hides loading,
            // re-enables submit and shows the server message.
            IUserManagerSuspendKt.userResendPasscode(userManager, null, new MaintenanceListener<String>() {
                @Override
                public void onSuccess(String data) {
                    // The passcode was sent; data is the address it went to, and the dialog shows
                    // the user's own.
                    showVerificationDialog(user.getEmail2(),password,oldPassword);


                }

                @Override
                public void onFailure(int errorCode, String message, Throwable throwable) {
                    if (view == null) {
                        return;
                    }

                    view.setLoadingVisible(false);
                    view.setSubmitEnabled(true);
                    view.showErrorDialog(message);
                }


                @Override
                public void onServerMaintenance(String message) {
                    showMaintenance(message);
                }
            });
        } else {
            // Performs the change itself. verifyCode is null here when two-factor authentication
            // is off, and holds the verified code on the retry.
            userManager.changePassword(password, oldPassword, verifyCode, new MaintenanceListener<Void>() {
                @Override
                public void onSuccess(Void v) {
                    // The shared PasswordStore is cleared before the view check, so it is cleared
                    // even when the screen has already detached.
                    if (verifyStore.get() != null) {
                        verifyStore.clear();
                    }
                    if (view == null) {
                        return;
                    }
                    view.setLoadingVisible(true);
                    view.finishWithSuccess();
                }

                @Override
                public void onFailure(int errorCode, String message, Throwable throwable) {
                    if (view == null) {
                        return;
                    }

                    view.setLoadingVisible(false);
                    view.setSubmitEnabled(true);
                    view.showErrorDialog(message);

                }

                @Override
                public void onServerMaintenance(String message) {
                    showMaintenance(message);
                }
            });
        }
    }

    /**
     * Masks the email before it is shown. onAuthEnabled requests another passcode and ignores
     * every result, onCodeVerified retries the change with the code, and onDismiss restores the
     * form so the user can try again.
     */
    private void showVerificationDialog(String email, String password, String oldPassword) {

        if (view == null) {
            return;
        }

        view.showVerifyDialog(CountFormatter.maskEmail(email), new PasscodeVerifyCallback() {
            @Override
            public void onAuthEnabled(PasscodeVerifyType type, String email) {
                sendVerificationCode();
            }

            @Override
            public void onCodeVerified(final PasscodeVerifyType type, final String code, final String countdown) {
                doChangePassword(password, oldPassword, code);
            }

            @Override
            public void onDismiss() {

                if (view == null) {
                    return;
                }
                view.setLoadingVisible(false);
                view.setSubmitEnabled(true);
            }


        });
    }

    private void sendVerificationCode() {
        IUserManagerSuspendKt.userResendPasscode(userManager, null, new MaintenanceListener<String>() {
            @Override
            public void onSuccess(String data) {

            }

            @Override
            public void onFailure(int errorCode, String message, Throwable throwable) {

            }

            @Override
            public void onServerMaintenance(String message) {

            }
        });
    }


    @Override
    public String getAccountName() {
        User user = userManager.getCurrentUser();
        // Returns null when no user is signed in.
        return user == null ? null : user.getUsername2();
    }


    /**
     * Calls isEmpty on every argument, so a null argument throws NullPointerException instead of
     * returning false.
     */
    @Override
    public boolean areAllFilled(String oldPassword, final String newPassword, final String confirmNewPassword) {
        return !oldPassword.isEmpty() && !newPassword.isEmpty() && !confirmNewPassword.isEmpty();
    }


    @Override
    public void attachView(ChangePasswordView view) {
        this.view = view;


    }

    @Override
    public void stop() {
        this.view = null;
    }

    /**
     * Stops at the first failing check, and each check gives a different signal. An invalid new
     * password only flags the field. Because the new password has passed by the second check, the
     * weak-password dialog appears only when the confirmation is invalid. A mismatch shows its own
     * dialog.
     */
    @Override
    public void submit() {

        if (view == null) {
            return;
        }

        FormViewModel form = view.getFormState();
        final String oldPassword = form.oldPassword.get();
        final String newPassword = form.newPassword.get();
        final String confirmNewPassword = form.confirmPassword.get();


        if (!Validator.isValidPassword(newPassword)) {

            form.passwordError.set(true);
            return;
        }

        if (!Validator.isValidPassword(newPassword) || !Validator.isValidPassword(confirmNewPassword)) {
            view.showErrorDialog(DeviceId.getInstance().getContext().getString(R.string.password_weak2));
            return;
        }

        if (!newPassword.equals(confirmNewPassword)) {

            view.showErrorDialog(DeviceId.getInstance().getContext().getString(R.string.password_confirm_not_match2));
            return;
        }
        // Submit is disabled and loading is shown before the request starts. The failure and
        // maintenance callbacks undo both.
        form.isSubmitEnabled.set(false);
        view.setLoadingVisible(true);
        doChangePassword(newPassword, oldPassword, null);
    }


}
