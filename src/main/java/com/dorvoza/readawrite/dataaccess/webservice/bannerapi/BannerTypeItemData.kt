package com.dorvoza.readawrite.dataaccess.webservice.bannerapi

/**
 * Wraps one banner_path; mapToBannerPathList flattens lists of these into strings.
 */
class BannerTypeItemData (
    val banner_path: String
)
