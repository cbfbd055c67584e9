/*
 * Holds the trophy image as an observable drawable, so the bound layout updates whenever it is
 * set.
 */
package trophy.detail

import android.graphics.drawable.Drawable
import androidx.databinding.ObservableField

class TrophyCoverHolder {
    val cover: ObservableField<Drawable> = ObservableField()
}
