/*
 * Drives the notification settings screen: it loads settings from the setting manager into the
 * shared EmailNotificationViewModel, saves each toggle through the setting or user manager, and
 * reports outcomes to the attached NotificationView. The view model holds the rows and loading
 * state, while the view is held between attachView and onDestroyView and every callback checks it
 * for null before use. Toggles are guarded by each row's busy flag and change the row's checked
 * flag only after the server call succeeds.
 */
package app.emailsetting;

import app.callback3.MaintenanceListener;
import app.callback3.ManagerLocator;
import app.callback3.ResultCallback;
import app.notification.DeleteAllNotifications.DeleteAllNotificationsResult;
import app.notification.DeleteAllNotificationsCallback;
import app.notification.NotificationManager2;
import app.utils.CountFormatter;
import app.utils.UiHelper;

import com.dorvoza.readawrite.business.setting.ISettingManager;
import com.dorvoza.readawrite.business.setting.model.SettingNotification;
import com.dorvoza.readawrite.business.setting.model.SettingNotificationWrapper;
import com.dorvoza.readawrite.business.users.UserManager;

import app.model3.ListItem;

import java.util.ArrayList;
import java.util.List;

public class NotificationPresenterImpl implements NotificationPresenter {

    private NotificationView view;
    private boolean loaded = false;
    private final ISettingManager settingManager = ManagerLocator.getSettingManager();
    private final UserManager userManager = ManagerLocator.getUserManager();
    private final NotificationManager2 networkClient = ManagerLocator.getApiService();
    private final EmailNotificationViewModel host;

    public NotificationPresenterImpl(EmailNotificationViewModel host) {
        this.host = host;
    }

    /**
     * Appends a DividerItem; it is called just before the loaded rows are appended.
     */
    private void buildDefaultItems() {
        List<ListItem> items = new ArrayList<>();
        items.add(new DividerItem());
        host.appendItems(items);
    }

    private void loadSettings() {
        // onSuccess sets this flag, so once one load has succeeded, later calls from start or
        // attachView return without appending the rows again.
        if(host.isLoadingMore()) return;
        settingManager.getNotificationSettings(new MaintenanceListener<SettingNotificationWrapper>() {
            @Override
            public void onSuccess(SettingNotificationWrapper data) {
                // Order matters because rows are appended: divider, push rows ending with the
                // switch, then the email rows.
                buildDefaultItems();
                host.appendItems(NotificationItems.buildItems(data.getSettingNotifications()));
                host.appendItems(NotificationItems.buildEmailItems(data.getEmailNotificationSetting()));
                host.setLoadingMore(true);
            }

            @Override
            public void onFailure(int errorCode, String message, Throwable t) {
                // Failure clears the message and shows the empty state through showEmptyAndReset;
                // server maintenance instead shows the server's message.
                host.getUncheckedState().getMessage().set(null);
                host.showEmptyAndReset();
            }

            @Override
            public void onServerMaintenance(String message) {
                host.getCheckedState().getMessage().set(message);
                host.showEmpty();
            }
        });
    }

    @Override
    public void start() {
        host.showLoading();
        loadSettings();
    }

    @Override
    public void onBack() {
        if(view != null) view.close();
    }

