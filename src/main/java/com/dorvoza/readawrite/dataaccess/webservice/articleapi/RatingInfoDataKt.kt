/*
 * Converts nullable rating data into a non-null RatingInfo, replacing each missing part with an
 * empty default.
 */
package com.dorvoza.readawrite.dataaccess.webservice.articleapi

import com.dorvoza.readawrite.business.articles.model.IconLikeComment
import com.dorvoza.readawrite.business.articles.model.IconRatingArticle
import com.dorvoza.readawrite.business.articles.model.IconRatingArticleItem
import com.dorvoza.readawrite.business.articles.model.IconRatingProfile
import com.dorvoza.readawrite.business.articles.model.ImageSize
import com.dorvoza.readawrite.business.articles.model.RatingInfo

import java.util.Date

fun RatingInfoData.mapToRatingInfo(): RatingInfo {
    // Empty placeholders shared by all four slots of a missing like-comment or profile icon set.
    val emptyIconLikeComment = IconLikeCommentItemData(ImageSizeData(), ImageSizeData(), "")
    val emptyIconProfile = IconRatingProfileItemData(ImageSizeData(), ImageSizeData())

    val name = this.name.orEmpty()

    // A missing article icon set becomes zero, an empty item list and blank image sizes.
    val iconRatingArticle = this.data?.icon_rating_article?.mapToIconRatingArticle() ?: IconRatingArticle(
            0,
            emptyList<IconRatingArticleItem>(),
            ImageSize("", "", ""),
            IconThemePath(ImageSizeData(), ImageSizeData(), ImageSizeData(), ImageSizeData())
    )
    // If either the data or the nested icon set is null, the placeholders are used.
    val iconLikeComment = this.data?.icon_like_comment?.mapToIconLikeComment() ?: IconLikeComment(emptyIconLikeComment, emptyIconLikeComment, emptyIconLikeComment, emptyIconLikeComment)
    val iconRatingProfile = this.data?.icon_rating_profile?.mapToIconRatingProfile() ?: IconRatingProfile(emptyIconProfile, emptyIconProfile, emptyIconProfile, emptyIconProfile)

    // Missing dates fall back to the time of this call.
    val startDateTime = this.start_date_time ?: Date()
    val endDateTime = this.end_date_time ?: Date()

    return RatingInfo(name, iconRatingArticle, iconLikeComment, iconRatingProfile, startDateTime, endDateTime)
}
