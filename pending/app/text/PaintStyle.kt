/*
 * Applies a text span style to a styled text paint in a fixed order: font size, typeface, locales,
 * font features, geometric transform, color, brush, shadow, decoration, draw style, then letter
 * spacing. The order matters because Sp letter spacing is converted to em from the text size and
 * horizontal scale set by the earlier steps. Attributes the paint cannot hold, namely requested Sp
 * letter spacing, background and baseline shift, come back as a smaller style for the caller, or
 * null when there are none. A separate extension sets subpixel positioning, linear-text and
 * hinting flags from text motion options.
 */
package app.text

import android.graphics.Paint
import android.graphics.Typeface
import android.os.Build
import fonts.FontFamilySpec
import fonts.FontStyleSpec
import fonts.FontSynthesisSpec
import fonts.FontWeightSpec
import geometry.PaintSize
import graphics.PaintColor
import intl.AppLocale
import intl.AppLocaleList
import textpaint.StyledTextPaint
import textstyle.TextSpanStyle
import textstyling.BaselineOffset
import textstyling.GeometricTransform
import textstyling.TextMotionOptions
import units.ScreenDensity
import units.TextDimension
import units.TextDimensionType

/**
 * Text Paint Style Apply Extension
 */
fun StyledTextPaint.applyTextStyle(
    style: TextSpanStyle,
    resolver: (FontFamilySpec?, FontWeightSpec, FontStyleSpec, FontSynthesisSpec) -> Typeface,
    density: ScreenDensity,
    setLetterSpacing: Boolean
): TextSpanStyle? {
    
    // Sp replaces textSize with pixels from the density, while Em scales the current size, so Em
    // 1.5 on a 20 px paint gives 30 px; any other type leaves textSize unchanged.
    style.fontSize.also { fontSize ->
        when (fontSize.type) {
            TextDimensionType.Sp -> {
                textSize = density.toPx(fontSize)
            }
            TextDimensionType.Em -> {
                textSize *= fontSize.value
            }
        }
    }

    // The typeface is replaced only when family, weight or style is set, and a font synthesis
    // value alone does not trigger it; a missing weight or style defaults to Normal and missing
    // synthesis to All.
    if (style.hasFontOverrides) {
        val fontFamily = style.fontFamily
        val fontWeight = style.fontWeight ?: FontWeightSpec.Normal
        val fontStyle = style.fontStyle ?: FontStyleSpec.Normal
        val fontSynthesis = style.fontSynthesis ?: FontSynthesisSpec.All

        typeface = resolver(
            fontFamily,
            fontWeight,
            fontStyle,
            fontSynthesis
        )
    }

    // A null list or one equal to the current list leaves the paint locale alone; below API 24
    // only the first locale is used, and an empty list falls back to the current locale.
    style.localeList?.also { locale ->
        if (locale != AppLocaleList.Current) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                TextPaintImpl.api24SetTextLocales(this, locale)
            } else {
                textLocale = ( if (locale.isEmpty()) AppLocale.Current else locale[0] ).platformLocale
            }
        }
    }

    // An empty string keeps whatever feature settings the paint already has.
    style.fontFeatureSettings?.also {
        if (it != "") {
            fontFeatureSettings = it
        }
    }

    // Scale multiplies and skew adds to the paint's existing values, so the transform composes
    // with them; the resulting textScaleX feeds the letter spacing conversion below.
    style.textGeometricTransform?.also { textGeometricTransform ->
        if (textGeometricTransform != GeometricTransform.None) {
            textScaleX *= textGeometricTransform.scaleX
            textSkewX += textGeometricTransform.skewX
        }
    }

    setColor(style.color)

    setBrush(style.brush, PaintSize.Unspecified, style.alpha)

    setShadow(style.shadow)
    setTextDecoration(style.textDecoration)
    setDrawStyle(style.drawStyle)

    // Paint letter spacing is in em, so Sp pixels are divided by textSize times textScaleX: 2 px
    // at 20 px size and scale 1 gives 0.1; a zero value or zero effective size leaves the previous
    // spacing in place.
    style.letterSpacing.also { letterSpacing ->
        when (letterSpacing.type) {
            TextDimensionType.Sp -> {
                if (letterSpacing.value != 0F) {
                    val shiftEm = this.textSize * this.textScaleX
                    val letterSpaceEm = density.toPx(letterSpacing)
                    if (shiftEm != 0F) {
                        this.letterSpacing = letterSpaceEm / shiftEm
                    }
                }
            }
            TextDimensionType.Em -> {
                this.letterSpacing = letterSpacing.value
            }
        }
    }

    // The style's background is passed as the textDecoration argument.
    return createStyleIfChanged(
        letterSpacing = style.letterSpacing,
        setLetterSpacing = setLetterSpacing,
        textDecoration = style.background,
        baselineShift = style.baselineShift
    )
}

