/*
 * Settings for a rating event: the article, comment-like and profile icons, plus the event's start
 * and end dates.
 */
package com.dorvoza.readawrite.business.articles.model

import app.utils.DateFormatter
import java.util.Date

data class RatingInfo(
        val name: String,
        val iconRatingArticle: IconRatingArticle,
        val iconLikeComment: IconLikeComment,
        val iconRatingProfile: IconRatingProfile,
        val startDate: Date,
        val endDate: Date
) {

    /**
     * Only startDate and endDate decide activity, passed to DateFormatter.isBetween; no other
     * field is used.
     */
    fun isEventActive(): Boolean {
        return DateFormatter.isBetween(startDate, endDate)
    }
}
