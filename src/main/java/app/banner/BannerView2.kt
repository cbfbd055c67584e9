/*
 * Callbacks a banner screen implements: refreshing the list, opening a banner's link or detail
 * page from its action fields, and showing the block dialog.
 */
package app.banner

import app.binding.adapters.VisibilityListener

interface BannerView2 : VisibilityListener {
    fun refreshBanners()

    fun openBannerLink(
        bannerActionType: Int,
        bannerActionValue: String,
        bannerActionExtraValue: String?,
        campaign: String?
    )

    fun openBannerDetail(
        bannerActionType: Int,
        bannerVal: String,
        bannerExtraVal: String?,
        campaign: String?,
        isOpenInExternal: Boolean
    )

    fun showBlockDialog()
}
