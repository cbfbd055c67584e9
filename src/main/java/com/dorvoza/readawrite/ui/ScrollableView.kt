package com.dorvoza.readawrite.ui


/** Scrolling of the reader to its targets. */
interface ScrollableView {
    fun getScrollTargetPosition(): Int?
    fun scrollToScrollTarget(offset: Int)
    fun isScrolledToTop(): Boolean
}
