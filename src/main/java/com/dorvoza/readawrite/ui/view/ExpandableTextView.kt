/*
 * TextView that cuts its text to a line limit and ends the last line with "..." plus an optional
 * suffix, both forming one clickable, colored tail. setTruncatedText stores the full text and
 * limit, shows the full text and posts truncateText, which also runs on every onLayout. The
 * expanded and truncated flags keep those repeated calls from cutting twice. Tapping the tail
 * calls onMoreClickListener when one is set, otherwise it expands to the full text; while
 * expanded, a tap on the view runs onClick, which truncates again.
 */
package com.dorvoza.readawrite.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.dorvoza.readawrite.R
import app.binding.adapters.ResourceUtils

class ExpandableTextView(context: Context, attrs: AttributeSet) : AppCompatTextView(
    context,
    attrs
), View.OnClickListener {

    private var expanded = false

    private var truncated = false

    private var linkSpan: ForegroundColorSpan? = null

    var onMoreClickListener: (() -> Unit)? = null

    private val emptyText = ""

    private var ellipsisSuffix: String = emptyText

    /**
     * Until setTruncatedText sets a limit, lineCount stays below this value and truncateText
     * returns early.
     */
    private var maxLines: Int = Integer.MAX_VALUE

    private var fullText: CharSequence? = emptyText

    private var afterTruncationText: CharSequence = emptyText

    init {
        init(attrs)
    }

    private fun init(attrs: AttributeSet) {
        movementMethod = LinkMovementMethod.getInstance()
        linkSpan = ForegroundColorSpan(ResourceUtils.getColorFromAttr(context, R.attr.secondary_text_color))
    }

    private fun truncateText() {
        val textLayout = layout ?: return

        if (textLayout.lineCount < maxLines)
            return

        // If the last allowed line already ends at the end of the text, all of it fits; e.g. with
        // a limit of 3 and the third line ending at index 120 of a 120-character text, nothing is
        // cut.
        val textEndLine = textLayout.getLineEnd(maxLines - 1)
        if (textEndLine >= text?.length ?: 0)
            return

        // Once expanded, link handling is dropped and a plain click listener is set, so a tap on
        // the view reaches onClick and collapses it.
        if (expanded) {
            setMaxLines(Integer.MAX_VALUE)
            movementMethod = null
            setOnClickListener(this@ExpandableTextView)
            return
        }

        // setText at the end triggers a new layout, which calls this method again; the flag stops
        // the already cut text from being cut again.
        if (truncated)
            return

        val availableWidth = width - this.paddingLeft - this.paddingRight

        if (availableWidth <= 0) {
            return
        }

        val displayText: CharSequence = text ?: return

        val truncationIndicator = "..."
        // Room left on the last line after the tail; e.g. 300 px of width minus 60 px for "..."
        // plus suffix leaves 240 px.
        val availableTextPaint =
            availableWidth - paint.measureText(truncationIndicator + ellipsisSuffix)

        // Find the end of the visible text. This is to make sure that we construct a substring that's
        // guaranteed to fit.
        val visibleStart = textLayout.getLineStart(maxLines - 1)
        val visibleEnd = textLayout.getLineVisibleEnd(maxLines - 1)
        // breakText counts how many characters from the last line's start fit in that room, so
        // adding visibleStart gives an index into the whole text; e.g. a line starting at 80 where
        // 22 characters fit gives finalEnd 102.
        val finalEnd = visibleStart +
                paint.breakText(
                    displayText,
                    visibleStart,
                    visibleEnd,
                    true,
                    availableTextPaint,
                    null
                )

        if (finalEnd <= 0)
            return

        val moreClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                if (expanded)
                    return

                if (onMoreClickListener != null) {
                    onMoreClickListener?.invoke()
                } else {
                    expanded = true
                    setText(fullText)
                    setMaxLines(Integer.MAX_VALUE)
                }
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
            }
        }
        val ssb = SpannableStringBuilder()
        ssb.append(displayText.subSequence(0, finalEnd))
        ssb.append(truncationIndicator)
        ssb.append(ellipsisSuffix)
        ssb.setSpan(moreClickableSpan, finalEnd, ssb.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        ssb.setSpan(linkSpan, finalEnd, ssb.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        // Set before setText so the layout pass that setText triggers returns at the truncated
        // check.
        truncated = true
        setText(ssb)
    }

    fun setTruncatedText(
        fullText: CharSequence?,
        afterTruncationText: CharSequence,
        maxLines: Int
    ) {
        // Resets the suffix, so it ends up equal to afterTruncationText, or empty when that is
        // empty.
        ellipsisSuffix = emptyText
        if (!TextUtils.isEmpty(afterTruncationText)) {
            ellipsisSuffix += afterTruncationText
        }

        this.afterTruncationText = afterTruncationText
        this.maxLines = maxLines
        this.fullText = fullText
        expanded = false
        truncated = false
        movementMethod = LinkMovementMethod.getInstance()
        setOnClickListener(null)

        setMaxLines(maxLines)
        text = fullText

        // Posted so that truncateText runs after the new text has a layout and a width.
        post { truncateText() }
    }

    override fun onClick(v: View?) {
        // Only acts while expanded; it rebuilds the truncated form from the stored full text,
        // limit and suffix.
        if (expanded) {
            expanded = false
            movementMethod = LinkMovementMethod.getInstance()
            setOnClickListener(null)

            setTruncatedText(fullText, afterTruncationText, maxLines)
        }
    }

    @SuppressLint("DrawAllocation")
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        truncateText()
    }
}
