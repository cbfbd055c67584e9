/*
 * Converts between server pin fan tag records and list items, one item per record, in the same
 * order.
 */
package app.comment

import android.graphics.Color
import com.dorvoza.readawrite.dataaccess.webservice.myapi.PinFanTagData

fun List<FanTagItem>.toPinFanTagList(): List<PinFanTagData> {
    return map { it.toPinFanTagData() }
}

fun List<PinFanTagData>.toFanTagItems(): List<FanTagItem> {
    return map { pinFanTagData ->
        val pinFanTagId: String = pinFanTagData.targetId!!.toString()
        val pinFanTagTitle: String = pinFanTagData.name!!
        val pinFanTagHexColor = pinFanTagData.color
        // The stored color carries no '#', so "FF0000" becomes "#FF0000". A value parseColor
        // rejects throws, as does a null targetId or name above.
        val pinFanTagColor: Int = Color.parseColor("#$pinFanTagHexColor")
        FanTagItem(
            id = pinFanTagId,
            title = pinFanTagTitle,
            color = pinFanTagColor,
            pinFanTagData = pinFanTagData
        )
    }
}
