package binding

import android.content.res.Resources
import android.graphics.drawable.Drawable
import app.binding.adapters.ResourceUtils

/**
 * This drawable resource, or the drawable a theme attribute points at, in the current theme.
 * Throws Resources.NotFoundException when the attribute is not set in the theme.
 */
fun Int.tryGetDrawable(): Drawable =
    ResourceUtils.getDrawable(this) ?: throw Resources.NotFoundException("No drawable for resource 0x" + Integer.toHexString(this))

/** The resource a theme attribute points at in the current theme, or this id when it is no attribute; 0 if unset. */
fun Int.tryResId(): Int = ResourceUtils.resolveResId(this)
