/*
 * Abstract base for clickable text spans; it adds nothing to Android's ClickableSpan.
 */
package app.binding.adapters

import android.text.style.ClickableSpan

abstract class ClickableLinkSpan : ClickableSpan()
