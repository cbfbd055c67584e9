/*
 * Picks a button's background drawable and text colors from its type. Each typed background comes
 * from a theme attribute or a drawable resource, so the color and radius arguments only matter
 * when the type is null, where a rounded enabled/disabled drawable is built in code.
 * getTextColorList likewise returns a theme color list per type and null for no type, which
 * callers treat as keeping the configured text color.
 */
package com.dorvoza.readawrite.ui.view.button

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import com.dorvoza.readawrite.R
import app.binding.adapters.ResourceUtils
import app.utils.UiHelper

/**
 * TERTIARY_HEART, TERTIARY_LINK and NO_BORDER give no background at all. Two types load a drawable
 * resource through context, and the remaining typed cases resolve a theme attribute.
 */
@Suppress("LongParameterList")
fun createBackgroundDrawable(
    type: RawButton.ButtonType?,
    context: Context,
    backgroundColor: ColorStateList?,
    strokeColor: Int,
    cornerRadius: Int,
): Drawable? {
    return when (type) {
        RawButton.ButtonType.PRIMARY_LINK -> ResourceUtils.getDrawable(R.attr.background_rawbutton_primary_link)
        RawButton.ButtonType.PRIMARY_HEART -> ResourceUtils.getDrawable(R.attr.background_rawbutton_primary_heart)
        RawButton.ButtonType.SECONDARY_LINK -> ResourceUtils.getDrawable(R.attr.background_rawbutton_secondary_link)
        RawButton.ButtonType.SECONDARY_TEXT_SECONDARY ->
            ResourceUtils.getDrawable(R.attr.background_rawbutton_secondary_text_secondary)
        RawButton.ButtonType.TERTIARY_HEART -> null
        RawButton.ButtonType.TERTIARY_LINK -> null
        RawButton.ButtonType.SECONDARY_WARNING -> ResourceUtils.getDrawable(R.attr.background_warning_secondary)
        RawButton.ButtonType.PRIMARY_WARNING -> ResourceUtils.getDrawable(R.attr.background_warning_primary)
        RawButton.ButtonType.PRIMARY_DONATE_WHITE -> ResourceUtils.getDrawable(R.attr.background_primary_donate_white)
        RawButton.ButtonType.PRIMARY_DONATE_TEXT_COIN ->
            ResourceUtils.getDrawable(R.attr.background_primary_donate_text_coin)
        RawButton.ButtonType.PRIMARY_MEB -> ResourceUtils.getDrawable(R.attr.background_primary_meb)
        RawButton.ButtonType.PRIMARY_COIN -> ResourceUtils.getDrawable(R.attr.background_primary_coin)
        RawButton.ButtonType.PRIMARY_TEXT_PRIMARY -> ResourceUtils.getDrawable(R.attr.background_primary_text_primary)
        RawButton.ButtonType.NO_BORDER -> null
        RawButton.ButtonType.PRIMARY_TEXT_CARD_BG_LINE2_BORDER ->
            ResourceUtils.getDrawable(context, R.drawable.background_primary_text_bg_or_line2)
        RawButton.ButtonType.PRIMARY_TEXT ->
            ResourceUtils.getDrawable(context, R.drawable.background_primary_text)
        // Untyped path: a StateListDrawable holding one GradientDrawable for enabled and one for
        // disabled. It uses the first added state that matches, so enabled is listed first.
        null -> {
            val states = arrayOf(
                intArrayOf(android.R.attr.state_enabled),
                intArrayOf(-android.R.attr.state_enabled)
            )

            // -1 selects a 30dp radius, and any other value is used as pixels, e.g. 12 gives a
            // 12px radius.
            val corner =
                if (cornerRadius == -1) UiHelper.dpToPx(30f, context)
                else cornerRadius.toFloat()

            StateListDrawable().apply {
                addState(
                    states[0],
                    GradientDrawable().apply {
                        shape = GradientDrawable.RECTANGLE
                        // Eight values, an x and y radius for each of the four corners, all equal,
                        // so every corner is rounded alike.
                        cornerRadii = floatArrayOf(
                            corner, corner, corner, corner,
                            corner, corner, corner, corner
                        )

                        // Initialize with a color from the color state list
                        setState(states[0])
                        // Takes the list's color for the enabled spec, falling back to its default
                        // color; with no list the fill is 0, which is fully transparent.
                        setColor(
                            backgroundColor?.let { colorStateList ->
                                colorStateList.getColorForState(states[0], colorStateList.defaultColor)
                            } ?: 0
                        )

                        // 1dp border in strokeColor, truncated to whole pixels by toInt.
                        setStroke(UiHelper.dpToPx(1f, context).toInt(), strokeColor)
                    }
                )

                addState(
                    states[1],
                    GradientDrawable().apply {
                        shape = GradientDrawable.RECTANGLE
                        cornerRadii = floatArrayOf(
                            corner, corner, corner, corner,
                            corner, corner, corner, corner
                        )

                        // Initialize with a color from the color state list
                        setState(states[1])
                        // Same lookup for the disabled spec, so a list with its own disabled color
                        // gives a separate disabled fill.
                        setColor(
                            backgroundColor?.let { colorStateList ->
                                colorStateList.getColorForState(states[1], colorStateList.defaultColor)
                            } ?: 0
                        )

                        setStroke(UiHelper.dpToPx(1f, context).toInt(), strokeColor)
                    }
                )
            }
        }
    }
}

