/*
 * Lets a caller show or hide the top, tab and bottom bars independently.
 */
package app.myreading

interface ChromeVisibility {

    fun setTopBarVisible(visible: Boolean)

    fun setTabBarVisible(visible: Boolean)

    fun setBottomBarVisible(visible: Boolean)
}
