/*
 * Maps one row of the readingposition table: a user's saved place in an article chapter, kept as a
 * paragraph index plus an offset, with an invite-comment flag and counter. ORMLite fills the
 * fields through the no-argument constructor. It reads the primary key through getId, which builds
 * the key from username, article and chapter, so there is one row per user, article and chapter.
 */
package com.dorvoza.readawrite.dataaccess.localdb;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Local table for cache reading position 
 * Unique by id (username, articleGuid, articleChapterGuid)
 */
@DatabaseTable(tableName = "readingposition")
public class ReadingPositionDBRecord 
{
	/**
	 * Because useGetSet is set, ORMLite reads this key through getId and writes it through setId
	 * instead of touching the field directly.
	 */
	@DatabaseField(id = true, useGetSet=true)
	public String id;
	
	@DatabaseField
	String username;
	
	@DatabaseField
	String articleGuid;
	
	@DatabaseField
	String articleChapterGuid;
	
	@DatabaseField
	long createDate;
	
	@DatabaseField
	int paragraphIndex;

	@DatabaseField
	boolean isShowInviteComment;
	
	@DatabaseField
	int isShowInviteCommentCount;

	/**
	 * Stored in the reading_offset column, which rejects null and is declared with a default of
	 * -1. It has no getter or setter, so callers use the public field.
	 */
	@DatabaseField(canBeNull = false, columnName = "reading_offset", defaultValue = "-1")
	public int readingOffset;
	
	public ReadingPositionDBRecord()
	{
		
	}
	
	public ReadingPositionDBRecord(String username, String articleGuid, String articleChapterGuid, long createDate, int pIndex, boolean isShowInviteComment, int isShowInviteCommentCount, int readingOffset)
	{
		this.username = username;
		this.articleGuid = articleGuid;
		this.articleChapterGuid = articleChapterGuid;
		this.createDate = createDate;
		this.paragraphIndex = pIndex;
		this.readingOffset = readingOffset;
		this.isShowInviteComment = isShowInviteComment;
		this.isShowInviteCommentCount = isShowInviteCommentCount;
	}
	
	/**
	 * Copies every persisted field, including id, so the copy maps to the same row as its source
	 * and can be changed before saving.
	 */
	public ReadingPositionDBRecord(ReadingPositionDBRecord clone)
	{
		this.id = clone.id;
		this.username = clone.username;
		this.articleGuid = clone.articleGuid;
		this.articleChapterGuid = clone.articleChapterGuid;
		this.createDate = clone.createDate;
		this.paragraphIndex = clone.paragraphIndex;
		this.isShowInviteComment = clone.isShowInviteComment;
		this.isShowInviteCommentCount = clone.isShowInviteCommentCount;	
		this.readingOffset = clone.readingOffset;		
	}
	
	public String getArticleChapterGuid() {
		return articleChapterGuid;
	}
	public String getArticleGuid() 
	{
		return articleGuid;
	}
	public long getCreateDate() 
	{
		return createDate;
	}
	
	/**
	 * Builds the key on each call from three fields joined by underscores. For example, username
	 * u1, article a1 and chapter c1 give u1_a1_c1. A null part appears as the text null.
	 */
	public String getId() 
	{
		return username + "_" + articleGuid + "_" + articleChapterGuid;
	}
	
	public boolean getIsShowInviteComment()
	{
		return isShowInviteComment;
	}
	
	public int getIsShowInviteCommentCount()
	{
		return isShowInviteCommentCount;
	}
	
	public int getParagraphIndex() 
	{
		return paragraphIndex;
	}
	public String getUsername() 
	{
		return username;
	}
	
	
	public void setArticleChapterGuid(String articleChapterGuid) {
		this.articleChapterGuid = articleChapterGuid;
	}
	
	public void setArticleGuid(String articleGuid) {
		this.articleGuid = articleGuid;
	}
	public void setCreateDate(long createDate) {
		this.createDate = createDate;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setIsShowInviteComment(boolean isShowInviteComment) {
		this.isShowInviteComment = isShowInviteComment;
	}	
	public void setIsShowInviteCommentCount(int isShowInviteCommentCount) {
		this.isShowInviteCommentCount = isShowInviteCommentCount;
	}		
	public void setParagraphIndex(int paragraphIndex) {
		this.paragraphIndex = paragraphIndex;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	

}
