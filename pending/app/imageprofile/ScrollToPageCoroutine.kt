/*
 * Suspends while the pager state animates its scroll to pageIndex.
 */
package app.imageprofile

import I.d0_2

suspend fun scrollToPageCoroutine(pagerState: d0_2, pageIndex: Int) {
    pagerState.animateScrollToPage(pageIndex)
}
