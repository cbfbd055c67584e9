/*
 * Request body that names one chapter, by guid, to bookmark for the token's user.
 */
package com.dorvoza.readawrite.dataaccess.webservice.myapi;

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest;

public class UserAddBookmarkRequest extends BaseRequest {

	String token;
	String chapter_guid;

	public UserAddBookmarkRequest(String token, String chapter_guid) {
		this.token = token;
		this.chapter_guid = chapter_guid;
	}
}
