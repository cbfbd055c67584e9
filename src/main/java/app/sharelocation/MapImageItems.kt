/*
 * Turns ImageSize entries into map rows, each using the URL from convertToStringUrlByDensity.
 */
package app.sharelocation

import androidx.lifecycle.MutableLiveData
import app.utils.ConsumableEvent
import com.dorvoza.readawrite.business.articles.model.ImageSize
import com.dorvoza.readawrite.business.articles.model.convertToStringUrlByDensity

// Item ids are assigned in list order, starting at 1.
fun List<ImageSize>.createMapImageItems(
    _event: MutableLiveData<ConsumableEvent<ImageClickEvent>>
): List<MapImageItem> {
    var count = 0
    // Every row gets the same _event, so clicks from any row arrive in one LiveData; an empty list
    // gives an empty result.
    return map {
        count++
        MapImageItem(count, it.convertToStringUrlByDensity(), _event)
    }
}
