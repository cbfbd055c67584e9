/*
 * Flat record of one chapter, with its article, author, category and publisher details; all 24
 * properties are nullable, so any field may be absent.
 */
package com.dorvoza.readawrite.dataaccess.webservice.myapi

import java.util.Date

/**
 * Four properties are typed as java.util.Date rather than strings, and several values come as a
 * code paired with a matching _text label.
 */
class PassChapter(
    val article_guid: String?,
    val article_name: String?,
    val author_name: String?,
    val author_guid: String?,
    val article_type: String?,
    val article_type_text: String?,
    val category_id: Int?,
    val category_name: String?,
    val user_id_publisher: Int?,
    val publisher_name: String?,
    val article_chapter_guid: String?,
    val chapter_order: Int?,
    val chapter_subtitle: String?,
    val chapter_title: String?,
    val status: Int?,
    val status_text: String?,
    val view_count: Int?,
    val comment_count: Int?,
    val first_published_date: Date?,
    val create_date: Date?,
    val edit_date: Date?,
    val article_species: String?,
    val article_species_text: String?,
    val readable_end_datetime: Date?
)
