/*
 * Wraps the NotificationSettingData list returned by userGetNotificationSetting, which
 * getNotificationList reads directly.
 */
package com.dorvoza.readawrite.dataaccess.webservice.notificationapi;

import java.util.List;

public class UserGetNotificationSettingData {
	public final List<NotificationSettingData> notification_setting_list;

	public UserGetNotificationSettingData(List<NotificationSettingData> notification_setting_list) {
		this.notification_setting_list = notification_setting_list;
	}
}
