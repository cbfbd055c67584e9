/*
 * Turns a block type into the notice shown as an article's title: a label naming the rule,
 * followed by a clickable part that runs the given callback.
 */
package com.dorvoza.readawrite.ui.store.viewmodel

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import app.binding.adapters.ResourceUtils
import app.utils.UiHelper
import com.dorvoza.readawrite.R

private val EMPTY_SPANNED: Spanned = SpannedString("")

fun BlockArticleType.buildBlockText(onClickShowArticle: () -> Unit): Spanned {
    // NonBlock returns one shared empty Spanned, so its branch in the when below only keeps the
    // when exhaustive.
    if (this == BlockArticleType.NonBlock) return EMPTY_SPANNED

    return SpannableStringBuilder()
        .apply {
            val textBlockType = when (this@buildBlockText) {
                BlockArticleType.NonBlock -> ""
                BlockArticleType.BlockPublisher -> UiHelper.getString(R.string.block_publisher)
                BlockArticleType.BlockTag -> UiHelper.getString(R.string.block_tag)
                BlockArticleType.BlockAiCover -> UiHelper.getString(R.string.block_ai_cover)
            }
            val text = "$textBlockType "
            val appendText = UiHelper.getString(R.string.view_article)

            append(text, appendText)

            // The span starts at text.length, so the label and its trailing space stay plain; with
            // a seven-character label it begins at index 8 and runs to the builder's end, drawn
            // underlined in the blue attribute color.
            setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    onClickShowArticle()
                }
                override fun updateDrawState(ds: TextPaint) {
                    ds.color = ResourceUtils.getColor(R.attr.simple_blue_400_50)
                    ds.isUnderlineText = true
                }
            }, text.length, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
}
