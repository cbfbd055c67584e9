/*
 * Maps codes "1" to "3" onto category styles; any other string returns null.
 */
package app.createnovel.category

import com.dorvoza.readawrite.ui.createnovel.selectarticletype.CategoryStyle

fun String.toCategoryStyle(): CategoryStyle? {

    return when (this) {
        "1" -> CategoryStyle.ORIGINAL
        "2" -> CategoryStyle.FANFIC
        "3" -> CategoryStyle.MTL
        else -> null
    }
}
