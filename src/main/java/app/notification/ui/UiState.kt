/*
 * Models the notification UI's states as a sealed hierarchy. Each state fixes seven visibility
 * flags through constructor defaults and exposes them through read-only getters. The list states
 * hold loaded items, and buildItems turns them into rows: a leading LoadingItem, then the items,
 * then a trailing row that depends on the variant.
 */
package app.notification.ui

import app.model3.CoverSettingItem
import app.model3.ListItem2
import app.model3.TapToRetryItem
import app.model3.TapToRetryType

sealed class UiState(
    private val progressVisible: Boolean = false,
    private val loadingVisible: Boolean = false,
    private val finishedVisible: Boolean = false,
    private val dismissed: Boolean = false,
    private val blank: Boolean = false,
    private val retryVisible: Boolean = false,
    private val errorVisible: Boolean = false
) {
    object Idle : UiState(loadingVisible = true, retryVisible = true)
    object Dismissed : UiState(dismissed = true)
    object Blank : UiState(progressVisible = true)
    data class ShowRetry(val message: String) : UiState(blank = true)
    data class ShowErrorWithoutRetry(val message: String) : UiState(errorVisible = true)

    sealed class ListState :
        UiState(finishedVisible = true, retryVisible = true) {
        /**
         * Created once per list state instance, so every new state object brings a new
         * LoadingItem, which still matches the previous one in comparisons.
         */
        val itemsHolder = LoadingItem()
        abstract val items: List<ListItem2>
        abstract fun buildItems(): List<ListItem2>

        data class Finished(override val items: List<ListItem2>) : ListState() {
            override fun buildItems(): List<ListItem2> {
                val list = ArrayList<ListItem2>()
                list.add(itemsHolder)
                list.addAll(items)
                return list.toList()
            }
        }

        data class WithLoading(override val items: List<ListItem2>) : ListState() {
            /**
             * Declared in the body, so it is left out of the data class equals, hashCode and copy,
             * and a copy starts with isLoading false.
             */
            var isLoading: Boolean = false
            override fun buildItems(): List<ListItem2> {
                val list = ArrayList<ListItem2>()
                list.add(itemsHolder)
                list.addAll(items)
                list.add(CoverSettingItem())
                return list.toList()
            }
        }

        /**
         * For example, two items and message m build four rows: the holder, both items, then a
         * retry row carrying m.
         */
        data class WithRetry(override val items: List<ListItem2>, val message: String) : ListState() {
            override fun buildItems(): List<ListItem2> {
                val list = ArrayList<ListItem2>()
                list.add(itemsHolder)
                list.addAll(items)
                list.add(TapToRetryItem(true, message, TapToRetryType.NORMAL_ITEM))
                return list.toList()
            }
        }
    }

    val isRetryVisible: Boolean get() = retryVisible
    val isLoadingVisible: Boolean get() = loadingVisible
    val isErrorVisible: Boolean get() = errorVisible
    val isFinishedVisible: Boolean get() = finishedVisible
    val isDismissed: Boolean get() = dismissed
    val isProgressVisible: Boolean get() = progressVisible
    val isBlank: Boolean get() = blank
}
