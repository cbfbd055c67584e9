/*
 * Screen actions the presenter can call on the settings view.
 */
package app.emailsetting;

public interface NotificationView {
    void bindModel(final EmailNotificationViewModel model);

    void showError(final String message);

    void showMessage(final String message);

    void close();
}
