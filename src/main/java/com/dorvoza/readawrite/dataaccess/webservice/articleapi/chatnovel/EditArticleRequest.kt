/*
 * Holds the body of an article edit request. Only article_guid and token are non-null, so a caller
 * fills just the settings it changes and leaves the rest null.
 */
package com.dorvoza.readawrite.dataaccess.webservice.articleapi.chatnovel

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest

/**
 * Settings such as allow_comment are typed Int?, so Boolean inputs must be converted before
 * building it, as the publisher helper does.
 */
data class EditArticleRequest(
    val article_guid: String,
    val article_name: String?,
    val author_guid: String?,
    val article_synopsis: String?,
    val adult_only: Int?,
    val allow_copy_content: Int?,
    val allow_comment: Int?,
    val content_rating: Int?,
    val published_article_url: String?,
    val meb_book_id: Int?,
    val is_hide_rating: Int?,
    val is_donate: Int?,
    val token: String,
    val allow_sticker: Int?,
    val check_id_card: Int?,
    val allow_anon_comment: Int?,
    val new_category_id: Int?,
    val is_fanfic: Int?,
    val is_translation: Int?,
    val publisher_updated: Int?,
    val is_yourname: Int?,
    val display_style: Int?,
    val is_single_cover: Int?,
    val yourname_contents: List<YourNameContentData>?,
    val check_app: Int?,
    val is_collaborator: Int?,
    val allow_tts: Int?,
    val allow_offline: Int?,
    val is_ai_cover: Int?
) : BaseRequest()
