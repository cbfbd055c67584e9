package com.dorvoza.readawrite.dataaccess.webservice.bannerapi

import com.dorvoza.readawrite.dataaccess.webservice.tagapi.TagData

/**
 * One banner of a banner search, as the web service sends it.
 */
class BannerItemData(
    val banner_campaign_id: Int,
    val banner_campaign_name: String?,
    val action_type: String?,
    val action_value: String?,
    val category_name: String?,
    val edit_date: String?,
    val banner_type_list: List<BannerTypeItemData>?,
    val user_id_publisher: Int,
    val is_collab: Int?,
    val tag_list: List<TagData>?,
)
