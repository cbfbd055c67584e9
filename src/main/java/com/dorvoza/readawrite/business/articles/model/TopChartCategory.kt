/*
 * Holds one top-chart category: its ids, name, species, thumbnail path and style, its articles,
 * and an optional parent and sub-category.
 */
package com.dorvoza.readawrite.business.articles.model

class TopChartCategory(
        val parentCategoryId: Int? = null,
        val categoryId: Int,
        val categoryName: String,
        val species: ArticleSpecies,
        val categoryThumbnailPath: String,
        val categoryStyle: Int,
        val isTranslate: Boolean?,
        val article: List<Article>,
        val subCategoryId: Int?,
        val subCategoryName: String?,
)
