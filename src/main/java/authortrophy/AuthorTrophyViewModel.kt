/*
 * A view model that loads a user's trophies and sets which one an author displays. The loading
 * state comes from the delegated StatusContract through show, hide and visibility. loadTrophies
 * disables the retry item, shows loading and requests trophies for the current user. Success
 * caches them and posts list items that share one observable holding the current AuthorTrophy,
 * while failure puts the error on the retry item. bindItem sends the chosen or cleared trophy
 * through SetUsingTrophy, saves the updated AuthorTrophy in the SavedStateHandle and pushes it
 * into every list item. Outcomes are posted as one-shot ConsumableEvents.
 */
package authortrophy

import android.widget.ImageView
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.binding.adapters.BasePresenter
import app.callback3.ManagerLocator
import app.publisher.trophy.AuthorTrophyItem
import app.publisher.trophy.toAuthorTrophyItems
import app.trophy.GetUserTrophyCallback
import app.trophy.SetUsingTrophy
import app.utils.ConsumableEvent
import com.dorvoza.readawrite.business.trophy.TrophyInfo
import com.dorvoza.readawrite.business.trophy.findFirstChild
import com.dorvoza.readawrite.ui.StatusContract
import com.dorvoza.readawrite.ui.publisher.AuthorTrophy
import app.model3.ListItem2
import app.model3.TapToRetryItem
import app.model3.TapToRetryType
import kotlinx.coroutines.launch
import sorttrophy.TrophyItemListener

/**
 * The key that holds the current AuthorTrophy in the SavedStateHandle, so the value survives
 * process recreation.
 */
private const val KEY_AUTHOR_TROPHY = "ixleRelKey"

internal class AuthorTrophyViewModel(
    private val state: SavedStateHandle,
    private val loadingStateViewModel: StatusContract,
) : ViewModel(),
    StatusContract by loadingStateViewModel,
    TrophyItemListener,
    BasePresenter {
    private val userSession = ManagerLocator.getUserManager()

    /**
     * Cache of the last successful load, which bindItem searches for the new child trophy. It
     * stays empty until a load succeeds.
     */
    private var trophies: MutableList<TrophyInfo> = ArrayList()

    private fun onTrophiesLoaded(
        requestId: Int,
        userTrophies: List<TrophyInfo>,
    ) {
        trophies = userTrophies.toMutableList()
        // All items get the same ObservableField, so a single set on it is seen by every item.
        val items = userTrophies.toAuthorTrophyItems(ObservableField(getAuthorTrophy()), true)
        trophyItems.postValue(items)
        hide()
    }

    private fun onTrophiesError(
        requestId: Int?,
        errorMessage: String,
    ) {
        // Enabling the retry item with the message lets the user tap it to reach retry and reload.
        hide()
        itemState.message.set(errorMessage)
        itemState.enabled.set(true)
    }

    /**
     * Returns null until saveAuthorTrophy has stored a value or the state has been restored.
     */
    fun getAuthorTrophy() = state.get<AuthorTrophy>(KEY_AUTHOR_TROPHY)

    private val trophyItems = MutableLiveData<List<ListItem2>>()
    val trophyItemsLive = trophyItems as LiveData<List<ListItem2>>

    private val updatedEvent = MutableLiveData<ConsumableEvent<Boolean>>()
    val updatedEventLive = updatedEvent as LiveData<ConsumableEvent<Boolean>>

    private val messageEvent = MutableLiveData<ConsumableEvent<String>>()
    val messageEventLive = messageEvent as LiveData<ConsumableEvent<String>>

    private val trophyEvent = MutableLiveData<ConsumableEvent<TrophyInfo>>()
    val trophyEventLive = trophyEvent as LiveData<ConsumableEvent<TrophyInfo>>

    /**
     * Starts disabled and is enabled only by a load error. Each loadTrophies call disables it
     * again.
     */
    private val itemState = TapToRetryItem(false, type = TapToRetryType.FULL_ITEM)
    fun getItemState(): TapToRetryItem = itemState

    override fun bindItem(item: AuthorTrophyItem) {
        viewModelScope.launch {
            // Ignores taps while a request is showing loading, so two changes never overlap.
            if (visibility.value == true) return@launch

            val trophyId = item.data.trophyId
            // Choosing the trophy that is already in use clears it
            val resolvedTrophyId =
                if (getAuthorTrophy()?.trophyChild?.trophyId == trophyId) null else trophyId

            // For example, if the trophy in use has id 5, tapping 5 sends null and tapping 7 sends
            // 7.
            show()

            SetUsingTrophy().execute(
                resolvedTrophyId,
                getAuthorTrophy()?.authorGuid,
                {
                    val currentTrophy = getAuthorTrophy()
                    // copy keeps the other AuthorTrophy fields and replaces only trophyChild with
                    // the match found in the cached list.
                    val updatedTrophy = currentTrophy?.copy(trophyChild = trophies.findFirstChild(resolvedTrophyId))
                    // If no AuthorTrophy is saved, setAuthorTrophy does nothing, but the success
                    // event below is still posted as true.
                    setAuthorTrophy(updatedTrophy)
                    hide()
                    updatedEvent.postValue(ConsumableEvent(true))
                },
                { _, errorMessage ->
                    hide()
                    messageEvent.postValue(ConsumableEvent(errorMessage))
                    // A failure posts both the error text and a false update, so observers can
                    // show the message and react to the result separately.
                    updatedEvent.postValue(ConsumableEvent(false))
                },
            )
        }
    }

    /**
     * A null item is a no-op. Otherwise the value is saved to state and set on each
     * AuthorTrophyItem's selected field, with a list that has not loaded treated as empty.
     */
    private fun setAuthorTrophy(item: AuthorTrophy?) {
        item ?: return
        saveAuthorTrophy(item)

        (trophyItems.value ?: mutableListOf()).forEach { listItem ->
            if (listItem is AuthorTrophyItem) {
                listItem.currentSelectedAuthorTrophy.set(item)
            }
        }
    }

    fun saveAuthorTrophy(trophy: AuthorTrophy?) {
        state[KEY_AUTHOR_TROPHY] = trophy
    }

    override fun loadTrophyImage(
        imageView: ImageView,
        item: AuthorTrophyItem,
    ) {
        // The ImageView is not touched here. The trophy data is posted as an event for an observer
        // to handle.
        trophyEvent.postValue(ConsumableEvent(item.data))
    }

    fun loadTrophies() {
        itemState.enabled.set(false)
        show()
        // A missing user or a non-numeric userId passes a null userId.
        GetUserTrophyCallback().executeWithCallbacks(
            userId = userSession.getCurrentUser()?.userId?.toIntOrNull(),
            onSuccess = { requestId, userTrophies -> onTrophiesLoaded(requestId, userTrophies) },
            onFail = { requestId, errMsg -> onTrophiesError(requestId, errMsg) },
        )
    }

    override fun retry() {
        loadTrophies()
    }

    /**
     * These getters return the same objects as the corresponding *Live properties.
     */
    fun getTrophyItems(): LiveData<List<ListItem2>> = trophyItems

    fun getUpdatedEvent(): LiveData<ConsumableEvent<Boolean>> = updatedEvent

    fun getMessageEvent(): LiveData<ConsumableEvent<String>> = messageEvent

    fun getTrophyEvent(): LiveData<ConsumableEvent<TrophyInfo>> = trophyEvent
}
