package app.binding.adapters

import app.dialog.DialogThemes

import com.dorvoza.readawrite.R
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.TypedValue
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import app.utils.UiHelper
import com.dorvoza.readawrite.business.users.UserManager

/**
 * Reads the app's resources against the current theme: a theme attribute (R.attr.*) is resolved
 * in the current screen's theme, any other resource id is read as it is. Also holds the theme
 * the user chose (0 default, 1 night, 2 sepia, 3 dark; see ThemeType).
 */
object ResourceUtils {
    private const val THEME_NIGHT = 1
    private const val THEME_DARK = 3

    @Volatile
    private var theme: Int = 0

    private fun context(): Context = UiHelper.getCurrentActivityOrContext()

    private fun isAttr(context: Context, id: Int): Boolean =
        id != 0 && runCatching { context.resources.getResourceTypeName(id) == "attr" }.getOrDefault(false)

    private fun resolveValue(context: Context, attr: Int): TypedValue? {
        val value = TypedValue()
        return if (context.theme.resolveAttribute(attr, value, true)) value else null
    }

    private fun isColorValue(value: TypedValue) =
        value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT

    /** The resource an attribute points at, or the id itself when it is no attribute; 0 if unset. */
    @JvmStatic
    fun resolveResId(context: Context, id: Int): Int =
        if (isAttr(context, id)) resolveValue(context, id)?.resourceId ?: 0 else id

    @JvmStatic
    fun resolveResId(id: Int): Int = resolveResId(context(), id)

    @JvmStatic
    fun getColor(context: Context, id: Int): Int {
        // A colour already resolved (its top byte names no package) is handed back as it is.
        if ((id ushr 24) != 0x7f && (id ushr 24) != 0x01) return id
        if (runCatching { context.resources.getResourceTypeName(id) }.isFailure) return id
        if (isAttr(context, id)) {
            val value = resolveValue(context, id) ?: return screenColor(context, id)
            if (isColorValue(value)) return value.data
            return if (value.resourceId != 0) ContextCompat.getColor(context, value.resourceId) else 0
        }
        return ContextCompat.getColor(context, id)
    }

    /**
     * The application's own context carries no screen theme (a comment row reads its colours through it): a colour
     * attribute it can't resolve is read in the current screen's theme; anything else stays 0.
     */
    private fun screenColor(context: Context, attr: Int): Int {
        val screen = context()
        if (screen === context) return 0
        val value = resolveValue(screen, attr) ?: return 0
        if (isColorValue(value)) return value.data
        return if (value.resourceId != 0 && screen.resources.getResourceTypeName(value.resourceId) == "color") ContextCompat.getColor(screen, value.resourceId) else 0
    }

    @JvmStatic
    fun getColor(id: Int): Int = getColor(context(), id)

    @JvmStatic
    fun getDrawable(context: Context, id: Int): Drawable? {
        if (isAttr(context, id)) {
            val value = resolveValue(context, id) ?: return null
            if (value.resourceId == 0 && isColorValue(value)) return ColorDrawable(value.data)
            return if (value.resourceId != 0) AppCompatResources.getDrawable(context, value.resourceId) else null
        }
        return if (id != 0) AppCompatResources.getDrawable(context, id) else null
    }

    @JvmStatic
    fun getDrawable(id: Int): Drawable? = getDrawable(context(), id)

    @JvmStatic
    fun getColorStateList(context: Context, id: Int): ColorStateList? {
        if (isAttr(context, id)) {
            val value = resolveValue(context, id) ?: return null
            if (value.resourceId == 0 && isColorValue(value)) return ColorStateList.valueOf(value.data)
            return if (value.resourceId != 0) AppCompatResources.getColorStateList(context, value.resourceId) else null
        }
        return if (id != 0) AppCompatResources.getColorStateList(context, id) else null
    }

    @JvmStatic
    fun getColorStateList(id: Int): ColorStateList? = getColorStateList(context(), id)

    @JvmStatic
    fun getString(id: Int): String = context().getString(id)

    @JvmStatic
    fun getInteger(id: Int): Int {
        val context = context()
        if (isAttr(context, id)) return resolveValue(context, id)?.data ?: 0
        // A dimension read as a number is its size in pixels.
        if (context.resources.getResourceTypeName(id) == "dimen") return context.resources.getDimensionPixelSize(id)
        return context.resources.getInteger(id)
    }

