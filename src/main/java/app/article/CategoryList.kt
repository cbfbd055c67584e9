/*
 * Turns web-service category-group payloads (article lists, cache paths, top-page caches and user
 * lists) into CategoryGroup display models. LocalCategoryGroup holds mapped categories and
 * articles, and CachedCategoryGroup holds a cache path and may also carry categories. Each builder
 * hands per-item mapping to CategoryCacheMapper and takes an order-setting callback that supplies
 * each group's priority. That priority then decides pinning and which child categories are kept.
 * Null input lists yield empty results, and most builders drop groups left with no categories. The
 * copy helpers rebuild a group with new articles and keep its name, style and pinned state.
 */
package app.article

import app.article.CategoryGroup.CachedCategoryGroup
import app.article.CategoryGroup.LocalCategoryGroup
import app.article.CategoryCacheInfo.Companion.getCategoryIdOrNull
import app.utils.UiHelper
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.articles.CategoryGroupType
import com.dorvoza.readawrite.business.articles.model.Article
import com.dorvoza.readawrite.business.articles.store.model.CategoryTagStyle
import com.dorvoza.readawrite.business.articles.store.model.PageType
import com.dorvoza.readawrite.business.users.ShortcutSetting2
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.CategoryGroupArticleData
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.CategoryGroupCacheData
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.CategoryGroupOtherArticleData
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.CategoryGroupOtherCachePathData
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.CategoryGroupTopPageCacheData
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.SubCategoryGroupArticleData
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.SubCategoryGroupCachePathData
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.UserListArticleTopPageItems

/**
 * Builds one CategoryCache group in TagFanFic style for each sub-category group. A null input list
 * gives an empty result, and groups whose mapped categories come back empty are removed by
 * mapNotNull.
 */
fun buildSubCategoryGroups(
    subCategoryGroupList: List<SubCategoryGroupArticleData>?,
    limit: Int?,
    getOrderSettingByShortCut: (Int?) -> Int,
): List<app.article.CategoryGroup.LocalCategoryGroup> {
    if (subCategoryGroupList == null) return emptyList()

    return subCategoryGroupList.mapNotNull { group ->
        val categories = mutableListOf<CategoryCacheInfo>()
        // The priority is computed before the emptiness check, so the callback runs once for every
        // group, including groups that are dropped later.
        val priority = getOrderSettingByShortCut(group.categoryGroupId)

        // Keep only sub categories that have articles
        val subCategories = group.subCategoryList
            ?.filter { sub -> !sub.articleList.isNullOrEmpty() }
        categories.addAll(
            CategoryCacheMapper.fromSubCategoryArticles(
                items = subCategories,
                limit = limit,
                categoryGroupId = group.categoryGroupId,
            ),
        )

        // For example, a group whose sub-categories all have null or empty articleList reaches the
        // mapper with an empty list. If the mapper returns nothing for it, this yields null and
        // the group disappears from the result.
        if (categories.isNotEmpty()) {
            // A null categoryGroupName becomes an empty string. The group id is passed through
            // unchanged, even when it is null.
            LocalCategoryGroup(
                groupName = group.categoryGroupName ?: "",
                categoryId = group.categoryGroupId,
                limit = limit,
                categories = categories,
                priority = priority,
                categoryStyle = CategoryTagStyle.TagFanFic,
                groupType = CategoryGroupType.CategoryCache,
            )
        } else {
            null
        }
    }
}

/**
 * Works like buildSubCategoryGroups but for cache-path payloads: it forwards shouldFlatten to the
 * mapper and marks a group pinned when its priority is exactly 0.
 */
fun buildSubCategoryCacheGroups(
    subCategoryGroupList: List<SubCategoryGroupCachePathData>?,
    limit: Int?,
    shouldFlatten: Boolean,
    getOrderSettingByShortCut: (Int?) -> Int,
): List<app.article.CategoryGroup.LocalCategoryGroup> {
    if (subCategoryGroupList == null) return emptyList()

    return subCategoryGroupList.mapNotNull { group ->
        val categories = mutableListOf<CategoryCacheInfo>()
        val priority = getOrderSettingByShortCut(group.categoryGroupId)

        // Unlike buildSubCategoryGroups, no article filter is applied here, so the mapper receives
        // the sub-category list as given, which may be null.
        val subCategories = group.subCategoryList
        categories.addAll(
            CategoryCacheMapper.fromSubCategoryCachePaths(
                items = subCategories,
                limit = limit,
                categoryGroupId = group.categoryGroupId,
                shouldFlatten = shouldFlatten,
            ),
        )

        if (categories.isEmpty()) {
            null
        } else {
            // The pinned state follows the priority. For example, a callback result of 0 gives
            // pinned = true, and 1 or -1 gives false.
            LocalCategoryGroup(
                groupName = group.categoryGroupName ?: "",
                categoryId = group.categoryGroupId,
                limit = limit,
                categories = categories,
                priority = priority,
                categoryStyle = CategoryTagStyle.TagFanFic,
                groupType = CategoryGroupType.CategoryCache,
                pinned = priority == 0,
            )
        }
    }
}

