/*
 * Body for userAddCommentArticle, and also for userAddRating in TitleCommentAPI. It carries the
 * comment text, chapter and edition ids, title and subtitle, author details and device id.
 */
package com.dorvoza.readawrite.dataaccess.webservice.commentapi;

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest;

public class UserAddCommentArticleRequest extends BaseRequest {
    /**
     * Fixed at 0, since neither constructor changes it and there is no setter.
     */
    int base64_encode = 0;
    String chapter_guid;
    String chapter_sub_title;
    String chapter_title;
    String comment_message;
    String device_id;
    String display_name;
    String email;
    /**
     * The shorter constructor leaves this at 0. Only the overload with a rating sets it.
     */
    int rating;
    String title_edition_guid;
    String token;
    String user_id_publisher;

    public UserAddCommentArticleRequest(String token, String title_edition_guid, String chapter_guid, String chapter_title, String chapter_sub_title, String comment_message, String display_name, String email, String user_id_publisher, String device_id) {
        this.token = token;
        this.title_edition_guid = title_edition_guid;
        this.chapter_guid = chapter_guid;
        this.comment_message = comment_message;
        this.display_name = display_name;
        this.email = email;
        this.user_id_publisher = user_id_publisher;
        this.chapter_title = chapter_title;
        this.chapter_sub_title = chapter_sub_title;
        this.device_id = device_id;
    }

    /**
     * Delegates all shared fields to the ten-argument constructor, then sets rating, so the two
     * overloads differ only in that field.
     */
    public UserAddCommentArticleRequest(String token, String title_edition_guid, String chapter_guid, String chapter_title, String chapter_sub_title, String comment_message, String display_name, String email, String user_id_publisher, String device_id, int rating) {
        this(token, title_edition_guid, chapter_guid, chapter_title, chapter_sub_title, comment_message, display_name, email, user_id_publisher, device_id);
        this.rating = rating;
    }
}
