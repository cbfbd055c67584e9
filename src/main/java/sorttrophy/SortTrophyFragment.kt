/*
 * Shows an author's trophies in a refreshable RecyclerView so they can be sorted, with the state
 * held in an AuthorTrophyCollection and a SortTrophyPresenter driving the screen through the
 * SortTrophyView callbacks. onCreate builds the collection from saved state, then arguments, then
 * defaults, and creates the presenter. onCreateView inflates the binding, and onViewCreated wires
 * it to the collection and presenter before attaching the view. Trophy lists that arrive before
 * the enter animation ends are held back and submitted once it ends, or after a 400 ms fallback.
 * Changes to trophies are broadcast on EventBus.
 */
package sorttrophy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.graphics.Insets
import androidx.core.view.updatePadding
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableField
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.binding.RefreshListBinding
import app.binding.TextBinding2
import app.binding.TextBinding
import app.binding.adapters.ItemRecyclerAdapter
import app.callback3.ManagerLocator
import app.publisher.trophy.AuthorTrophyCollection
import app.publisher.trophy.AuthorTrophyItem
import app.ui.popup.TrophyPopupMenu
import app.ui.util.EventBus
import app.ui.util.createAlertDialog
import app.ui.util.dismissDialogIfShowing
import app.ui.util.childFragmentManagerOrNull
import app.ui.util.fragmentManagerOrNull
import app.ui.util.getParcelableListOrNull
import app.ui.util.inflateFragmentBinding
import app.ui.util.putParcelableList
import app.utils.InitialPadding
import app.utils.UiHelper
import app.utils.createChildScope
import app.utils.setInsetsListener
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.trophy.TrophyInfo
import com.dorvoza.readawrite.business.users.UserManager
import com.dorvoza.readawrite.ui.publisher.AuthorTrophy
import trophy.detail.TrophyDetailFragment
import trophy.detail.toTrophyModel
import kotlinx.coroutines.delay

class SortTrophyFragment: Fragment(), SortTrophyView {
    /**
     * Set in onCreateView and cleared in onDestroyView, so every view access goes through
     * binding?.let and does nothing while no view exists.
     */
    private var binding: RefreshListBinding? = null
    /**
     * Created in onCreate and exposed both as sortState and, through its selectedAuthorTrophy
     * field, as trophyObservable.
     */
    private var viewModel: AuthorTrophyCollection? = null

    /**
     * Created in onCreate and attached to this view in onViewCreated.
     */
    private var presenter: SortTrophyCallbacks? = null

    /**
     * Gate for setTrophies. It becomes true when the enter animation ends, when there is no
     * animation, or when the 400 ms timer fires, and nothing shown here sets it back to false.
     */
    private var animationEnded: Boolean = false

    /**
     * Only the latest list is kept. Each setTrophies call made before the gate opens replaces the
     * previous one.
     */
    private var pendingItems: List<AuthorTrophyItem>? = null

    private val profileRepository: UserManager = ManagerLocator.getUserManager()

    init {
        // Applies pending items if no enter animation has finished within 400 ms
        lifecycleScope.launchWhenStarted {
            delay(400L)
            // The animation listener may already have opened the gate, and this check keeps the
            // timer from applying items a second time.
            if (animationEnded.not()) {
                animationEnded = true
                applyPendingItems()
            }
        }
    }

    /**
     * Save keys differ from the Arg keys so that onCreate can prefer restored state over the
     * original arguments.
     */
    companion object Factory {
        private const val ArgUserId = "arg_user_id"
        private const val ArgDisplayName = "arg_display_name"
        private const val ArgAuthorList = "arg_author_list"
        private const val ArgPublisher = "arg_publisher"

        private const val SaveAuthorTrophyList = "save_state_author_trophy_list"
        private const val SavePublisherTrophy = "save_state_publisher_trophy"

        /**
         * Packs every input into the arguments Bundle, which onCreate reads back. A missing user
         * id later falls back to 0.
         */
        fun newInstance(
            userId: Int,
            displayName: String,
            authorList: List<AuthorTrophy>,
            publisherTrophy: AuthorTrophy
        ) = SortTrophyFragment().apply {
            arguments = Bundle().apply {
                putInt(ArgUserId, userId)
                putString(ArgDisplayName, displayName)
                putParcelableList(ArgAuthorList, authorList)
                putParcelable(ArgPublisher, publisherTrophy)
            }
        }
    }

    /**
     * Only assigns the field. The binding receives the collection only in onViewCreated, so
     * replacing it after that point does not rebind the layout.
     */
    fun setViewModel(viewModel: AuthorTrophyCollection?) {
        this.viewModel = viewModel
    }

    override fun onDestroy() {
        presenter?.onRefresh()
        super.onDestroy()
    }

    /**
     * Maps the loading flag onto headerVisible, and does nothing before onCreate has built the
     * collection.
     */
    override fun setLoading(loading: Boolean) {
        sortState?.let {
            it.headerVisible.set(loading)
        }
    }

