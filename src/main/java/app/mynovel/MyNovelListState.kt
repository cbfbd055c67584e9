/*
 * Holds the observable state behind the my-novel list: the item list with its switch header row,
 * the loading, grid and error visibility flags, and the view mode. The header's switch state
 * drives viewMode, while headerVisible together with the current user's verification decides
 * switchVisible. Every method that changes items mutates the one list that itemsObservable wraps
 * and then calls notifyChange, because the list is changed in place rather than replaced.
 */
package app.mynovel

import com.dorvoza.readawrite.R
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.binding.adapters.ResourceUtils
import app.callback3.ManagerLocator
import app.model3.ListItem2
import app.ui.util.setBooleanValue
import app.utils.ErrorReporter
import app.utils.SingleLiveEvent
import app.utils.UiHelper
import com.dorvoza.readawrite.ui.mynovel.MyNovelArticleType
import com.dorvoza.readawrite.ui.view.button.SwitchIconButton

class MyNovelListState {
    /**
     * One header instance reused in every list built here, so its label and switch state carry
     * over between lists.
     */
    private val headerItem = MyNovelSwitchViewModel()
    val headerVisible = ObservableBoolean()
    var isEditMode: Boolean = false

    val gridVisible = ObservableBoolean(true)
    val loadingVisible = ObservableBoolean(false)
    val errorVisible = ObservableBoolean(false)

    /**
     * Stays null until the header switch first changes; RIGHT maps to GRID and LEFT to LIST.
     */
    val viewMode = ObservableField<ViewMode>()

    private val items = arrayListOf<ListItem2>()

    /**
     * The header is prepended only when the list has items, so an empty list leaves nothing to
     * show.
     */
    fun setItems(list: List<ListItem2>) {
        items.clear()

        if (list.isNotEmpty()) {
            items.add(headerItem)
        }

        items.addAll(list)
        itemsObservable.notifyChange()
    }

    /**
     * Updates the header's label and switch; a new switch value also changes viewMode through the
     * callback in init.
     */
    fun updateFilter(articleType: MyNovelArticleType, size: Int, switchIconButtonState: SwitchIconButton.State) {
        headerItem.setArticleCountLabel(articleType, size)
        headerItem.setSwitchStateValue(switchIconButtonState)

        itemsObservable.notifyChange()
    }

    val itemsObservable = ObservableField<List<ListItem2>>(items)

    val clickEvent = SingleLiveEvent<Boolean>()

    val itemColor = ResourceUtils.getColor(R.attr.colorDivider)

    val spacing = UiHelper.dpToPx(0f)

    val switchVisible = ObservableBoolean()

    init {
        headerItem.switchState.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                val state = (sender as ObservableField<SwitchIconButton.State?>).get()

                when (state) {
                    SwitchIconButton.State.RIGHT -> {
                        viewMode.set(ViewMode.GRID)
                    }
                    SwitchIconButton.State.LEFT -> {
                        viewMode.set(ViewMode.LIST)
                    }
                    else -> {
                        ErrorReporter.getInstance().report()
                    }
                }
            }
        })

        // headerVisible is still false here, so switchVisible starts false.
        switchVisible.set(shouldShowHeader())

        headerVisible.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                val obs = sender as ObservableBoolean

                switchVisible.set(shouldShowHeader())
            }
        })
    }

    fun hideAll() {
        loadingVisible.setBooleanValue(false)
        gridVisible.setBooleanValue(false)
        errorVisible.setBooleanValue(false)
    }

    /**
     * false shows only the error and empties the list; true hides all three states and leaves just
     * the header and a divider row.
     */
    fun showListState(show: Boolean) {
        if (!show) {
            loadingVisible.setBooleanValue(false)
            gridVisible.setBooleanValue(false)
            errorVisible.setBooleanValue(true)

            items.clear()

            itemsObservable.notifyChange()
        } else {
            loadingVisible.setBooleanValue(false)
            gridVisible.setBooleanValue(false)
            errorVisible.setBooleanValue(false)

            items.clear()

            items.add(headerItem)
            items.add(DividerItem())

            itemsObservable.notifyChange()
        }
    }

    /**
     * Unlike showLoading, this shows the grid and leaves the current items in place.
     */
    fun showEmpty() {
        loadingVisible.setBooleanValue(false)
        gridVisible.setBooleanValue(true)
        errorVisible.setBooleanValue(false)
    }

    fun showLoading() {
        loadingVisible.setBooleanValue(true)
        gridVisible.setBooleanValue(false)
        errorVisible.setBooleanValue(false)
    }


    /**
     * False whenever the header is hidden; otherwise true when there is no user or the user is not
     * verified.
     */
    private fun shouldShowHeader(): Boolean {
        val userManager = ManagerLocator.getUserManager()
        if (!headerVisible.get()) {
            return false
        }
        val user = userManager.user
        return user == null || !user.isVerifiedUser
    }
}
