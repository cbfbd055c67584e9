/*
 * Single-method callback that passes back one String value.
 */
package app.binding.adapters

interface StringCallback {
    fun onStringResult(value: String)
}
