/*
 * Carries one list record as plain values: identity, owner, dates kept as strings, counts, cover
 * colours, nested tag entries and preview thumbnails. Every property is nullable, so any value
 * left unset stays null. Flags such as is_public are Int, while is_following_list is Boolean.
 */
package com.dorvoza.readawrite.dataaccess.webservice.mylistapi

/**
 * As a data class, equals, hashCode and copy cover all twenty-five properties.
 */
data class UserGetListInfoData(
    val list_guid: String?,
    val list_name: String?,
    val list_description: String?,
    val user_id: String?,
    val display_name: String?,
    val create_date: String?,
    val edit_date: String?,
    val is_public: Int?,
    val is_picked: Int?,
    val vote_count: Int?,
    val main_category_id: Int?,
    val main_category_name: String?,
    val thumbnail_path: String?,
    val thumbnail_edition: Int?,
    val tag_list: List<UserGetListInfoTagListData>?,
    val article_count: Int?,
    val publisher_count: Int?,
    val author_count: Int?,
    val is_deleted: Int?,
    val cover_bg_color_1: String?,
    val cover_bg_color_2: String?,
    val follower_count: Int?,
    val preview_article_thumbnail_list: List<String>?,
    val is_following_list: Boolean?,
    val use_auto_thumbnail: Int?,
)
