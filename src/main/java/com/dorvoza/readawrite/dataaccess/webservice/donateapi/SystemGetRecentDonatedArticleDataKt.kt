/*
 * Turns one untyped row of the recent-donated-article response into a
 * RecentDonatedArticleItemData. The optional header list becomes a name-to-position map. Each
 * field is then read by its column name, or by a fixed fallback position when the header is null
 * or lacks that name. Values are narrowed by safe casts, so a value of the wrong type yields null
 * instead of an exception. The two path prefixes pass through unchanged.
 */
@file:JvmName("SystemGetRecentDonatedArticleDataKt")

package com.dorvoza.readawrite.dataaccess.webservice.donateapi

/**
 * ==============================================================
 * Extension ---> Convert row (List<Any?>) to RecentDonatedArticleItemData
 * ==============================================================*/
fun List<Any?>.toRecentDonatedArticleItemData(
    couponPath: String?,
    articleThumbPrefix: String?,
    columns: List<String>?
): RecentDonatedArticleItemData {

    /* Build name-to-index map if header exists */
    val idx = columns?.withIndex()?.associate { it.value to it.index } ?: emptyMap()

    /* Helper to pull column by name or fallback index */
    fun List<Any?>.col(name: String, fallback: Int) =
        getOrNull(idx[name] ?: fallback)

    // Numbers are expected as Double: 12.0 becomes 12 and 3.9 truncates to 3, while an Int, a
    // numeric string such as "12", or null all give null.
    fun Any?.asInt()         = (this as? Double)?.toInt()
    fun Any?.asString()      = this as? String
    // Keeps only the Double elements of a list, so [1.0, "x", 2.0] gives [1, 2]; a value that is
    // not a list gives null.
    fun Any?.asIntList()     = (this as? List<*>)?.mapNotNull { (it as? Double)?.toInt() }

    // With columns null, every field reads its fallback position from 0 to 22, and a row shorter
    // than that yields null for the missing positions through getOrNull. If a name appears twice
    // in the header, associate keeps its last index.
    return RecentDonatedArticleItemData(

        /* --- donation core --- */
        successDate        = col("success_date",      0 ).asString(),
        orderAmount       = col("order_amount",      1 ).asString(),
        donateItemId      = col("donate_item_id",    2 ).asInt(),
        donateItemName    = col("donate_item_name",  3 ).asString(),
        thumbnailEdition  = col("thumbnail_edition", 4 ).asInt(),
        donateItemNameTh  = col("donate_item_name_th", 5).asString(),

        /* --- article / people --- */
        articleGuid         = col("article_guid",      6 ).asString(),
        articleName       = col("article_name",      7 ).asString(),
        authorId          = col("author_id",         8 ).asInt(),
        authorName        = col("author_name",       9 ).asString(),
        userIdPublisher   = col("user_id_publisher",10).asInt(),
        publisherName     = col("publisher_name",   11 ).asString(),
        categoryId = col("category_id",      12).asInt(),

        /* --- category / item grouping --- */
        categoryName         = col("category_name",            13).asString(),
        categoryGroupId           = col("category_group_id",        14).asInt(),
        itemIdArticle            = col("item_id_article",          15).asInt(),
        articleThumbnailEdition  = col("article_thumbnail_edition",16).asInt(),
        articlesSubFolder      = col("articles_sub_folder",      17).asInt(),

        /* --- URL prefixes --- */
        donateThumbnailPathPrefix = couponPath,
        articleThumbnailPathPrefix  = articleThumbPrefix,

        /* --- extra --- */
        categorySpecies            = col("category_species",  18).asString(),
        categoryStyle          = col("category_style",    19).asInt(),
        pageType     = col("page_type",         20).asString(),
        subCategory        = col("sub_category",      21).asIntList(),
        isTranslation= col("is_translation",    22).asInt()
    )
}
