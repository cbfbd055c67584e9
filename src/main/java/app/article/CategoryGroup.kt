/*
 * Models a named, prioritized group of articles tied to category cache entries, in two variants. A
 * LocalCategoryGroup rebuilds the category entries it is given when it is constructed. A
 * CachedCategoryGroup starts with no categories and is identified by its cache path; its entries
 * are filled later through replaceCategories. isEquivalentTo only ever matches groups of the same
 * variant, each variant using its own comparison rule.
 */
package app.article

import com.dorvoza.readawrite.business.articles.CategoryGroupType
import com.dorvoza.readawrite.business.articles.model.Article
import com.dorvoza.readawrite.business.articles.store.model.CategoryTagStyle
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.CategoryGroupCachePathData
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.isSame

sealed class CategoryGroup {
    abstract var categoryId: Int?
    abstract val articles: List<Article>
    abstract val limit: Int?
    abstract val groupName: String
    abstract val categoryStyle: CategoryTagStyle
    abstract val categories: List<CategoryCacheInfo>
    abstract val groupType: CategoryGroupType
    abstract val priority: Int
    abstract val isPinned: Boolean

    abstract fun isEquivalentTo(
        another: CategoryGroup
    ): Boolean

    class LocalCategoryGroup(
        groupName: String,
        override val limit: Int?,
        categoryId: Int?,
        categories: List<CategoryCacheInfo>,
        articles: List<Article> = emptyList(),
        priority: Int = -2,
        categoryStyle: CategoryTagStyle,
        groupType: CategoryGroupType,
        pinned: Boolean = false
    ) : CategoryGroup() {
        // A null value never replaces the current id
        override var categoryId: Int? = categoryId
            set(value) {
                if (value != null) field = value
            }
        override val articles: List<Article> = articles
        override val priority: Int = priority
        override val categoryStyle: CategoryTagStyle = categoryStyle
        override val groupType: CategoryGroupType = groupType
        override val isPinned: Boolean = pinned
        override val groupName: String = groupName
        /**
         * Each incoming entry is rebuilt once, at construction, by
         * CategoryCacheMapper.withPageCount. The second argument is the constructor's categoryId,
         * or the entry's firstCachePage when that id is null. The old entry's articles are then
         * copied into the new one. Setting categoryId later does not rebuild this list.
         */
        override val categories: List<CategoryCacheInfo> = categories
            .toList()
            .map { oldCategoryInfo ->
                CategoryCacheMapper.withPageCount(
                    oldCategoryInfo,
                    categoryId ?: oldCategoryInfo.firstCachePage
                ).also { newCategoryInfo ->
                    newCategoryInfo.articles.addAll(oldCategoryInfo.articles)
                }
            }

        /**
         * Two empty lists are equivalent. Otherwise both lists must have the same size and match
         * pair by pair at the same index through isSameEntry. So [A, B] against [A] is false, and
         * order matters.
         */
        override fun isEquivalentTo(another: CategoryGroup): Boolean {
            if (another !is LocalCategoryGroup) return false
            val ourCategories = this.categories
            val theirCategories = another.categories
            return when {
                ourCategories.isEmpty() -> theirCategories.isEmpty()
                theirCategories.isEmpty() -> false
                ourCategories.size != theirCategories.size -> false
                else -> ourCategories.withIndex().all { (index, ourCategory) ->
                    val theirCategory = theirCategories.getOrNull(index) ?: return@all false
                    CategoryCacheInfo.isSameEntry(ourCategory, theirCategory)
                }
            }
        }
    }

    class CachedCategoryGroup(
        groupName: String,
        override val limit: Int?,
        private val cachePath: CategoryGroupCachePathData?,
        categoryId: Int?,
        articles: List<Article> = emptyList(),
        priority: Int,
        categoryStyle: CategoryTagStyle,
        pinned: Boolean = false
    ) : CategoryGroup() {
        // A null value never replaces the current id
        override var categoryId: Int? = categoryId
            set(value) {
                if (value != null) field = value
            }
        override val articles: List<Article> = articles
        override val priority: Int = priority
        override val categoryStyle: CategoryTagStyle = categoryStyle
        override val isPinned: Boolean = pinned
        /**
         * The list starts empty and is filled only through replaceCategories. It is mutable, so
         * anyone holding this list sees later replacements.
         */
        override val categories: MutableList<CategoryCacheInfo> = mutableListOf()
        override val groupName: String = groupName
        /**
         * This is the only variant with a fixed group type. It cannot be passed in.
         */
        override val groupType: CategoryGroupType = CategoryGroupType.CategoryCache

        fun getCachePath(): CategoryGroupCachePathData? = cachePath

        /**
         * Contents are swapped in place, clearing first and then adding, so the list object
         * exposed by categories stays the same.
         */
        fun replaceCategories(categoryList: List<CategoryCacheInfo>) {
            categories.clear()
            categories.addAll(categoryList)
        }

        /**
         * Equivalence depends only on the cache path. Two null paths match, and a null path never
         * matches a non-null one. Two non-null paths are compared with isSame, while names,
         * articles and priority are ignored.
         */
        override fun isEquivalentTo(another: CategoryGroup): Boolean {
            return if (another is CachedCategoryGroup) {
                val ourPath = this.cachePath
                val theirPath = another.cachePath
                if (ourPath == null) {
                    theirPath == null
                } else if (theirPath == null) {
                    false
                } else {
                    ourPath.isSame(theirPath)
                }
            } else {
                false
            }
        }
    }

    companion object {}
}
