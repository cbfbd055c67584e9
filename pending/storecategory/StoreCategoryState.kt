package storecategory

import com.dorvoza.readawrite.ui.store.ThemeColors

/**
 * Each helper maps a light flag to the matching ThemeColors resource.
 */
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