    @JvmStatic
    fun getDimension(id: Int): Float {
        val context = context()
        if (isAttr(context, id)) {
            val value = resolveValue(context, id) ?: return 0f
            return value.getDimension(context.resources.displayMetrics)
        }
        return context.resources.getDimension(id)
    }

    @JvmStatic
    fun getDimensionPixels(id: Int): Int = getDimension(id).toInt()

    /** The system font scale as a level: 0 small, 1 normal, 2 large, 3 largest. */
    @JvmStatic
    fun getFontSizeLevel(): Int {
        val scale = context().resources.configuration.fontScale
        return when {
            scale < 1f -> 0
            scale < 1.15f -> 1
            scale < 1.3f -> 2
            else -> 3
        }
    }

    /** Remote settings: the app has no remote config service, so the built-in values stand. */
    @JvmStatic
    fun loadRemoteConfig() = Unit

    // The other names callers read a color under.
    @JvmStatic fun getDialogTheme(): Int = DialogThemes.themeResId
    @JvmStatic fun getAttrColor(id: Int): Int = getColor(id)
    @JvmStatic fun getAttrColor(context: Context, id: Int): Int = getColor(context, id)
    @JvmStatic fun getThemeColor(id: Int): Int = getColor(id)
    @JvmStatic fun getThemeColor(context: Context, id: Int): Int = getColor(context, id)
    @JvmStatic fun getColorOfAttribute(id: Int): Int = getColor(id)
    @JvmStatic fun getColorOfAttribute(context: Context, id: Int): Int = getColor(context, id)
    @JvmStatic fun getColorFromAttr(id: Int): Int = getColor(id)
    @JvmStatic fun getColorFromAttr(context: Context, id: Int): Int = getColor(context, id)
    @JvmStatic fun resolveColor(id: Int): Int = getColor(id)
    @JvmStatic fun resolveColor(context: Context, id: Int): Int = getColor(context, id)
    @JvmStatic fun getResourceColor(id: Int): Int = getColor(id)
    @JvmStatic fun getColorValue(id: Int): Int = getColor(id)
    @JvmStatic fun getColorById(id: Int): Int = getColor(id)
    @JvmStatic fun getColorAttr(id: Int): Int = getColor(id)
    @JvmStatic fun resolveAttrColor(id: Int): Int = getColor(id)
    @JvmStatic fun resolveColorAttr(id: Int): Int = getColor(id)
    @JvmStatic fun getThemeAttr(id: Int): Int = getColor(id)
    @JvmStatic fun getThemeAttr(context: Context, id: Int): Int = getColor(context, id)
    @JvmStatic fun getThemeAttrValue(id: Int): Int = getColor(id)

    // The other names callers read a drawable under.
    @JvmStatic fun getDrawableOfAttribute(id: Int): Drawable? = getDrawable(id)
    @JvmStatic fun getDrawableOfAttribute(context: Context, id: Int): Drawable? = getDrawable(context, id)
    @JvmStatic fun getAttrDrawable(id: Int): Drawable? = getDrawable(id)
    @JvmStatic fun getAttrDrawable(context: Context, id: Int): Drawable? = getDrawable(context, id)
    @JvmStatic fun loadDrawable(id: Int): Drawable? = getDrawable(id)
    @JvmStatic fun getThemeDrawable(id: Int): Drawable? = getDrawable(id)
    @JvmStatic fun resolveDrawable(id: Int): Drawable? = getDrawable(id)
    @JvmStatic fun getDrawableFromAttr(id: Int): Drawable? = getDrawable(id)
    @JvmStatic fun getResourceDrawable(id: Int): Drawable? = getDrawable(id)
    @JvmStatic fun getDrawableAttr(id: Int): Drawable? = getDrawable(id)
    @JvmStatic fun getDrawableFromContext(context: Context, id: Int): Drawable? = getDrawable(context, id)

