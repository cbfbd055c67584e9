/*
 * Builds a ReaderTheme of colors and drawables for the reader from the current theme attributes
 * and a few flags. forceLightTheme takes precedence over rootBackgroundType and uses fixed color
 * resources for the base colors. Otherwise each ArticleOption branch resolves attributes from the
 * given context, and the branches differ only in which attributes supply the background and the
 * text. The optional highlight color is resolved once up front and, when present, replaces the
 * text color in every branch.
 */
@file:JvmName("ReaderThemeFactory")

package app.article.list2

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import app.binding.adapters.ResourceUtils
import app.utils.UiHelper
import com.dorvoza.readawrite.R

fun createTheme(
    context: Context,
    rootBackgroundType: ArticleOption,
    isIllegal: Boolean,
    showHighlight: Boolean,
    highlightTextColor: Boolean,
    forceLightTheme: Boolean,
    showPaperBackground: Boolean
): ReaderTheme {

    // This is null unless highlightTextColor is set, so the ?: fallbacks below then pick each
    // branch's normal text color.
    val highlightCol = if (highlightTextColor) {
        resolveAttrColor(R.attr.highlight_text_color, context)
    } else {
        null
    }

    // The light branch ignores isIllegal and rootBackgroundType, and both highlight and link use
    // the accent attribute.
    return if (forceLightTheme) {
        val backgroundColor = resolveColor(R.color.colorWhite)
        val textColor = highlightCol ?: resolveColor(R.color.haftad_text_color_primary)
        val highlightColor = resolveAttrColor(R.attr.accent_text_color, context)
        val linkTextColor = resolveAttrColor(R.attr.accent_text_color, context)
        val lineColor = resolveColor(R.color.gray_e)
        // Unlike the themed branches, the background image here is a fixed paper drawable rather
        // than the bg attribute.
        val backgroundImage: Drawable = UiHelper.getResourcesDrawable(R.drawable.bg_repeat_paper)
        val translucentBackground: Drawable = ColorDrawable(resolveColor(R.color.md_divider_black))
        // The bg_mark pattern is resolved without the given context, and only when
        // showPaperBackground is set.
        val patternDrawable =
            if (showPaperBackground) ResourceUtils.getDrawableOfAttribute(R.attr.bg_mark) else null
        ReaderTheme(backgroundColor, textColor, highlightColor, linkTextColor, lineColor, backgroundImage, translucentBackground, patternDrawable)
    } else {
        // The when has no else branch and is used as the return value, so each new ArticleOption
        // value needs its own branch here for the code to compile.
        when (rootBackgroundType) {
            // The plain scheme puts background_color behind text_color.
            ArticleOption.ArticleOptionFirst -> {
                val backgroundColor = resolveAttrColor(R.attr.background_color, context)
                val textColor = highlightCol ?: resolveAttrColor(R.attr.text_color, context)
                // isIllegal switches the highlight to the nonagon attribute, which also colors the
                // lines.
                val highlightColor = if (isIllegal) resolveAttrColor(R.attr.nonagon, context) else resolveAttrColor(R.attr.highlighted_text_color, context)
                // With the paper background, links use the accent attribute; otherwise they match
                // the highlighted text color.
                val linkTextColor = if (showPaperBackground) resolveAttrColor(R.attr.accent_text_color, context) else ResourceUtils.getColorOfAttribute(context, R.attr.highlighted_text_color)
                val lineColor = ResourceUtils.getColorOfAttribute(context, R.attr.nonagon)
                val backgroundImage: Drawable? = ResourceUtils.getDrawableOfAttribute(context, R.attr.bg)
                // A solid ColorDrawable of text_color serves as the translucent background in all
                // three themed branches.
                val translucentBackground: Drawable = ColorDrawable(resolveAttrColor(R.attr.text_color, context))
                val patternDrawable =
                    if (showPaperBackground) ResourceUtils.getDrawableOfAttribute(R.attr.bg_mark) else null
                ReaderTheme(backgroundColor, textColor, highlightColor, linkTextColor, lineColor, backgroundImage, translucentBackground, patternDrawable)
            }

            // The inverted scheme makes text_color the background and alt_background_color the
            // text.
            ArticleOption.ArticleOptionSecond -> {
                val backgroundColor = resolveAttrColor(R.attr.text_color, context)
                val textColor = highlightCol ?: resolveAttrColor(R.attr.alt_background_color, context)
                val highlightColor = if (isIllegal) resolveAttrColor(R.attr.nonagon, context) else resolveAttrColor(R.attr.highlighted_text_color, context)
                val linkTextColor = if (showPaperBackground) resolveAttrColor(R.attr.accent_text_color, context) else ResourceUtils.getColorOfAttribute(context, R.attr.highlighted_text_color)
                val lineColor = ResourceUtils.getColorOfAttribute(context, R.attr.nonagon)
                val backgroundImage: Drawable? = ResourceUtils.getDrawableOfAttribute(context, R.attr.bg)
                val translucentBackground: Drawable = ColorDrawable(resolveAttrColor(R.attr.text_color, context))
                val patternDrawable =
                    if (showPaperBackground) ResourceUtils.getDrawableOfAttribute(R.attr.bg_mark) else null
                ReaderTheme(backgroundColor, textColor, highlightColor, linkTextColor, lineColor, backgroundImage, translucentBackground, patternDrawable)
            }

            // Puts alt_background_color behind text_color; everything else matches the first
            // branch.
            ArticleOption.ArticleOptionThird -> {
                val backgroundColor = resolveAttrColor(R.attr.alt_background_color, context)
                val textColor = highlightCol ?: resolveAttrColor(R.attr.text_color, context)
                val highlightColor = if (isIllegal) resolveAttrColor(R.attr.nonagon, context) else resolveAttrColor(R.attr.highlighted_text_color, context)
                val linkTextColor = if (showPaperBackground) resolveAttrColor(R.attr.accent_text_color, context) else ResourceUtils.getColorOfAttribute(context, R.attr.highlighted_text_color)
                val lineColor = ResourceUtils.getColorOfAttribute(context, R.attr.nonagon)
                val backgroundImage: Drawable? = ResourceUtils.getDrawableOfAttribute(context, R.attr.bg)
                val translucentBackground: Drawable = ColorDrawable(resolveAttrColor(R.attr.text_color, context))
                val patternDrawable =
                    if (showPaperBackground) ResourceUtils.getDrawableOfAttribute(R.attr.bg_mark) else null
                ReaderTheme(backgroundColor, textColor, highlightColor, linkTextColor, lineColor, backgroundImage, translucentBackground, patternDrawable)
            }
        }
    }
}

// region Private Members

private fun resolveColor(colorRes: Int): Int {
    // Resolves a color resource id, not a theme attribute, through UiHelper.
    return UiHelper.getColor(colorRes)
}

/**
 * Uses the context that was passed in, unlike the bg_mark lookups, which call ResourceUtils
 * without one.
 */
private fun resolveAttrColor(attrRes: Int, context: Context): Int {
    return app.binding.adapters.ResourceUtils.getColorOfAttribute(context, attrRes)
}

// endregion
