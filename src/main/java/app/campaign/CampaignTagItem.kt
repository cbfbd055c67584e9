/*
 * Models campaign entries as a sealed hierarchy in which every kind carries its CampaignData, so a
 * when over the subtypes can be exhaustive. The paged kinds also carry a mutable page number that
 * starts at 0 by default.
 */
package app.campaign

import com.dorvoza.readawrite.dataaccess.webservice.campaignapi.CampaignData

sealed class CampaignTagItem {
    abstract val campaignData: CampaignData

    /**
     * page is a var so that callers can advance it in place on the same object.
     */
    sealed class PagedCampaignItem : CampaignTagItem() {
        abstract var page: Int
    }

    class SimpleCampaignItem(
        override val campaignData: CampaignData,
        private val limit: Int = 9,
        private val name: String? = null,
        private val startId: Int? = null,
        private val endId: Int? = null,
    ) : CampaignTagItem()

    class CampaignTypedItem(
        override val campaignData: CampaignData,
        private val limit: Int = 7,
        private val name: String? = null,
        private val startId: Int? = null,
        private val endId: Int? = null,
    ) : CampaignTagItem()

    /**
     * Campaign that supports pagination
     */
    class FirstPageCampaignItem(
        override val campaignData: CampaignData,
        override var page: Int = 0,
        private val pageSize: Int = 10,
        private val articleType: String? = null,
        private val startId: Int? = null,
        private val endId: Int? = null,
    ) : PagedCampaignItem()

    class EventCampaignItem(
        override val campaignData: CampaignData,
        override var page: Int = 0,
        private val pageSize: Int = 8,
    ) : PagedCampaignItem() {
        /**
         * These values are read from campaignData once, at construction.
         */
        val tagName: String? = campaignData.tag_name
        /**
         * This is null when the tag-id check fails or event_item_id is null. Because the group
         * check below runs on its own, both ids can hold the same value if both checks pass.
         */
        val tagEventItemId: Int? = when {
            campaignData.isTagIdEventItemType() -> {
                campaignData.event_item_id?.toInt()
            }

            else -> null
        }
        val groupEventItemId: Int? = when {
            campaignData.isTagGroupIdEventItemType() -> {
                campaignData.event_item_id?.toInt()
            }

            else -> null
        }
    }
}
