/*
 * Converts web-service responses, home-page cache files, user shortcut settings and bare
 * identifiers into CategoryCacheInfo values of three kinds: CategoryInfo, CategoryGroupInfo and
 * SubCategoryInfo. Builders pick the kind either from which ids are present or from caller flags.
 * They fill missing numbers and strings with defaults such as 0, -1, 1 or empty text. Where a
 * payload carries article lists, they wrap each item in Article and append it to the result's
 * articles collection. Cache-path builders add no articles and instead copy cachePath, count,
 * pageCount and version, with firstCachePage and cachePage set by whether the caller asks to use
 * the payload's page count.
 */
package app.article

import app.utils.ArticleListHelper
import app.utils.UiHelper
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.articles.CategoryGroupType
import com.dorvoza.readawrite.business.articles.CategoryGroupType.CategoryCache
import com.dorvoza.readawrite.business.articles.CategoryGroupType.Translate
import com.dorvoza.readawrite.business.articles.model.Article
import com.dorvoza.readawrite.business.articles.store.model.CategoryTagStyle
import com.dorvoza.readawrite.business.articles.store.model.CategoryTagStyle.TagFanFic
import com.dorvoza.readawrite.business.articles.store.model.NewCacheType
import com.dorvoza.readawrite.business.articles.store.model.PageType
import com.dorvoza.readawrite.business.users.ShortcutSetting2
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.CategoryArticleData
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.CategoryCachePathData
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.CategoryGroupOtherArticleData
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.CategoryGroupOtherCachePathData
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.GetArticleCacheList
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.GetListArticleByTagList
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.SubCategoryArticleData
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.SubCategoryCachePathData
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.UserListArticleTopPageItems
import com.dorvoza.readawrite.dataaccess.webservice.cacheapi.HomePageCacheFileData

/**
 * Holds no fields, so every function builds new values from its arguments only, and results do not
 * depend on call order.
 */
