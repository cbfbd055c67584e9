package app.authorlist

import app.article2.TrophyItem
import authorview.AuthorListViewRef
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import myfollow.FollowManager

abstract class BaseAuthorListPresenter(
    private val followManager: FollowManager,
    private val view: AuthorListViewRef,
) : AuthorListView {
    /**
     * Despite the name, this scope runs on the main thread, so follow and unfollow are started
     * from here and the view-model updates after them stay on the main thread.
     */
    private val ioScope = CoroutineScope(Dispatchers.Main.immediate)

    /**
     * Called when follow button is clicked
     * @param viewModel Author follow view model
     */
    protected fun followButtonClicked(viewModel: TrophyItem) {
        val isSelected = viewModel.isSelected().value
        val author = viewModel.getAuthor()
        val rank = viewModel.getRank().value
        // Hides the button until the request finishes; it is shown again on success and failure
        // alike, so a second tap cannot start an overlapping request.
        viewModel.isVisible().setValue(false)
        ioScope.launch {
            val response = if (!isSelected) {
                followManager.follow(author)
            } else {
                followManager.unfollow(author)
            }
            viewModel.isVisible().setValue(true)
            if (response.isSuccess()) {
                // The new state is the opposite of the one read before the request, and the view
                // changes only when the request succeeded.
                view.updateFollowState(!isSelected, author.authorId, rank)
            }
        }
    }
}
