/*
 * Carries an article GUID with nullable category, fanfic and translation values for one update.
 */
package com.dorvoza.readawrite.dataaccess.webservice.articleapi

import androidx.annotation.Keep

@Keep
data class UpdateArticleData(
    val article_guid: String,
    val new_category_id: Int?,
    val is_fanfic: Int?,
    val is_translation: Int?
)
