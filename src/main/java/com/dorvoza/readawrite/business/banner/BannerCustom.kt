/*
 * Defines a fixed banner built in the app rather than fetched from the server. Its image URL
 * depends only on its action value.
 */
package com.dorvoza.readawrite.business.banner

class BannerCustom(
    bannerName: String,
    actionValue: String,
) : Banner(
    -1,
    bannerName,
    10,
    actionValue,
    null,
    null,
    null,
    -1,
    false,
    null,
) {
    companion object {
        /**
         * Each constant serves both as an action value and as the key that getImageUrl matches on.
         */
        const val ACTION_VALUE_CUSTOM_GO_TO_PREORDER = "https://www.novelapp.example/?action=preorder_list"
        const val ACTION_VALUE_CUSTOM_GO_TO_LIST = "customGoToList"
    }

    override fun getImageUrl(): String {
        // Matches by plain string equality, so a custom banner with any other action value gets an
        // empty image URL.
        return when (actionValue) {
            ACTION_VALUE_CUSTOM_GO_TO_LIST -> {
                "https://web-asset.novelapp.example/web/newux/assets/images/mini-banner/banner-brinelor.png"
            }
            ACTION_VALUE_CUSTOM_GO_TO_PREORDER -> {
                "https://web-asset.novelapp.example/web/newux/assets/images/mini-banner/banner-preorder.png"
            }
            else -> ""
        }
    }
}
