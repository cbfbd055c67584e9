/*
 * Represents one map image as a selectable list row. uiState loads the URL from the network into a
 * rectangular image. selected changes only through setItemSelected. A click posts
 * ImageClickEvent.Selected with the row's id into the LiveData passed in at construction. Diffing
 * treats rows with equal ids as the same item.
 */
package app.sharelocation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.model3.CornerShape
import app.model3.CoverImages
import app.model3.ImageItem
import app.model3.ImageSource
import app.model3.ListItem2
import app.utils.ConsumableEvent
import com.dorvoza.readawrite.R

class MapImageItem(
    val id: Int,
    val imageUrl: String,
    private val _event: MutableLiveData<ConsumableEvent<ImageClickEvent>>
) : ListItem2 {

    val uiState = ImageItem(
        imageDisplay = CoverImages(lightSource = ImageSource.NetworkImageSource(imageUrl)),
        shape = CornerShape.Rectangle(8)
    )

    private val selectedMutable = MutableLiveData<Boolean>()
    val selected: LiveData<Boolean> = selectedMutable

    override fun areItemsTheSame(item: ListItem2): Boolean {
        return item is MapImageItem && id == item.id
    }

    override fun areContentsSame(item: ListItem2): Boolean {
        return item is MapImageItem && item.uiState == uiState && item.selected == selected
    }

    fun setItemSelected(selected: Boolean) {
        selectedMutable.value = selected
    }

    fun onItemClicked() {
        // Rows from one createMapImageItems call share this LiveData, so a later click replaces
        // the value an earlier one left.
        _event.value = ConsumableEvent(ImageClickEvent.Selected(id))
    }

    override val layoutId get() = R.layout.dialog_chat_novel_share_message

}
