/*
 * Payload of a purchase search grouped by article, with a count and the matching article records,
 * set once through the constructor.
 */
package com.dorvoza.readawrite.dataaccess.webservice.myapi;

import com.dorvoza.readawrite.dataaccess.webservice.articleapi.GetArticleInfoData;

import java.util.List;

public class UserSearchMyPurchaseChapterGroupByArticleData {

	int count;
	/**
	 * Elements are GetArticleInfoData from the article API package, so changes to that class reach
	 * this payload too.
	 */
	List<GetArticleInfoData> article_list;

	public UserSearchMyPurchaseChapterGroupByArticleData(int count, List<GetArticleInfoData> article_list) {
		this.count = count;
		this.article_list = article_list;
	}

	public List<GetArticleInfoData> getArticle_list() {
		return article_list;
	}

	public int getCount() {
		return count;
	}

}
