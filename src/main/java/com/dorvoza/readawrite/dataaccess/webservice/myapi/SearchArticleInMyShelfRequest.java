/*
 * Deprecated request body for a paged shelf search, with species, ordering and a list of integers
 * for chapter_change_log.
 */
package com.dorvoza.readawrite.dataaccess.webservice.myapi;

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest;

import java.util.List;

@Deprecated
public class SearchArticleInMyShelfRequest extends BaseRequest {

	String token;
	String article_species;
	int page_no;
	int result_per_page;
	List<Integer> chapter_change_log;
	String order_by;
	/**
	 * No constructor argument covers get_count, so every instance built here sends 0.
	 */
	int get_count;

	/**
	 * Note the argument order: page_no comes before result_per_page, so swapping the two ints
	 * still compiles.
	 */
	public SearchArticleInMyShelfRequest(String token, String article_species, int page_no, int result_per_page,
			List<Integer> chapter_change_log, String order_by) {
		this.token = token;
		this.article_species = article_species;
		this.page_no = page_no;
		this.result_per_page = result_per_page;
		this.chapter_change_log = chapter_change_log;
		this.order_by = order_by;
		get_count = 0;
	}
}
