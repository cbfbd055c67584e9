/*
 * Builds TopChart start data from an ArticleCardItem; a null label gives an empty title, and
 * isFanFic is true only when isFavorite is true.
 */
package com.dorvoza.readawrite.ui.store.topchart

import app.article.list.ArticleCardItem

fun ArticleCardItem.toTopChart() = TopChartActivity.InitialData.TopChart(
    id = itemId,
    isTranslate = isBlocked,
    title = label ?: "",
    supCategoryId = count,
    articleSpecies = articleSpecies,
    isFanFic = isFavorite == true,
)
