/*
 * Describes a paged article-list call through a request body, a response model and a method-name
 * constant. The Request sends a token, a species filter, a page number and size, chapter
 * change-log values, an ordering and a count flag. Gson maps the response into Data, which holds
 * an optional count and article entries. Each article entry nests lists of chapters and tags.
 */
package com.dorvoza.readawrite.dataaccess.webservice.myapi

import com.google.gson.annotations.SerializedName
import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest

class UserSearchArticleInMyShelf {
    companion object {
        /**
         * Internal, so only code in the same module can reference this method name.
         */
        internal const val METHOD_NAME = "userSearchArticleInMyShelf"
    }

    /**
     * get_count defaults to 0 when a caller omits it, while page_no and result_per_page must be
     * given and cannot be null.
     */
    class Request(
        val token: String?,
        val article_species: String?,
        val page_no: Int,
        val result_per_page: Int,
        val chapter_change_log: List<Int>,
        val order_by: String?,
        val get_count:Int = 0
    ) : BaseRequest()

    /**
     * Both fields are nullable, so a response missing either key gives null rather than zero or an
     * empty list, and callers must check for it.
     */
    class Data(
        val count: Int?,
        @SerializedName("article_list") val articleList: List<ArticleData>?,
    ) {

        /**
         * Every property is nullable because Gson fills fields reflectively and leaves absent keys
         * null. bubbleCount reads summary_bubble_count, or bubble_count when the JSON uses that
         * key instead. categoryName comes from category_name_2 and lastReadingGuid from
         * latest_reading_chapter_guid. allowTTS and allowOffline arrive as integers, not booleans.
         */
        class ArticleData(
            @SerializedName("article_guid") val articleGuid: String?,
            @SerializedName("article_name") val articleName: String?,
            @SerializedName("author_name") val authorName: String?,
            @SerializedName("category_name_2") val categoryName: String?,
            @SerializedName("article_thumbnail_path") val articleThumbnailPath: String?,
            @SerializedName("thumbnail_edition") val thumbnailEdition: Int?,
            @SerializedName("unpromoted_cover_image") val unpromotedCoverImage: Int?,
            @SerializedName("is_end") val isEnd: Boolean?,
            @SerializedName("chapter_count") val chapterCount: Int?,
            @SerializedName("view_count") val viewCount: Int?,
            @SerializedName(value = "summary_bubble_count", alternate = ["bubble_count"]) val bubbleCount: Long?,
            @SerializedName("rating_count") val ratingCount: Int?,
            @SerializedName("is_hide_rating") val isHideRating: Boolean?,
            @SerializedName("article_species") val articleSpecies: String?,
            @SerializedName("create_chapter_list") val createChapterList: List<ChapterData>?,
            @SerializedName("update_chapter_list") val updateChapterList: List<ChapterData>?,
            @SerializedName("allow_tts") val allowTTS: Int?,
            @SerializedName("allow_offline") val allowOffline: Int?,
            @SerializedName("latest_reading_chapter_guid") val lastReadingGuid: String?,
            @SerializedName("is_selling") val isSelling: Boolean?,
            @SerializedName("user_id_publisher") val userIdPublisher: String?,
            @SerializedName("is_collab") val isCollab: Boolean?,
            @SerializedName("tag_list") val tagList: List<TagData>?,
            @SerializedName("is_ai_cover") val isAiCover: Boolean?
        ) {}

        /**
         * Shared by createChapterList and updateChapterList; changeLog is an Int, the same type as
         * the values the Request sends in chapter_change_log.
         */
        class ChapterData(
            @SerializedName("chapter_guid") val chapterGuid: String?,
            @SerializedName("chapter_title") val chapterTitle: String?,
            @SerializedName("chapter_subtitle") val chapterSubtitle: String?,
            @SerializedName("change_log") val changeLog: Int?,
        ) {}


        /**
         * Unlike the other models, this one keeps snake_case property names, each annotated with
         * the identical JSON key.
         */
        class TagData(
            @SerializedName("tag_id") val tag_id: Int?,
            @SerializedName("tag_group_id") val tag_group_id: Int?,
        ) {}
    }
}
