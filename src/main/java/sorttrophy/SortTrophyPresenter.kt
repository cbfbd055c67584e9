/*
 * Presents a sheet of trophies for an author and lets the user pick the one in use. attachView
 * triggers loadTrophies, whose success callback stores the list and fills the view. Item lists are
 * built by buildItems and cached per author guid in itemsCache, which each successful load clears.
 * bindItem sends the chosen trophy through SetUsingTrophy, and actionInProgress blocks further
 * taps and clicks until its success or error callback runs. EventBus events update the selected
 * trophy in the view.
 */
package sorttrophy

import androidx.databinding.ObservableField
import android.view.View
import android.widget.ImageView
import app.callback3.ManagerLocator
import app.publisher.trophy.AuthorTrophyItem
import app.publisher.trophy.toAuthorTrophyItems
import app.publisher.trophy.TrophyEntry
import app.trophy.GetUserTrophyCallback
import app.trophy.SetUsingTrophy
import app.ui.util.EventBus
import com.dorvoza.readawrite.business.trophy.TrophyInfo
import com.dorvoza.readawrite.business.trophy.findFirstChild
import com.dorvoza.readawrite.business.users.UserManager
import com.dorvoza.readawrite.ui.publisher.AuthorTrophy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.dialog.popup.PopupDialog
import selection.ItemSelectionHelper
import org.greenrobot.eventbus.Subscribe

