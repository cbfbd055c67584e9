/*
 * Defines the sealed set of entries a category feed can hold, each with a display title and an
 * integer order. ContentItem variants take their order from their key's hashCode, while the other
 * variants use small fixed constants. Some titles are looked up through UiHelper.getString when an
 * item is constructed, so creating those items needs string resources to be reachable.
 * CategoryItemGroup, CategoryGroupItem and FanficCategoryGroupItem serve as the header items that
 * the update functions pass to buildItemList and ItemUpdate.
 */
package app.campaign

import androidx.annotation.Keep
import app.article.CategoryCacheInfo
import app.article.CategoryGroup
import app.utils.UiHelper
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.articles.CategoryGroupType
import com.dorvoza.readawrite.business.articles.store.model.PageType
import com.dorvoza.readawrite.dataaccess.webservice.cacheapi.GetTopWeekCacheData
import com.dorvoza.readawrite.dataaccess.webservice.campaignapi.CampaignDonateAmountData

/**
 * Title may be null, as UnknownItem passes it. Order is not unique across variants: BannerItem and
 * UnknownItem both use 0.
 */
sealed class CategoryItem(val title: String?, val order: Int) {

    // The order of a content entry is derived from its key.
    sealed class ContentItem(
        title: String?,
        val key: String
    ) : CategoryItem(title, key.hashCode()) {

        /**
         * Banner entries carry an empty title, and as data classes their equality rests on the
         * item id alone.
         */
        data class TopBanner(
            private val itemId: String
        ) : ContentItem("", itemId)

        data class MenuBanner(
            private val itemId: String
        ) : ContentItem("", itemId)

        /**
         * The title is resolved from resources once, when the entry is built.
         */
        data class ContinueReading(
            private val itemId: String
        ) : ContentItem(UiHelper.getString(R.string.continue_reading), itemId)

        /**
         * Data-class equality covers categoryInfo, orderSettingByShortCut and the private itemId,
         * but order comes only from itemId's hash. Two caches with the same id and different
         * shortcut settings are therefore unequal yet share an order.
         */
        data class CategoryCache(
            val categoryInfo: CategoryCacheInfo,
            val orderSettingByShortCut: Int,
            private val itemId: String
        ) : ContentItem(
            title = "",
            key = itemId
        )

        /**
         * Same shape as CategoryCache; toCategoryInfo treats both kinds alike.
         */
        data class SubCategoryCache(
            val categoryInfo: CategoryCacheInfo,
            val orderSettingByShortCut: Int,
            private val itemId: String
        ) : ContentItem(
            title = "",
            key = itemId
        )

        /**
         * Title is the campaign name read from the tag's campaign data at construction.
         */
        data class Campaign(
            val campaignType: CampaignTagItem,
            private val itemId: String
        ) : ContentItem(
            title = campaignType.campaignData.campaign_name,
            key = itemId
        )

        data class Recently(private val itemId: String) :
            ContentItem(UiHelper.getString(R.string.recently_read), itemId)

        /**
         * The when expression must cover every PageType. ALL, TRANSLATEOTHER and ORIGINAL share
         * one title, while FANFIC (matched by type) and CARTOON each get their own.
         */
        data class TopWeek(
            val pageType: PageType,
            val topPageData: GetTopWeekCacheData?,
            private val itemId: String
        ) : ContentItem(
            title = when (pageType) {
                PageType.ALL, PageType.TRANSLATEOTHER, PageType.ORIGINAL ->
                    UiHelper.getString(R.string.top_week_up)
                is PageType.FANFIC -> UiHelper.getString(R.string.top_week_up_fanfiction)
                PageType.CARTOON -> UiHelper.getString(R.string.top_week_up_cartoon)
            },
            key = itemId
        )

        data class YouMayAlsoLike(private val itemId: String) : ContentItem(
            title = "You may also like",
            key = itemId
        )

        /**
         * The key is constant, so every SettingCategory gets the same order, the hash of
         * "settingCategory". pageType still takes part in data-class equality.
         */
        data class SettingCategory(private val pageType: PageType) : ContentItem(
            title = "",
            key = "settingCategory"
        )

        data class MixedCategory(
            val mixCategory: CategoryGroup.CachedCategoryGroup, private val itemId: String
        ) : ContentItem("", itemId)


        companion object {
            // Returns the category info only for CategoryCache and SubCategoryCache; every other
            // content entry yields null.
            fun toCategoryInfo(type: ContentItem): CategoryCacheInfo? = when (type) {
                is CategoryCache -> type.categoryInfo
                is SubCategoryCache -> type.categoryInfo
                else -> null
            }
        }
    }

