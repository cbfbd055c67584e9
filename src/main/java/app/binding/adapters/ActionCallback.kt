/*
 * A callback with one no-argument method that reports a confirm action.
 */
package app.binding.adapters

interface ActionCallback {
  fun onConfirm()
}
