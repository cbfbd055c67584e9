/*
 * Receives taps on a fan tag's color item in the list.
 */
package app.comment

interface FanTagSelectListener {
    fun onColorItemSelected(item: FanTagItem)
}
