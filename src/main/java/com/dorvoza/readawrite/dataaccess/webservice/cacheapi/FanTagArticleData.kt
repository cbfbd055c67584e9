/*
 * Models one article entry from a fan-tag cache response, with each property filled by Gson from
 * the JSON key in its SerializedName annotation. Every property is nullable, so absent or null
 * keys come through as null rather than stopping the parse. The mapToTagData extension then takes
 * only the tag fields of an entry and turns them into a TagData.
 */
package com.dorvoza.readawrite.dataaccess.webservice.cacheapi

import com.dorvoza.readawrite.dataaccess.webservice.tagapi.TagData
import java.util.Date
import com.google.gson.annotations.SerializedName

/**
 * sk has no SerializedName, so Gson reads it from a key spelled exactly "sk". Most flags here,
 * such as isFanfic or adultOnly, arrive as Int, while isAiCover is a Boolean and so needs a JSON
 * true or false.
 */
class FanTagArticleData(
    @SerializedName("tag_id")
    val tagId: Int?,
    @SerializedName("tag_name")
    val tagName: String?,
    @SerializedName("tag_group_id")
    val tagGroupId: Int?,
    val sk: String?,
    @SerializedName("article_name")
    val articleName: String?,
    @SerializedName("article_synopsis")
    val articleSynopsis: String?,
    @SerializedName("user_id_publisher")
    val userIdPublisher: Int?,
    @SerializedName("article_status")
    val articleStatus: Int?,
    @SerializedName("article_type")
    val articleType: String?,
    @SerializedName("allow_copy_content")
    val allowCopyContent: Int?,
    @SerializedName("adult_only")
    val adultOnly: Int?,
    @SerializedName("category_id")
    val categoryId: Int?,
    @SerializedName("rating_total")
    val ratingTotal: Int?,
    @SerializedName("rating_count")
    val ratingCount: Int?,
    @SerializedName("view_count")
    val viewCount: Int?,
    @SerializedName("comment_count")
    val commentCount: Int?,
    @SerializedName("favourite_count")
    val favouriteCount: Int?,
    @SerializedName("thumbnail_edition")
    val thumbnailEdition: Int?,
    @SerializedName("is_end")
    val isEnd: Int?,
    @SerializedName("article_species")
    val articleSpecies: String?,
    @SerializedName("unpromoted_cover_image")
    val unpromotedCoverImage: Int?,
    @SerializedName("unpromoted_article")
    val unpromotedArticle: Int?,
    @SerializedName("is_hide_rating")
    val isHideRating: Int?,
    @SerializedName("summary_bubble_count")
    val summaryBubbleCount: Int?,
    @SerializedName("image_count")
    val imageCount: Int?,
    @SerializedName("item_id")
    val itemId: Int?,
    @SerializedName("article_guid")
    val articleGuid: String?,
    @SerializedName("create_date")
    val createDate: Date?,
    @SerializedName("edit_date")
    val editDate: Date?,
    @SerializedName("author_id")
    val authorId: Int?,
    @SerializedName("author_guid")
    val authorGuid: String?,
    @SerializedName("author_name")
    val authorName: String?,
    @SerializedName("publisher_name")
    val publisherName: String?,
    @SerializedName("publisher_thumbnail_edition")
    val publisherThumbnailEdition: Int?,
    @SerializedName("category_name")
    val categoryName: String?,
    @SerializedName("category_name_2")
    val categoryName2: String?,
    @SerializedName("category_style")
    val categoryStyle: Int?,
    @SerializedName("first_published_date")
    val firstPublishedDate: Date?,
    @SerializedName("article_short_guid")
    val articleShortGuid: String?,
    @SerializedName("content_rating")
    val contentRating: Int?,
    @SerializedName("new_category_id")
    val newCategoryId: Int?,
    @SerializedName("is_fanfic")
    val isFanfic: Int?,
    @SerializedName("is_translation")
    val isTranslation: Int?,
    @SerializedName("article_thumbnail_path")
    val articleThumbnailPath: String?,
    @SerializedName("is_collab")
    val isCollaboration: Int?,
    @SerializedName("tag_list")
    val tagList: List<TagData>?,
    @SerializedName("is_ai_cover")
    val isAiCover: Boolean?
)

/**
 * Starts from a new TagData and sets four fields on it; every other TagData field keeps the value
 * the TagData constructor gives it.
 */
fun FanTagArticleData.mapToTagData(): TagData = TagData().also {
    // A missing tag_id becomes 0, so an entry with no tag id maps to tag_id 0 and not null.
    it.tag_id = tagId ?: 0
    // tag_type is set to 2 for every tag mapped here, whatever the entry's own fields hold.
    it.tag_type = 2
    // Uses the same fallback as the id: a null tag_group_id maps to 0.
    it.tag_group_id = tagGroupId ?: 0
    // The name is copied unchanged, so unlike the two ids it can remain null.
    it.tag_name = tagName
}
