/*
 * Lets a caller ask a screen to scroll its content to the top.
 */
package contract

interface ScrollToTopTarget {
    fun scrollToTop()
}
