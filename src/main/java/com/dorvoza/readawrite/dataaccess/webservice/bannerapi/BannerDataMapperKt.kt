/*
 * Maps banner items to Banner objects, coding each action_type as an integer and flattening the
 * nested path and tag lists.
 */
@file:JvmName("BannerDataMapperKt")

package com.dorvoza.readawrite.dataaccess.webservice.bannerapi

import com.dorvoza.readawrite.business.banner.Banner

/**
 * A null receiver yields an empty list.
 */
internal fun List<BannerItemData>?.mapToBannerList(): List<Banner> {
    return this?.map {
        // An unmatched action_type, even "GotoList" because matching is case-sensitive, gives 0;
        // is_collab is true only when it equals 1, and a null tag_list becomes empty.
        Banner(
            it.banner_campaign_id,
            it.banner_campaign_name,
            when (it.action_type) {
                "gotoarticle" -> 1
                "gotoauthor" -> 2
                "gotochapter" -> 3
                "gotocategory" -> 4
                "gotowebsite" -> 5
                "gotopublisher" -> 6
                "gototag" -> 7
                "gotoarticlespecies" -> 8
                "gotolist" -> 9
                else -> 0
            },
            it.action_value,
            it.category_name,
            it.edit_date,
            it.banner_type_list.mapToBannerPathList(),
            it.user_id_publisher,
            it.is_collab == 1,
            it.tag_list.orEmpty()
        )
    }.orEmpty()
}
