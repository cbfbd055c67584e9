package app.binding.adapters

import android.util.TypedValue
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.asComposeColorFilter
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import app.ui.resources.ResourceHelper

/**
 * The theme's picture filter for Compose images, or null (no filter) where the theme has none.
 */
fun getColorMatrix(): ColorFilter? = ResourceUtils.getColorFilter()?.asComposeColorFilter()

/**
 * Resolves a theme attribute to a color for the enabled or disabled state. If the attribute does
 * not resolve or has no color state list, it returns defaultColor.
 */
@Composable
fun attrToColorCompose(attr: Int, enable: Boolean = true, default: Color = Color.Unspecified): Color {
    val context = LocalContext.current
    // The TypedValue is kept across recompositions instead of being allocated each time.
    val typedValue = remember { TypedValue() }
    if (!context.theme.resolveAttribute(attr, typedValue, true) || typedValue.resourceId == 0) return default
    val colorStateList = ContextCompat.getColorStateList(context, typedValue.resourceId) ?: return default
    // A negated state id matches the not-enabled state of the color list.
    val state = if (enable) intArrayOf(android.R.attr.state_enabled) else intArrayOf(-android.R.attr.state_enabled)
    return Color(colorStateList.getColorForState(state, colorStateList.defaultColor))
}

@Composable
fun toColorCompose(resId: Int): Color = Color(ResourceUtils.getColor(LocalContext.current, resId))

/**
 * Throws if the attribute is missing from the current theme rather than returning a zero id.
 */
@Composable
fun attrToDrawableRes(attr: Int): Int {
    val typedValue = TypedValue()
    if (LocalContext.current.theme.resolveAttribute(attr, typedValue, true)) return typedValue.resourceId
    throw IllegalStateException("Attribute not found: $attr")
}

/**
 * Draws the drawable resolved from a theme attribute, filling the maximum size, with an empty
 * content description.
 */
@Composable
fun drawDrawable(attr: Int) {
    val context = LocalContext.current
    val drawable = ResourceHelper.getDrawable(context, attrToDrawableRes(attr))
    Image(BitmapPainter(drawable.toBitmap().asImageBitmap()), "", Modifier.fillMaxSize())
}
