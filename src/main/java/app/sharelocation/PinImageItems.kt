/*
 * Turns ImageSize entries into pin rows, each using the URL from convertToStringUrlByDensity.
 */
package app.sharelocation

import androidx.lifecycle.MutableLiveData
import app.utils.ConsumableEvent
import com.dorvoza.readawrite.business.articles.model.ImageSize
import com.dorvoza.readawrite.business.articles.model.convertToStringUrlByDensity

// Item ids are assigned in list order, starting at 1.
fun List<ImageSize>.createPinImageItems(
    _event: MutableLiveData<ConsumableEvent<PinImageEvent>>
): List<PinImageItem> {
    var count = 0
    // Ids restart at 1 on each call, so pin ids overlap map ids; the two kinds stay apart through
    // separate event types.
    return map {
        count++
        PinImageItem(count, it.convertToStringUrlByDensity(), _event)
    }

}
