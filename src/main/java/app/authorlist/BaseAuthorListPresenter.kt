/*
 * Toggles following an author from a list item. The presenter sends the opposite of the item's
 * current follow state through FollowManager in a coroutine. It hides the item while the request
 * runs and tells the view only when the request succeeds.
 */
package app.authorlist

import app.article2.TrophyItem
import authorview.AuthorListViewRef
import com.dorvoza.readawrite.ui.reader.detail.viewmodel.AuthorInfoType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import myfollow.FollowManager

abstract class BaseAuthorListPresenter(
    private val followManager: FollowManager,
    private val view: AuthorListViewRef,
) : AuthorListView {
    /**
     * Runs on the main dispatcher, starting immediately when already on it.
     */
    private val ioScope = CoroutineScope(Dispatchers.Main.immediate)

    /**
     * Called when follow button is clicked
     * @param viewModel Author follow view model
     */
    protected fun followButtonClicked(viewModel: TrophyItem) {
        // Selection and rank are captured at click time, so the request and the callback use those
        // values even if the item changes later.
        val isSelected = viewModel.isSelected.get()
        val author = viewModel.author
        val rank = viewModel.rank.get()
        viewModel.isVisible.set(false)
        ioScope.launch {
            val response = if (!isSelected) {
                followManager.updateAuthorInfo(AuthorInfoType.AUTHOR, author.guid.orEmpty(), true)
            } else {
                followManager.updateAuthorInfo(AuthorInfoType.AUTHOR, author.guid.orEmpty(), false)
            }
            // Shown again whatever the response, so a failed request also restores the item.
            viewModel.isVisible.set(true)
            if (response.isSuccess()) {
                view.onFollowChanged(!isSelected, author.guid.orEmpty(), rank)
            }
        }
    }
}