/**
 * Returns a new LocalCategoryGroup with the given limit, categories and articles. Both lists
 * default to empty, so a call that omits them clears them. Name, id, style, type and pinned state
 * are carried over.
 */
fun CategoryGroup.LocalCategoryGroup.copyCategoryGroup(
    limit: Int?,
    priority: Int,
    categoryList: List<CategoryCacheInfo> = emptyList(),
    articleList: List<Article> = emptyList(),
): CategoryGroup {
    // Only CategoryCache groups take the new priority, and ChatOriginal and Translate groups keep
    // their own. For example, a Translate group at priority 5 copied with priority 2 stays at 5.
    // This when is used as an expression, so every CategoryGroupType value needs a branch.
    val newPriority = when (groupType) {
        CategoryGroupType.ChatOriginal,
        CategoryGroupType.Translate,
        -> this.priority
        CategoryGroupType.CategoryCache -> priority
    }
    return LocalCategoryGroup(
        groupName = groupName,
        categoryId = categoryId,
        limit = limit,
        categories = categoryList,
        articles = articleList,
        priority = newPriority,
        categoryStyle = categoryStyle,
        groupType = groupType,
        pinned = isPinned,
    )
}

/**
 * Rebuilds a CachedCategoryGroup with a new limit, priority and articles, and keeps the name, id,
 * cache path, style and pinned flag.
 */
fun CategoryGroup.CachedCategoryGroup.copyCategoryTopPage(
    limit: Int?,
    priority: Int,
    articleList: List<Article> = emptyList(),
): CategoryGroup {
    return CachedCategoryGroup(
        groupName = groupName,
        categoryId = categoryId,
        cachePath = getCachePath(),
        limit = limit,
        priority = priority,
        categoryStyle = categoryStyle,
        articles = articleList,
        pinned = isPinned,
    ).apply {
        // Inside apply, isPinned is the new object's flag, which was copied from the source, and
        // the categories are read from the source group. Only pinned copies get the source's
        // categories here.
        if (isPinned) replaceCategories(this@copyCategoryTopPage.categories)
    }
}

/**
 * Copies a group of either subtype and swaps only its articles. Limit and priority are passed back
 * as the group's own values, and a local group also keeps its categories. This when has no else,
 * so it must list every CategoryGroup subtype.
 */
fun CategoryGroup.copyWithArticles(
    articleList: List<Article>,
): CategoryGroup = when (this) {
    is CategoryGroup.CachedCategoryGroup -> copyCategoryTopPage(
        limit = this.limit,
        priority = this.priority,
        articleList = articleList,
    )
    is CategoryGroup.LocalCategoryGroup -> copyCategoryGroup(
        limit = this.limit,
        priority = this.priority,
        categoryList = this.categories,
        articleList = articleList,
    )
}

/**
 * Maps each cache-path entry as a Translate item and wraps it in its own single-category
 * LocalCategoryGroup. A null receiver gives an empty list. With the default callback every group
 * gets priority -2.
 */
fun List<CategoryGroupOtherCachePathData>?.buildOtherCachePathGroups(
    limit: Int?,
    shouldFlatten: Boolean = false,
    getOrderSettingByShortCut: (Int?) -> Int = { -2 },
): List<app.article.CategoryGroup.LocalCategoryGroup> =
    this?.let {
        // The highlight lambda removes a fixed literal substring from the name before formatting
        // it into the highlight string resource.
        CategoryCacheMapper.fromGroupOtherCachePaths(
            items = it,
            limit = limit,
            shouldFlatten = shouldFlatten,
            groupType = CategoryGroupType.Translate,
            getString3Highlight = { name ->
                UiHelper.getString2(
                    R.string.search_result_highlight_section_format,
                    name.replace("\u0e19\u0e34\u0e22\u0e32\u0e22\u0e41\u0e1b\u0e25", ""),
                )
            },
        )
    }?.map { categoryItem ->
        val groupId = if (categoryItem.categoryGroupId < 0) null else categoryItem.categoryGroupId
        // A negative group id becomes a null categoryId, and the callback is then asked with the
        // fixed value 86 instead. For example, id -1 gives categoryId null and priority
        // callback(86), and id 14 gives categoryId 14 and priority callback(14).
        LocalCategoryGroup(
            groupName = categoryItem.categoryGroupName,
            categoryId = groupId,
            limit = limit,
            categories = listOf(categoryItem),
            priority = getOrderSettingByShortCut(
                if (categoryItem.categoryGroupId < 0) {
                    86
                } else {
                    categoryItem.categoryGroupId
                },
            ),
            categoryStyle = categoryItem.categoryStyle,
            groupType = CategoryGroupType.Translate,
        )
    } ?: emptyList()

