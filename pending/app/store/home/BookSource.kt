package app.store.home

import app.article.CategoryCacheInfo
import app.article.CategoryCacheInfo.Companion.getCategoryGroupIdOrNull
import app.article.CategoryCacheInfo.Companion.getCategoryIdOrNull
import app.article.CategoryCacheInfo.Companion.getSubCategoryIdOrNull
import app.article.CategoryGroup
import app.campaign.CampaignTagItem.EventCampaignItem

/**
 * Where a page of a store section's books comes from: a sub category of a group, a category, or a
 * campaign's tag. The campaign's tag (or tag group) picks its books; a category is named by its
 * cache info.
 */
sealed class BookSource {
    class SubGroupSource(val categoryGroup: CategoryGroup?, val categoryInfo: CategoryCacheInfo?) : BookSource()

    class CategorySource(val categoryInfo: CategoryCacheInfo?) : BookSource()

    class CampaignSource(val campaign: EventCampaignItem?) : BookSource()

    companion object {
        fun getCategoryInfo(source: BookSource): CategoryCacheInfo? = when (source) {
            is SubGroupSource -> source.categoryInfo
            is CategorySource -> source.categoryInfo
            is CampaignSource -> null
        }

        fun getName(source: BookSource): String? = when (source) {
            is CampaignSource -> source.campaign?.campaignData?.campaign_name
            else -> getCategoryInfo(source)?.name
        }

        fun getPage(source: BookSource): Int? = when (source) {
            is CampaignSource -> source.campaign?.page
            else -> getCategoryInfo(source)?.cachePage
        }

        fun getCategoryId(source: BookSource): Int? = getCategoryInfo(source)?.getCategoryIdOrNull()

        fun getSubCategoryId(source: BookSource): Int? = getCategoryInfo(source)?.getSubCategoryIdOrNull()

        fun getTagGroupId(source: BookSource): Int? = when (source) {
            is CampaignSource -> source.campaign?.groupEventItemId
            else -> getCategoryInfo(source)?.getCategoryGroupIdOrNull()
        }

        fun getTagIds(source: BookSource): List<Int>? =
            (source as? CampaignSource)?.campaign?.tagEventItemId?.let { listOf(it) }

        fun getTagGroupIds(source: BookSource): List<Int>? =
            (source as? CampaignSource)?.campaign?.groupEventItemId?.let { listOf(it) }

        /** The campaign's event name filter; other sources have none. */
        fun getEventName(source: BookSource): String? =
            (source as? CampaignSource)?.campaign?.campaignData?.event_name_filter
    }
}
