package reader.chapter

import android.graphics.drawable.Drawable
import android.widget.ImageButton
import app.binding.adapters.ResourceUtils

/**
 * Shows [drawable] on the button, or a default drawable when it is null.
 */
fun setImageOrDefault(view: ImageButton, drawable: Drawable?) {
    // A null drawable falls back to a fixed resource rather than clearing the button.
    if (drawable == null) {
        view.setImageDrawable(
            ResourceUtils.getDrawable(
                com.dorvoza.readawrite.R.attr.set_image_drawable
            )
        )
    } else {
        view.setImageDrawable(drawable)
    }
}