    /**
     * Fixed-order singletons, so each has exactly one instance with a constant title and order.
     */
    object BannerItem : CategoryItem("Banner", 0)


    object ResourceItem : CategoryItem(UiHelper.getString(R.string.continue_reading), 1)

    @Keep
    object WriteListItem : CategoryItem("List A Write", 2)

    object YouMayAlsoLikeItem : CategoryItem("You may also like", 3)

    /**
     * Equality and hash look only at categoryInfo; groupType is ignored by both.
     */
    class CategoryItemGroup(
        val categoryInfo: CategoryCacheInfo? = null,
        val groupType: CategoryGroupType? = null
    ) : CategoryItem("category", 4) {

        /**
         * Two groups with different group types but equal category info are equal and hash
         * the same, so hashed collections treat them as one.
         */
        override fun equals(other: Any?): Boolean {
            // Any value that is not a group, null included, is unequal.
            if (other !is CategoryItemGroup) return false

            // Two groups that both lack info count as equal, for example two CategoryItemGroup()
            // instances.
            if (other.categoryInfo == null && categoryInfo == null) return true
            // Exactly one side lacking info is unequal, so isSameEntry only ever receives two
            // non-null values.
            if (other.categoryInfo == null || categoryInfo == null) return false

            return CategoryCacheInfo.isSameEntry(other.categoryInfo, categoryInfo)

        }

        /**
         * This keeps equal groups in the same bucket: pairs without info both hash to 0, and any
         * pair that passes isSameEntry both hash to 1.
         */
        override fun hashCode(): Int {
            // Entries match through isSameEntry, so the hash only reflects whether info is present.
            return if (categoryInfo == null) 0 else 1
        }
    }

    class SpacerItem(private val enabled: Boolean) : CategoryItem("", 0x5)

    object RecentlyItem : CategoryItem(UiHelper.getString(R.string.recently_read), 0x7)

    /**
     * The title is chosen when the item is built: enabled true gives R.string.on, and the default
     * false gives R.string.off.
     */
    class FlagItem(val enabled: Boolean = false) : CategoryItem(
        UiHelper.getString(if(enabled) R.string.on else R.string.off),
        0x8
    )

    class CategoryGroupItem(val categoryGroup: CategoryGroup? = null) : CategoryItem("category group", 0x9)

    object MenuBannerItem : CategoryItem("Mennu Banner", 10)

    /**
     * Pairs a parent group with one of its sub-categories; updateFanficSubCategories creates one
     * for each entry in the group's categories.
     */
    class FanficCategoryGroupItem(val categoryGroup: CategoryGroup?,  val subGroupCategory: CategoryCacheInfo) : CategoryItem("fanfic category group", 12)

    object FooterItem : CategoryItem(UiHelper.getString(R.string.multi_device_idle_disconnected), 13)

    class UnknownItem protected constructor() : CategoryItem(null, 0)


    /**
     * Both fields default to null, so a campaign item can be built with neither.
     */
    class CampaignItem(
        val category: CampaignTagItem? = null,
        val campaignData : CampaignDonateAmountData? = null
    ): CategoryItem("", 14)



    /**
     * Uses the same title mapping as TopWeek, but with a fixed order of 6.
     */
    class PageTypeItem(val pageType: PageType) : CategoryItem(
        title = when (pageType) {
            PageType.ALL, PageType.TRANSLATEOTHER, PageType.ORIGINAL ->
                UiHelper.getString(R.string.top_week_up)
            is PageType.FANFIC -> UiHelper.getString(R.string.top_week_up_fanfiction)
            PageType.CARTOON -> UiHelper.getString(R.string.top_week_up_cartoon)
        }, 6
    )

    companion object

}
