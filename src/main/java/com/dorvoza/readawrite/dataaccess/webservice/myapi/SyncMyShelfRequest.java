/*
 * Deprecated request body pairing a token with the version string to sync from.
 */
package com.dorvoza.readawrite.dataaccess.webservice.myapi;

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest;

@Deprecated
public class SyncMyShelfRequest extends BaseRequest {

	String token;
	String version;

	public SyncMyShelfRequest(String token, String version) {
		this.token = token;
		this.version = version;
	}
}
