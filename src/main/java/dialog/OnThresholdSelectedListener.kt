/*
 * Reports the whole-number threshold the user picked.
 */
package dialog

interface OnThresholdSelectedListener {
    fun onSelected(threshold: Int)
}
