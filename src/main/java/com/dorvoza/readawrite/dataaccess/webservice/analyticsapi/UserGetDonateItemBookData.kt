package com.dorvoza.readawrite.dataaccess.webservice.analyticsapi

/**
 * A null list stays null when mapped, rather than becoming empty.
 */
data class UserGetDonateItemBookData(
    val basic_list: List<DonateBookItemData>?,
    val special_list: List<DonateBookItemData>?,
    val thumbnail_path: String?
)
