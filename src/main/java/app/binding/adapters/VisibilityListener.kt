/*
 * Single-method callback that receives each VisibilityEvent, either a hidden change or a pause
 * change.
 */
package app.binding.adapters

interface VisibilityListener {
    fun onVisibilityEvent(event: VisibilityEvent)
}
