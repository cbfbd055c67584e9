/*
 * Maps each publish mode to the id of its radio button; the companion object is empty.
 */
package app.briderix

import androidx.annotation.IdRes
import com.dorvoza.readawrite.R

enum class PublishType(@IdRes val resId: Int) {
    IMMEDIATELY(R.id.rbImmediatePublish),
    SCHEDULE(R.id.rbScheduledPublish);

    companion object
}
