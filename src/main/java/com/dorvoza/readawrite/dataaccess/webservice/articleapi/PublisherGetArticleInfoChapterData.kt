/*
 * Holds one chapter entry from an article-info response. Every property is nullable, so a key
 * missing from the JSON gives null rather than a default. Counts, order, status and the flags
 * arrive as Int?, while dates and baht_price arrive as raw strings.
 */
package com.dorvoza.readawrite.dataaccess.webservice.articleapi

/**
 * This is a plain class, not a data class, so instances compare by identity and print without
 * their values. It has no SerializedName annotations, so under Gson's default naming each
 * snake_case name is the JSON key, and a rename breaks that mapping.
 */
class PublisherGetArticleInfoChapterData(val chapter_guid: String?,
                                         val chapter_title: String?,
                                         val chapter_subtitle: String?,
                                         val chapter_order: Int?,
                                         val comment_count: Int?,
                                         val view_count: Int?,
                                         val edit_date: String?,
                                         val status: Int?,
                                         val edit_date_priority: String?,
                                         val baht_price: String?,
                                         val word_count: Int?,
                                         val flexible_pricing_enable: Int?,
                                         val flexible_pricing_description: String?,
                                         val upload_status: Int?,
                                         val first_published_date: String?,
                                         val create_date: String?,
                                         val release_datetime: String?,
                                         val is_released: Int?,
                                         val facebook_message_template: String?,
                                         val is_share_facebook: Int?,
                                         val status_text: String?,
                                         val has_draft: Int?)
