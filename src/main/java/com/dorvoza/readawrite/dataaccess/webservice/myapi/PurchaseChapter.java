/*
 * Read-only record of one purchased chapter, filled from a response. It has no setters and no
 * constructor taking values, so its fields are set only by reflection-based mapping or by code in
 * the same package. Getters return the fields unchanged.
 */
package com.dorvoza.readawrite.dataaccess.webservice.myapi;

import java.util.Date;

public class PurchaseChapter {

	String article_chapter_guid;
	String article_guid;
	String article_name;
	String article_species;
	String article_species_text;
	String article_type;
	String article_type_text;
	String author_guid;
	String author_name;
	/**
	 * int fields absent from the input stay at Java's default of 0, which cannot be told apart
	 * from a real 0.
	 */
	int category_id;
	String category_name;
	/**
	 * chapter_order is kept as a String, so sorting by it compares text: "10" sorts before "9".
	 */
	String chapter_order;
	String chapter_subtitle;
	String chapter_title;
	int comment_count;
	/**
	 * create_date and edit_date are Date objects, while first_published_date stays a raw String,
	 * so the two kinds need different handling.
	 */
	Date create_date;
	Date edit_date;
	String first_published_date;
	/**
	 * has_draft is an int, not a boolean; the getter returns the raw number.
	 */
	int has_draft;
	String publisher_name;
	int status;
	String status_text;
	int upload_status;
	int user_id_publisher;
	int view_count;

	public String getArticle_chapter_guid() {
		return article_chapter_guid;
	}

	public String getArticle_guid() {
		return article_guid;
	}

	public String getArticle_name() {
		return article_name;
	}

	public String getArticle_species() {
		return article_species;
	}

	public String getArticle_species_text() {
		return article_species_text;
	}

	public String getArticle_type() {
		return article_type;
	}

	public String getArticle_type_text() {
		return article_type_text;
	}

	public String getAuthor_guid() {
		return author_guid;
	}

	public String getAuthor_name() {
		return author_name;
	}

	public int getCategory_id() {
		return category_id;
	}

	public String getCategory_name() {
		return category_name;
	}

	public String getChapter_order() {
		return chapter_order;
	}

	public String getChapter_subtitle() {
		return chapter_subtitle;
	}

	public String getChapter_title() {
		return chapter_title;
	}

	public int getComment_count() {
		return comment_count;
	}

	public Date getCreate_date() {
		return create_date;
	}

	public Date getEdit_date() {
		return edit_date;
	}

	public String getFirst_published_date() {
		return first_published_date;
	}

	public int getHas_draft() {
		return has_draft;
	}

	public String getPublisher_name() {
		return publisher_name;
	}

	public int getStatus() {
		return status;
	}

	public String getStatus_text() {
		return status_text;
	}

	public int getUpload_status() {
		return upload_status;
	}

	public int getUser_id_publisher() {
		return user_id_publisher;
	}

	public int getView_count() {
		return view_count;
	}
}
