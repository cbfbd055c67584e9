/*
 * Describes where a store list gets its content: a category, a sub-group or an event campaign.
 * Extension functions in the companion read the ids, name, page and tag filters from whichever
 * variant is present, most of them through resolveCategory. Each returns null when the data is
 * missing or does not apply. Because they live in the companion, callers must import them or call
 * them inside the companion's scope.
 */
package app.store.home

import app.article.CategoryCacheInfo
import app.article.CategoryGroup
import app.campaign.CampaignTagItem

sealed class StoreSource {
    companion object {

        fun StoreSource.resolveCategory(): CategoryCacheInfo? {
            // The when lists every subclass without an else, so adding a new StoreSource fails to
            // compile here until it is handled.
            return when (this) {
                is CategorySource -> {
                    fanFicSubGroupCategory
                }
                is SubGroupSource -> {
                    category
                }
                is CampaignSource -> {
                    null
                }
            }
        }

        fun StoreSource.getPrimaryId(): Int? {
            // For sub-category info, only a CategorySource yields a value, taken from its detail's
            // limit; a SubGroupSource with the same info gives null.
            return when (val category = resolveCategory()) {
                is CategoryCacheInfo.CategoryGroupInfo -> category.categoryGroupId
                is CategoryCacheInfo.SubCategoryInfo -> (this as? CategorySource)?.detail?.limit
                else -> null
            }
        }

        fun StoreSource.getSecondaryId(): Int? {
            return when (val category = resolveCategory()) {
                is CategoryCacheInfo.CategoryInfo -> category.categoryId
                else -> null
            }
        }

        fun StoreSource.getLimit(): Int? {
            return when (val category = resolveCategory()) {
                is CategoryCacheInfo.SubCategoryInfo -> category.subCategoryId
                else -> null
            }
        }

        fun StoreSource.getTagIds(): List<Int>? {
            return when (this) {
                is CampaignSource -> {
                    // Wraps the single id in a list; a missing campaign or id gives null rather
                    // than an empty list.
                    campaign?.groupEventItemId?.let { listOf(it) }
                }
                else -> null
            }
        }

        fun StoreSource.getExcludedTagIds(): List<Int>? {
            return when (this) {
                is CampaignSource -> {
                    campaign?.tagEventItemId?.let { listOf(it) }
                }
                else -> null
            }
        }

        fun StoreSource.getEventNameFilter(): String? {
            return when (this) {
                is CategorySource, is SubGroupSource -> null
                is CampaignSource -> campaign?.campaignData?.event_name_filter
            }
        }

        fun StoreSource.getName(): String? {
            return when (this) {
                is CategorySource -> fanFicSubGroupCategory.name
                is SubGroupSource -> category?.name
                is CampaignSource -> campaign?.campaignData?.campaign_name
            }
        }

        /**
         * Return the cache page
         */
        fun StoreSource.getCategoryId(): Int? {
            // Campaigns read their page directly, since they carry no CategoryCacheInfo.
            return when (this) {
                is CategorySource -> fanFicSubGroupCategory.cachePage
                is SubGroupSource -> category?.cachePage
                is CampaignSource -> campaign?.page
            }
        }
    }

    class CategorySource(val detail: CategoryGroup?, val fanFicSubGroupCategory: CategoryCacheInfo) : StoreSource()
    class SubGroupSource(val category: CategoryCacheInfo?) : StoreSource()
    class CampaignSource(val campaign: CampaignTagItem.EventCampaignItem?) : StoreSource()
}
