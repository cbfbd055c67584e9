/*
 * Operations the change-password presenter calls on its screen: dialogs, error messages, loading
 * and submit state, and access to the bound form.
 */
package app.changepassword;

import app.twofactor.PasscodeVerifyCallback;

public interface ChangePasswordView {

    void showVerifyDialog(String maskEmail, PasscodeVerifyCallback listener);

    void setSubmitEnabled(boolean enable);

    void setLoadingVisible(boolean visible);

    void showError(String errorCode);

    void finishWithSuccess();

    void showErrorDialog(String message);

    FormViewModel getFormState();


}
