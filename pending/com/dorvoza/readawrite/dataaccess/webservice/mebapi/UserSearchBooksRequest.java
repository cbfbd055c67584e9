/*
 * Holds the parameters of a paged book search, combining fixed app identification values and a
 * default page size of 60 with the caller's search text, publisher user id, page number and token.
 */
package com.dorvoza.readawrite.dataaccess.webservice.mebapi;

public class UserSearchBooksRequest {
	final String app_id = "ASK";
	final String app_platform = "AND";
	final String app_ver = "2.642.plus";
	int result_per_page = 60;
	final String price = "all";
	String user_id_publisher;
	Filter filter = new Filter("");
	int page_no;
	String is_mag = "all";
	final String token;
	Sort sort = new Sort();

	public UserSearchBooksRequest(String value, String user_id_publisher,
			int page_no, String token) {
		// The search text overwrites the empty value of this request's own Filter instance.
		this.filter.value = value;
		this.page_no = page_no;
		this.user_id_publisher = user_id_publisher;
		this.token = token;
	}

	public String getApp_id() {
		return app_id;
	}

	public String getApp_platform() {
		return app_platform;
	}

	public String getApp_ver() {
		return app_ver;
	}

}
