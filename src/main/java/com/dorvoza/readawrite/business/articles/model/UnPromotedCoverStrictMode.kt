/*
 * Maps an unpromoted-cover type code to how that cover is shown, through two policies that differ
 * only for click-to-see covers. UnPromotedCoverType.getBindingAdapterUrl turns the resulting
 * ShowCoverType into either the real URL or a placeholder.
 */
package com.dorvoza.readawrite.business.articles.model

sealed class UnPromotedCoverStrictMode {

    companion object {
        val coverStrictMode = Normal
        val chatNovelMessageStrictMode = Soft
    }

    /**
     * Unknown codes fall back to Show in both policies, so a code outside 0..3 is never censored.
     */
    abstract fun getShowCoverType(coverType: Int): ShowCoverType

    object Normal : UnPromotedCoverStrictMode() {
        override fun getShowCoverType(coverType: Int): ShowCoverType {
            return when (coverType) {
                UnPromotedCoverType.SHOW_COVER.type -> ShowCoverType.Show
                UnPromotedCoverType.CLICK_TO_SEE.type -> ShowCoverType.ShowIfEnableInSetting
                UnPromotedCoverType.CENSORED.type -> ShowCoverType.Censor
                // Google-censored covers stay hidden unless the setting allows them, whereas
                // CENSORED is hidden in every case.
                UnPromotedCoverType.CENSORED_BY_GOOGLE.type -> ShowCoverType.ShowIfEnableInSetting
                else -> ShowCoverType.Show
            }
        }
    }

    object Soft : UnPromotedCoverStrictMode() {
        override fun getShowCoverType(coverType: Int): ShowCoverType {
            return when (coverType) {
                UnPromotedCoverType.SHOW_COVER.type -> ShowCoverType.Show
                // This is the only difference from Normal: click-to-see covers always show here,
                // and the setting is not checked.
                UnPromotedCoverType.CLICK_TO_SEE.type -> ShowCoverType.Show
                UnPromotedCoverType.CENSORED.type -> ShowCoverType.Censor
                UnPromotedCoverType.CENSORED_BY_GOOGLE.type -> ShowCoverType.ShowIfEnableInSetting
                else -> ShowCoverType.Show
            }
        }
    }
}
