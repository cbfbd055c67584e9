/*
 * Holds one campaign record, with snake_case fields that @JvmField exposes to Java as plain public
 * fields. Image URLs are not stored but rebuilt on each read from a thumbnail base path, a fixed
 * file name and campaign_version, so changing the version changes every derived URL. The companion
 * object holds integer codes that campaign_type and event_type are compared against, plus two
 * fixed sample donation app-banner campaigns.
 */
package com.dorvoza.readawrite.dataaccess.webservice.campaignapi

class CampaignData(
    @JvmField val campaign_id: Int,
    @JvmField val campaign_name: String,
    @JvmField val campaign_type: Int?,
    val campaign_type_text: String?,
    @JvmField val start_datetime: String?,
    @JvmField val end_datetime: String?,
    @JvmField val create_datetime: String?,
    @JvmField val campaign_description: String,
    @JvmField val campaign_address: String,
    val campaign_version: Int,
    private val campaign_thumbnail_path: String,
    private val campaign_thumbnail_detail_path: String,
    @JvmField val external_link: String?,

    @JvmField val event_type: Int?,
    @JvmField val event_url_path: String?,
    @JvmField val rewards_list: List<CampaignRewardData>?,
    @JvmField val event_user: CampaignUserStatusData?,
    val campaign_thumbnail_detail_mobile_path: String?,
    val bg_color_code: String?,
    val banner_text: String?,
    val banner_text_color: String?,
    val button_color_code: String?,
    val button_text: String?,
    val button_text_color: String?,
    val event_item_type: String?,
    val event_item_id: String?,
    val tag_name: String?,
    var event_name_filter:String? = null,
    val event_max_donate: Int?,
    val cache_path: String?
) {
    /**
     * Appends the file name and version query directly to the base with nothing in between, so the
     * base must end with a slash. For example, ".../thumbnail/" with version 10 gives
     * ".../thumbnail/tiny.gif?app_edition=10".
     */
    val campaignThumbnailPath: String
        get() = campaign_thumbnail_path + "tiny.gif?app_edition=$campaign_version"

    /**
     * Uses the same scheme as campaignThumbnailPath but with the detail base and "original.gif".
     * For example, ".../thumbnail_detail/" with version 10 gives
     * ".../thumbnail_detail/original.gif?app_edition=10".
     */
    val campaignDetailPath: String
        get() = campaign_thumbnail_detail_path + "original.gif?app_edition=$campaign_version"

    /**
     * The mobile path is nullable, and string templates render null as the text "null". So when it
     * is absent, the result is an empty string and not a URL.
     */
    val campaignDetailMobilePath: String
        get() = campaign_thumbnail_detail_mobile_path?.let { it + "original.gif?app_edition=$campaign_version" } ?: ""

    /**
     * This is an exact, case-sensitive match. A null event_item_type gives false, and both sample
     * instances return true.
     */
    fun isTagIdEventItemType(): Boolean {
        return event_item_type == "tag_id"
    }

    /**
     * Compares against a different literal than isTagIdEventItemType, so the two checks can never
     * both be true for one record.
     */
    fun isTagGroupIdEventItemType(): Boolean {
        return event_item_type == "tag_group_id"
    }

    /**
     * The TYPE_ constants are values for campaign_type, and the EVENT_ constants are values for
     * event_type. The two sets overlap numerically, so a value means nothing without knowing which
     * field it came from.
     */
    companion object {

        const val TYPE_EVENT = 1

        const val TYPE_FEATURE = 2

        const val TYPE_PROMO = 3

        const val TYPE_EXTERNAL_LINK = 4

        const val TYPE_APP_BANNER = 5

        const val EVENT_COUNTDOWN_REWARD = 1

        const val EVENT_TICKET = 2

        const val EVENT_GAME = 3

        const val EVENT_EXTERNAL_LINK = 4

        const val EVENT_DETAIL = 5

        const val EVENT_SPECIAL_DONATE = 6

        const val EVENT_DONATE_EVENT_PAGE = 7

        const val EVENT_CREATE_NOVEL_TAG = 8

        const val EVENT_COLLECTING_DONATE = 9

        const val EVENT_ARTICLE_IN_PROMOTE = 10

        /**
         * campaign_type is written as the literal 5, which equals TYPE_APP_BANNER. The sample sets
         * event_type to EVENT_COLLECTING_DONATE with event_max_donate at 150000. It has no
         * event_item_id, so callers reading it must handle the null.
         */
        val campaignDonateMockData: CampaignData = CampaignData(
                campaign_id = 165,
                campaign_name = "โดเนทเพื่อบริจาคช่วยเหลือเพื่อนๆ",
                campaign_type = 5,
                campaign_type_text = "app banner",
                event_item_id = null,
                event_item_type = "tag_id",
                start_datetime = "2025-11-25 00:00:00",
                end_datetime = "2025-12-28 20:00:00",
                create_datetime = "2025-11-27 12:06:58",
                campaign_description = "",
                campaign_address = "",
                campaign_version = 10,
                campaign_thumbnail_path = "https://cdn.example/Campaigns/5/165/thumbnail/",
                campaign_thumbnail_detail_path = "https://cdn.example/Campaigns/5/165/thumbnail_detail/",
                external_link = "",
                event_type = EVENT_COLLECTING_DONATE,
                event_max_donate = 150000,
                event_url_path = null,
                rewards_list = emptyList(),
                event_user = null,
                campaign_thumbnail_detail_mobile_path = "https://cdn.example/Campaigns/5/165/thumbnail_detail_mobile/",
                bg_color_code = "#112F8F",
                banner_text = "บริจาคช่วยเหลือเพื่อนๆ",
                banner_text_color = "#FFFFFF",
                button_color_code = "#112F8F",
                button_text = "บริจาค",
                button_text_color = "#FFFFFF",
                tag_name = null,
                cache_path = "https://cdn.example/CacheFiles/Campaign/165/RAW/Donate.cache"
            )

        /**
         * Differs from campaignDonateMockData only in its id (166), its event_max_donate (300_000)
         * and its colours. Its image paths and cache_path still point at the folders for campaign
         * 165.
         */
        val campaignDonateMockData2: CampaignData = CampaignData(
                campaign_id = 166,
                campaign_name = "โดเนทเพื่อบริจาคช่วยเหลือเพื่อนๆ",
                campaign_type = TYPE_APP_BANNER,
                campaign_type_text = "app banner",
                event_item_id = null,
                event_item_type = "tag_id",
                start_datetime = "2025-11-25 00:00:00",
                end_datetime = "2025-12-28 20:00:00",
                create_datetime = "2025-11-27 12:06:58",
                campaign_description = "",
                campaign_address = "",
                campaign_version = 10,
                campaign_thumbnail_path = "https://cdn.example/Campaigns/5/165/thumbnail/",
                campaign_thumbnail_detail_path = "https://cdn.example/Campaigns/5/165/thumbnail_detail/",
                external_link = "",
                event_type = EVENT_COLLECTING_DONATE,
                event_max_donate = 300_000,
                event_url_path = null,
                rewards_list = emptyList(),
                event_user = null,
                campaign_thumbnail_detail_mobile_path = "https://cdn.example/Campaigns/5/165/thumbnail_detail_mobile/",
                bg_color_code = "#00B5C3",
                banner_text = "บริจาคช่วยเหลือเพื่อนๆ",
                banner_text_color = "#FFFFFF",
                button_color_code = "#00B5C3",
                button_text = "บริจาค",
                button_text_color = "#FFFFFF",
                tag_name = null,
                cache_path = "https://cdn.example/CacheFiles/Campaign/165/RAW/Donate.cache"
            )

    }
}
