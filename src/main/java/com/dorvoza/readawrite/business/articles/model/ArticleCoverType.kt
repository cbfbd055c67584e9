/*
 * Records whether an article cover is AI-made, human-made or not stated.
 */
package com.dorvoza.readawrite.business.articles.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class ArticleCoverType : Parcelable {
    AI,
    HUMAN,
    UNSPECIFIED
}
