/*
 * Holds one recent-donation entry, pairing donation details (item, amount, success date) with the
 * article, author, publisher and category it went to.
 */
package com.dorvoza.readawrite.dataaccess.webservice.donateapi

/**
 * Every field is nullable, so callers must handle absent values. Dates and amounts stay raw
 * Strings, and isTranslation stays an Int.
 */
data class RecentDonatedArticleItemData(
    val successDate: String?,
    val orderAmount: String?,
    val donateItemId: Int?,
    val donateItemName: String?,
    val thumbnailEdition: Int?,
    val donateItemNameTh: String?,
    val articleGuid: String?,
    val articleName: String?,
    val authorId: Int?,
    val authorName: String?,
    val userIdPublisher: Int?,
    val publisherName: String?,
    val categoryId: Int?,
    val categoryName: String?,
    val categoryGroupId: Int?,
    val itemIdArticle: Int?,
    val articleThumbnailEdition: Int?,
    val articlesSubFolder: Int?,
    val articleThumbnailPathPrefix: String?,
    val donateThumbnailPathPrefix: String?,
    val categorySpecies: String?,
    val categoryStyle: Int?,
    val pageType: String?,
    val subCategory: List<Int>?,
    val isTranslation: Int?
)
