/*
 * Drives a screen for choosing a map image, a pin image, and a name and description for a shared
 * location. loadInitialData fetches the choices from the article manager, builds both item lists,
 * selects a starting map and pin, and publishes the list for the current switch side, LEFT for
 * maps and RIGHT for pins, as one-shot events. Name and description live in
 * SavedStateHandle-backed LiveData. saveState must be called to store the selected ids and switch
 * side so that a later load restores them. postShareDraft turns the current choices into a
 * LocationModel event.
 */
package app.sharelocation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.callback3.ManagerLocator
import app.callback3.ResultCallback
import app.utils.ArticleListHelper
import app.utils.ConsumableEvent
import com.dorvoza.readawrite.business.articles.IArticleManager
import com.dorvoza.readawrite.business.articles.model.LocationInfo
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.chatnovel.removeImageUrlDimension
import com.dorvoza.readawrite.ui.chatnovel.ShareLocationInitialData
import com.dorvoza.readawrite.ui.view.button.SwitchIconButton.State

internal class ShareLocationViewModel(private val savedState: SavedStateHandle) : ViewModel() {

  /**
   * Both lists stay empty until a load succeeds and are then replaced whole; selecting before that
   * marks nothing and posts an empty list.
   */
  private var mapItems: List<MapImageItem> = emptyList()
  private var pinItems: List<PinImageItem> = emptyList()

  private val _backEvent = MutableLiveData<ConsumableEvent<Unit>>()
  val backEvent: LiveData<ConsumableEvent<Unit>>
    get() = _backEvent

  private val _mapItemsLiveData = MutableLiveData<ConsumableEvent<List<MapImageItem>>>()
  val mapItemsLiveData: LiveData<ConsumableEvent<List<MapImageItem>>>
    get() = _mapItemsLiveData

  private val _pinItemsLiveData = MutableLiveData<ConsumableEvent<List<PinImageItem>>>()
  val pinItemsLiveData: LiveData<ConsumableEvent<List<PinImageItem>>>
    get() = _pinItemsLiveData

  private val _mapImage = MutableLiveData<ConsumableEvent<ImageClickEvent>>()
  val mapImage: LiveData<ConsumableEvent<ImageClickEvent>>
    get() = _mapImage

  private val _navigationEvent = MutableLiveData<ConsumableEvent<PinImageEvent>>()
  val navigationEvent: LiveData<ConsumableEvent<PinImageEvent>>
    get() = _navigationEvent

  /**
   * Restored from saved state and defaulting to LEFT; it is exposed as mutable for the view to
   * write, and onSwitchStateChanged must follow to publish the matching list.
   */
  private val _switchState = MutableLiveData(savedState.get<State?>(KEY_CURRENT_SWITCH_STATE) ?: State.LEFT)

  val switchState: MutableLiveData<State>
    get() = _switchState

  private val _selectedMap = MutableLiveData<MapImageItem>()
  val selectedMap: LiveData<MapImageItem>
    get() = _selectedMap

  private val _selectedPin = MutableLiveData<PinImageItem>()
  val selectedPin: LiveData<PinImageItem>
    get() = _selectedPin

  /**
   * getLiveData ties this value to the saved state key, so it survives process recreation with no
   * extra save call.
   */
  val locationName: MutableLiveData<String> = savedState.getLiveData(KEY_LOCATION_NAME)

  val locationDescription: MutableLiveData<String> = savedState.getLiveData(KEY_LOCATION_DESCRIPTION)

  private val _closeEvent = MutableLiveData<ConsumableEvent<Unit>>()
  val closeEvent: LiveData<ConsumableEvent<Unit>>
    get() = _closeEvent

  private val _saveEvent = MutableLiveData<ConsumableEvent<LocationModel>>()
  val saveEvent: LiveData<ConsumableEvent<LocationModel>>
    get() = _saveEvent

  private val _confirmEnabled = MutableLiveData<Boolean>()
  val confirmEnabled: LiveData<Boolean>
    get() = _confirmEnabled

  private val _loading = MutableLiveData<Boolean>()
  val loading: LiveData<Boolean>
    get() = _loading

  /**
   * The manager is looked up on the first getRepository call, not when the ViewModel is built.
   */
  private val repository by lazy { provideRepository() }

  private fun showItemsForSwitchState() {

    when (_switchState.value) {
      null -> ArticleListHelper.doNothing()
      State.LEFT -> postMapItems(mapItems)
      State.RIGHT -> postPinItems(pinItems)
    }
  }

  private fun postSelectedMap(item: MapImageItem) {
    _selectedMap.value = item
  }

  private fun postSelectedPin(item: PinImageItem) {
    _selectedPin.value = item
  }

  private fun provideRepository() = ManagerLocator.getArticleManager()

  @JvmName("repositoryOf")
  private fun getRepository(): IArticleManager = repository

