package com.dorvoza.readawrite.dataaccess.webservice.cacheapi

import com.dorvoza.readawrite.dataaccess.webservice.articleapi.UserSearchCollaborationList
import com.google.gson.annotations.SerializedName
import java.util.Date

/** One article of a store cache file (the lists of a category, a chart or the home page). */
class CacheFileData(
    val article_guid: String? = null,
    val article_name: String? = null,
    val article_synopsis: String? = null,
    val article_thumbnail_path: String? = null,
    val thumbnail_edition: Int? = null,
    val article_type: String? = null,
    val article_species: String? = null,
    val article_status: Int = 0,
    val author_guid: String? = null,
    val author_name: String? = null,
    val user_id_publisher: String? = null,
    val publisher_name: String? = null,
    val publisher_thumbnail_path: String? = null,
    val publisher_thumbnail_edition: Int? = null,
    val allow_copy_content: Int = 0,
    val allow_comment: Int = 0,
    val allow_anon_comment: Int = 0,
    val allow_tts: Int? = null,
    val category_id_v2: Int? = null,
    val category_name_2: String? = null,
    val create_date: Date? = null,
    val first_published_date: Date? = null,
    val edit_date: Date? = null,
    val chapter_count: Int = 0,
    val rating_count: Int = 0,
    val view_count: Int = 0,
    val comment_count: Int = 0,
    val favorite_count: Int = 0,
    val summary_bubble_count: Long = 0,
    val content_rating: Int = 0,
    val tag_list: MutableList<TagData>? = null,
    val is_end: Int = 0,
    val unpromoted_cover_image: Int? = null,
    val current_order: Int = 0,
    val previous_order: Int = 0,
    @SerializedName("is_hide_rating") val isIsHideRating: Boolean = false,
    @SerializedName("is_collab") val isCollaborator: Int = 0,
    val collaborator_count: Int = 0,
    val collaborator_request_count: Int = 0,
    val collaborator_list: List<UserSearchCollaborationList.UserCollaboratorData>? = null,
    val is_mtl: Boolean = false,
    @SerializedName("is_selling") val isSelling: Boolean = false,
    val is_ai_cover: Boolean? = null,
) {
    /** A machine translation. */
    fun mtl(): Boolean = is_mtl
}