object CategoryCacheMapper {

/**
 * Builds one entry from a tag-search result, choosing the kind by which ids are set: both
 * subCategoryId and categoryGroupId give a SubCategoryInfo, only categoryGroupId gives a
 * CategoryGroupInfo, and anything else gives a CategoryInfo. No cache path or version exists for
 * this source, so both are empty, and page (default 1) fills both pageCount and cachePage.
 */
fun fromTagList(
        data: GetListArticleByTagList.Data?,
        categoryName: String,
        categoryId: Int?,
        categoryGroupId: Int?,
        subCategoryId: Int?,
        page: Int?
): CategoryCacheInfo {
    // count is the size of the received list, 0 when data or its list is null.
    val articleCount = data?.articleList?.size ?: 0

    val info =
            when {
                // A subCategoryId without a categoryGroupId does not match here and falls through
                // to the CategoryInfo branch.
                subCategoryId != null && categoryGroupId != null -> {
                    CategoryCacheInfo.SubCategoryInfo(
                        subCategoryName = categoryName,
                        subCategoryId = subCategoryId,
                        categoryGroupId = categoryGroupId,
                        cachePath = "",
                        count = articleCount,
                        pageCount = page ?: 1,
                        cacheVersion = "",
                        firstCachePage = 1,
                        cachePage = page ?: 1,
                        categoryStyle = TagFanFic
                    )
                }
                categoryGroupId != null -> {
                    CategoryCacheInfo.CategoryGroupInfo(
                        categoryGroupName = categoryName,
                        categoryGroupId = categoryGroupId,
                        cachePath = "",
                        count = articleCount,
                        pageCount = page ?: 1,
                        cacheVersion = "",
                        firstCachePage = 1,
                        cachePage = page ?: 1,
                        groupType = CategoryCache
                    )
                }
                else -> {
                    // categoryId falls back to -1 when null; the unused subCategoryId and
                    // categoryGroupId are dropped.
                    CategoryCacheInfo.CategoryInfo(
                        categoryName = categoryName,
                        categoryId = categoryId ?: -1,
                        cachePath = "",
                        count = articleCount,
                        pageCount = page ?: 1,
                        cacheVersion = "",
                        firstCachePage = 1,
                        cachePage = page ?: 1,
                        groupType = CategoryCache
                    )
                }
            }

    // Each raw list item is wrapped in Article; a null data or list appends nothing.
    info.articles.addAll(
            data?.articleList?.map { Article(it) } ?: emptyList<Article>()
    )
    return info
}

/**
 * Builds one entry from a cache-list response, where the caller's flags, not ids in the payload,
 * decide the kind; isSubCategory is checked before isGroup, so setting both yields a
 * SubCategoryInfo.
 */
fun fromArticleCacheList(
        data: GetArticleCacheList.Data?,
        page: Int?,
        categoryName: String,
        useDataPageCount: Boolean,
        isSubCategory: Boolean,
        isGroup: Boolean,
        isTranslate: Boolean
): CategoryCacheInfo {
    val version = data?.version.toString()
    // With useDataPageCount, firstCachePage takes the server page count (0 when missing); without
    // it, firstCachePage is always 1.
    val pageCount = if (useDataPageCount) data?.pageCount ?: 0 else 1
    // With useDataPageCount, an explicit page wins over the server count: for a pageCount of 5, a
    // null page gives cachePage 5 and page 2 gives cachePage 2. Without the flag, cachePage is
    // page or 1.
    val cachePage = if (useDataPageCount) page ?: data?.pageCount ?: 0 else page ?: 1
    // isNextPage arrives as an integer; a missing value counts as 1, so a response without it is
    // treated as having a next page.
    val hasNextPage = (data?.isNextPage ?: 1) == 1
    val tagStyle = CategoryTagStyle.fromCode(data?.categoryStyle)

    val cachePath = data?.cachePath?.let { it } ?: ""
    return when {
        isSubCategory -> {
            // pageCount is the raw server value, while firstCachePage and cachePage take the
            // flag-dependent values computed above.
            CategoryCacheInfo.SubCategoryInfo(
                subCategoryName = categoryName,
                subCategoryId = data?.subCategoryId ?: 0,
                categoryGroupId = data?.categoryGroupId ?: 0,
                cachePath = cachePath,
                count = data?.count ?: 0,
                pageCount = data?.pageCount ?: 0,
                cacheVersion = version,
                firstCachePage = pageCount,
                cachePage = cachePage,
                isNextPage = hasNextPage,
                categoryStyle = tagStyle
            )
        }
        isGroup -> {
            CategoryCacheInfo.CategoryGroupInfo(
                categoryGroupName = categoryName,
                categoryGroupId = data?.categoryGroupId ?: 0,
                cachePath = cachePath,
                count = data?.count ?: 0,
                pageCount = data?.pageCount ?: 0,
                cacheVersion = version,
                firstCachePage = pageCount,
                cachePage = cachePage,
                isNextPage = hasNextPage,
                groupType = CategoryCache,
                categoryStyle = tagStyle
            )
        }
        else -> {
            CategoryCacheInfo.CategoryInfo(
                categoryName = categoryName,
                categoryId = data?.categoryId ?: 0,
                cachePath = cachePath,
                count = data?.count ?: 0,
                pageCount = data?.pageCount ?: 0,
                cacheVersion = version,
                firstCachePage = pageCount,
                cachePage = cachePage,
                isNextPage = hasNextPage,
                groupType = CategoryCache,
                categoryStyle = tagStyle
            )
        }
    }
}

// Returns a copy, with cachePage replaced when one is given.
fun withPageCount(info: CategoryCacheInfo, cachePage: Int? = null): CategoryCacheInfo {
    // Each branch needs its own copy call because copy belongs to each data class, and the smart
    // cast picks the right one. Without cachePage, the result is still a new copy with equal
    // fields.
    return when (info) {
        is CategoryCacheInfo.CategoryGroupInfo -> {
            cachePage?.let { info.copy(cachePage = cachePage) } ?: info.copy()
        }
        is CategoryCacheInfo.CategoryInfo -> {
            cachePage?.let { info.copy(cachePage = cachePage) } ?: info.copy()
        }
        is CategoryCacheInfo.SubCategoryInfo -> {
            cachePage?.let { info.copy(cachePage = cachePage) } ?: info.copy()
        }
    }
}

/**
 * Looks up the localized_allarticles resource, passing an empty string as the extra argument, and
 * reports whether text contains the result as a substring.
 */
fun containsLocalizedString(text: String): Boolean {
    val localizedString = UiHelper.getString(R.string.localized_allarticles, "")
    val containsString = text.contains(localizedString)
    return containsString
}

/**
 * Maps cache-path records to article-less CategoryInfo entries, and a null list gives an empty
 * list. The seventh and eighth arguments are the flag-dependent paging values. With shouldFlatten
 * and a pageCount of 4, a null limit gives 4 and 4, and limit 2 gives 4 and 2. Without
 * shouldFlatten, they are 1 and limit, or 1.
 */
fun fromCategoryCachePaths(
        categoryCacheList: List<CategoryCachePathData>?,
        limit: Int?,
        shouldFlatten: Boolean
): List<CategoryCacheInfo.CategoryInfo> {
    return categoryCacheList?.map {
        CategoryCacheInfo.CategoryInfo(
                it.categoryName ?: "",
                it.categoryId ?: 0,
                it.cachePath ?: "",
                it.count ?: 0,
                it.pageCount ?: 0,
                it.version.toString(),
                if (shouldFlatten) it.pageCount ?: 0 else 1,
                if (shouldFlatten) limit ?: it.pageCount ?: 0 else limit ?: 1,
                groupType = CategoryCache,
                categoryStyle = CategoryTagStyle.fromCode(it.categoryStyle)
        )
    }
            ?: emptyList()
}

/**
 * Builds CategoryInfo entries that carry their articles inline; count is each entry's list size,
 * and page (default 1) fills both pageCount and cachePage. A null list gives an empty result.
 */
fun fromCategoryArticles(
        list: List<CategoryArticleData>?,
        page: Int?
): List<CategoryCacheInfo.CategoryInfo> {
    return list?.map { it ->
        val categoryInfo =
                CategoryCacheInfo.CategoryInfo(
                        categoryName = it.categoryName ?: "",
                        categoryId = it.categoryId ?: 0,
                        cachePath = "",
                        count = it.articleList?.size ?: 0,
                        pageCount = page ?: 1,
                        cacheVersion = "",
                        firstCachePage = 1,
                        cachePage = page ?: 1,
                        groupType = CategoryCache,
                        categoryStyle = CategoryTagStyle.fromCode(it.categoryStyle)
                )
        // The inner it shadows the outer record, so here it is a single raw article being wrapped.
        categoryInfo.articles.addAll(
                it.articleList?.map { Article(it) } ?: emptyList<Article>()
        )
        categoryInfo
    }
            ?: emptyList()
}

/**
 * Builds group entries with inline articles. The name is getString3Highlight's result when that is
 * non-null, else the raw group name, else empty. The default lambda returns null, so callers that
 * omit it get the raw name.
 */
fun fromGroupOtherArticles(
    items: List<CategoryGroupOtherArticleData>,
    limit: Int?,
    groupType: CategoryGroupType = CategoryCache,
    getString3Highlight: (String) -> String? = { null }
): List<CategoryCacheInfo.CategoryGroupInfo> {
    // limit serves as the page number for both pageCount and cachePage, each defaulting to 1.
    val page = limit
    return items.map { groupOtherArticle ->
        val categoryName = getString3Highlight(groupOtherArticle.categoryGroupName ?: "")
                ?: groupOtherArticle.categoryGroupName ?: ""

        val categoryInfo =
            CategoryCacheInfo.CategoryGroupInfo(
                categoryGroupName = categoryName,
                categoryGroupId = groupOtherArticle.categoryGroupId ?: 0,
                cachePath = "",
                count = groupOtherArticle.articleList?.size ?: 0,
                pageCount = page ?: 1,
                cacheVersion = "",
                firstCachePage = 1,
                cachePage = page ?: 1,
                groupType = groupType,
                categoryStyle = CategoryTagStyle.fromCode(groupOtherArticle.categoryStyle)
            )
        // Articles are appended after construction; a null list leaves the entry with count 0 and
        // no articles.
        categoryInfo.articles.addAll(groupOtherArticle.articleList?.map { Article(it) } ?: emptyList())
        categoryInfo
    }
}

/**
 * Cache-path form of the group builder. No articles are added, but path, count, page count and
 * version come from each record, and the group id falls back to -1.
 */
fun fromGroupOtherCachePaths(
    items: List<CategoryGroupOtherCachePathData>,
    limit: Int?,
    shouldFlatten: Boolean = false,
    groupType: CategoryGroupType = CategoryCache,
    getString3Highlight: (String) -> String? = { null }
): List<CategoryCacheInfo.CategoryGroupInfo> {
    val page = limit
    val useDataPageCount = shouldFlatten
    return items.map {
        var categoryName = it.categoryGroupName ?: ""
        // The name is replaced only when getString3Highlight returns non-null; an empty raw name
        // is still passed to it.
        getString3Highlight(categoryName)?.let { categoryName = it }

        // For a Translate groupType, the payload page count is ignored even when shouldFlatten is
        // set. For example, with shouldFlatten, a pageCount of 3 and a null limit give
        // firstCachePage and cachePage of 3 and 3 for CategoryCache, but 1 and 1 for Translate.
        CategoryCacheInfo.CategoryGroupInfo(
            categoryGroupName = categoryName,
            categoryGroupId = it.categoryGroupId ?: -1,
            cachePath = it.cachePath ?: "",
            count = it.count ?: 0,
            pageCount = it.pageCount ?: 0,
            cacheVersion = it.version.toString(),
            firstCachePage = if (useDataPageCount && groupType != Translate) it.pageCount ?: 0 else 1,
            cachePage = if (useDataPageCount && groupType != Translate) page ?: it.pageCount ?: 0 else page ?: 1,
            groupType = groupType,
            categoryStyle = CategoryTagStyle.fromCode(it.categoryStyle)
        )
    }
}

/**
 * Extension over home-page cache files. Every entry gets count -1, pageCount 1 and firstCachePage
 * 1, takes its name from categoryName2, and carries its articles inline; page only affects
 * cachePage.
 */
fun List<HomePageCacheFileData>.fromHomePageCaches(
        page: Int?,
        groupType: CategoryGroupType
): List<CategoryCacheInfo.CategoryInfo> {
    return map { it ->
        val categoryInfo =
                CategoryCacheInfo.CategoryInfo(
                        categoryName = it.categoryName2 ?: "",
                        categoryId = it.categoryId ?: 0,
                        cachePath = "",
                        count = -1,
                        pageCount = 1,
                        cacheVersion = "",
                        firstCachePage = 1,
                        cachePage = page ?: 1,
                        groupType = groupType,
                        categoryStyle = CategoryTagStyle.fromCode(it.categoryStyle)
                )
        categoryInfo.articles.addAll(
                it.articleList?.map { Article(it) } ?: emptyList<Article>()
        )
        categoryInfo
    }
}

/**
 * A record without subCategoryId becomes a CategoryGroupInfo named after the record and tied to
 * the caller's categoryGroupId; otherwise it becomes a SubCategoryInfo. Both kinds use the
 * TagFanFic style, and the group id becomes -1 when categoryGroupId is null.
 */
fun fromSubCategoryArticles(
        items: List<SubCategoryArticleData>?,
        limit: Int?,
        categoryGroupId: Int?
): List<CategoryCacheInfo> {
    val page = limit
    return items?.map {
        // The id is read into a local so the null check below smart-casts it for the
        // SubCategoryInfo constructor.
        val subCategoryId = it.subCategoryId
        val info =
                if (subCategoryId == null) {
                    CategoryCacheInfo.CategoryGroupInfo(
                            categoryGroupName = it.subCategoryName ?: "",
                            categoryGroupId = categoryGroupId ?: -1,
                            cachePath = "",
                            count = it.articleList?.size ?: 0,
                            pageCount = page ?: 1,
                            cacheVersion = "",
                            firstCachePage = 1,
                            cachePage = page ?: 1,
                            groupType = CategoryCache,
                            categoryStyle = TagFanFic
                    )
                } else {
                    CategoryCacheInfo.SubCategoryInfo(
                            subCategoryName = it.subCategoryName ?: "",
                            subCategoryId = subCategoryId,
                            categoryGroupId = categoryGroupId ?: -1,
                            cachePath = "",
                            count = it.articleList?.size ?: 0,
                            pageCount = page ?: 1,
                            cacheVersion = "",
                            firstCachePage = 1,
                            cachePage = page ?: 1,
                            categoryStyle = TagFanFic
                    )
                }
        info.articles.addAll(
                it.articleList?.map { Article(it) } ?: emptyList<Article>()
        )
        info
    }
            ?: emptyList()
}

/**
 * Cache-path form of the subcategory builder, with the same split on a null subCategoryId. A
 * missing group id becomes 0 here, and paging follows shouldFlatten in the same way as in
 * fromArticleCacheList.
 */
fun fromSubCategoryCachePaths(
        items: List<SubCategoryCachePathData>?,
        limit: Int?,
        categoryGroupId: Int?,
        shouldFlatten: Boolean
): List<CategoryCacheInfo> {
    val page = limit
    val useDataPageCount = shouldFlatten
    return items?.map {
        if (it.subCategoryId == null) {
            CategoryCacheInfo.CategoryGroupInfo(
                    categoryGroupName = it.subCategoryName ?: "",
                    categoryGroupId = categoryGroupId ?: 0,
                    cachePath = it.cachePath ?: "",
                    count = it.count ?: 0,
                    pageCount = it.pageCount ?: 0,
                    cacheVersion = it.version.toString(),
                    firstCachePage = if (useDataPageCount) it.pageCount ?: 0 else 1,
                    cachePage =
                            if (useDataPageCount) page ?: it.pageCount ?: 0 else page ?: 1,
                    groupType = CategoryCache,
                    categoryStyle = TagFanFic
            )
        } else {
            // The !! relies on the check above having found subCategoryId non-null on this same
            // record.
            CategoryCacheInfo.SubCategoryInfo(
                    subCategoryName = it.subCategoryName ?: "",
                    subCategoryId = it.subCategoryId!!,
                    categoryGroupId = categoryGroupId ?: 0,
                    cachePath = it.cachePath ?: "",
                    count = it.count ?: 0,
                    pageCount = it.pageCount ?: 0,
                    cacheVersion = it.version.toString(),
                    firstCachePage = if (useDataPageCount) it.pageCount ?: 0 else 1,
                    cachePage =
                            if (useDataPageCount) page ?: it.pageCount ?: 0 else page ?: 1,
                    categoryStyle = TagFanFic
            )
        }
    }
            ?: emptyList()
}

/**
 * Reads the snake_case fields of a top-page cache item: a null category_id makes a group entry,
 * and any other value makes a category entry. Both kinds start with cachePage 0 and firstCachePage
 * 1, and pageCount defaults to 1. isNextPage is true only when next_page_available converts to 1.
 */
fun fromTopPageCache(categoryGroupCache: UserListArticleTopPageItems.Data.ItemsData.TopPageCacheData, currentPageType: PageType): CategoryCacheInfo = with(categoryGroupCache) {
    val pageType = currentPageType
    if (category_id == null) {
        // Only this group branch sets isFanFic, from whether the current page type is FANFIC, and
        // cacheType, from sort_by; a null sort_by leaves cacheType null.
        CategoryCacheInfo.CategoryGroupInfo(
                categoryGroupName = ArticleListHelper.stringOrEmpty(name),
                categoryGroupId = ArticleListHelper.intOrZero(category_group_id),
                cachePath = ArticleListHelper.stringOrEmpty(cache_path),
                count = ArticleListHelper.intOrZero(count),
                pageCount = ArticleListHelper.intOrDefault(page_count, 1),
                cacheVersion = ArticleListHelper.intOrZero(version).toString(),
                firstCachePage = 1,
                cachePage = 0,
                isNextPage = ArticleListHelper.intOrZero(next_page_available) == 1,
                groupType = CategoryCache,
                categoryStyle = CategoryTagStyle.fromCode(category_style),
                isFanFic = pageType is PageType.FANFIC,
                cacheType = sort_by?.let { NewCacheType.fromSortName(it) }
        )
    } else {
        CategoryCacheInfo.CategoryInfo(
                categoryName = ArticleListHelper.stringOrEmpty(name),
                categoryId = ArticleListHelper.intOrZero(category_id),
                cachePath = ArticleListHelper.stringOrEmpty(cache_path),
                count = ArticleListHelper.intOrZero(count),
                pageCount = ArticleListHelper.intOrDefault(page_count, 1),
                cacheVersion = ArticleListHelper.intOrZero(version).toString(),
                firstCachePage = 1,
                cachePage = 0,
                isNextPage = ArticleListHelper.intOrZero(next_page_available) == 1,
                groupType = CategoryCache,
                categoryStyle = CategoryTagStyle.fromCode(category_style),
        )
    }
}

// Keeps only the items of the given group, as empty category entries.
fun fromUserCategories(shortCutList: List<ShortcutSetting2>, categoryGroupId: Int?): List<CategoryCacheInfo> {
    val groupId = categoryGroupId
    // The match uses ==, so a null categoryGroupId selects only shortcuts whose groupId is also
    // null.
    return shortCutList.mapNotNull { pageItem ->
        if (pageItem.groupId == groupId) {
            // Each match keeps its shortcut name and targetId, with counts and cachePage at 0.
            CategoryCacheInfo.CategoryInfo(
                    categoryName = pageItem.name,
                    categoryId = pageItem.targetId,
                    cachePath = "",
                    count = 0,
                    pageCount = 0,
                    cacheVersion = "",
                    firstCachePage = 1,
                    cachePage = 0,
                    groupType = CategoryCache
            )
        } else {
            null
        }
    }
}

/**
 * Makes an entry with no data yet, using the same id-based choice of kind as fromTagList; count
 * and pageCount are 0, and no articles are added. For example, ids (null, 7, null) give a
 * CategoryGroupInfo with id 7. Ids (3, null, 9) give a CategoryInfo with id 3, because a
 * subcategory also needs a group id.
 */
fun createCategory(
        categoryName: String,
        categoryId: Int?,
        categoryGroupId: Int?,
        subCategoryId: Int?,
        page: Int?
): CategoryCacheInfo {
    return when {
        categoryGroupId != null && subCategoryId != null -> {
            CategoryCacheInfo.SubCategoryInfo(
                    subCategoryName = categoryName,
                    subCategoryId = subCategoryId,
                    categoryGroupId = categoryGroupId,
                    cachePath = "",
                    count = 0,
                    pageCount = 0,
                    cacheVersion = "",
                    firstCachePage = 1,
                    cachePage = page ?: 1,
                    categoryStyle = TagFanFic
            )
        }
        categoryGroupId != null -> {
            CategoryCacheInfo.CategoryGroupInfo(
                    categoryGroupName = categoryName,
                    categoryGroupId = categoryGroupId,
                    cachePath = "",
                    count = 0,
                    pageCount = 0,
                    cacheVersion = "",
                    firstCachePage = 1,
                    cachePage = page ?: 1,
                    groupType = CategoryCache
            )
        }
        else -> {
            // A null categoryId becomes -1, the same fallback fromTagList uses.
            CategoryCacheInfo.CategoryInfo(
                    categoryName = categoryName,
                    categoryId = categoryId ?: -1,
                    cachePath = "",
                    count = 0,
                    pageCount = 0,
                    cacheVersion = "",
                    firstCachePage = 1,
                    cachePage = page ?: 1,
                    groupType = CategoryCache
            )
        }
    }
}
}