  /**
   * A missing selection stores null, which lets loadInitialData fall back to the initial data
   * again.
   */
  fun saveState() {
    savedState[KEY_CURRENT_MAP_ID_KEY] = _selectedMap.value?.id
    savedState[KEY_CURRENT_PIN_ID_KEY] = _selectedPin.value?.id
    savedState[KEY_LOCATION_NAME] = locationName.value
    savedState[KEY_LOCATION_DESCRIPTION] = locationDescription.value
    savedState[KEY_CURRENT_SWITCH_STATE] = _switchState.value
  }

  /**
   * Each item is marked selected only when its id matches; an unknown id clears every mark but
   * keeps the previous selectedMap value. The list posted afterwards follows the switch side, so
   * it is not necessarily the map list.
   */
  fun selectMapItem(mapItemId: Int) {
    mapItems.forEach { mapItem ->
      mapItem.setItemSelected(mapItem.id == mapItemId)

      if (mapItem.id == mapItemId)
        postSelectedMap(mapItem)
    }
    showItemsForSwitchState()
  }

  fun selectPinItem(pinItemId: Int) {
    pinItems.forEach { pinItem ->
      pinItem.setItemSelected(pinItem.id == pinItemId)

      if (pinItem.id == pinItemId)
        postSelectedPin(pinItem)
    }
    showItemsForSwitchState()
  }

  /**
   * A missing selection gives an empty URL, and ifBlank turns a name or description of only
   * spaces, such as "  ", into an empty string.
   */
  fun postShareDraft() {
    _saveEvent.value =
      ConsumableEvent(LocationModel(
        selectedMap.value?.imageUrl.orEmpty(),
        selectedPin.value?.imageUrl.orEmpty(),
        locationName.value?.ifBlank { "" }.orEmpty(),
        locationDescription.value?.ifBlank { "" }.orEmpty()
      ))
  }

  fun postMapItems(items: List<MapImageItem>) {
    _mapItemsLiveData.value = ConsumableEvent(items)
  }

  fun postPinItems(items: List<PinImageItem>) {
    _pinItemsLiveData.value = ConsumableEvent(items)
  }

  fun requestClose() {
    setLoading(false)
    _closeEvent.value = ConsumableEvent(Unit)
  }

  fun onSwitchStateChanged() {
    showItemsForSwitchState()
  }

  fun requestBack() {
    _backEvent.value = ConsumableEvent(Unit)
  }

  fun setConfirmEnabled(isEnabled: Boolean) {
    _confirmEnabled.value = isEnabled
  }

  fun setLoading(isLoading: Boolean) {
    _loading.value = isLoading
  }

  fun loadInitialData(shareLocationInitialData: ShareLocationInitialData) {
    setConfirmEnabled(true)
    getRepository().getLocationInfo(object : ResultCallback<LocationInfo> {
      override fun onSuccess(result: LocationInfo?) {
        setConfirmEnabled(false)
        mapItems = result?.map?.let { it.createMapImageItems(_mapImage) } ?: emptyList()
        pinItems = result?.pin?.let { it.createPinImageItems(_navigationEvent) } ?: emptyList()

        // Both URLs have their dimension part removed before the containment check; with no match,
        // or an empty list, the index falls back to 0.
        val initMapSelectedIndex = mapItems.indexOfFirst { it.imageUrl.removeImageUrlDimension().contains(shareLocationInitialData.mapImageUrl.removeImageUrlDimension()) }.takeIf { it != -1 } ?: 0
        val initPinSelectedIndex = pinItems.indexOfFirst { it.imageUrl.removeImageUrlDimension().contains(shareLocationInitialData.pinImageUrl.removeImageUrlDimension()) }.takeIf { it != -1 } ?: 0

        if (mapItems.isNotEmpty()) {
          // A saved id from saveState wins over the initial data, so a restored screen keeps the
          // user's last choice.
          selectMapItem(savedState[KEY_CURRENT_MAP_ID_KEY] ?: mapItems[initMapSelectedIndex].id)
        }
        if (pinItems.isNotEmpty()) {
          selectPinItem(savedState[KEY_CURRENT_PIN_ID_KEY] ?: pinItems[initPinSelectedIndex].id)
        }
        // The select calls already post the current list, so a successful load can post it up to
        // three times.
        showItemsForSwitchState()
      }

      // On failure both lists stay as they were, which is empty on a first load, and no item list
      // is posted.
      override fun onFailure(errorCode: Int, message: String?, cause: Throwable?) {
        setConfirmEnabled(false)
        setLoading(false)
      }

    })
  }

  /**
   * These are the keys under which saveState and the LiveData above store values in
   * SavedStateHandle.
   */
  companion object {
    internal const val KEY_CURRENT_MAP_ID_KEY = "currentMapIdKey"
    internal const val KEY_CURRENT_PIN_ID_KEY = "currentPinIdKey"
    internal const val KEY_LOCATION_NAME = "locationNameKey"
    internal const val KEY_LOCATION_DESCRIPTION = "locationDescriptionKey"
    internal const val KEY_CURRENT_SWITCH_STATE = "currentStateSwitchKey"
  }

}