class SortTrophyPresenter(
    private val userManager: UserManager = ManagerLocator.getUserManager(),
    private var publisherTrophy: AuthorTrophy,
    private val scope: CoroutineScope
) : SortTrophyCallbacks {

    /**
     * Nullable so callbacks that arrive after onRefresh clears it do nothing to a detached view.
     */
    private var view: SortTrophyView? = null
    /**
     * Set when a SetUsingTrophy request starts and reset by both of its callbacks, so only one
     * request runs at a time.
     */
    private var actionInProgress: Boolean = false
    override var disposable: PopupDialog? = null

    /**
     * Orders trophies by ascending trophyId, so ids 7, 2, 4 sort to 2, 4, 7.
     */
    class IdComparator : Comparator<TrophyInfo> {
        override fun compare(o1: TrophyInfo, o2: TrophyInfo): Int =
            o1.trophyId.compareTo(o2.trophyId)
    }

    var trophies: List<TrophyInfo> = arrayListOf()
        private set
    /**
     * Keyed by author guid, with null as the key for named entries and the publisher trophy, so
     * those share one cached list.
     */
    private val itemsCache = hashMapOf<String?, List<AuthorTrophyItem>>()

    /**
     * Returns false when logged out, when no sort state is set, or when the user id is not a
     * number; otherwise compares the user id with the selected id as integers.
     */
    private fun isOwnPublisher(): Boolean {
        if (!userManager.isLoggedInFlow.value) {
            return false
        }
        val selectedAuthor = view?.sortState ?: return false
        val loggedAuthor = userManager.currentUser?.userId ?: return false
        val loggedAuthorId = loggedAuthor.toIntOrNull() ?: return false
        return selectedAuthor.id == loggedAuthorId
    }

    private fun loadTrophies() {
        val id = view?.sortState?.id
        view?.hideProgress()
        view?.setLoading(true)
        // Both callbacks are method references, so results go to onTrophiesLoaded or
        // onTrophiesLoadFailed.
        GetUserTrophyCallback().executeWithCallbacks(
            id, ::onTrophiesLoaded, ::onTrophiesLoadFailed
        )
    }

    private fun onTrophiesLoaded(code: Int, userTrophies: List<TrophyInfo>) {
        trophies = userTrophies.toMutableList()
        // Cached lists were built from the previous trophies, so they are dropped before any new
        // list is applied.
        itemsCache.clear()
        view?.apply {
            selectTrophy(publisherTrophy)
            // With a child level the list goes through the null cache key and that level is moved
            // to the front; without one, the loaded order is shown uncached.
            publisherTrophy.trophyChild?.level?.let {
                applyItems(null, it)
            } ?: run {
                setTrophies(
                    userTrophies.toAuthorTrophyItems(
                        trophyObservable ?: ObservableField(), isOwnPublisher()
                    )
                )
            }
            setLoading(false)
        }
    }

    private fun onTrophiesLoadFailed(code: Int?, message: String) {
        view?.apply {
            setLoading(false)
            showTitle(message)
        }
    }

    // Non-permanent trophies sorted by id, then permanent ones; the requested trophy is moved to the front.
    private fun buildItems(trophyId: Int?): List<AuthorTrophyItem> {
        val permanent = ArrayList(trophies).filter { it.isAllChildrenPermanent }
        val remaining = ArrayList(trophies).filter { it.isAllChildrenPermanent.not() }
        val sorted = ArrayList(remaining)
        // Example: ids 5 (all children permanent), 3 and 1 with trophyId 3 give sorted [1, 3],
        // then [1, 3, 5], then [3, 1, 5] after the move.
        if (sorted.count() > 1) sorted.sortWith(IdComparator())
        var flattened: MutableList<TrophyInfo> = ArrayList(sorted.plus(permanent))
        val selectedTrophy = trophyId?.let { id ->
            flattened.firstOrNull { it.trophyId == id }
        }
        flattened = selectedTrophy?.let { trophy ->
            flattened.apply {
                remove(trophy)
                add(0, trophy)
            }
        } ?: ArrayList(trophies)
        return flattened.toAuthorTrophyItems(
            view?.trophyObservable ?: ObservableField(), isOwnPublisher()
        )
    }

    private fun applyItems(authorGuid: String?, trophyId: Int?) {
        // The trophyId only matters on the first build for a key; later calls with a different id
        // reuse the cached list.
        if (itemsCache.containsKey(authorGuid).not()) {
            itemsCache[authorGuid] = buildItems(trophyId)
        }
        val items = itemsCache[authorGuid] ?: return
        view?.setTrophies(items)
    }

    private fun applyUsingTrophy(authorTrophy: AuthorTrophy, newId: Int?, item: AuthorTrophyItem) {
        // The copy carries the child found for the new id, which is null when the request cleared
        // the trophy.
        val authorTrophyCopy =
            authorTrophy.copy(trophyChild = trophies.findFirstChild(newId))

        view?.removeTrophy(authorTrophyCopy)
        actionInProgress = false
        item.checked.set(false)
        view?.setSortEnabled(true)
    }

    private fun reportUsingError(item: AuthorTrophyItem, code: Int?, message: String) {
        actionInProgress = false
        item.checked.set(false)
        view?.showMessage(message)
        // Sorting is turned off after a failed request, unlike the success path, which turns it
        // back on.
        view?.setSortEnabled(false)
    }

    private fun refresh() {
        loadTrophies()
    }

    override fun bindItem(item: AuthorTrophyItem) {
        // The guard is checked and set inside the launched coroutine, so two taps queued on the
        // scope still see each other's flag.
        scope.launch {
            if (actionInProgress) {
                return@launch
            }
            val authorTrophy = view?.trophyObservable?.let { it.get() } ?: return@launch
            val trophyData = item.data
            // The tapped trophy is compared with the level of the observed trophy's child, not
            // with publisherTrophy.
            val availableChild = authorTrophy.trophyChild?.level == trophyData.trophyId
            // Picking the trophy that is already in use clears it
            val trophyId = if (availableChild) null else trophyData.trophyId
            actionInProgress = true
            // The item stays checked while the request runs; both callbacks uncheck it.
            item.checked.set(true)

            SetUsingTrophy().execute(
                trophyId, authorTrophy.authorGuid, {
                    this@SortTrophyPresenter.applyUsingTrophy(authorTrophy, trophyId, item)
                }, { code, message ->
                    this@SortTrophyPresenter.reportUsingError(item, code, message)
                })
        }
    }

    override fun loadTrophyImage(imageView: ImageView, item: AuthorTrophyItem) {
        view?.loadTrophyIcon(imageView, item.data)
    }

    override fun onViewClicked(anchor: View) {
        if (actionInProgress) {
            return
        }
        this.view?.onViewClick(anchor)
    }

    override fun attachView(view: SortTrophyView) {
        this.view = view
        loadTrophies()
    }

    override fun onDismiss() {
        refresh()
    }

    override fun onRefresh() {
        EventBus.unregister(this)
        this.view = null
    }

    override fun onSave() {
        refresh()
    }

    override fun onCancel() {
        EventBus.register(this)
    }

    override fun onReorderEnd() {
        this.view?.dismissSheet()
    }

    @Subscribe fun onAuthorTrophyListUpdate(event: AuthorTrophyHolder) {
        val holderAuthorGuid = event.authorTrophy.authorGuid
        val trophyAuthorGuid = this.view?.trophyObservable?.let { it.get()?.authorGuid }
        // Two null guids also count as a match.
        if (holderAuthorGuid == trophyAuthorGuid) {
            view?.selectTrophy(event.authorTrophy)
        }
    }

    @Subscribe fun onPublisherTrophyUpdate(event: PublisherTrophyHolder) {
        // Stored so the next onTrophiesLoaded selects this trophy and uses its level.
        this.publisherTrophy = event.publisherTrophy
        view?.selectTrophy(event.publisherTrophy)
    }

    override fun onItemSelected(selectedItem: TrophyEntry) {
        ItemSelectionHelper.notifySelected(this, selectedItem)
        when (selectedItem) {
            is TrophyEntry.AuthorEntry -> {
                view?.selectTrophy(
                    AuthorTrophy(
                        selectedItem.authorGuid,
                        selectedItem.authorName,
                        selectedItem.trophy
                    )
                )
                // Each author gets its own cache entry, so switching back to an author shows its
                // first built list.
                applyItems(selectedItem.authorGuid, selectedItem.trophy?.level)
            }
            is TrophyEntry.NamedEntry -> {
                view?.selectTrophy(
                    AuthorTrophy(
                        null,
                        selectedItem.displayName,
                        selectedItem.trophy
                    )
                )
                // Named entries share the null key, so they reuse whatever list that key already
                // holds.
                applyItems(null, selectedItem.trophy?.level)
            }
        }
    }
}
