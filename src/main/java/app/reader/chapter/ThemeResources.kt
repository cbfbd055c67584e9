package app.reader.chapter

import android.graphics.drawable.Drawable
import app.binding.adapters.ResourceUtils

/** The drawable of this resource id. */
internal val Int.res: Drawable
    get() = requireNotNull(ResourceUtils.getDrawable(this)) { "No drawable $this" }

/** The drawable that this theme attribute points at. */
internal val Int.themeDrawable: Drawable
    get() = requireNotNull(ResourceUtils.getDrawableOfAttribute(this)) { "No drawable for attribute $this" }

/** The colour that this theme attribute points at. */
internal val Int.themeColor: Int
    get() = ResourceUtils.getThemeColor(this)
