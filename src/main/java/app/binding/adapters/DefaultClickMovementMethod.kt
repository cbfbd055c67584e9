package app.binding.adapters

import android.text.Layout
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.widget.TextView

class DefaultClickMovementMethod(private val defaultClick: (() -> Unit) = {}) :
  LinkMovementMethod() {

  override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
    // Only finger-up triggers clicks; other actions keep LinkMovementMethod's default handling.
    if (event.action != MotionEvent.ACTION_UP) {
      return super.onTouchEvent(widget, buffer, event)
    }

    // Get the line of text that was touched
    val layout: Layout = widget.layout ?: return false
    // The touch y is shifted by the top padding and scroll to get layout coordinates before
    // finding the line.
    val line = layout.getLineForVertical((event.y - widget.totalPaddingTop + widget.scrollY).toInt())
    val startLineOffset = layout.getLineStart(line)
    val endLineOffset = layout.getLineEnd(line)

    // Check whether the text has a selection
    if (widget.selectionStart == -1 && widget.selectionEnd == -1) {
      // Without a selection, check for ClickableLinkSpan
      val clickLinkSpans = buffer.getSpans(startLineOffset, endLineOffset, ClickableLinkSpan::class.java)

      // With several links on the line, only the first returned is clicked.
      if (clickLinkSpans.isNotEmpty()) {
        // If a ClickableLinkSpan is found, call its onClick method
        clickLinkSpans[0].onClick(widget)
      } else {
        defaultClick()
      }
    } else {
      // With a selection, check for ClickableSpan
      val clickableSpans = buffer.getSpans(startLineOffset, endLineOffset, ClickableSpan::class.java)

      if (clickableSpans.isNotEmpty()) {
        // If a ClickableSpan is found, call its onClick method
        clickableSpans[0].onClick(widget)
      } else {
        defaultClick()
      }
    }
    // Every finger-up is consumed, whether a span or the default click handled it.
    return true
  }
}
