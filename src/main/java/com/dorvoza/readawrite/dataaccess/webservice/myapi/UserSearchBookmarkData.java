/*
 * Payload of a bookmark search: a list of chapters plus a count, exposed through getters.
 */
package com.dorvoza.readawrite.dataaccess.webservice.myapi;

import java.util.List;

public class UserSearchBookmarkData {

	List<BookmarkChapterData> chapter_list;
	int count;

	public List<BookmarkChapterData> getChapterList() {
		return chapter_list;
	}

	public int getCount() {
		return count;
	}

}
