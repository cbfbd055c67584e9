/*
 * Maps integer line-space codes 0, 1 and 2 to types; any other code, such as 5, falls back to
 * NORMAL.
 */
package app.coin.ui

import com.dorvoza.readawrite.ui.reader.detail.view.LineSpaceType

fun toLineSpaceType(space: Int): LineSpaceType = when (space) {
    0 -> LineSpaceType.MIN
    1 -> LineSpaceType.NORMAL
    2 -> LineSpaceType.LARGE
    else -> LineSpaceType.NORMAL
}
