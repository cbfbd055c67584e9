/*
 * Request body for saving a reading position, given as article, chapter and paragraph, plus a
 * finish flag sent as an int. The fields have no getters.
 */
package com.dorvoza.readawrite.dataaccess.webservice.myapi;

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest;

public class SaveReadingHistoryRequest extends BaseRequest {

	String token;
	String article_guid;
	String chapter_guid;
	int paragraph_no;
	/**
	 * An int, not a boolean, so the value passed to the constructor is sent exactly as given.
	 */
	int is_finish_reading;

	public SaveReadingHistoryRequest(String token, String article_guid, String chapter_guid, int paragraph_no, int is_finish_reading) {
		this.token = token;
		this.article_guid = article_guid;
		this.chapter_guid = chapter_guid;
		this.paragraph_no = paragraph_no;
		this.is_finish_reading = is_finish_reading;
	}
}
