/*
 * Adds an offset to a dp size, then converts it to pixels: 12f.scaleByDensity(2) converts 14 dp.
 */
package app.chatnovel.reader

import app.utils.DeviceId
import app.utils.UiHelper

fun Float.scaleByDensity(value: Int): Float {
    return UiHelper.dpToPx(this + value, DeviceId.getInstance().context)
}
