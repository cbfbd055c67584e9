package com.dorvoza.readawrite.business.articles.model

/**
 * A closed set of top-chart group kinds: only FanFic also carries an article species, and
 * ChatOriginal is a singleton with no group id.
 */
sealed class TopChartCategoryGroupType {
    data class FanFic(val categoryGroupId: Int, val articleSpecies: ArticleSpecies) : TopChartCategoryGroupType()
    data class Original(val categoryGroupId: Int) : TopChartCategoryGroupType()
    object ChatOriginal : TopChartCategoryGroupType()
    data class Cartoon(val categoryGroupId: Int) : TopChartCategoryGroupType()
}
