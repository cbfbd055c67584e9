/*
 * Callbacks a list screen receives for lifecycle, range changes, scrolling and page selection.
 */
package app.briderix

interface ListStateCallback {
    fun onStart()
    fun onStop()
    fun onResume()
    fun onRangeChanged(positionStart: Int, itemCount: Int)
    fun onScrolled()
    fun onTop()
    fun canScroll(): Boolean
    fun onPageSelected(position: Int)
}
