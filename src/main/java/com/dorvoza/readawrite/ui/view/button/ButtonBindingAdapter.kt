/*
 * Extension functions that push values onto RawButton and one ImageView. Most of them skip null
 * input, so an absent value leaves the current setting unchanged.
 */
@file:JvmName("ButtonBindingAdapter")

package com.dorvoza.readawrite.ui.view.button

import android.graphics.Typeface
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.core.content.ContextCompat
import app.binding.adapters.ResourceUtils

fun RawButton.bindListener(type: RawButton.ButtonType?) {
  type?.let { setRawButtonType(it) }
}

fun RawButton.bindIconTint(color: Int?) {
  color?.let { setRawButtonIconTint(it) }
}

/**
 * Only the list's default colour is used, so colours for pressed, disabled or other states are
 * dropped.
 */
fun RawButton.bindIconTint(color: ColorStateList?) {
  color?.let { setRawButtonIconTint(it.defaultColor) }
}

/**
 * False does nothing; it does not set a bold button back to normal weight.
 */
fun RawButton.bindTextBold(bold: Boolean) {
  if (bold) setRawButtonTypeface(null, Typeface.BOLD)
}

/**
 * Null or empty names are skipped; a non-empty name is loaded as a font file from the app's assets
 * at that path.
 */
fun RawButton.bindTypefaceAsset(asset: String?) {
  asset?.takeIf { it.isNotEmpty() }?.let {
    setRawButtonTypeface(Typeface.createFromAsset(context?.assets, it), null)
  }
}

fun RawButton.bindBorderColor(borderColor: Int?) {
  borderColor?.let { setRawButtonBorderColor(it) }
}

fun RawButton.bindColor(color: Int?) {
  color?.let { setRawButtonColor(it) }
}

fun RawButton.bindEnabled(enabled: Boolean?) {
  enabled?.let { setEnabled(it) }
}

fun RawButton.bindTextColor(color: Int?) {
  color?.let { setRawButtonTextColor(it) }
}

fun RawButton.bindTextColorState(color: ColorStateList?) {
  color?.let { setRawButtonTextColorState(it) }
}

fun RawButton.bindIconLeft(drawable: Drawable?) {
  drawable?.let { setIconLeft(it) }
}

fun RawButton.bindIconRight(drawable: Drawable?) {
  drawable?.let { setIconRight(it) }
}

/**
 * Zero is treated as no resource, so the left icon is left unchanged.
 */
fun RawButton.bindIconLeftRes(res: Int) {
  res.takeIf { it != 0 }?.let { ContextCompat.getDrawable(context, it) }?.let { setIconLeft(it) }
}

/**
 * Loading true disables the button and false enables it, for example loading = true gives
 * setEnabled(false).
 */
fun RawButton.bindLoading(loading: Boolean?) {
  loading?.let { setEnabled(!it) }
}

fun RawButton.bindSize(size: RawButton.ButtonSize) {
  setRawButtonSize(size)
}

fun ImageView.bindColorFilter(color: Int?) {
  color?.let { setColorFilter(it) }
}

/**
 * Shows the number as decimal text, so 42 becomes "42".
 */
fun RawButton.setIntValue(value: Int) {
  setRawButtonText(value.toString())
}

/**
 * Passing false does not clear a filter that was applied earlier; true also does nothing when
 * ResourceUtils returns no filter.
 */
fun RawButton.setClickEffect(enabled: Boolean) {
  if (enabled) ResourceUtils.getColorFilter()?.let { background?.colorFilter = it }
}

fun RawButton.setTextStyle(style: Int) {
  setRawButtonTypeface(null, style)
}

fun RawButton.setActive(active: Boolean) {
  isActivated = active
}

fun RawButton.setButtonText(text: String?) {
  setRawButtonText(text)
}
