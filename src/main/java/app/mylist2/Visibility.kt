/*
 * Two visibility options, each pairing a label string, an icon drawable and a numeric value (0
 * private, 1 public).
 */
package app.mylist2

import com.dorvoza.readawrite.R
import androidx.annotation.DrawableRes

enum class Visibility(val labelRes: Int, @DrawableRes val iconRes: Int, val value: Int) {
    PRIVATE(R.string.str_secret, R.drawable.ic_my_list_lock_general, 0),
    PUBLIC(R.string.str_public, R.drawable.ic_my_list_comment, 1)

}
