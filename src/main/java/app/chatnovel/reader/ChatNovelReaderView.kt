/*
 * Declares the screen operations a caller can drive: show or hide progress, clear or append list
 * rows, report toasts and errors, toggle input and refreshing, finish or navigate back, show
 * menus, confirmations, the empty state or a character profile, and scroll or hide the keyboard.
 * Only hasMore returns a value; every other member is a command with no result.
 */
package app.chatnovel.reader

import app.donate.DonateMenuAction
import app.model3.ListItem2
import app.ui.list.LabeledItem
import com.dorvoza.readawrite.ui.YourNameWithVersion
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelCharacterModel

interface ChatNovelReaderView {
    fun showProgress()

    fun hideProgress2()

    fun clearItems()

    fun appendItems(items: List<ListItem2?>?, isLoadingMore: Boolean, isAtBottom: Boolean)

    fun showToast2(message: String?)

    fun showError2(error: String?)

    fun setInputEnabled(enabled: Boolean)

    fun setRefreshing(isRefreshing: Boolean)

    fun showItemTag(itemTag: ChatNovelViewModelTag?)

    fun finishView()

    fun navigateBack()

    fun showMessages(options: List<LabeledItem<DonateMenuAction?>?>?)

    fun showConfirm(isVisible: Boolean, target: String?)

    fun showEmptyState()

    fun dismissDialog3()

    fun showCharacterProfile(
        characterModel: ChatNovelCharacterModel?,
        isEditable: Boolean,
        showEmptyState: Boolean,
        yourName: YourNameWithVersion?
    )

    fun scrollToBottom()

    fun hideKeyboard()

    fun hasMore(): Boolean
}
