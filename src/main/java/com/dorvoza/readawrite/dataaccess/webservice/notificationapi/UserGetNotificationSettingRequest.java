/*
 * Request body for userGetNotificationSetting; getNotificationList fills its single token field
 * with the user id.
 */
package com.dorvoza.readawrite.dataaccess.webservice.notificationapi;

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest;

public class UserGetNotificationSettingRequest extends BaseRequest {
	public final String token;

	public UserGetNotificationSettingRequest(String token) {
		this.token = token;
	}
}
