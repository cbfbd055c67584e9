/*
 * Maps one row of the searchhistory table: a keyword a user searched, the time of the search and
 * an exact-match flag. The COLUMN_ constants spell out the column names that ORMLite takes from
 * the field names.
 */
package com.dorvoza.readawrite.dataaccess.localdb;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.dorvoza.readawrite.utils.AppPreferences;

/**
 * Local table for search history 
 * Unique by id (hash of username and keyword)
 */
@DatabaseTable(tableName = "searchhistory")
public class SearchHistoryDBRecord 
{
	/**
	 * With useGetSet, ORMLite takes the key from getId, so setting username and keyword is enough
	 * to fix the key.
	 */
	@DatabaseField(id = true, useGetSet=true)
	String id;
	
	public static final String COLUMN_NAME_ID = "id";
	public static final String COLUMN_NAME_USER_NAME = "username";
	public static final String COLUMN_NAME_KEYWORD = "keyword";
	public static final String COLUMN_NAME_TIME_STAMP = "time_stamp";
	public static final String COLUMN_IS_EXACT = "is_exact";
	
	@DatabaseField(canBeNull = false)
	String username;
	
	@DatabaseField(canBeNull = false)
	String keyword;
	
	@DatabaseField(defaultValue = "0")
	long time_stamp;
	
	@DatabaseField
	boolean is_exact;

	public SearchHistoryDBRecord()
	{
		
	}

	public SearchHistoryDBRecord(String username, String keyword, long timeStamp, boolean isExact)
	{
		this.username = username;
		this.keyword = keyword;
		this.time_stamp = timeStamp;
		this.is_exact = isExact;
	}

	/**
	 * Hashes username and keyword joined by an underscore, so the same user searching the same
	 * keyword again maps to the same row.
	 */
	public String getId() {
		return AppPreferences.md5Hex(username + "_" + keyword);
	}

	public String getKeyword() {
		return keyword;
	}


	public long getTimeStamp() {
		return time_stamp;
	}


	public String getUsername() {
		return username;
	}


	public boolean isIs_exact() {
		return is_exact;
	}


	public void setId(String id) {
		this.id = id;
	}


	public void setIs_exact(boolean is_exact) {
		this.is_exact = is_exact;
	}


	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}


	public void setTimeStamp(long timeStamp) {
		this.time_stamp = timeStamp;
	}


	public void setUsername(String username) {
		this.username = username;
	}
	
	
}
