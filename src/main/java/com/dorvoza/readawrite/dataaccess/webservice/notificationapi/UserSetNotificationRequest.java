/*
 * Request body for userSetNotification: the token comes from setNotificationList's sessionId, and
 * the map pairs each notification type with its value, with one entry per type.
 */
package com.dorvoza.readawrite.dataaccess.webservice.notificationapi;

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest;

import java.util.Map;

public class UserSetNotificationRequest extends BaseRequest {
    public final String token;
    public final Map<String, Integer> notification_setting_list;

    public UserSetNotificationRequest(String token, Map<String, Integer> notification_setting_list) {
        this.token = token;
        this.notification_setting_list = notification_setting_list;
    }
}
