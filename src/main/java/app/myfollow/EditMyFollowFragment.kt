/*
 * Hosts a tabbed pager of followed authors and publishers. onCreateView creates an
 * EditMyFollowPresenter with this fragment, binds the state objects, wires the adapter and tabs,
 * and then asks the presenter to reload. The PublisherPageView overrides toggle loading, push
 * pager items, show the progress bar or open a publisher page. setPresenter asks for confirmation
 * before forwarding an unfollow to the presenter. Bus events only mark a refresh as pending, and
 * the reload runs on the next onResume.
 */
package app.myfollow

import org.greenrobot.eventbus.Subscribe
import app.binding.adapters.ItemRecyclerAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import app.binding.PagerLayoutBinding
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.publisher.PublisherPageActivity
import com.dorvoza.readawrite.ui.reader.detail.viewmodel.AuthorInfoType
import com.dorvoza.readawrite.ui.store.articleinpromote.CampaignArticleInPromoteFragment
import app.ui.util.EventBus as EventBusHelper
import app.ui.util.hide
import app.ui.util.show
import app.ui.util.inflateFragmentBinding
import app.author.item.AuthorInfoItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.model3.DetailPresenter
import app.model3.ListItem2
import app.model3.TapToRetryItem
import app.model3.TapToRetryType
import app.myreading.BackNavigable
import app.publisher.PublisherPageView
import ui.main.store.StorePageViewModel
import ui.main.store.storeViewModelsFrom
import app.utils.ButtonData
import app.utils.DialogChoice
import app.utils.DialogChoiceListener
import app.utils.NoticeType
import app.utils.UiHelper
import app.utils.showDialogForFragment

class EditMyFollowFragment : Fragment(), PublisherPageView, BackNavigable {
    companion object {
        /**
         * List order sets tab order: position 0 is the author tab and position 1 is the publisher
         * tab.
         */
        private val INFO_TYPES = listOf(AuthorInfoType.AUTHOR, AuthorInfoType.PUBLISHER)
        private val TAB_TITLES = INFO_TYPES.map { getLabel(it) }

        @JvmStatic
        fun newInstance(): EditMyFollowFragment = EditMyFollowFragment()

        private fun getLabel(infoType: AuthorInfoType): String {
            return when (infoType) {
                AuthorInfoType.AUTHOR -> UiHelper.getString(R.string.common_author)
                AuthorInfoType.PUBLISHER -> UiHelper.getString(R.string.common_publisher)
            }
        }

        /**
         * The position indexes TAB_TITLES directly, so a position past 1 would throw
         * IndexOutOfBoundsException.
         */
        private fun configureTab(tab: TabLayout.Tab, position: Int) {
            tab.text = TAB_TITLES[position]
        }
    }

    /**
     * Drives the full-item tap-to-retry state bound as listState; setLoading flips its enabled
     * flag.
     */
    private val displayState = TapToRetryItem(
        enabled = false,
        type = TapToRetryType.FULL_ITEM
    )

    private var pagerAdapter: ItemRecyclerAdapter? = null
    private var progressBar: ProgressBar? = null
    /**
     * Set in onCreateView and kept for later callbacks; it is null before the first view is
     * created.
     */
    var presenter: EditMyFollowView? = null
        private set

    private val headerState = DetailPresenter()
    private val sharedViewModel: StorePageViewModel by storeViewModelsFrom()
    private val viewModel: MyFollowViewModel by activityViewModels()

    /**
     * Set by updateFollow and cleared in onResume, so several events before one resume give a
     * single reload.
     */
    private var needsRefresh = false

    override fun canGoBack(): Boolean = false
    override fun setLoading(loading: Boolean) { displayState.enabled.set(loading) }
    override fun showInitialData(data: PublisherPageActivity.InitialData) {
        val context = context ?: return
        PublisherPageActivity.start(context, data)
    }
    override fun getCoroutineScopeLifecycle(): CoroutineScope = viewLifecycleOwner.lifecycleScope

    /**
     * withResumed holds the submit until the fragment is resumed, so items that arrive while it is
     * paused are applied when it returns; the safe call skips the submit if no adapter exists yet.
     */
    override fun showItems(itemViewPager: List<ListItem2>) {
        lifecycleScope.launch {
            withResumed {
                pagerAdapter?.submitItems(itemViewPager)
            }
        }
    }

    override fun setRefreshing(refreshing: Boolean) {
        progressBar?.visibility = if (refreshing) View.VISIBLE else View.GONE
    }

    /**
     * Asks the user to confirm unfollowing the given row; only the confirmed choice calls
     * unfollow, and cancelling or dismissing does nothing.
     */
    override fun setPresenter(viewModel: AuthorInfoItem) {
        val title = UiHelper.getString(R.string.unfollow_item, viewModel.title)
        val message = UiHelper.getString(R.string.dialog_cancel_ok)
        val noText = UiHelper.getString(R.string.dialog_cancel)

        val buttonData = ButtonData(
            title = title,
            subtitle = null,
            message = message,
            footer = noText,
            type = NoticeType.NORMAL,
            isCancelable = true
        )

        showDialogForFragment("", true, buttonData, object : DialogChoiceListener {
            override fun onChoice(dialogName: String, actionType: DialogChoice) {
                if (actionType == DialogChoice.ConfirmedChoice) {
                    presenter?.unfollow(viewModel)
                }
            }
        })
    }

    /**
     * Opens the login sheet, or returns quietly if the fragment is detached.
     */
    override fun openNewMessage() {
        val activity = activity ?: return
        UiHelper.showLoginSheet(activity, null)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = inflateFragmentBinding<PagerLayoutBinding>(
            R.layout.fragment_edit_my_follow,
            container
        )

        // A new presenter is created on every view creation and replaces any earlier one.
        val presenter = EditMyFollowPresenter(this).also { presenter = it }
        // isCompact holds isEditable's result: false clears the activity-scoped item list below
        // and sets headerState to true.
        val isCompact = presenter.isEditable()

        if (!isCompact) {
            viewModel.items.value = emptyList()
        }

        headerState.set(!isCompact)
        binding.pagerState = headerState
        binding.headerState = presenter
        binding.listState = displayState
        progressBar = binding.progressBar

        val adapter = ItemRecyclerAdapter(presenter).also { pagerAdapter = it }

        with(binding.viewPager) {
            // The pager shows the two lists; the fragment container stays gone.
            show()
            this.adapter = adapter
        }

        binding.frameContainer.hide()
        TabLayoutMediator(binding.actionBar.tabLayout, binding.viewPager) { tab, position ->
            configureTab(tab, position)
        }.attach()

        // Observed with no action
        sharedViewModel.currentPageData.observe(viewLifecycleOwner) { }
        // Runs last, after the adapter and progress bar are bound, so anything the reload pushes
        // back has views to land in.
        presenter.reload()

        return binding.root
    }

    /**
     * Unregisters before the view goes away, pairing with register in onViewCreated, so the bus
     * holds this fragment only while it has a view.
     */
    override fun onDestroyView() {
        EventBusHelper.unregister(this)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        if (needsRefresh) {
            needsRefresh = false
            presenter?.reload()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBusHelper.register(this)
    }

    /**
     * Any posted event of this type only marks a refresh as pending; nothing reloads until
     * onResume.
     */
    @Subscribe
    fun updateFollow(event: CampaignArticleInPromoteFragment) {
        needsRefresh = true
    }
}
