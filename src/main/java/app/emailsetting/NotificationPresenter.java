/*
 * Actions the notification settings view sends to its presenter.
 */
package app.emailsetting;

public interface NotificationPresenter {
    void start();

    void onBack();

    void onItemChanged(final SettingItem item);

    void attachView(final NotificationView notificationView);

    void reload();

    void onDestroyView();
}