    @Override
    public void onItemChanged(SettingItem item) {
        // A row with a request in flight ignores further taps.
        if(item.getBusy().get()) return;
        // checked is the requested state, the inverse of what the row shows now; the row keeps its
        // old state until the matching call succeeds, so a failure leaves it unchanged.
        final boolean checked = !item.getChecked().get();
        item.getBusy().set(true);
        if(item instanceof EmailSettingItem) {
            EmailSettingItem email = (EmailSettingItem) item;
            // Each email row type maps to its own user manager call; all three clear busy on both
            // outcomes and show the error message on failure.
            if(email.getType() == EmailType.EMAIL_NEWS_LETTER) {
                userManager.setNewsLetterEnabled(checked, new ResultCallback<Void>() {
                    @Override
                    public void onSuccess(Void data) {
                        item.getChecked().set(checked);
                        item.getBusy().set(false);
                    }

                    @Override
                    public void onFailure(int errorCode, String message, Throwable t) {
                        if(view != null) {
                            view.showError(message);
                        }
                        item.getBusy().set(false);
                    }
                });
            }else if(email.getType() == EmailType.EMAIL_DONATE) {
                userManager.setDonateEmailEnabled(checked, new ResultCallback<Void>() {
                    @Override
                    public void onSuccess(Void data) {
                        item.getChecked().set(checked);
                        item.getBusy().set(false);
                    }

                    @Override
                    public void onFailure(int errorCode, String message, Throwable t) {
                        if(view != null) {
                            view.showError(message);
                        }
                        item.getBusy().set(false);
                    }
                });
            }else if(email.getType() == EmailType.EMAIL_MEB_COIN) {
                userManager.setCoinEmailEnabled(checked, new ResultCallback<Void>() {
                    @Override
                    public void onSuccess(Void data) {
                        item.getChecked().set(checked);
                        item.getBusy().set(false);
                    }

                    @Override
                    public void onFailure(int errorCode, String message, Throwable t) {
                        if(view != null) {
                            view.showError(message);
                        }
                        item.getBusy().set(false);
                    }
                });
            }
        }else {
            List<SettingNotification> settings = new ArrayList<>();
            if(item instanceof TextSettingItem) {
                // A text row's type code depends on the switch, so the switch's current checked
                // state is read as the FCM flag; without a switch row nothing is sent.
                SwitchSettingItem switchItem = host.findSwitchItem();
                if(switchItem != null) {
                    boolean enableFcm = switchItem.getChecked().get();
                    settings = NotificationItems.toSettingList((TextSettingItem) item, enableFcm, checked);
                }else {
                    return;
                }
            }else if(item instanceof  SwitchSettingItem) {
                // Toggling the switch resaves every text row with its current checked state under
                // the new FCM flag: with FCM turned off, a checked row goes out as type 2.
                boolean enableFcm = checked;
                settings = NotificationItems.toSettings(host.getItems(),
                        enableFcm);
            }
            // Settings are empty when the item is neither a text row nor the switch. The busy flag
            // is cleared here.
            if (settings.isEmpty()) {
                item.getBusy().set(false);
                return;
            }
            // The save shows a progress indicator, hidden again in each of the three callbacks.
            host.setProgressVisible(true);
            settingManager.saveNotificationSettings(settings, new MaintenanceListener<Void>() {
                @Override
                public void onSuccess(Void data) {
                    host.setProgressVisible(false);
                    item.getBusy().set(false);
                    item.getChecked().set(checked);
                }

                @Override
                public void onFailure(int errorCode, String message, Throwable t) {
                    if(view != null) {
                        view.showError(message);
                    }
                    host.setProgressVisible(false);
                    item.getBusy().set(false);
                }

                @Override
                public void onServerMaintenance(String message) {
                    if(view != null) {
                        view.showMessage(message);
                    }
                    host.setProgressVisible(false);
                    item.getBusy().set(false);
                }
            });
        }
    }

    @Override
    public void attachView(NotificationView view) {
        // The view is bound to the view model and then a load runs; with the guard in
        // loadSettings, a second attach after a successful load does not reload.
        this.view = view;
        view.bindModel(host);
        loadSettings();
    }

    @Override
    public void reload() {
        host.setLoading(true);
        // onStart hides loading and shows a fixed error string; onResult hides loading and shows a
        // message chosen by the result type.
        networkClient.deleteAllNotifications(new DeleteAllNotificationsCallback() {
            @Override
            public void onStart() {
                host.setLoading(false);
                if(view != null) {
                    view.showError(UiHelper.getString3(2131952525));
                }
            }

            @Override
            public void onResult(DeleteAllNotificationsResult result) {
                host.setLoading(false);
                if(view != null) {
                    // A null result or a missing view shows nothing.
                    if(result == null) return;
                    if(result instanceof DeleteAllNotificationsResult.NoCurrentUser){
                        view.showError(UiHelper.getString3(2131952883));
                    }else if(result instanceof DeleteAllNotificationsResult.WebServiceFailure) {
                        String message = CountFormatter.describeFailure(
                                ((DeleteAllNotificationsResult.WebServiceFailure) result).getFailure());
                        view.showError(message);
                    }else if(result instanceof DeleteAllNotificationsResult.ErrorMessage) {
                        String message = ((DeleteAllNotificationsResult.ErrorMessage) result).getMessage();
                        // An ErrorMessage without text falls back to a fixed string.
                        view.showMessage(message != null
                                ? message
                                : UiHelper.getString3(2131953789));
                    }
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Dropping the view makes pending callbacks skip their view calls, while the view model
        // keeps its rows.
        this.view = null;
    }
}