    override fun showMessage(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Each branch shows a dialog for 1.5 s. true shows the success text with setCancelable(false),
     * and false shows the error text. launchWhenStarted suspends the delay while the fragment is
     * below STARTED, so the dialog can stay up longer than 1.5 s in that case.
     */
    override fun setSortEnabled(enabled: Boolean) {
        if (enabled) {
            lifecycleScope.launchWhenStarted {
                val loadingBinding: TextBinding2 = DataBindingUtil.inflate(layoutInflater, 2131558638, null, false)
                loadingBinding.text = UiHelper.getString(R.string.author_trophies_set_success)
                val dialog: AlertDialog? = createAlertDialog(true) {
                    setView(loadingBinding.root).setCancelable(false)
                }

                // Delay for dialog show
                delay(1500L)
                dialog?.let { dismissDialogIfShowing(it) }
            }
        } else {
            lifecycleScope.launchWhenStarted {
                val dialog: AlertDialog? = createAlertDialog(true) {
                    val appOfferDialogBinding: TextBinding = this@SortTrophyFragment.inflateFragmentBinding(2131558637, null)
                    appOfferDialogBinding.titleText.text = UiHelper.getString(R.string.trophy_error_dialog_message)
                    setView(appOfferDialogBinding.root)
                }

                // Delay for dialog show
                delay(1500L)
                dialog?.let { dismissDialogIfShowing(it) }
            }
        }
    }

    /**
     * Sets emptyVisible to true, which hideProgress sets back to false.
     */
    override fun showTitle(message: String) {
        sortState?.let {
            it.selectionState.message.set(message)
            it.emptyVisible.set(true)
        }
    }

    /**
     * Builds the menu from the collection's grouped items, or from an empty list if there is no
     * collection, and passes the presenter as its callback. It is skipped when the fragment has no
     * context.
     */
    override fun onViewClick(anchor: View) {
        context?.let { context ->
            val menuItems = sortState?.getGroupedItems() ?: emptyList()
            TrophyPopupMenu(context, menuItems, presenter, itemLayoutId = 2131558459).show(anchor)
        }
    }

    /**
     * Writes into the same ObservableField that trophyObservable returns.
     */
    override fun selectTrophy(authorTrophy: AuthorTrophy) {
        viewModel?.selectedAuthorTrophy?.set(authorTrophy)
    }

    override val trophyObservable: ObservableField<AuthorTrophy>?
        get() = viewModel?.selectedAuthorTrophy

    /**
     * The order matters here: adapterState must be assigned before the adapter is built from it,
     * and attachView runs last so the presenter sees a view whose RecyclerView already has its
     * adapter.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.let { binding ->
            binding.refreshState = sortState
            binding.adapterState = presenter
            binding.refreshLayout.setOnRefreshListener { finishRefresh(binding) }

            val adapter: ItemRecyclerAdapter = ItemRecyclerAdapter(binding.adapterState)
            binding.recyclerView.adapter = adapter
            // Item animations are turned off, so each submitted list appears at once.
            binding.recyclerView.itemAnimator = null
        }

        presenter?.attachView(this)
    }

    override fun hideProgress() {
        sortState?.let {
            it.emptyVisible.set(false)
        }
    }

    /**
     * For example, if list A arrives at 100 ms and list B at 200 ms and the gate opens at 300 ms,
     * only B is ever submitted.
     */
    override fun setTrophies(itemViewModel: List<AuthorTrophyItem>) {
        if (animationEnded.not()) {
            pendingItems = itemViewModel
        } else {
            submitTrophies(itemViewModel)
        }
    }

    /**
     * The collection is updated first, so the events carry the new state. A null authorGuid takes
     * the publisher-trophy path; otherwise both the full author list and the single trophy are
     * posted.
     */
    override fun removeTrophy(authorTrophy: AuthorTrophy) {
        viewModel?.let { vm ->
            vm.updateAuthorTrophy(authorTrophy)
            if (authorTrophy.authorGuid == null) {
                EventBus.post(PublisherTrophyHolder(vm.publisherTrophy))
            } else {
                EventBus.post(AuthorTrophyList(vm.getAuthorTrophies()))
                EventBus.post(AuthorTrophyHolder(authorTrophy))
            }
        }
    }

    /**
     * Opens TrophyDetailFragment as a dialog on the child fragment manager under the tag
     * trophyDetail, and is skipped when that manager is unavailable.
     */
    override fun loadTrophyIcon(imageView: ImageView, data: TrophyInfo) {
        childFragmentManagerOrNull?.let { manager ->
            TrophyDetailFragment.newInstance(data.toTrophyModel()).show(manager, "trophyDetail")
        }
    }

    override val sortState: AuthorTrophyCollection?
        get() = viewModel

    /**
     * Each value is taken from saved state first, then from the arguments, then from a default.
     * After recreation, the saved list therefore wins over the list originally passed to
     * newInstance, so changes made before the fragment was recreated are kept.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val userId: Int = arguments?.getInt(ArgUserId) ?: 0
        val displayName: String = arguments?.getString(ArgDisplayName) ?: ""
        val userImgUrl: String = profileRepository.getUserProfileImageUrl(userId.toString())

        val authorTrophyList: List<AuthorTrophy> = savedInstanceState?.getParcelableListOrNull(SaveAuthorTrophyList) ?:
            arguments?.getParcelableListOrNull(ArgAuthorList) ?:
            emptyList()

        val publisherTrophy: AuthorTrophy = savedInstanceState?.getParcelable<AuthorTrophy>(SavePublisherTrophy) ?:
            arguments?.getParcelable<AuthorTrophy>(ArgPublisher) ?:
            AuthorTrophy(null, "", null)

        setViewModel(AuthorTrophyCollection(userId, displayName, userImgUrl, authorTrophyList, publisherTrophy))
        // The presenter takes the publisher trophy from the freshly built collection, and onCancel
        // is called on it right after construction.
        presenter = SortTrophyPresenter(
            publisherTrophy = sortState?.publisherTrophy ?: AuthorTrophy(null, "", null),
            scope = lifecycleScope.createChildScope()
        ).also { it.onCancel() }

    }

    /**
     * The root gets the top inset and the list gets the bottom inset. Both add the inset to the
     * padding captured at setup, so repeated inset dispatches do not stack: an initial top padding
     * of 16 with an inset of 24 gives 40 on every dispatch, not 64 on the second.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding: RefreshListBinding = DataBindingUtil.inflate(inflater, 2131558830, container, false)

        binding.root.setInsetsListener { view, insets, initialPadding ->
            applyTopInset(view, insets, initialPadding)
        }

        binding.recyclerView.setInsetsListener { view, insets, initialPadding ->
            applyBottomInset(view, insets, initialPadding)
        }

        this.binding = binding
        return this.binding?.root
    }

    /**
     * Dropping the binding releases the view. After this, submitTrophies and the other view
     * updates do nothing.
     */
    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    /**
     * runCatching covers the case where loadAnimation throws for nextAnim, for example 0 when no
     * animation is requested, and falls back to super, which returns null by default and leads to
     * the no-animation branch.
     */
    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        val animation: Animation? = runCatching {
            AnimationUtils.loadAnimation(requireContext(), nextAnim)
        }.getOrNull() ?: super.onCreateAnimation(transit, enter, nextAnim)

        // Without an animation the pending items are applied right away
        if(animation == null) {
            animationEnded = true
            applyPendingItems()
        } else {
            // Setting this listener replaces any listener already on the loaded animation.
            animation.setAnimationListener(object : Animation.AnimationListener{
                override fun onAnimationStart(animation: Animation) {}
                override fun onAnimationEnd(animation: Animation) {
                    animationEnded = true
                    applyPendingItems()
                }
                override fun onAnimationRepeat(animation: Animation) {}
            })
        }
        return animation
    }

