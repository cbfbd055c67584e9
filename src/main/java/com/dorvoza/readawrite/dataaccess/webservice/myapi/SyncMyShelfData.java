/*
 * Deprecated payload of a shelf sync carrying an update flag, articles, a version string and the
 * server time.
 */
package com.dorvoza.readawrite.dataaccess.webservice.myapi;

import java.util.Date;
import java.util.List;

@Deprecated
public class SyncMyShelfData {

	int update;
	List<ArticleData> article_list;
	String version;
	Date server_datetime;

	public List<ArticleData> getArticleList() {
		return article_list;
	}

	public Date getServerDateTime() {
		return server_datetime;
	}


	public String getVersion() {
		return version;
	}

	/**
	 * Returns true only when update is exactly 1; 0, a missing field (which defaults to 0), 2 or a
	 * negative value all give false.
	 */
	public boolean isUpdate() {
		if (update == 1) {
			return true;
		}

		return false;
	}

}
