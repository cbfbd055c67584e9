/*
 * Either no text was found, or Detected carries the text.
 */
package com.dorvoza.readawrite.ui.createnovel

sealed class TextDetection {
    object NotDetected : TextDetection()
    class Detected(val textDetected: String) : TextDetection()
}
