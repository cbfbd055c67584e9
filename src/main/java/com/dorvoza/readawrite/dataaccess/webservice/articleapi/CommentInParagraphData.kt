/*
 * Carries one paragraph comment along with its article, chapter and author details. Every field is
 * nullable, so any value missing from the source arrives as null.
 */
package com.dorvoza.readawrite.dataaccess.webservice.articleapi

/**
 * Unlike the data classes around it, this is a plain class, so two instances are equal only when
 * they are the same object.
 */
class CommentInParagraphData(
        val article_id: Int?,
        val article_name: String?,
        val article_thumbnail_path: String?,
        val article_guid: String?,
        val time: String?,
        val create_datetime: String?,
        val comment_key: String?,
        val comment_text: String?,
        val chapter_guid: String?,
        val chapter_title: String?,
        val chapter_id: Int?,
        val chapter_subtitle: String?,
        val paragraph_key: String?,
        val par_id: Int?,
        val delete_reason: String?,
        val is_deleted: Int?,
        val reply_count: Int?,
        val display_name: String?,
        val user_id: String?
)
