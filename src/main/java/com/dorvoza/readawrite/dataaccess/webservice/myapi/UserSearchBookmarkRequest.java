/*
 * Request body for a paged bookmark search filtered by article species.
 */
package com.dorvoza.readawrite.dataaccess.webservice.myapi;

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest;

public class UserSearchBookmarkRequest extends BaseRequest {

	String token;
	String article_species;
	int result_per_page;
	int page_no;

	/**
	 * Here result_per_page comes before page_no, the reverse of SearchArticleInMyShelfRequest, so
	 * mixing the two orders compiles silently.
	 */
	public UserSearchBookmarkRequest(String token, String article_species, int result_per_page, int page_no) {
		this.token = token;
		this.article_species = article_species;
		this.result_per_page = result_per_page;
		this.page_no = page_no;
	}
}
