/*
 * Turns pinned fan tag data into fan tag items, giving each one a color and dropping entries that
 * have no target id.
 */
package com.dorvoza.readawrite.ui.store

import android.graphics.Color
import com.dorvoza.readawrite.dataaccess.webservice.myapi.PinFanTagData
import managecategory.ColorCycler

fun List<PinFanTagData>.toFanTagItems(): List<FanTagItem> {
    // One cycler is made per call, so fallback colors restart for each list.
    val colorCycler = ColorCycler()

    return mapNotNull {
        // Prepare required parameters.
        val color = when {
            // A blank or unparsable color takes the next cycled color, and the color is picked
            // before the id check below. A given color gets a leading # added, so "FF0000" is
            // parsed as "#FF0000".
            it.color.isNullOrBlank() -> colorCycler.nextColor().colorValue
            else -> runCatching { Color.parseColor("#${it.color}") }.getOrNull()
                ?: colorCycler.nextColor().colorValue
        }

        // Create instance.
        FanTagItem(
            tagId = it.targetId ?: return@mapNotNull null,
            tagName = it.name ?: "",
            color = color,
            tagGroupId = it.tagGroupId,
            type = it.type,
        )
    }
}
