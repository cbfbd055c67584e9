package common

import androidx.fragment.app.Fragment

/** A search screen the store may open in place of SearchNewActivity; the app has none. */
object ArticleListener {
    fun isAvailable(): Boolean = false

    fun open(fragment: Fragment) = Unit
}