/**
 * Several types share one list: PRIMARY_LINK, PRIMARY_HEART and PRIMARY_MEB all use
 * colors_primary_primary. A null type gives null.
 */
fun getTextColorList(it: RawButton.ButtonType?): ColorStateList? {
    return when (it) {
        RawButton.ButtonType.PRIMARY_LINK -> ResourceUtils.getColorStateList(R.attr.colors_primary_primary)
        RawButton.ButtonType.PRIMARY_HEART -> ResourceUtils.getColorStateList(R.attr.colors_primary_primary)
        RawButton.ButtonType.SECONDARY_LINK -> ResourceUtils.getColorStateList(R.attr.colors_secondary_secondary)
        RawButton.ButtonType.SECONDARY_TEXT_SECONDARY ->
            ResourceUtils.getColorStateList(R.attr.text_color_secondary_text_secondary)
        RawButton.ButtonType.TERTIARY_HEART -> ResourceUtils.getColorStateList(R.attr.colors_secondary_primary)
        RawButton.ButtonType.TERTIARY_LINK -> ResourceUtils.getColorStateList(R.attr.colors_secondary_secondary)
        RawButton.ButtonType.SECONDARY_WARNING -> ResourceUtils.getColorStateList(R.attr.text_color_warning_secondary)
        RawButton.ButtonType.PRIMARY_WARNING -> ResourceUtils.getColorStateList(R.attr.text_color_warning_primary)
        RawButton.ButtonType.PRIMARY_DONATE_WHITE ->
            ResourceUtils.getColorStateList(R.attr.text_color_primary_donate_white)
        RawButton.ButtonType.PRIMARY_DONATE_TEXT_COIN ->
            ResourceUtils.getColorStateList(R.attr.text_color_primary_donate_text_coin)
        RawButton.ButtonType.PRIMARY_MEB -> ResourceUtils.getColorStateList(R.attr.colors_primary_primary)
        RawButton.ButtonType.PRIMARY_COIN -> ResourceUtils.getColorStateList(R.attr.white)
        RawButton.ButtonType.PRIMARY_TEXT_PRIMARY ->
            ResourceUtils.getColorStateList(R.attr.text_color_primary_text_primary)
        RawButton.ButtonType.NO_BORDER -> ResourceUtils.getColorStateList(R.attr.text_color_primary_text_primary)
        RawButton.ButtonType.PRIMARY_TEXT_CARD_BG_LINE2_BORDER ->
            ResourceUtils.getColorStateList(R.attr.text_color_primary_text_primary)
        RawButton.ButtonType.PRIMARY_TEXT -> ResourceUtils.getColorStateList(R.attr.text_color_primary_text)
        null -> null
    }
}
