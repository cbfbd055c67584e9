/*
 * Stores a Parcelable, which may be null, as an intent extra under the given key.
 */
package app.ui.util

import android.content.Intent
import android.os.Parcelable

fun Intent.putParcelableExtra(key: String, parcelable: Parcelable?) {
    putExtra(key, parcelable)
}
