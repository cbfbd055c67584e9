/*
 * Immutable-reference payload of the continue-reading search. Its fields are public and final, set
 * once in the constructor.
 */
package com.dorvoza.readawrite.dataaccess.webservice.myapi;

import java.util.List;

public class UserSearchContinueReadingArticlesData {

	public final int count;
	/**
	 * Only the reference is final; the list itself can still be changed through it.
	 */
	public final List<ContinueReadingArticleData> continue_reading_articles;

	public UserSearchContinueReadingArticlesData(int count, List<ContinueReadingArticleData> continue_reading_articles) {
		this.count = count;
		this.continue_reading_articles = continue_reading_articles;
	}
}