/**
 * Paint Zero to MinFloat convert
 */
fun Float.zeroToMinFloat() : Float {
    // Maps zero to the smallest positive float so the result is never zero; every other value is
    // returned as is.
    return if (this == 0F) java.lang.Float.MIN_VALUE else this
}

// Returns a style holding the attributes that could not be applied to the paint, or null if there are none.
private fun createStyleIfChanged(
    letterSpacing: TextDimension,
    setLetterSpacing: Boolean,
    textDecoration: PaintColor,
    baselineShift: BaselineOffset?
) : TextSpanStyle? {
    var newLetterSpacing = false
    var newTextDecoration = false
    var newBaselineShift = false

    // Em spacing is never returned because the paint already took it; Sp spacing is returned only
    // when the caller asked for it and it is nonzero.
    if (setLetterSpacing && letterSpacing.type == TextDimensionType.Sp && letterSpacing.value != 0F) {
        newLetterSpacing = true
    }

    // A background counts only when it is neither unspecified nor transparent.
    if (textDecoration != PaintColor.Unspecified && textDecoration != PaintColor.Transparent) {
        newTextDecoration = true
    }

    if (baselineShift != null && baselineShift != BaselineOffset.None) {
        newBaselineShift = true
    }

    // Attributes not flagged are reset to unspecified or null, so the returned style carries only
    // the leftovers.
    return if (newLetterSpacing || newTextDecoration || newBaselineShift) {
        TextSpanStyle(
            letterSpacing = if (newLetterSpacing) letterSpacing else TextDimension.Unspecified,
            baselineShift = if (newBaselineShift) baselineShift else null,
            background = if (!newTextDecoration) PaintColor.Unspecified else textDecoration,
        )
    } else null
}

/**
 * Font synthesis is not checked, so a style that sets only synthesis counts as having no
 * overrides.
 */
val TextSpanStyle.hasFontOverrides : Boolean get() = fontFamily != null || fontStyle != null || fontWeight != null

/**
 * Applies subpixel positioning and hinting for the given text motion.
 */
fun StyledTextPaint.applyTextMotion(textMotion: TextMotionOptions?) {
    // A null argument uses the default options; the subpixel flag is then set or cleared to match
    // them.
    val motion = textMotion ?: TextMotionOptions.Default
    flags = if (motion.subpixelTextPositioning) flags or Paint.SUBPIXEL_TEXT_FLAG else flags and Paint.SUBPIXEL_TEXT_FLAG.inv()
    // Only Linear sets the linear-text flag and turns hinting off; FontHinting and None change
    // only hinting, leaving the flags as they were.
    when (motion.linearity) {
        TextMotionOptions.Linearity.Linear -> {
            flags = flags or Paint.LINEAR_TEXT_FLAG
            hinting = Paint.HINTING_OFF
        }
        TextMotionOptions.Linearity.FontHinting -> {
            flags
            hinting = Paint.HINTING_ON
        }
        TextMotionOptions.Linearity.None -> {
            flags
            hinting = Paint.HINTING_OFF
        }
        else -> flags
    }
}
