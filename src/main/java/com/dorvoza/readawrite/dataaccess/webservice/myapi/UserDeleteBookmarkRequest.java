/*
 * Request body for deleting bookmarks. It holds a single chapter guid and a guid list together,
 * and either may be passed as null.
 */
package com.dorvoza.readawrite.dataaccess.webservice.myapi;

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest;

import java.util.List;

public class UserDeleteBookmarkRequest extends BaseRequest {

	String token;
	String chapter_guid;
	List<String> chapter_guid_list;

	public UserDeleteBookmarkRequest(String token, String chapter_guid, List<String> chapter_guid_list) {
		this.token = token;
		this.chapter_guid = chapter_guid;
		this.chapter_guid_list = chapter_guid_list;
	}
}
