/*
 * Holds nullable icon settings for article ratings, comment likes and profile ratings.
 */
package com.dorvoza.readawrite.dataaccess.webservice.articleapi

data class RatingData(
        val icon_rating_article: IconRatingArticleData?,
        val icon_like_comment: IconLikeCommentData?,
        val icon_rating_profile: IconRatingProfileData?
)