/**
 * Builds the single ChatOriginal section in TagOriginal style. It has no category id, takes its
 * name from a string resource, and does not set a priority.
 */
fun List<CategoryGroupOtherCachePathData>?.buildOtherCacheItem(
    limit: Int?,
    shouldFlatten: Boolean = false,
): app.article.CategoryGroup.LocalCategoryGroup? {
    val categories = this?.let {
        CategoryCacheMapper.fromGroupOtherCachePaths(
            items = it,
            limit = limit,
            shouldFlatten = shouldFlatten,
            groupType = CategoryGroupType.ChatOriginal,
        )
    }
    // The result is null only when the categories are null or empty and limit is exactly 1. For
    // example, a null receiver with limit 1 gives null, and a null receiver with limit 5 or null
    // gives a group with an empty category list.
    return if (categories?.isNotEmpty() == true || limit == null || limit != 1) {
        LocalCategoryGroup(
            groupName = UiHelper.getString3(R.string.original_search_result_original_section),
            categoryId = null,
            limit = limit,
            categories = categories ?: emptyList(),
            categoryStyle = CategoryTagStyle.TagOriginal,
            groupType = CategoryGroupType.ChatOriginal,
        )
    } else {
        null
    }
}

/**
 * Builds the ChatOriginal section from article payloads. It follows the same limit-1 rule as
 * buildOtherCacheItem, and that rule is also applied to each mapped entry.
 */
fun buildOtherArticleItem(
    otherArticles: List<CategoryGroupOtherArticleData>?,
    limit: Int?,
): app.article.CategoryGroup.LocalCategoryGroup? {
    // With limit 1, mapped entries that have no articles are dropped, and if none remain the
    // function returns null. With any other limit, every mapped entry is kept.
    val listArticles = otherArticles?.let {
        CategoryCacheMapper.fromGroupOtherArticles(
            items = it,
            limit = limit,
            groupType = CategoryGroupType.ChatOriginal,
        )
    }?.filter { categoryGroup -> categoryGroup.articles.isNotEmpty() || limit == null || limit != 1 }
    return if (listArticles?.isNotEmpty() == true || limit == null || limit != 1) {
        LocalCategoryGroup(
            groupName = UiHelper.getString3(R.string.original_search_result_original_section),
            categoryId = null,
            limit = limit,
            categories = listArticles ?: emptyList(),
            categoryStyle = CategoryTagStyle.TagOriginal,
            groupType = CategoryGroupType.ChatOriginal,
        )
    } else {
        null
    }
}

/**
 * Returns the order-setting values 0, 1 and 2. buildTopPageCategoryGroups pins a group whose
 * setting is one of these, whatever the shortcut count.
 */
fun getSortTypeIds(): List<Int> = listOf(
    0,
    1,
    2,
)

/**
 * Produces one Translate group per mapped article entry. Each group copies its name, id and style
 * from that entry and sets no priority. With limit 1, entries without articles are dropped, and
 * null input gives an empty list.
 */
fun buildTranslatedArticleGroups(
    articlesPendingTranslate: List<CategoryGroupOtherArticleData>?,
    limit: Int?,
): List<app.article.CategoryGroup.LocalCategoryGroup> {
    return articlesPendingTranslate?.let {
        CategoryCacheMapper.fromGroupOtherArticles(
            items = it,
            limit = limit,
            groupType = CategoryGroupType.Translate,
            getString3Highlight = { name -> UiHelper.getString2(R.string.search_result_highlight_section_format, name) },
        )?.filter { categoryGroup -> categoryGroup.articles.isNotEmpty() || limit == null || limit != 1 }
    }?.map { categoryItem ->
        @Suppress("ktlint:standard:max-line-length")
        LocalCategoryGroup(
            groupName = categoryItem.categoryGroupName,
            categoryId = categoryItem.categoryGroupId,
            limit = limit,
            categories = listOf(categoryItem),
            categoryStyle = categoryItem.categoryStyle,
            groupType = CategoryGroupType.Translate,
        )
    } ?: emptyList()
}

