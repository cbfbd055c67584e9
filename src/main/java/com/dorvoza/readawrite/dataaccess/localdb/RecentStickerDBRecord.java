/*
 * Maps one row of the recentsticker table, which describes a sticker image by its title, class
 * name, URL, source set, pixel size, creation time and a VIP flag. Unlike the other records, its
 * primary key is passed in by the caller and not derived from other fields.
 */
package com.dorvoza.readawrite.dataaccess.localdb;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "recentsticker")
public class RecentStickerDBRecord 
{
	/**
	 * Plain primary key with no getter mapping, so ORMLite reads the field directly, and records
	 * with equal ids map to the same row.
	 */
	@DatabaseField(id = true)	
	String id;
	
	@DatabaseField
	String title;
	
	@DatabaseField
	String className;
	
	@DatabaseField
	String url;
	
	@DatabaseField
	String srcSet;

	@DatabaseField
	int width;
	
	@DatabaseField
	int height;
	
	@DatabaseField
	long createDate;
	
	@DatabaseField
	boolean isVip;

	
	public RecentStickerDBRecord() {
	
	}
	
	/**
	 * The imageUrl argument is stored in url, and that field name is the column name ORMLite uses.
	 */
	public RecentStickerDBRecord(String id, String title, String className,	String imageUrl, String srcSet, int width, int height, long createDate, boolean isVip) {
		
		this.id = id;
		this.title = title;
		this.className = className;
		this.url = imageUrl;
		this.srcSet = srcSet;
		this.width = width;
		this.height = height;
		this.createDate = createDate;
		this.isVip = isVip;
	}

	public String getClassName() {
		return className;
	}

	public long getCreateDate() {
		return createDate;
	}

	public int getHeight() {
		return height;
	}

	public String getId() {
		return id;
	}

	public String getSrcSet() {
		return srcSet;
	}

	public String getTitle() {
		return title;
	}

	public String getUrl() {
		return url;
	}

	public int getWidth() {
		return width;
	}

	public boolean isVip() {
		return isVip;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public void setCreateDate(long createDate) {
		this.createDate = createDate;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setSrcSet(String srcSet) {
		this.srcSet = srcSet;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setVip(boolean isVip) {
		this.isVip = isVip;
	}

	public void setWidth(int width) {
		this.width = width;
	}
	
	
}
