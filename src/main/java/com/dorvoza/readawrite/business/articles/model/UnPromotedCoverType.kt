/*
 * Lists the unpromoted-cover codes, each with a placeholder url string, and decides whether an
 * image binding gets the real URL or that placeholder. When a strict mode is given, its
 * ShowCoverType decides; when none is given, a built-in table with the same results as Normal is
 * used. Companion helpers check codes, parse them with a SHOW_COVER fallback, and recognise the
 * placeholder strings.
 */
package com.dorvoza.readawrite.business.articles.model

enum class UnPromotedCoverType(val type: Int, val url: String) {
    SHOW_COVER(0, "type_show"),
    CLICK_TO_SEE(1, "type_click_to_see"),
    CENSORED(2, "type_always_censor"),
    CENSORED_BY_GOOGLE(3, "type_censored_by_google");

    /**
     * Passes a null mode, so the built-in table decides the result.
     */
    fun getBindingAdapterUrl(realUrl: String, isShowAdultContent: Boolean): String {
        return getBindingAdapterUrl(realUrl, isShowAdultContent, null)
    }

    /**
     * if strictMode is null will use default setting from type
     */
    fun getBindingAdapterUrl(realUrl: String, isShowAdultContent: Boolean, strictMode: UnPromotedCoverStrictMode? = null): String {
        return if (null != strictMode) {
            when (strictMode.getShowCoverType(type)) {
                ShowCoverType.Show -> realUrl
                // For example, CLICK_TO_SEE under Normal with adult content off returns
                // "type_click_to_see" instead of realUrl.
                ShowCoverType.ShowIfEnableInSetting -> if (isShowAdultContent) realUrl else url
                ShowCoverType.Censor -> url
            }
        } else {
            when (this) {
                // same result as Normal mode
                SHOW_COVER -> realUrl
                CLICK_TO_SEE, CENSORED_BY_GOOGLE -> {
                    if (isShowAdultContent) realUrl else url
                }
                CENSORED -> url
            }
        }
    }

    companion object {
        fun isValidValue(value: Int): Boolean {
            // Scans all four codes in turn; for example, 3 is valid and 4 is not.
            return values().map { it.type }.contains(value)
        }

        /**
         * Null and unknown codes both map to SHOW_COVER, so an invalid code shows the real cover.
         */
        @JvmStatic
        fun fromTypeValue(value: Int?) : UnPromotedCoverType {
            if (value == null) {
                return SHOW_COVER
            }
            values().forEach {
                if (it.type == value) {
                    return it
                }
            }
            return SHOW_COVER
        }

        @JvmStatic
        fun isUnPromotedUrl(url: String): Boolean {
            // SHOW_COVER's url is left out because that type never produces a placeholder under
            // either mode or the built-in table.
            return url == CLICK_TO_SEE.url || url == CENSORED.url || url == CENSORED_BY_GOOGLE.url
        }
    }
}
