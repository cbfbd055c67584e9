/*
 * Holds the fan tag list for the color setting screen and saves color changes through the search
 * article manager. Tags load once, when the view model is created. A tag tap stores that tag as
 * selectedItem and emits the picker data, and a picked color is written into that stored item,
 * which its row shows through the item's own LiveData. saveColorSetting sends every tag's current
 * color back, and saveInProgress decides whether the back button emits saveSuccessEvent or
 * closeEvent.
 */
package app.comment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.articles.search.ISearchArticleManager
import app.articles.search.getFanTags
import app.articles.search.savePinFanTags
import app.utils.SingleLiveEvent
import app.utils.UiHelper
import com.dorvoza.readawrite.R
import app.model3.ListItem2
import kotlinx.coroutines.launch
import managecategory.ColorOption

class FanTagColorSettingViewModel(
    private val searchArticleManager: ISearchArticleManager
) : ViewModel(), FanTagSelectListener, ColorOptionListener {

    private val itemsLiveData = MutableLiveData<List<ListItem2>>()
    val items: LiveData<List<ListItem2>> = itemsLiveData
    private var selectedItem: FanTagItem? = null

    val backgroundColorEvent = SingleLiveEvent<Triple<String, Int, List<ColorOption>>>()
    val saveSuccessEvent = SingleLiveEvent<Unit>()
    val closeEvent = SingleLiveEvent<Unit>()
    val saveInProgress = MutableLiveData<Boolean>(false)
    val messageEvent = SingleLiveEvent<String>()

    init {
        viewModelScope.launch {
            val result = searchArticleManager.getFanTags()
            // On failure the list LiveData is never set, so observers receive no items.
            if (result.isFailure) {
                return@launch
            }
            itemsLiveData.value = result.success!!.toFanTagItems()
        }
    }

    fun saveColorSetting(closeAfterSave: Boolean = false) {
        // Cleared before the items check, so it drops to false even when no list has loaded and
        // nothing is sent.
        saveInProgress.value = false
        items.value
            ?.filterIsInstance<FanTagItem>()
            ?.toPinFanTagList()
            ?.let { fanTagsWithNewColor ->
                viewModelScope.launch {
                    val result = searchArticleManager.savePinFanTags(fanTagsWithNewColor.toMutableList(), true)
                    if (result.isFailure) {
                        saveInProgress.value = true
                        messageEvent.value = UiHelper.getString3(R.string.category_save_failed_toast_message)
                    } else if (closeAfterSave) {
                        closeEvent.value = Unit
                    } else {
                        messageEvent.value = UiHelper.getString3(R.string.category_save_complete_toast_message)
                    }
                }
            }

    }

    fun onClickBack() {
        // True after any color pick or a failed save, and false once saveColorSetting starts.
        if (saveInProgress.value == true) {
            saveSuccessEvent.value = Unit
        } else {
            closeEvent.value = Unit
        }
    }

    override fun onColorItemSelected(item: FanTagItem) {
        selectedItem = item
        // A triple of the tag's title, its current color and the fixed twelve options the picker
        // offers.
        backgroundColorEvent.value = Triple(
            item.title,
            item.currentBackgroundColor,
            listOf(ColorOption.BLUE, ColorOption.RED, ColorOption.GREEN, ColorOption.ORANGE, ColorOption.PURPLE, ColorOption.AMARANTH, ColorOption.PINK, ColorOption.SKY, ColorOption.CORNFLOWER, ColorOption.PEACH, ColorOption.GRAY, ColorOption.MATISSE)
        )
    }

    override fun onColorSelected(item: ColorOption) {
        saveInProgress.value = true
        // saveInProgress is already set here, even when no tag was selected.
        val currentItem = selectedItem ?: return
        currentItem.currentBackgroundColor = item.colorValue
    }
}
