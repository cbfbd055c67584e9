package app.binding.adapters

import android.util.TypedValue
import androidx.compose.ui.graphics.d_2
import app.ui.resources.ResourceHelper
import y0.r0_2
import y0.s0_2
import y0.t0_2
import y0.u0_2

/**
 * Returns a color-matrix filter only when the filter mode is 3 and matrix values exist. Otherwise
 * it returns null, meaning no filter.
 */
fun getColorMatrix(): d_2? {
    if (ResourceUtils.getColorFilterMode() == 3) {
        return ResourceUtils.getColorMatrixValues()?.let {
            t0_2(it).let(::u0_2)
        }
    }
    return null
}

/**
 * Resolves a theme attribute to a color for the enabled or disabled state. If the attribute does
 * not resolve or has no color state list, it returns defaultColor.
 */
fun attrToColorCompose(attr: Int, enable: Boolean, default: Long, composer: androidx.compose.runtime.n_2, changed: Int, defaultMask: Int): Long {
    composer.T(-525668039)
    // Set bits in defaultMask mark arguments that fall back to their default values
    var enabled = enable
    if ((defaultMask and 1) != 0) {
        enabled = true
    }
    var defaultColor = default
    if ((defaultMask and 2) != 0) {
        defaultColor = r0_2.b.e()
    }
    if (androidx.compose.runtime.x_2.P()) {
        androidx.compose.runtime.x_2.Y(-525668039, changed, -1, "com.dorvoza.readawrite.ui.common.attrToColorCompose (ThemeCompose.kt:44)")
    }

    val context = composer.m(androidx.compose.ui.platform.T_2.g())
    val theme = context.getTheme()
    // The TypedValue is kept in a slot and reused across recompositions instead of being allocated
    // each time.
    val typedValue = composer.A()
    var typedValue2: TypedValue
    if (typedValue == androidx.compose.runtime.n_2.a.a()) {
        typedValue2 = TypedValue()
        composer.s(typedValue2)
    } else {
        typedValue2 = typedValue as TypedValue
    }

    if (theme.resolveAttribute(attr, typedValue2, true)) {
        val colorStateList = androidx.core.content.ContextCompat.getColorStateList(context, typedValue2.resourceId)
        if (colorStateList == null) {
            val r = defaultColor
            if (androidx.compose.runtime.x_2.P()) {
                androidx.compose.runtime.x_2.X()
            }
            // Every return path must close the group opened at entry, otherwise the composer's
            // group stack would be left unbalanced.
            composer.N()
            return r
        }
        var s = if (enabled) {
            intArrayOf(android.R.attr.state_enabled)
        } else {
            // A negated state id matches the not-enabled state of the color list.
            intArrayOf(-android.R.attr.state_enabled)
        }
        var v = colorStateList.getColorForState(s, colorStateList.getDefaultColor())
        val c = s0_2.b(v)
        if (androidx.compose.runtime.x_2.P()) {
            androidx.compose.runtime.x_2.X()
        }
        composer.N()
        return c
    } else {
        val c = defaultColor
        if (androidx.compose.runtime.x_2.P()) {
            androidx.compose.runtime.x_2.X()
        }
        composer.N()
        return c
    }
}

fun toColorCompose(resId: Int, composer: androidx.compose.runtime.n_2, changed: Int): Long {
    if (androidx.compose.runtime.x_2.P()) {
        androidx.compose.runtime.x_2.Y(550117451, changed, -1, "com.dorvoza.readawrite.ui.common.toColorCompose (ThemeCompose.kt:58)")
    }
    val context = composer.m(androidx.compose.ui.platform.T_2.g())
    val argb = ResourceUtils.getColor(context, resId)
    val c = s0_2.b(argb)
    if (androidx.compose.runtime.x_2.P()) {
        androidx.compose.runtime.x_2.X()
    }
    return c
}

/**
 * Throws if the attribute is missing from the current theme rather than returning a zero id.
 */
fun attrToDrawableRes(attr: Int, composer: androidx.compose.runtime.n_2, changed: Int): Int {
    if (androidx.compose.runtime.x_2.P()) {
        androidx.compose.runtime.x_2.Y(-668848283, changed, -1, "com.dorvoza.readawrite.ui.common.attrToDrawableRes (ThemeCompose.kt:64)")
    }
    val context = composer.m(androidx.compose.ui.platform.T_2.g())
    val typedValue = TypedValue()
    var theme = context.getTheme()
    if (theme.resolveAttribute(attr, typedValue, true)) {
        val resId = typedValue.resourceId
        if (androidx.compose.runtime.x_2.P()) {
            androidx.compose.runtime.x_2.X()
        }
        return resId
    } else {
        throw IllegalStateException(("Attribute not found: $attr").toString())
    }
}

/**
 * Restartable composable that draws the drawable resolved from a theme attribute, filling the
 * maximum size, with an empty content description.
 */
fun drawDrawable(attr: Int, composer: androidx.compose.runtime.n_2, changed: Int) {
    var it: androidx.compose.runtime.n_2
    var dirty: Int
    var startedComposer = composer.h(-1001735626)
    // When the caller has not fixed the attr bits, they are set from whether attr changed since
    // the last composition. When nothing changed and skipping is allowed, the body is skipped.
    if ((changed and 6) == 0) {
        dirty = (if (startedComposer.c(attr)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if (startedComposer.o((dirty and 3) != 2, dirty and 1)) {
        if (androidx.compose.runtime.x_2.P()) {
            androidx.compose.runtime.x_2.Y(-1001735626, dirty, -1, "com.dorvoza.readawrite.ui.common.DrawDrawable (ThemeCompose.kt:73)")
        }
        val context = startedComposer.m(androidx.compose.ui.platform.T_2.g())
        val resId = attrToDrawableRes(attr, startedComposer, dirty and 14)
        val drawable = ResourceHelper.getDrawable(context, resId)
        val modifier = androidx.compose.foundation.layout.z_2.e(androidx.compose.ui.d_2.a_5)
        val painter = p4.e_2.g(drawable, startedComposer, 0)
        y.P_2.c(painter, "", modifier, null, null, 0.0f, null, startedComposer, 432, 120)
        if (androidx.compose.runtime.x_2.P()) {
            it = startedComposer
            androidx.compose.runtime.x_2.X()
        } else {
            it = startedComposer
        }
    } else {
        it = startedComposer
        it.J()
    }
    // Registers a lambda that recomposes this function alone with the same attr. The changed value
    // is passed with bit 1 set to force a run.
    val endRestartGroup = it.k()
    if (endRestartGroup != null) {
        endRestartGroup.a { nextComposer, _ ->
            drawDrawable(attr, nextComposer, androidx.compose.runtime.l1_2.a(changed or 1))
            Unit
        }
    }
}