/**
 * Returns true only for id 120, so a null id gives false.
 */
fun isSpecialCategory(categoryId: Int?): Boolean = categoryId == 120

/**
 * Builds one CachedCategoryGroup per top-page entry without dropping any. The cache path comes
 * from categoryGroupCachePopularNew and the style is decoded from the entry's style code. A null
 * input gives an empty list.
 */
fun buildTopPageCategoryGroups(
    categoryGroups: List<CategoryGroupTopPageCacheData>?,
    limit: Int?,
    pageType: PageType,
    shortcutList: List<ShortcutSetting2>,
    getOrderSettingByShortCut: (Int?) -> Int,
): List<CachedCategoryGroup> {
    if (categoryGroups == null) return emptyList()

    return categoryGroups.map { group ->
        val groupNameFromUser = group.categoryGroupName ?: ""
        val groupId = group.categoryGroupId
        val cachePath = group.categoryGroupCachePopularNew
        // The priority and topPageOrderSetting come from the same callback and group id, so the
        // callback is called twice for each group.
        val priority = getOrderSettingByShortCut(group.categoryGroupId)
        val style = CategoryTagStyle.fromCode(group.categoryStyle)
        val topPageOrderSetting = getOrderSettingByShortCut(group.categoryGroupId)
        // Pinning applies only on ORIGINAL pages. There, a group is pinned when the setting is 0,
        // 1 or 2, or when there are at most 6 shortcuts and the setting is not -1. For example,
        // with 8 shortcuts a setting of 1 pins and 5 does not. With 4 shortcuts, 5 pins and -1
        // does not.
        val pinned = pageType == PageType.ORIGINAL &&
            (
                (shortcutList.size <= 6 && topPageOrderSetting != -1) ||
                    getSortTypeIds().contains(topPageOrderSetting)
                )

        CachedCategoryGroup(
            groupName = groupNameFromUser,
            categoryId = groupId,
            cachePath = cachePath,
            limit = limit,
            priority = priority,
            categoryStyle = style,
            pinned = pinned,
        ).apply {
            // Only pinned groups get categories here, mapped from the user's shortcut list for
            // this group's id. Unpinned groups get no categories from this builder.
            if (this.isPinned) {
                replaceCategories(
                    CategoryCacheMapper.fromUserCategories(
                        shortCutList = shortcutList,
                        categoryGroupId = this.categoryId,
                    ),
                )
            }
        }
    }
}

/**
 * Wraps a user list as a single CachedCategoryGroup with no cache path and limit 0. A null or
 * blank name becomes empty and a negative id becomes null. The priority is -2 when
 * shouldShowNarezna is set and -1 otherwise.
 */
fun buildUserListTopPage(
    list: List<UserListArticleTopPageItems.Data.ItemsData.TopPageCacheData>?,
    userListId: Int?,
    userListName: String?,
    categoryStyle: Int?,
    shouldShowNarezna: Boolean,
    pageType: PageType,
): CachedCategoryGroup {
    return CachedCategoryGroup(
        groupName = userListName?.takeUnless { it.isBlank() }.orEmpty(),
        categoryId = userListId?.takeUnless { it < 0 },
        cachePath = null,
        limit = 0,
        priority = if (shouldShowNarezna) -2 else -1,
        categoryStyle = CategoryTagStyle.fromCode(categoryStyle),
    ).apply {
        // Each top-page entry becomes one category mapped for the current page type, and a null
        // list gives no categories.
        replaceCategories(
            list?.map {
                CategoryCacheMapper.fromTopPageCache(
                    categoryGroupCache = it,
                    currentPageType = pageType,
                )
            }
                ?: emptyList(),
        )
    }
}

/**
 * The receiver pairs the main groups with one shared list of other groups. Each main group
 * produces at most one section, and groups left without categories are removed.
 */