    // The other names callers read a resource id under.
    @JvmStatic fun resolveAttr(id: Int): Int = resolveResId(id)
    @JvmStatic fun resolveAttr(context: Context, id: Int): Int = resolveResId(context, id)
    @JvmStatic fun getResourceId(id: Int): Int = resolveResId(id)
    @JvmStatic fun resolveAttribute(id: Int): Int = resolveResId(id)
    @JvmStatic fun getColorRes(id: Int): Int = resolveResId(id)
    @JvmStatic fun getAttrResourceId(id: Int): Int = resolveResId(id)
    @JvmStatic fun getResourceIdAttr(id: Int): Int = resolveResId(id)
    @JvmStatic fun getAttrResId(id: Int): Int = resolveResId(id)
    @JvmStatic fun resolveAttrResId(id: Int): Int = resolveResId(id)
    @JvmStatic fun getResourceIdOfAttribute(id: Int): Int = resolveResId(id)
    @JvmStatic fun getDrawableRes(id: Int): Int = resolveResId(id)
    @JvmStatic fun resolveResource(id: Int): Int = resolveResId(id)
    @JvmStatic fun resolve(id: Int): Int = resolveResId(id)
    @JvmStatic fun resolveAttrInContext(context: Context, id: Int): Int = resolveResId(context, id)

    // The other names callers read a color state list under.
    @JvmStatic fun getAttrColorStateList(id: Int): ColorStateList? = getColorStateList(id)
    @JvmStatic fun resolveColorStateList(id: Int): ColorStateList? = getColorStateList(id)
    @JvmStatic fun getThemeColorStateList(id: Int): ColorStateList? = getColorStateList(id)
    @JvmStatic fun getColorStateListFromAttr(id: Int): ColorStateList? = getColorStateList(id)

    @JvmStatic fun getResourceInteger(id: Int): Int = getInteger(id)
    @JvmStatic fun getResourceInt(id: Int): Int = getInteger(id)
    @JvmStatic fun getAttrInt(id: Int): Int = getInteger(id)
    @JvmStatic fun getIntegerOfAttribute(id: Int): Int = getInteger(id)
    @JvmStatic fun getDimenPixels(id: Int): Int = getDimensionPixels(id)
    @JvmStatic fun getAttrValue(id: Int): Int = getInteger(id)
    @JvmStatic fun resolveThemeAttr(id: Int): Int = resolveResId(id)
    @JvmStatic fun isTablet(): Boolean = UiHelper.isTablet()
    @JvmStatic fun dpToPx(dp: Float): Float = UiHelper.dpToPx(dp)

    /** The theme the user chose, as ThemeType.value. */
    @JvmStatic fun getCurrentTheme(): Int = theme
    @JvmStatic fun currentTheme(): Int = theme
    @JvmStatic fun getThemeMode(): Int = theme
    @JvmStatic fun getThemeType(): Int = theme
    @JvmStatic fun getThemeIndex(): Int = theme
    @JvmStatic fun getReaderTheme(): Int = theme
    @JvmStatic fun getIconStyle(): Int = theme
    @JvmStatic fun getAppearanceMode(): Int = theme
    @JvmStatic fun getReadMode(): Int = theme

    /** The read mode as the web pages take it ("normal", "night", "sepia" or "dark"). */
    @JvmStatic fun getReadMode(context: Context): String = app.ui.util.readModeName()

    @JvmStatic
    fun isNightMode(): Boolean = theme == THEME_NIGHT || theme == THEME_DARK

    /** Takes the theme the user's record holds, when it is read or changes. */
    @JvmStatic
    fun applyTheme(value: Int) {
        theme = value
    }

    /** The user chose another theme: it is kept in the user's record and used from now on. */
    @JvmStatic
    fun setTheme(value: Int, userManager: UserManager) {
        userManager.getUser()?.setTheme(value)
        applyTheme(value)
    }

    /**
     * The filter pictures are drawn through: in the night and dark themes they are dimmed to four
     * fifths of their brightness; in the light themes there is none.
     */
    @JvmStatic
    fun getColorFilter(): ColorMatrixColorFilter? =
        if (isNightMode()) ColorMatrixColorFilter(ColorMatrix().apply { setScale(0.8f, 0.8f, 0.8f, 1f) }) else null

    @JvmStatic
    fun forThemeId(): ColorMatrixColorFilter? = getColorFilter()

    /** The theme's picture filter, under the names the image binding adapters and CampaignItem call; null in the light themes. */
    @JvmStatic
    fun grayscaleFilter(): ColorMatrixColorFilter? = getColorFilter()

    @JvmStatic
    fun getDefaultColorFilter(): ColorMatrixColorFilter? = getColorFilter()
}

/**
 * The integer (or colour) a theme attribute or integer resource holds; see [ResourceUtils.getInteger].
 */
fun getResourceInt(id: Int): Int = ResourceUtils.getInteger(id)
