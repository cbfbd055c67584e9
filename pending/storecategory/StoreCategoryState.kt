package storecategory

import com.dorvoza.readawrite.ui.store.ThemeColors

/**
 * Each helper maps a light flag to the matching ThemeColors resource.
 */
fun getBackgroundRes(isLight : Boolean) = when {
    isLight -> ThemeColors.LightTheme.getBackgroundRes()
    else -> ThemeColors.DarkTheme.getBackgroundRes()
}

fun getTextRes(isLight : Boolean) = when {
    isLight -> ThemeColors.LightTheme.getTextRes()
    else -> ThemeColors.DarkTheme.getTextRes()
}

fun getIconRes(isLight : Boolean) = when {
    isLight -> ThemeColors.LightTheme.getIconRes()
    else -> ThemeColors.DarkTheme.getIconRes()
}
