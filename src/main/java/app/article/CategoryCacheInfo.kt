/*
 * Models the cached page state of a category, a category group or a sub category as three variants
 * of one sealed type. Each variant carries the cache path, version, counts and page position, and
 * starts with an empty article list that callers fill. cachePage and lastHashId are mutable, so
 * any holder of an instance shares its loading progress. The companion compares entries by
 * identity fields and offers extension helpers that pick the right id per variant and decide
 * whether a page counts as fanfic.
 */
package app.article

import com.dorvoza.readawrite.business.articles.CategoryGroupType
import com.dorvoza.readawrite.business.articles.model.Article
import com.dorvoza.readawrite.business.articles.store.model.CategoryTagStyle
import com.dorvoza.readawrite.business.articles.store.model.NewCacheType
import com.dorvoza.readawrite.business.articles.store.model.PageType

/**
 * Cache information of a category, a category group or a sub category.
 */
sealed class CategoryCacheInfo {
    /**
     * Each variant creates this list in its class body, not its constructor, so the generated
     * equals, hashCode and copy ignore it and a copy starts with an empty list.
     */
    abstract val articles: MutableList<Article>
    abstract val cacheVersion: String
    abstract val count: Int
    abstract val pageCount: Int
    abstract val cachePath: String

    /** Cache page, can be changed after creation. */
    abstract var cachePage: Int

    /** Guid of the last article of the last cache page, once that page has been loaded. */
    var lastHashId: String? = null

    /** Cache page the info was created with. */
    abstract val firstCachePage: Int
    /**
     * Defaults to true in all three variants when not passed.
     */
    abstract val isNextPage: Boolean // Has next page
    abstract val name: String
    abstract val id: Int
    abstract val categoryStyle: CategoryTagStyle
    abstract val groupType: CategoryGroupType

    companion object {

        /**
         * This function assumes that the parameters are not null and valid
         */
        fun isSameEntry(first: CategoryCacheInfo, second: CategoryCacheInfo): Boolean {
            // Compares only the identifying fields plus style, path and version. Counts, page
            // numbers, lastHashId and articles are ignored. For example, two CategoryInfo with
            // equal id, name, style, path and version but cachePage 1 and 3 are the same entry.
            when (first) {
                is CategoryInfo -> {
                    // A variant mismatch returns false at once, and the safe cast smart-casts
                    // second for the checks below.
                    second as? CategoryInfo ?: return false
                    if (first.id != second.id) return false
                    if (first.name != second.name) return false
                    if (first.categoryStyle != second.categoryStyle) return false
                    if (first.cachePath != second.cachePath) return false
                    if (first.cacheVersion != second.cacheVersion) return false
                }
                is CategoryGroupInfo -> {
                    second as? CategoryGroupInfo ?: return false
                    // Uses categoryGroupId and categoryGroupName, which hold the same values as id
                    // and name for this variant.
                    if (first.categoryGroupId != second.categoryGroupId) return false
                    if (first.categoryGroupName != second.categoryGroupName) return false
                    if (first.categoryStyle != second.categoryStyle) return false
                    if (first.cachePath != second.cachePath) return false
                    if (first.cacheVersion != second.cacheVersion) return false
                }
                is SubCategoryInfo -> {
                    second as? SubCategoryInfo ?: return false
                    // The parent group id is part of the identity, so equal sub category ids under
                    // different groups are different entries.
                    if (first.categoryGroupId != second.categoryGroupId) return false
                    if (first.subCategoryName != second.subCategoryName) return false
                    if (first.subCategoryId != second.subCategoryId) return false
                    if (first.categoryStyle != second.categoryStyle) return false
                    if (first.cachePath != second.cachePath) return false
                    if (first.cacheVersion != second.cacheVersion) return false
                }
            }
            return true
        }

        /**
         * Only group pages can be fanfic. A FANFIC page type makes any group true. Otherwise the
         * group type decides: CategoryCache and ChatOriginal give true, and Translate gives false.
         * For example, a Translate group on a non-FANFIC page gives false.
         */
        fun CategoryCacheInfo.isFanficPage(pageType: PageType): Boolean = when (this) {
            is CategoryInfo -> false
            is CategoryGroupInfo -> pageType is PageType.FANFIC || when (groupType) {
                CategoryGroupType.CategoryCache -> true
                CategoryGroupType.Translate -> false
                CategoryGroupType.ChatOriginal -> true
            }
            is SubCategoryInfo -> false
        }

        /**
         * Top-level categories have no group, so this returns null for them. Sub categories report
         * their parent group.
         */
        fun CategoryCacheInfo.getCategoryGroupIdOrNull(): Int? = when (this) {
            is CategoryInfo -> null
            is CategoryGroupInfo -> categoryGroupId
            is SubCategoryInfo -> categoryGroupId
        }

        /**
         * Returns a value only for a top-level category.
         */
        fun CategoryCacheInfo.getCategoryIdOrNull(): Int? = when (this) {
            is CategoryInfo -> categoryId
            is CategoryGroupInfo -> null
            is SubCategoryInfo -> null
        }

        /**
         * Returns a value only for a sub category.
         */
        fun CategoryCacheInfo.getSubCategoryIdOrNull(): Int? = when (this) {
            is CategoryInfo -> null
            is CategoryGroupInfo -> null
            is SubCategoryInfo -> subCategoryId
        }
    }


