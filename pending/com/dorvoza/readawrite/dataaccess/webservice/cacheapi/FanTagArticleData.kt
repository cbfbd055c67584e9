package com.dorvoza.readawrite.dataaccess.webservice.cacheapi

import com.dorvoza.readawrite.dataaccess.webservice.tagapi.TagData
import java.util.Date
import s7.c_2

/**
 * Every field is nullable, so a key missing from the payload leaves null instead of failing. sk
 * has no key annotation and is bound by its own property name. Flags such as isEnd, adultOnly and
 * isFanfic are held as Int, while isAiCover alone is a Boolean.
 */
class FanTagArticleData(
    @c_2("tag_id")
    val tagId: Int?,
    @c_2("tag_name")
    val tagName: String?,
    @c_2("tag_group_id")
    val tagGroupId: Int?,
    val sk: String?,
    @c_2("article_name")
    val articleName: String?,
    @c_2("article_synopsis")
    val articleSynopsis: String?,
    @c_2("user_id_publisher")
    val userIdPublisher: Int?,
    @c_2("article_status")
    val articleStatus: Int?,
    @c_2("article_type")
    val articleType: String?,
    @c_2("allow_copy_content")
    val allowCopyContent: Int?,
    @c_2("adult_only")
    val adultOnly: Int?,
    @c_2("category_id")
    val categoryId: Int?,
    @c_2("rating_total")
    val ratingTotal: Int?,
    @c_2("rating_count")
    val ratingCount: Int?,
    @c_2("view_count")
    val viewCount: Int?,
    @c_2("comment_count")
    val commentCount: Int?,
    @c_2("favourite_count")
    val favouriteCount: Int?,
    @c_2("thumbnail_edition")
    val thumbnailEdition: Int?,
    @c_2("is_end")
    val isEnd: Int?,
    @c_2("article_species")
    val articleSpecies: String?,
    @c_2("unpromoted_cover_image")
    val unpromotedCoverImage: Int?,
    @c_2("unpromoted_article")
    val unpromotedArticle: Int?,
    @c_2("is_hide_rating")
    val isHideRating: Int?,
    @c_2("summary_bubble_count")
    val summaryBubbleCount: Int?,
    @c_2("image_count")
    val imageCount: Int?,
    @c_2("item_id")
    val itemId: Int?,
    @c_2("article_guid")
    val articleGuid: String?,
    @c_2("create_date")
    val createDate: Date?,
    @c_2("edit_date")
    val editDate: Date?,
    @c_2("author_id")
    val authorId: Int?,
    @c_2("author_guid")
    val authorGuid: String?,
    @c_2("author_name")
    val authorName: String?,
    @c_2("publisher_name")
    val publisherName: String?,
    @c_2("publisher_thumbnail_edition")
    val publisherThumbnailEdition: Int?,
    @c_2("category_name")
    val categoryName: String?,
    @c_2("category_name_2")
    val categoryName2: String?,
    @c_2("category_style")
    val categoryStyle: Int?,
    @c_2("first_published_date")
    val firstPublishedDate: Date?,
    @c_2("article_short_guid")
    val articleShortGuid: String?,
    @c_2("content_rating")
    val contentRating: Int?,
    @c_2("new_category_id")
    val newCategoryId: Int?,
    @c_2("is_fanfic")
    val isFanfic: Int?,
    @c_2("is_translation")
    val isTranslation: Int?,
    @c_2("article_thumbnail_path")
    val articleThumbnailPath: String?,
    @c_2("is_collab")
    val isCollaboration: Int?,
    @c_2("tag_list")
    val tagList: List<TagData>?,
    @c_2("is_ai_cover")
    val isAiCover: Boolean?
)

/**
 * Builds a TagData from this article's tag fields only. tag_type is always set to 2 here. A null
 * tagId or tagGroupId becomes 0, so callers cannot tell an absent id from 0. tagName is copied as
 * is and may stay null.
 */
fun FanTagArticleData.mapToTagData(): TagData = TagData().also {
    it.tag_id = tagId ?: 0
    it.tag_type = 2
    it.tag_group_id = tagGroupId ?: 0
    it.tag_name = tagName
}
