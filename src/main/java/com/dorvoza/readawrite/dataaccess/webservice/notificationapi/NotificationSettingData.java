/*
 * Holds one entry of the notification setting list as public final fields with snake_case names,
 * set once by the constructor.
 */
package com.dorvoza.readawrite.dataaccess.webservice.notificationapi;

public class NotificationSettingData {
	public final String notification_type_name;
	/**
	 * Passed unchanged as the fourth SettingNotification constructor argument in both language
	 * branches of getNotificationList.
	 */
	public final int notification_enable_level;
	/**
	 * getNotificationList uses this unsuffixed title and description when isUsingThai is true, and
	 * the _en pair below otherwise.
	 */
	public final String notification_type_title;
	public final String notification_type_description;
	public final String notification_type_title_en;
	public final String notification_type_description_en;

	public NotificationSettingData(String notification_type_name, int notification_enable_level, String notification_type_title, String notification_type_description, String notification_type_title_en, String notification_type_description_en) {
		this.notification_type_name = notification_type_name;
		this.notification_enable_level = notification_enable_level;
		this.notification_type_title = notification_type_title;
		this.notification_type_description = notification_type_description;
		this.notification_type_title_en = notification_type_title_en;
		this.notification_type_description_en = notification_type_description_en;
	}
}
