package com.dorvoza.readawrite.dataaccess.webservice.analyticsapi

/**
 * Both fields may be null; callers must handle a missing item_list.
 */
class UserGetDonateDetailData(
    val item_list: List<DonateItemDetailData>?,
    val thumbnail_path: String?
)
