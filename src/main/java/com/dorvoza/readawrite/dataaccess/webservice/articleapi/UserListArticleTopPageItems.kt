/*
 * Describes the request and response shapes for a top-page listing call. Request extends
 * BaseRequest and carries a token, a page type, a shortcut list and nullable Int flags, one per
 * kind of section. Data wraps a list of ItemsData sections. Each section carries an item_type
 * string and a set of optional payloads. Type.fromToType turns that string into one sealed object,
 * so callers can branch on a closed set of kinds.
 */
package com.dorvoza.readawrite.dataaccess.webservice.articleapi

import com.dorvoza.readawrite.dataaccess.webservice.bannerapi.BannerItemData
import com.dorvoza.readawrite.dataaccess.webservice.cacheapi.GetTopWeekCacheData
import com.dorvoza.readawrite.dataaccess.webservice.campaignapi.CampaignData
import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest
import com.dorvoza.readawrite.dataaccess.webservice.myapi.ArticleData
import com.dorvoza.readawrite.dataaccess.webservice.myapi.CartoonShortcutSettingData
import com.dorvoza.readawrite.dataaccess.webservice.myapi.ContinueReadingArticleData
import com.dorvoza.readawrite.dataaccess.webservice.myapi.LoadMoreKey
import com.dorvoza.readawrite.dataaccess.webservice.tagapi.TagData

class UserListArticleTopPageItems {

    class Data(
        val item_list: List<Data.ItemsData>?,
    ) {
        /**
         * Every field is nullable, so a section may arrive with any mix of payloads present or
         * absent. Code reading a section must null-check each list or object before use rather
         * than assume one follows from item_type.
         */
        class ItemsData(
            val title: String?,
            val item_id: String?,
            val item_type: String?,
            val banner_list: List<BannerItemData>?,
            val continue_reading_list: List<ContinueReadingArticleData>?,
            val cache_data: TopPageCacheData?,
            val mixed_cache_list: List<TopPageCacheData>?,
            val tag_list: List<TagData>?,
            val topweek_cache_data: GetTopWeekCacheData?,
            val article_list: List<ArticleData>?,
            val campaign_id: Int?,
            val campaign_data: CampaignData?,
            val is_display: Int?,
            val category_group_id: Int?,
            val category_group_name: String?,
            val category_style: Int?,
            val error_code: Int?,
            val count: Int?,
            val load_more_key: LoadMoreKey?,
        ) {

            /**
             * Being a data class, two entries with equal fields compare equal and can be copied
             * with changes. This is also the element type of mixed_cache_list, so one shape serves
             * both single and mixed cache sections.
             */
            data class TopPageCacheData(
                val category_group_id: Int?,
                val category_group_name: String?,
                val category_id: Int?,
                val category_style: Int?,
                val cache_path: String?,
                val version: Int?,
                val count: Int?,
                val page_count: Int?,
                val sort_by: String?,
                val next_page_available: Int?,
                val name: String?,
            )

            /**
             * Object names do not always match their strings. YOU_MAY_ALSO_LIKE pairs with
             * "recommend" and RECENTLY with "recently_browse", so match on typeValue, not the
             * object name.
             */
            sealed class Type(val typeValue: String) {
                data object CACHE : Type("cache")
                data object SUB_CACHE : Type("sub_cache")
                data object MIXED_CACHE : Type("mixed_cache")
                data object CONTINUE_READING : Type("continue_reading")
                data object FULLPAGE_BANNER : Type("fullpage_banner")
                data object MENU_BANNER : Type("menu_banner")
                data object YOU_MAY_ALSO_LIKE : Type("recommend")
                data object TOP_WEEK : Type("topweek")
                data object RECENTLY : Type("recently_browse")
                data object CAMPAIGN : Type("campaign")

                companion object {
                    /**
                     * Matches by exact, case-sensitive string equality. For example, "topweek"
                     * gives TOP_WEEK, while "TopWeek", an unlisted string or null falls to else
                     * and returns null, which callers must handle.
                     */
                    fun fromToType(string: String?): Type? {
                        return when (string) {
                            CACHE.typeValue -> CACHE
                            SUB_CACHE.typeValue -> SUB_CACHE
                            MIXED_CACHE.typeValue -> MIXED_CACHE
                            CONTINUE_READING.typeValue -> CONTINUE_READING
                            FULLPAGE_BANNER.typeValue -> FULLPAGE_BANNER
                            MENU_BANNER.typeValue -> MENU_BANNER
                            YOU_MAY_ALSO_LIKE.typeValue -> YOU_MAY_ALSO_LIKE
                            TOP_WEEK.typeValue -> TOP_WEEK
                            RECENTLY.typeValue -> RECENTLY
                            CAMPAIGN.typeValue -> CAMPAIGN
                            else -> null
                        }
                    }
                }
            }
        }
    }

    /**
     * The get_* and block_ai_cover flags are Int? rather than Boolean, and each may be left null.
     */
    class Request(
        val token: String?,
        val page_type: String?,
        val shortcut_list: List<CartoonShortcutSettingData>?,
        val get_all: Int?,
        val get_article_cache: Int?,
        val get_tag: Int?,
        val get_top_banner: Int?,
        val get_menu_banner: Int?,
        val get_continue_reading: Int?,
        val get_topweek: Int?,
        val get_recommend: Int?,
        val get_recently_browse: Int?,
        val get_campaign: Int?,
        val block_ai_cover: Int?,
    ) : BaseRequest()
}
