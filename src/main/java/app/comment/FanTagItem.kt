/*
 * Wraps one fan tag for the list, keeping the server record plus a mutable chosen color whose
 * changes reach the row through backgroundColor. The list diff matches rows by id and redraws them
 * when the title or color differs. toPinFanTagData turns the current color back into a record for
 * saving.
 */
package app.comment

import android.graphics.drawable.ColorDrawable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.utils.toHexColor
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.dataaccess.webservice.myapi.PinFanTagData
import app.model3.ListItem2
import kotlin.properties.Delegates

class FanTagItem(
    private val id: String,
    val title: String,
    private val color: Int,
    private val pinFanTagData: PinFanTagData
) : ListItem2 {
    /**
     * Starts from the loaded color, and each later change arrives through currentBackgroundColor.
     */
    private val mutableBackgroundColor: MutableLiveData<ColorDrawable> = MutableLiveData(ColorDrawable(color))
    val backgroundColor: LiveData<ColorDrawable> = mutableBackgroundColor

    // Keeps the background drawable in sync with the chosen color.
    var currentBackgroundColor by Delegates.observable(color) { _, _, newColor ->
        mutableBackgroundColor.value = ColorDrawable(newColor)
    }

    override val layoutId: Int get() {
        return R.layout.item_fan_tag_color_setting
    }

    override fun areContentsSame(item: ListItem2): Boolean {
        return item is FanTagItem && item.title == title &&
                item.currentBackgroundColor == currentBackgroundColor
    }

    override fun areItemsTheSame(item: ListItem2): Boolean {
        return item is FanTagItem && item.id == id
    }

    /**
     * Copies every field of the loaded record except color, which becomes the hex form of
     * currentBackgroundColor.
     */
    fun toPinFanTagData(): PinFanTagData {
        return PinFanTagData(
            pinFanTagData.targetId,
            pinFanTagData.name,
            pinFanTagData.tagGroupId,
            currentBackgroundColor.toHexColor(),
            pinFanTagData.type
        )
    }
}
