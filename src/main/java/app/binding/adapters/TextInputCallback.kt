package app.binding.adapters

/**
 * Callback interface for text input events.
 */
interface TextInputCallback {
  /**
   * Called when the text changes.
   */
  fun onValueChanged(text: String)
}