fun Pair<List<CategoryGroupArticleData>, List<CategoryGroupOtherArticleData>>.buildCategorySections(
    limit: Int?,
    settingIdListForSort: List<Int>,
    getOrderSettingByShortCut: (Int?, Boolean) -> Int,
): List<app.article.CategoryGroup.LocalCategoryGroup> {
    val (categoryList, otherCategoryList) = this
    return categoryList.mapNotNull { group ->
        val categories = mutableListOf<CategoryCacheInfo>()
        val priority = getOrderSettingByShortCut(group.categoryGroupId, true)

        // A child category is kept only if it has articles. When the group priority is 0 or more,
        // the child's own order must also be 0 or more. For example, with group priority 3 a child
        // with order -1 is dropped, and with group priority -1 it is kept.
        val listCategory = group.categoryList?.filter {
            val order = getOrderSettingByShortCut(it.categoryId, false)
            (priority < 0 || order >= 0) &&
                it.articleList.isNullOrEmpty().not()
        }
        categories.addAll(CategoryCacheMapper.fromCategoryArticles(listCategory, limit))
        // The same other-group entries that have articles are appended to every main group, so
        // each section repeats them after its own categories.
        categories.addAll(
            CategoryCacheMapper.fromGroupOtherArticles(
                items = otherCategoryList.filter { categoryGroup ->
                    categoryGroup.articleList.isNullOrEmpty().not()
                },
                limit = limit,
                getString3Highlight = { name -> UiHelper.getString2(R.string.search_result_section_format, name) },
            ),
        )

        // Order by position in settingIdListForSort; unknown ids go last
        val categoriesSorted = categories.sortedBy { categoryCache ->
            settingIdListForSort
                .withIndex()
                .associate { it.value to it.index }
                .getOrDefault(categoryCache.getCategoryIdOrNull(), Int.MAX_VALUE)
        }
        // sortedBy is stable, so categories missing from settingIdListForSort keep their relative
        // order at the end. For example, with sort list [7, 3] and category ids 3, 9, 7, the order
        // becomes 7, 3, 9.
        if (categories.isNotEmpty()) {
            LocalCategoryGroup(
                groupName = group.categoryGroupName ?: "",
                categoryId = group.categoryGroupId,
                limit = limit,
                categories = categoriesSorted,
                priority = priority,
                categoryStyle = CategoryTagStyle.fromCode(group.categoryStyle),
                groupType = CategoryGroupType.CategoryCache,
            )
        } else {
            null
        }
    }
}

/**
 * The cache-path counterpart of buildCategorySections: it forwards shouldFlatten to the mapper and
 * checks no articles, because these payloads carry cache paths.
 */
fun Pair<List<CategoryGroupCacheData>, List<CategoryGroupOtherCachePathData>>.buildCacheCategorySections(
    limit: Int?,
    shouldFlatten: Boolean,
    settingIdListForSort: List<Int>,
    getOrderSettingByShortCut: (Int?, Boolean) -> Int,
): List<app.article.CategoryGroup.LocalCategoryGroup> {
    val (categoryList, otherCategoryList) = this

    return categoryList.mapNotNull { group ->
        val categories = mutableListOf<CategoryCacheInfo>()
        val priority = getOrderSettingByShortCut(group.categoryGroupId, true)

        val listCategory = group.categoryCacheList?.filter {
            val order = getOrderSettingByShortCut(it.categoryId, false)
            // This keeps a child when the group priority is negative or the child's order is 0 or
            // more. It is the same rule as buildCategorySections, without the article check.
            !(priority >= 0 && order < 0)
        }
        categories.addAll(
            CategoryCacheMapper.fromCategoryCachePaths(
                categoryCacheList = listCategory,
                limit = limit,
                shouldFlatten = shouldFlatten,
            ),
        )
        // The whole other cache-path list is appended, unfiltered, to every main group's
        // categories.
        categories.addAll(
            CategoryCacheMapper.fromGroupOtherCachePaths(
                items = otherCategoryList,
                limit = limit,
                shouldFlatten = shouldFlatten,
                getString3Highlight = { name -> UiHelper.getString2(R.string.search_result_section_format, name) },
            ),
        )

        // Order by position in settingIdListForSort; unknown ids go last
        val categoriesSorted = categories.sortedBy { categoryCache ->
            settingIdListForSort
                .withIndex()
                .associate { indexed -> indexed.value to indexed.index }
                .getOrDefault(categoryCache.getCategoryIdOrNull(), Int.MAX_VALUE)
        }

        // The check uses the unsorted list, which has the same size as the sorted one. A group
        // whose filtered children and shared other list both map to nothing is dropped.
        if (categories.isNotEmpty()) {
            LocalCategoryGroup(
                groupName = group.categoryGroupName ?: "",
                categoryId = group.categoryGroupId,
                limit = limit,
                categories = categoriesSorted,
                priority = priority,
                categoryStyle = CategoryTagStyle.fromCode(group.categoryStyle),
                groupType = CategoryGroupType.CategoryCache,
            )
        } else {
            null
        }
    }
}
