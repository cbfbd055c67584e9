/*
 * Actions the password-change screen delegates to its presenter, which reports back through
 * ChangePasswordView.
 */
package app.changepassword;

public interface ChangePasswordPresenter {

    String getAccountName();

    boolean areAllFilled(String currentPassword, String newPassword, String confirmNewPassword);

    void attachView(ChangePasswordView view);

    /**
     * Detaches the view from the presenter.
     */
    void stop();

    void submit();
}
