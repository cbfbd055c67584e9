/*
 * Callback reporting a tag by name, with a flag saying whether it is blocked.
 */
package topchart.callback

interface TagSelectListener {
    fun onTagSelected(tagName: String, isBlock: Boolean)
}
