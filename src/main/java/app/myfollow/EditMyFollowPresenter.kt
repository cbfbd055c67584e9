/*
 * Shows followed authors and publishers as two sections and lets a logged-in user remove entries.
 * reload fetches the follow list in the view's lifecycle coroutine scope, maps it into
 * AuthorInfoItem entries for each section and hands both sections to the view; on failure both
 * sections are emptied. unfollow sends the removal and drops the item from its section on success.
 * Each item's isExpanded flag serves as a busy guard while its removal is pending.
 */
package app.myfollow

import app.callback3.ManagerLocator
import app.author.item.AuthorInfoItem
import app.myfollow.AuthorInfoItem as FollowSectionItem
import app.publisher.PublisherPageView
import app.utils.ToastHelper
import com.dorvoza.readawrite.business.users.LoginState
import com.dorvoza.readawrite.business.users.UserManager
import com.dorvoza.readawrite.ui.publisher.PublisherPageActivity
import com.dorvoza.readawrite.ui.reader.detail.viewmodel.AuthorInfoType
import kotlinx.coroutines.launch
import myfollow.FollowManager

/**
 * Both managers default to ManagerLocator lookups and can be passed in instead.
 */
class EditMyFollowPresenter(
    private val view: PublisherPageView,
    private val userManager: UserManager = ManagerLocator.getUserManager(),
    val myFollowManager: FollowManager = ManagerLocator.getMyHistoryManager().getMyFollowManager()
) : EditMyFollowView {
    /**
     * Section holders use the aliased AuthorInfoItem from this package, which is a different class
     * from the entry type imported from app.author.item.
     */
    private val authorList = FollowSectionItem(AuthorInfoType.AUTHOR)
    private val publisherList = FollowSectionItem(AuthorInfoType.PUBLISHER)

    /**
     * Gates reload: the list loads only in the LOGGED_IN state.
     */
    override fun isEditable(): Boolean = userManager.getLoginState() == LoginState.LOGGED_IN

    override fun openItemDetail(item: AuthorInfoItem) {
        val initialData = item.initialData ?: return
        view.showInitialData(initialData)
    }

    override fun unfollow(item: AuthorInfoItem) {
        // A false isExpanded means a removal for this item is already pending, so repeated calls
        // are ignored until the flag is restored.
        if (!item.isExpanded.get()) return
        val authorType = item.type
        // Looks the item up by id in its own section; if the section is null or has no match,
        // nothing is sent.
        val deleteItem =
            when (authorType) {
                AuthorInfoType.AUTHOR -> authorList.items.get()
                AuthorInfoType.PUBLISHER -> publisherList.items.get()
            }?.firstOrNull { it is AuthorInfoItem && it.id == item.id } as? AuthorInfoItem ?: return
        item.isExpanded.set(false)
        view.getCoroutineScopeLifecycle().launch {
            myFollowManager.updateAuthorInfo(authorType, deleteItem.id, true)
                .apply {
                    when {
                        // On failure, a toast shows the code and description, and isExpanded is
                        // restored so the removal can be tried again.
                        isFailure() && failure != null -> {
                            failure?.apply {
                                ToastHelper.show("deleteFollowList ${code}: $description")
                                item.isExpanded.set(true)
                                return@launch
                            }
                        }
                        // On success, the section is rebuilt from its AuthorInfoItem entries minus
                        // the removed id, and setItems replaces its contents.
                        success != null -> {
                            when (authorType) {
                                AuthorInfoType.AUTHOR -> {
                                    authorList.items.get()
                                        ?.filterIsInstance<AuthorInfoItem>()?.toMutableList()
                                        ?.apply {
                                            removeAll { it.id == item.id }
                                            authorList.setItems(toList())
                                        } ?: return@launch
                                }
                                AuthorInfoType.PUBLISHER -> {
                                    publisherList.items.get()
                                        ?.filterIsInstance<AuthorInfoItem>()?.toMutableList()
                                        ?.apply {
                                            removeAll { it.id == item.id }
                                            publisherList.setItems(toList())
                                        } ?: return@launch
                                }
                            }
                            // The busy mark is cleared only after the section has been updated.
                            item.isExpanded.set(true)
                            return@launch
                        }
                    }
                }
        }
    }

    override fun onItemMoved(item: AuthorInfoItem) {
        view.setPresenter(item)
    }

    /**
     * Pull-to-refresh and retry both run the same reload.
     */
    override fun onRefresh() = reload()

    override fun onAddClick() = view.openNewMessage()
    override fun onRetry() = reload()

    override fun reload() {
        // Nothing is fetched and no refresh indicator shows unless the user is logged in.
        if (!isEditable()) return
        // Refreshing is turned off again in both result branches below.
        view.setRefreshing(true)
        view.setLoading(false)
        view.getCoroutineScopeLifecycle().launch {
            myFollowManager.fetchFollowList().apply {
                when {
                    isFailure() && failure != null -> {
                        failure?.apply {
                            // Both sections are emptied but still shown, so stale entries do not
                            // remain after a failed fetch.
                            authorList.updateItems(emptyList(), true)
                            publisherList.updateItems(emptyList(), true)
                            view.showItems(listOf(authorList, publisherList))
                            view.setRefreshing(false)
                            // Code 6 ends quietly: there is no toast and setLoading stays false.
                            if (code == 6) return@launch
                            ToastHelper.show("Error: $description")
                            view.setLoading(true)
                            return@launch
                        }
                    }
                    success != null -> {
                        success?.apply {
                            // Setup author
                            authors.map {
                                // An author gets initialData only when publisherId is present and
                                // converts to Int; otherwise openItemDetail ignores it. A missing
                                // guid, name or thumbnail becomes an empty string.
                                val initialData =
                                    it.publisherId?.toInt()?.let { id ->
                                        PublisherPageActivity.InitialData(id, it.guid)
                                    }
                                AuthorInfoItem(
                                    type = AuthorInfoType.AUTHOR,
                                    id = it.guid.orEmpty(),
                                    title = it.name.orEmpty(),
                                    imageUrl = it.thumbnailPath.orEmpty(),
                                    initialData = initialData
                                )
                            }
                                .apply { authorList.updateItems(this) }
                            // Setup publisher
                            publishers
                                .map {
                                    // Each publisher gets initialData built from its numeric id
                                    // with a null second argument, and that id as text becomes the
                                    // entry id, so 42 becomes "42".
                                    val initialData =
                                        it.id.let { id ->
                                            PublisherPageActivity.InitialData(id, null)
                                        }

                                    AuthorInfoItem(
                                        type = AuthorInfoType.PUBLISHER,
                                        id = it.id.toString(),
                                        title = it.name.orEmpty(),
                                        imageUrl = it.thumbnailPath.orEmpty(),
                                        initialData = initialData
                                    )
                                }
                                .apply { publisherList.updateItems(this) }
                            // Both sections are shown together, even when one of them is empty.
                            view.showItems(listOf(authorList, publisherList))
                            view.setRefreshing(false)
                        }
                    }
                }
            }
        }
    }
}
