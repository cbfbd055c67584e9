/*
 * Holds the list screen's state for an article's shortcut descriptions: it loads them from the
 * article manager, turns them into UI rows and publishes them through LiveData. Every rebuild goes
 * through publishDescriptions, which appends a manage row while fewer than topicSize()
 * descriptions exist, then always appends an add row. Manage mode is entered and left with
 * setCurrentState. On entry the description rows are copied into cacheList and shown alone; on
 * leaving, the list is rebuilt from that copy. The page mode lives in SavedStateHandle under
 * KEY_STATE, and save() writes the current description rows back through the manager.
 */
package app.shortcutdescription

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.article.ShortcutDescriptionListener
import app.callback3.ManagerLocator
import app.callback3.ResultCallback
import app.utils.ConsumableEvent
import com.dorvoza.readawrite.business.articles.IArticleManager
import com.dorvoza.readawrite.business.articles.model.ShortcutDescription
import com.dorvoza.readawrite.ui.createnovel.chatnovel.description.manageShortcut.ManageShortcutEvent
import com.dorvoza.readawrite.ui.createnovel.chatnovel.description.manageShortcut.ManageShortcutEvent2
import com.dorvoza.readawrite.ui.createnovel.chatnovel.description.manageShortcut.ManageShortcutItem
import com.dorvoza.readawrite.ui.createnovel.chatnovel.description.manageShortcut.ShortcutDescriptionItem
import app.model3.ListItem2
import java.util.Collections

/**
 *
 * 目錄描述 - 展示用 ViewModel
 *
 **/
