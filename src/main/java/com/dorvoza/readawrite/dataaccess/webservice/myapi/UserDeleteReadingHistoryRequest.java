/*
 * Request body listing the article guids whose reading history should be deleted. It exposes only
 * the token through a getter.
 */
package com.dorvoza.readawrite.dataaccess.webservice.myapi;

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest;

import java.util.List;

public class UserDeleteReadingHistoryRequest extends BaseRequest {

	String token;
	List<String> article_guid_list;

	public UserDeleteReadingHistoryRequest(String token, List<String> article_guid_list) {
		this.token = token;
		this.article_guid_list = article_guid_list;
	}

	public String getToken() {
		return token;
	}
}
