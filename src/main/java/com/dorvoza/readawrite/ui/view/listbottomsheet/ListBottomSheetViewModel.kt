/*
 * Holds the sheet's rows, title and title-hiding flag as LiveData and keeps them across process
 * death through SavedStateHandle. Callers either pass ready ListItem2 rows or bare types.
 * setItemsFromTypes turns bare types into row objects wired to the shared click LiveData and, for
 * switches, to the switch LiveData. saveState must be called before state is dropped. On
 * recreation the fields read the title and flag back, and init rebuilds the rows from the saved
 * types.
 */
package com.dorvoza.readawrite.ui.view.listbottomsheet

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.model3.ListItem2
import app.utils.ConsumableEvent

class ListBottomSheetViewModel(private val savedState: SavedStateHandle) : ViewModel() {
  private val mutableItems = MutableLiveData<List<ListItem2>>()
  val items: LiveData<List<ListItem2>> = mutableItems

  private val mutableClickEvent = MutableLiveData<ConsumableEvent<ListBottomSheetItemType>>()

  val clickEvent: LiveData<ConsumableEvent<ListBottomSheetItemType>> = mutableClickEvent

  private val mutableSwitchEvent = MutableLiveData<ConsumableEvent<Pair<ListBottomSheetItemType, Boolean>>>()

  val switchEvent: LiveData<ConsumableEvent<Pair<ListBottomSheetItemType, Boolean>>> = mutableSwitchEvent

  /**
   * Title and hide flag start from what saveState wrote, so a restored sheet shows them before any
   * setter runs. With nothing saved, the title is null and the flag false.
   */
  private val mutableTitle = MutableLiveData<String?>(savedState.get(TITLE_STATE_KEY))
  val title: LiveData<String?> = mutableTitle

  private val mutableHideTitle = MutableLiveData<Boolean>(savedState.get(IS_HIDE_TITLE_STATE_KEY) ?: false)
  val isHideTitle: LiveData<Boolean> = mutableHideTitle

  init {
    // Restored types go through setItemsFromTypes, so the rebuilt rows post to this instance's
    // event LiveData.
    savedState.get<List<ListBottomSheetItemType>>(ITEMS_STATE_KEY)?.let { items ->
      this.setItemsFromTypes(items)
    }
  }

  /**
   * Only ListBottomSheetItem rows and their subclasses survive, as bare types; other ListItem2
   * rows given through setItems are dropped. When no list was ever set, null is saved and init
   * restores nothing.
   */
  fun saveState() {
    val items = items.value?.asSequence()
      ?.filterIsInstance<ListBottomSheetItem>()
      ?.map { it.type }
      ?.toList()
    savedState.set(ITEMS_STATE_KEY, items)
    savedState.set(TITLE_STATE_KEY, title.value)
    savedState.set(IS_HIDE_TITLE_STATE_KEY, isHideTitle.value)
  }

  fun setItems(items: List<ListItem2>) {
    mutableItems.value = items
  }

  fun setTitle(title: String) {
    mutableTitle.value = title
  }

  fun setHideTitle(hideTitle: Boolean) {
    mutableHideTitle.value = hideTitle
  }

  fun setItemsFromTypes(items: List<ListBottomSheetItemType>) {
    // The list index becomes each row's position for areItemsTheSame; for example, [Line, Choice]
    // gives rows at positions 0 and 1, and a TapToRetry row always gets -1. Switch rows also
    // report each toggle as a (type, checked) pair on switchEvent, separately from clickEvent.
    mutableItems.value = items.mapIndexed { position, type ->
      when (type) {
        is ListBottomSheetItemType.Choice,
        ListBottomSheetItemType.Loading,
        ListBottomSheetItemType.Line -> ListBottomSheetItem(position, type, mutableClickEvent)
        ListBottomSheetItemType.TapToRetry -> TapToRetryListItem(mutableClickEvent)
        is ListBottomSheetItemType.Description -> ListBottomSheetLiveItem(position, type, mutableClickEvent)
        is ListBottomSheetItemType.Switch -> SwitchListItem(
          position,
          type,
          mutableClickEvent,
          type.checked
        ) { type, isChecked ->
          mutableSwitchEvent.value = ConsumableEvent(type to isChecked)
        }
      }
    }
  }

  companion object {
    private const val ITEMS_STATE_KEY = "itemsStateKey"
    private const val TITLE_STATE_KEY = "titleStateKey"
    private const val IS_HIDE_TITLE_STATE_KEY = "isHideTitleStateKey"
  }
}