class ShortcutDescriptionViewModel(
    private val savedState: SavedStateHandle
) : ViewModel() {

    /**
     * 作品 guid
     */
    val articleGuid: String? get() = _articleGuid

    private var _articleGuid: String? = null

    /**
     * Obtained from ManagerLocator on first use, so building the ViewModel does not touch the
     * manager.
     */
    val service: IArticleManager by lazy {
        ManagerLocator.getArticleManager()
    }


    private val _items = MutableLiveData<List<ListItem2>>(listOf())
    val items: LiveData<List<ListItem2>> = _items

    private val _loading = MutableLiveData<Boolean>(false)

    /**
     * 資料載入中旗標
     */
    val loading: LiveData<Boolean> = _loading

    private val _enable = MutableLiveData<Boolean>(true)

    /**
     * 頁面可用旗標
     */
    private val enable: LiveData<Boolean> = _enable

    private val _hasChanges = MutableLiveData<ConsumableEvent<Boolean>>()

    /**
     * 狀態資料是否異動，需要存檔
     */
    val hasChanges: LiveData<ConsumableEvent<Boolean>> = _hasChanges

    /**
     * Snapshot of the description rows taken on entering manage mode. Leaving manage mode
     * republishes from it, and updateHasChanges compares against it. It is cleared on leaving
     * manage mode and after a successful save.
     */
    private val cacheList = ArrayList<ListItem2>()

    private val _addEventObtainer = MutableLiveData<ConsumableEvent<Unit>>()

    /**
     * 頁面押下[新增按鈕]事件
     */
    val addEvents: LiveData<ConsumableEvent<Unit>> = _addEventObtainer

    private val _retryTimeoutVisible = MutableLiveData(false)

    /**
     * 載入失敗時顯示重試
     */
    val retryVisible: LiveData<Boolean> = _retryTimeoutVisible

    /**
     * ErrorMessage
     */
    private val _errorObtainer = MutableLiveData<ConsumableEvent<String>>()

    val errorMessages: LiveData<ConsumableEvent<String>> = _errorObtainer

    /**
     * 編輯狀態
     * 清單，新/編輯頁留存
     */
    private val _currentState = savedState.getLiveData<ShortcutDescriptionMode>(KEY_STATE)

    // 對外
    val state: LiveData<ShortcutDescriptionMode> = _currentState


    /**
     * [ManageShortcutEvent2] 事件
     */
    private val _dialog2Obtainer = MutableLiveData<ConsumableEvent<ManageShortcutEvent2>>()
    val dialogEvents: LiveData<ConsumableEvent<ManageShortcutEvent2>> = _dialog2Obtainer


    /**
     * [ManageShortcutEvent] 事件
     * 由 ManageShortcutItem 使用
     */
    private val _confirmObtainer = MutableLiveData<ConsumableEvent<ManageShortcutEvent>>()

    /**
     * Dialog確認事件
     */
    val confirmEvents: LiveData<ConsumableEvent<ManageShortcutEvent>> = _confirmObtainer

    /**
     * Set only by postModeEvent. This class never reads it.
     */
    private val _modeObtainer = MutableLiveData<SaveState>()


    val modeEvents: LiveData<SaveState> = _modeObtainer

    /**
     * 送出 離開編輯事件
     */
    private val _confirmLeaveObtainer = MutableLiveData<ConsumableEvent<Unit>>()

    /**
     * 離開編輯事件
     */
    val confirmDialogEvents: LiveData<ConsumableEvent<Unit>> = _confirmLeaveObtainer

    /**
     * Description rows from the last publishDescriptions call. The same LiveData is handed to
     * addItem and itemFactory.
     */
    private val _shortcutDescriptionItems = MutableLiveData<List<ShortcutDescriptionItem>>(listOf())

    /**
     * 新增
     */
    private val addItem = ShortcutListItem(_shortcutDescriptionItems)

    /**
     * Created once and reused, so every rebuilt list holds the same manage-row instance.
     */
    private val itemFactory by lazy {
        ManageShortcutItem(enable, _shortcutDescriptionItems, _confirmObtainer)
    }

    private val observerListener = object : ShortcutDescriptionListener {

        // Rebuilds the list whenever the manager reports changed shortcuts, using the current mode
        // and enable flag.
        override fun onShortcutsChanged(list: List<ShortcutDescription>) {
            list?.let {
                publishDescriptions(list)
            }
        }
    }

    /**
     * Keeps only ShortcutDescriptionItem rows in their current order, so swaps made in manage mode
     * decide the saved order. Returns null when _items has no value.
     */
    private fun toDescription(): List<ShortcutDescription>? {
        return _items.value?.filterIsInstance<ShortcutDescriptionItem>()?.toDescriptions()?.toList()
    }

    /**
     * Works on a copy holding only description rows, so the returned list never contains the
     * manage or add rows. Only the first row with a matching id is removed.
     */
    private fun removeItemBy(ID: Int): MutableList<ShortcutDescriptionItem>? {
        var index: Int
        _items.value?.let {
            ArrayList(it).filterIsInstance<ShortcutDescriptionItem>().toMutableList().let { list ->
                index = list.indexOfFirst { item ->
                    item.id == ID
                }
                list.removeAt(index)
                return list
            }
        }
        return null
    }

    /**
     * 移除項目後重新組成列表
     */
    private fun reloadItemsFor(id: Int) {
        // Unlike publishDescriptions, this always re-adds the manage row, whatever the count.
        removeItemBy(id)?.let { list ->
            val copy: MutableList<ListItem2> = list.filterIsInstance<ListItem2>().toMutableList()
            copy.add(itemFactory)
            copy.add(addItem)
            _items.value = copy
        }
    }

    /**
     * 重試事件按鈕
     */
    fun setRetryTimeOutVisible(visible: Boolean) {
        _retryTimeoutVisible.value = visible
    }

    /**
     * 頁面可用
     */
    fun setEnable(isEnable: Boolean) {
        _enable.value = isEnable
    }

    /**
     * 載入中旗標
     */
    fun setLoading(isLoading: Boolean) {
        _loading.value = isLoading
    }

    /**
     * 頁面更新
     * [guid]
     */
    fun loadDescriptions(guid: String) {
        // Stored before the request so that retryLoad and save can reuse it even if the load
        // fails.
        _articleGuid = guid

        setLoading(true)
        service.getShortcuts(guid, object : ResultCallback<List<ShortcutDescription>> {
            override fun onSuccess(result: List<ShortcutDescription>?) {
                // The change observer is registered only after a successful load.
                service.addObserver(observerListener)
                setLoading(false)
                // A null result is treated as empty. With 0 descriptions, 0 < 30, so the list
                // becomes just the manage row and the add row.
                publishDescriptions(result ?: listOf())
            }
            /**
             * error：message
             */
            override fun onFailure(code: Int, message: String?, t: Throwable?) {
                // On failure the observer is removed, the retry control is shown, and a null
                // message becomes an empty string.
                service.removeObserver(observerListener)
                setLoading(false)
                setRetryTimeOutVisible(true)
                showError(message ?: "")
            }
        })
    }

    /**
     * [toggleVisibility]
     * 狀態切換
     */
    fun setCurrentState(toggleVisibility: Boolean) {
        if(toggleVisibility) {
            // Manage mode shows only the description rows: the manage and add rows are left out of
            // the list.
            _items.value?.filterIsInstance<ShortcutDescriptionItem>()?.let {
                // The entries replace whatever cacheList held, so entering manage mode again
                // before leaving it does not add them a second time.
                cacheList.clear()
                cacheList.addAll(it.toList())
                _items.value = cacheList.toList()
            }
        }else {
            // Leaving manage mode rebuilds the list from the snapshot, so the manage and add rows
            // come back. It passes through ShortcutDescription, and rows are rebuilt for the mode
            // at the time of the call.
            publishDescriptions(cacheList.filterIsInstance<ShortcutDescriptionItem>().toDescriptions().toList())
            cacheList.clear()
        }
        // The mode is set after the list is replaced, so an observer of state that reads items
        // already sees the list for the new mode.
        _currentState.value =
            if (toggleVisibility) ShortcutDescriptionMode.MANAGE_SHORTCUT_DESCRIPTION
            else ShortcutDescriptionMode.LIST_SHORTCUT_DESCRIPTION
    }

    /**
     * [新增]
     */
    fun setAddItem() {
        _addEventObtainer.value = ConsumableEvent(Unit)
    }

    /**
     * 重試
     */
    fun retryLoad() {
        // Does nothing until loadDescriptions has been called once. The retry control is hidden
        // before the new request starts.
        articleGuid?.let { guid ->
            setRetryTimeOutVisible(false)
            loadDescriptions(guid)
        }
    }

    /**
     * 保存目錄資料
     */
    fun save() {
        // Loading is raised before the guid check, and the request is sent only when a guid is
        // known.
        setLoading(true)
        articleGuid?.let { guid ->
            service.updateShortcuts(guid, toDescription() ?: return, object : ResultCallback<Void> {
                        override fun onSuccess(nothing: Void?) {
                            // cacheList is emptied and the current entries are republished as a
                            // new list with the manage and add rows.
                            cacheList.clear()
                            // The list is read again after the update, so the republished rows
                            // follow the current order of _items.
                            publishDescriptions(toDescription() ?: listOf())
                            setLoading(false)
                            // Switches back to list mode directly instead of through
                            // setCurrentState(false), because cacheList was already emptied above.
                            _currentState.value = ShortcutDescriptionMode.LIST_SHORTCUT_DESCRIPTION
                            // 異動完成
                        }
                        /**
                         * error：message
                         */
                        override fun onFailure(code: Int, message: String?, t: Throwable?) {
                            setLoading(false)
                            showError(message ?: "")
                        }
                    }
            )
        }
    }

    /**
     * 保存目前狀態
     */
    fun saveCurrentState() {
        // Writes under the same key that _currentState was read from at construction.
        savedState[KEY_STATE] = state.value
    }

    fun postModeEvent(saveState: SaveState) {
        _modeObtainer.value = saveState
    }

    /**
     * Changes only the mode; unlike setCurrentState, it leaves items and cacheList untouched.
     */
    fun changeState(state: ShortcutDescriptionMode) {
        _currentState.value = state
    }

    /**
     * 更新列表，未滿上限時加入 ManageShortcutItem
     */
    fun publishDescriptions(descriptionList: List<ShortcutDescription>) {

        var source = mutableListOf<ListItem2>()
        // UI rows are built with the current mode LiveData, the enable flag and the dialog event
        // source.
        _shortcutDescriptionItems.value = descriptionList.toUiItems(_currentState, enable, _dialog2Obtainer)
        source.addAll(_shortcutDescriptionItems.value ?: listOf())

        // At this point source holds only description rows. With 29 descriptions, 29 < 30 adds the
        // manage row; with 30, only the add row follows.
        if (source.size < topicSize()) {
            source.add(itemFactory)
        }

        source.add(addItem)

        _items.value = source
    }


    /**
     * Error Msg
     */
    fun showError(message: String) {
        _errorObtainer.value = ConsumableEvent(message)
    }

    /**
     * 交換兩項位置
     */
    fun swapItems(one: Int, other: Int): Boolean {
        // Returns false only when the list is null or empty. Both indices must lie within the
        // list, or Collections.swap throws IndexOutOfBoundsException.
        if (_items.value.isNullOrEmpty()) {
            return false
        } else {
            _items.value?.let { source ->
                val dest = mutableListOf<ListItem2>()
                // The swap is done on a new list, so observers receive a different list instance
                // rather than a changed one.
                dest.addAll(source)
                Collections.swap(dest, one, other)
                _items.value = dest
            }
            return true
        }
    }


    /**
     * 通知顯示提示離開
     */
    fun postConfirmLeavePageDialog() {
        _confirmLeaveObtainer.value = ConsumableEvent(Unit)
    }

    /**
     * 通知是否有異動
     */
    fun updateHasChanges() {
        // Compares cacheList with the current list by equality; after save() cacheList is empty
        // while the list shown is rebuilt separately.
        _hasChanges.value = ConsumableEvent(cacheList != _items.value)
    }


    /**
     * 刪除[ShortcutDescriptionItem]項目
     */
    fun cleanPublishByID(id: Int) {
        // The published list holds only description rows; the manage and add rows are not re-added
        // here, unlike in reloadItemsFor.
        removeItemBy(id)?.also {
            _items.value = it
        }
    }

    fun cleanDeleteItem(item: ShortcutDescriptionItem) {

        // Marks the row and disables the page while the status update is in flight. Both callbacks
        // clear the mark and re-enable the page.
        item.setChecked(true)
        setEnable(false)
        articleGuid?.let { guid ->
            service.updateChapterStatus(
                    guid,
                    item.id,
                    object : ResultCallback<Void> {
                        override fun onSuccess(result: Void?) {
                            item.setChecked(false)
                            setEnable(true)
                            // After the manager accepts the change, the row is dropped locally and
                            // the list is rebuilt.
                            reloadItemsFor(item.id)
                        }

                        override fun onFailure(code: Int, message: String?, t: Throwable?) {

                            item.setChecked(false)
                            setEnable(true)
                            // On failure the row's toggle is reset and the error is shown.
                            item.setToggled(false)
                            showError(message ?: "")
                        }
                    }
            )
        }
    }


    fun onDestroyView() {
        // Unregisters the listener added in loadDescriptions, so manager changes no longer reach
        // this ViewModel.
        service.removeObserver(observerListener)
    }

    companion object {

        /**
         * SavedStateHandle key shared by _currentState and saveCurrentState.
         */
        private const val KEY_STATE = "currentState"
    }
}

/**
 * Returns a lambda that always yields 30. publishDescriptions uses it as the description count
 * below which the manage row is shown.
 */
private val ShortcutDescriptionViewModel.topicSize: () -> Int
    get() = { 30 }
