package layout

/** Layout choices of the article detail page. */
object DetailLayout {
    /** Tablets show the two recommendation sections side by side in one combined row. */
    fun useCombinedRecommend(isTablet: Boolean): Boolean = isTablet
}
