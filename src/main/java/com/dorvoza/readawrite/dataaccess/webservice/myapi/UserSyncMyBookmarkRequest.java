package com.dorvoza.readawrite.dataaccess.webservice.myapi;

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest;

/**
 * Request Model
 */
public class UserSyncMyBookmarkRequest extends BaseRequest {
	/** The token. */
	String token;
	/** The version. */
	String version;

	/**
	 * Instantiates a new user sync my bookmark request.
	 *
	 * @param token            the token
	 * @param version the version
	 */
	public UserSyncMyBookmarkRequest(String token, String version) {
		super();
		// Token and version are stored exactly as passed; null or empty values are not rejected.
		this.token = token;
		this.version = version;
	}

}
