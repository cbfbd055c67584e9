/*
 * Describes the fields sent to create an article, and inherits whatever shared request fields
 * BaseRequest supplies.
 */
package com.dorvoza.readawrite.dataaccess.webservice.articleapi

import com.dorvoza.readawrite.dataaccess.webservice.articleapi.chatnovel.YourNameContentData
import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest
import java.util.Date

/**
 * Callers must always supply the non-null parameters, such as the name, author, synopsis and
 * several Int options. Nullable ones such as token, meb_book_id or yourname_contents may be left
 * null. Options are typed Int rather than Boolean, so callers pass numeric values.
 * meb_first_published_date is a java.util.Date, and how it appears on the wire depends on the
 * serializer.
 */
class CreateArticleRequest(
        val article_name: String,
        val author_guid: String,
        val article_synopsis: String,
        val adult_only: Int,
        val allow_copy_content: Int,
        val allow_comment: Int,
        val article_type: String,
        val content_rating: Int,
        val published_article_url: String,
        val article_species: String,
        val meb_book_id: Int?,
        val meb_first_published_date: Date?,
        val is_hide_rating: Int?,
        val is_donate: Int?,
        val display_style: Int?,
        val is_single_cover: Int?,
        val token: String?,
        val allow_sticker: Int,
        val check_id_card: Int,
        val allow_anon_comment: Int,
        val new_category_id: Int?,
        val is_fanfic: Int?,
        val is_translation: Int?,
        val publisher_updated: Int?,
        val is_yourname: Int,
        val yourname_contents: List<YourNameContentData>?,
        val check_app: Int?,
        val is_collab: Int?,
        val allow_tts: Int,
        val allow_offline: Int?,
        val is_ai_cover: Int?
) : BaseRequest()
