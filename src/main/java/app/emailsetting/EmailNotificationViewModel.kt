/*
 * Holds the settings screen state as LiveData: a loading flag that starts true, empty and progress
 * flags, and the list of rows. showLoading, appendItems and showEmpty each set loading and empty
 * together, so after those calls the two are never both true. Two retry-row objects live as long
 * as the view model and are exposed as checkedState and uncheckedState.
 */
package app.emailsetting

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.model3.ListItem
import app.model3.TapToRetryItem

class EmailNotificationViewModel : ViewModel() {
    private val _loadingLive = MutableLiveData(true)
    private val _emptyLive = MutableLiveData(false)
    private val _progressLive = MutableLiveData(false)
    private val _itemsLive = MutableLiveData<List<ListItem>>(emptyList())

    private val _tryAgainState = TapToRetryItem(true, null)
    private val _checkAllDevice = TapToRetryItem(false, null)

    val loadingLive = _loadingLive as LiveData<Boolean>
    val emptyLive = _emptyLive as LiveData<Boolean>
    val progressLive = _progressLive as LiveData<Boolean>
    val itemsLive = _itemsLive as LiveData<List<ListItem>>

    /**
     * Current list, never null; it is empty until something is appended.
     */
    val items
        get() = itemsLive.value ?: emptyList()

    val uncheckedState
        get() = _checkAllDevice

    val checkedState
        get() = _tryAgainState

    /**
     * Plain flag rather than LiveData, so a change notifies no one; only setLoadingMore writes it.
     */
    var isLoadingMore: Boolean = false
        private set

    /**
     * Gives the first SwitchSettingItem in the current list, or null when the list is empty or
     * holds none.
     */
    fun findSwitchItem(): SwitchSettingItem? {
        val source = itemsLive.value
        if (source.isNullOrEmpty()) return null
        val type = SwitchSettingItem::class.java
        return source.asSequence().filterIsInstance(type).firstOrNull()
    }

    fun setLoadingMore(value: Boolean) {
        isLoadingMore = value
    }

    fun setLoading(value: Boolean) {
        _loadingLive.value = value
    }

    fun setProgressVisible(value: Boolean) {
        _progressLive.value = value
    }

    fun showLoading() {
        _loadingLive.value = true
        _emptyLive.value = false
    }

    /**
     * Must be called on the main thread, as assigning MutableLiveData.value requires.
     */
    fun appendItems(value: List<ListItem>) {
        // Clone list object
        val resultList = _itemsLive.value?.toMutableList() ?: ArrayList()
        // Append list
        resultList.addAll(value)
        // Assigning a new list instance makes LiveData emit; e.g. 3 rows plus 2 appended emit a
        // new 5-row list.
        _itemsLive.value = resultList
        _loadingLive.value = false
        _emptyLive.value = false
    }

    fun showEmpty() {
        _loadingLive.value = false
        _emptyLive.value = true
    }

    fun showEmptyAndReset() {
        _loadingLive.value = false
        _emptyLive.value = true
        // Besides showing empty, puts the unchecked-state row back to enabled with retry and
        // progress hidden.
        uncheckedState.enabled.set(true)
        uncheckedState.retryVisible.set(false)
        uncheckedState.progressVisible.set(false)
    }
}
