/*
 * Declares a list item that has a position and an optional click hook.
 */
package app.items

import app.model3.ListItem2

interface ArticleItemListener : ListItem2 {
    fun onClick2() {}
    val position: Int
}
