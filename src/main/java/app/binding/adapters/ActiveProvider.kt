/*
 * Lets implementers report through a single check whether they are currently active.
 */
package app.binding.adapters

interface ActiveProvider {
    fun isActive(): Boolean
}
