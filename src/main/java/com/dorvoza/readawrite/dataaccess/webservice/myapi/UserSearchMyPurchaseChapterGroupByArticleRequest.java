/*
 * Request body for searching purchased chapters grouped by article, with filters by article,
 * species and chapter title or subtitle, plus sort field, sort direction and paging.
 */
package com.dorvoza.readawrite.dataaccess.webservice.myapi;

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest;

public class UserSearchMyPurchaseChapterGroupByArticleRequest extends BaseRequest {

	String token;
	String article_guid;
	String article_species;
	String chapter_title;
	String chapter_subtitle;
	String sort_by;
	String sort_type;
	int result_per_page;
	/**
	 * page_no is a boxed Integer and may be null, while result_per_page is a primitive int and
	 * always carries a number, 0 when unset.
	 */
	Integer page_no;

	/**
	 * All nine values go straight into fields without checks; a null String is stored as null.
	 */
	public UserSearchMyPurchaseChapterGroupByArticleRequest(
			String token,
			String article_guid,
			String article_species,
			String chapter_title,
			String chapter_subtitle,
			String sort_by,
			String sort_type,
			int result_per_page,
			Integer page_no) {
		this.token = token;
		this.article_guid = article_guid;
		this.article_species = article_species;
		this.chapter_title = chapter_title;
		this.chapter_subtitle = chapter_subtitle;
		this.sort_by = sort_by;
		this.sort_type = sort_type;
		this.result_per_page = result_per_page;
		this.page_no = page_no;
	}
}
