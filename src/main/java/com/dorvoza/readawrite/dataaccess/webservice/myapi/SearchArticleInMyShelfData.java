/*
 * Deprecated payload of a shelf search: a list of articles plus a count, exposed through camelCase
 * getters.
 */
package com.dorvoza.readawrite.dataaccess.webservice.myapi;

import java.util.List;

@Deprecated
public class SearchArticleInMyShelfData {

	List<ArticleData> article_list;
	int count;

	public List<ArticleData> getArticleList() {
		return article_list;
	}

	public int getCount() {
		return count;
	}

}