    /**
     * Stores the collection's current list and publisher trophy under the Save keys that onCreate
     * checks first.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        sortState?.let {
            outState.putParcelableList(SaveAuthorTrophyList, it.getAuthorTrophies())
            outState.putParcelable(SavePublisherTrophy, it.publisherTrophy)
        }
        super.onSaveInstanceState(outState)
    }

    /**
     * Pops the back stack of the fragment manager, and does nothing when no manager is available.
     */
    override fun dismissSheet() {
        fragmentManagerOrNull?.popBackStack()
    }

    private fun applyTopInset(view: View, insets: Insets, initialPadding: InitialPadding) {
        view.updatePadding(
            left = initialPadding.left,
            top = initialPadding.top + insets.top,
            right = initialPadding.right,
            bottom = initialPadding.bottom
        )
    }

    private fun applyBottomInset(view: View, insets: Insets, initialPadding: InitialPadding) {
        view.updatePadding(
            left = initialPadding.left,
            top = initialPadding.top,
            right = initialPadding.right,
            bottom = initialPadding.bottom + insets.bottom
        )
    }

    /**
     * Stops the refresh spinner right away, then calls onSave on the presenter held by the
     * binding.
     */
    private fun finishRefresh(binding: RefreshListBinding) {
        binding.refreshLayout.isRefreshing = false
        binding.adapterState?.onSave()
    }

    /**
     * Clearing the list after submitting means a second trigger, such as the timer firing after
     * the animation has ended, submits nothing again.
     */
    private fun applyPendingItems() {
        pendingItems?.let { submitTrophies(it) }
        pendingItems = null
    }

    /**
     * Scrolling to position 0 shows the newly submitted list from its first item, whatever the
     * earlier scroll position was.
     */
    private fun submitTrophies(items: List<AuthorTrophyItem>) {
        binding?.let { b ->
            (b.recyclerView.adapter as? ItemRecyclerAdapter)?.submitItems(items)
            b.recyclerView.scrollToPosition(0)
        }
    }
}
