/*
 * Represents one pin image as a selectable list row, built like the map row but with no corner
 * shape and its own layout. A click posts PinImageEvent.Selected with the row's id to the shared
 * LiveData. The selected state changes only through setItemSelected.
 */
package app.sharelocation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.model3.CoverImages
import app.model3.ImageItem
import app.model3.ImageSource
import app.model3.ListItem2
import app.utils.ConsumableEvent
import com.dorvoza.readawrite.R

class PinImageItem(
    val id: Int,
    val imageUrl: String,
    private val _event: MutableLiveData<ConsumableEvent<PinImageEvent>>
) : ListItem2 {

    val uiState = ImageItem(
        imageDisplay = CoverImages(lightSource = ImageSource.NetworkImageSource(imageUrl))
    )

    private val selectedMutable = MutableLiveData<Boolean>()
    val selected: LiveData<Boolean> = selectedMutable

    override fun areItemsTheSame(item: ListItem2): Boolean {
        // Identity rests on id alone; the URL only matters in areContentsSame.
        return item is PinImageItem && id == item.id
    }

    override fun areContentsSame(item: ListItem2): Boolean {
        return item is PinImageItem && item.uiState == uiState && item.selected == selected
    }

    fun setItemSelected(selected: Boolean) {
        selectedMutable.value = selected
    }

    fun onItemClicked() {
        _event.value = ConsumableEvent(PinImageEvent.Selected(id))
    }

    override val layoutId get() = R.layout.recyclerview_item_location_pin

}
