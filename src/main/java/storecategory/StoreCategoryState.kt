/*
 * Maps a flag to LightTheme or DarkTheme resources and resolves them to colours: true picks
 * LightTheme, false DarkTheme.
 */
package storecategory

import app.binding.adapters.ResourceUtils
import com.dorvoza.readawrite.ui.store.ThemeColors

fun getBackgroundRes(isLight : Boolean) = when {
    isLight -> ThemeColors.LightTheme.backgroundRes
    else -> ThemeColors.DarkTheme.backgroundRes
}

fun getTextRes(isLight : Boolean) = when {
    isLight -> ThemeColors.LightTheme.textRes
    else -> ThemeColors.DarkTheme.textRes
}

fun getIconRes(isLight : Boolean) = when {
    isLight -> ThemeColors.LightTheme.iconRes
    else -> ThemeColors.DarkTheme.iconRes
}

fun getBackgroundColor(isSelected : Boolean) = ResourceUtils.getColor(getBackgroundRes(isSelected))

fun getTextColor(isSelected : Boolean) = ResourceUtils.getColor(getTextRes(isSelected))

/**
 * The stroke colour comes from the theme's icon resource, not a separate stroke entry.
 */
fun getStrokeColor(isSelected : Boolean) = ResourceUtils.getColor(getIconRes(isSelected))
