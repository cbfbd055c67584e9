@file:JvmName("BannerDataMapperKt")

package com.dorvoza.readawrite.dataaccess.webservice.bannerapi

import com.dorvoza.readawrite.business.banner.Banner

/**
 * Maps each banner item to the business Banner; a null receiver returns an empty list.
 */
internal fun List<BannerItemData>?.mapToBannerList(): List<Banner> {
    return this?.map {
        Banner(
            bannerCampaignId = it.banner_campaign_id,
            bannerCampaignName = it.banner_campaign_name,
            actionType = when (it.action_type) {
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
            actionValue = it.action_value,
            categoryName = it.category_name,
            editDate = it.edit_date,
            bannerPathList = it.banner_type_list.mapToBannerPathList(),
            userIdPublisher = it.user_id_publisher,
            isCollab = it.is_collab == 1,
            tagList = it.tag_list.orEmpty()
        )
    }.orEmpty()
}