    /**
     * The generated equals and copy cover only the constructor fields, including the mutable
     * cachePage.
     */
    data class CategoryInfo(
            val categoryName: String,
            val categoryId: Int,
            override val cachePath: String,
            override val count: Int,
            override val pageCount: Int,
            override val cacheVersion: String,
            override val firstCachePage: Int,
            override var cachePage: Int,
            override val isNextPage: Boolean = true,
            override val groupType: CategoryGroupType,
            override val categoryStyle: CategoryTagStyle = CategoryTagStyle.TagOriginal
    ) : CategoryCacheInfo() {
        override val articles: MutableList<Article> = ArrayList()
        /**
         * name and id mirror the constructor values, so the shared base members work for every
         * variant.
         */
        override val name: String = categoryName
        override val id: Int = categoryId
    } // end of CategoryInfo


    /**
     *  articles is mutable so articles can be added to it.
     *  groupType represents the type of the group.
     *
     *  name is the same as categoryGroupName, id is the same as categoryGroupId.
     */
    data class CategoryGroupInfo(
            val categoryGroupName: String,
            val categoryGroupId: Int,
            override val cachePath: String,
            override val count: Int,
            override val pageCount: Int,
            override val cacheVersion: String,
            override val firstCachePage: Int,
            override var cachePage: Int,
            override val isNextPage: Boolean = true,
            override val groupType: CategoryGroupType,
            override val categoryStyle: CategoryTagStyle = CategoryTagStyle.TagOriginal,
            val isFanFic: Boolean = false,
            val highlightFirstArticle: Boolean = true,
            val isMtl: Boolean = false,
            val cacheType: NewCacheType? = null
    ) : CategoryCacheInfo() {
        override val articles: MutableList<Article> = ArrayList()
        override val name: String = categoryGroupName
        override val id: Int = categoryGroupId
    } // end of CategoryGroupInfo


    data class SubCategoryInfo(
            val subCategoryName: String,
            val subCategoryId: Int,
            val categoryGroupId: Int,
            override val cachePath: String,
            override val count: Int,
            override val pageCount: Int,
            override val cacheVersion: String,
            override val firstCachePage: Int,
            override var cachePage: Int,
            override val isNextPage: Boolean = true,
            override val categoryStyle: CategoryTagStyle = CategoryTagStyle.TagOriginal
    ) : CategoryCacheInfo() {
        override val articles: MutableList<Article> = ArrayList()
        /**
         * Fixed here rather than passed in, so every sub category, including its copies, reports
         * CategoryCache.
         */
        override val groupType: CategoryGroupType = CategoryGroupType.CategoryCache
        override val name: String = subCategoryName
        override val id: Int = subCategoryId
    }
}
