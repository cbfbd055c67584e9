/*
 * Shows a user's donatable books or cards as pages, with a left list, a right list that exists
 * only on large screens, and a horizontal strip of page indicators. onViewCreated builds a
 * DonatePresenter from the fragment arguments, then the adapters and a DonateBookModel bound to
 * the layout, and then asks the presenter to load data. The presenter calls back through the
 * DonateView methods to submit items, set flags on the model and move the page strip. Item sizes
 * come from listTwo's measured size, which a global layout listener captures once, so items
 * submitted before that pass keep their own sizes.
 */
package app.donate5

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ListPageBinding
import app.binding.adapters.ItemRecyclerAdapter
import app.details.CoverItem
import app.details.DonateBookModel
import app.details.MessageItem
import app.donate.callback.BookType
import app.donate.callback.DonateDialogFragment
import app.ui.util.getFragmentManagerOrNull
import app.utils.CenteredSnapHelper
import app.utils.UiHelper
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.webview.WebViewActivity
import com.dorvoza.readawrite.utils.SlowerLinearLayoutManager

class DonateBookFragment : Fragment(), DonateView {
    /**
     * Set in onCreateView; every use goes through safe calls, so a callback that arrives without a
     * view does nothing.
     */
    private var binding: ListPageBinding? = null
    private var pageAdapter: ItemRecyclerAdapter? = null
    private var leftAdapter: ItemRecyclerAdapter? = null
    /**
     * Created only on large screens, so on other screens calls that submit to the right list do
     * nothing.
     */
    private var rightAdapter: ItemRecyclerAdapter? = null
    private var donateViewModel: DonateBookModel? = null
    private var presenter: DonateController? = null
    /**
     * Layout manager for the horizontal page strip in listOne.
     */
    private val layoutManager =
        SlowerLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    /**
     * Measured height and width of listTwo in pixels, null until the first global layout pass.
     */
    private var viewHeight: Int? = null
    private var viewWidth: Int? = null
    /**
     * Set on the first layout pass: sideMargin is 8% of the width, topInset 6% and bottomInset 4%
     * of the height.
     */
    private var sideMargin: Double = 0.0
    private var topInset: Double = 0.0
    private var bottomInset: Double = 0.0

    /**
     * Sizes each cover to fit a three-column grid inside the usable area and returns the same
     * mutated list. Before measurement the list comes back untouched. Example: width 1000 gives
     * sideMargin 80 and usable width 840, so itemMargin is 25.2, start and end margins are 12.6
     * each, and coverWidth is 280 − 25.2 = 254.8.
     */
    private fun layoutBookItems(donateBookViewModels: List<CoverItem>): List<CoverItem> {
        if (viewHeight != null && viewWidth != null) {
            for (donateBookVM in donateBookViewModels) {
                val itemMargin = 0.03 * (viewWidth!! - sideMargin * 2)
                donateBookVM.marginStart = itemMargin.toFloat() / 2
                donateBookVM.marginEnd = itemMargin.toFloat() / 2
                donateBookVM.coverWidth =
                    ((viewWidth!! - sideMargin * 2) / 3 - itemMargin).toFloat()
                // Icon size is 21% of the cover width, taken in dp through UiHelper and then
                // converted back to pixels.
                donateBookVM.iconSize = UiHelper.dpToPx(
                    (UiHelper.pxToDp(
                        ((viewWidth!! - sideMargin * 2) / 3 - itemMargin).toFloat(),
                        context
                    ) * 0.21).toFloat(), context
                )

                // Height 1000 with insets 60 and 40 leaves 900, so itemPadding is 22.5, top and
                // bottom margins are 11.25, and coverHeight is 300 − 22.5 = 277.5.
                val itemPadding = 0.025 * (viewHeight!! - (topInset + bottomInset))
                donateBookVM.marginTop = itemPadding.toFloat() / 2
                donateBookVM.marginBottom = itemPadding.toFloat() / 2
                donateBookVM.coverHeight =
                    ((viewHeight!! - (topInset + bottomInset)) / 3 - itemPadding).toFloat()
            }
        }
        return donateBookViewModels
    }

    /**
     * Sizes cards from the list height alone, as five rows after a 10% inset. With no measured
     * height, the list comes back unchanged. Height 1000 gives 900 available, itemHeight 180,
     * itemMargin 22.5 and width 157.5, and icon size and padding are each 31 after truncation.
     */
    private fun layoutCardItems(donateCardViewModels: List<MessageItem>): List<MessageItem> {
        viewHeight?.let {
            val totalPadding = (it * 0.06) + (it * 0.04)
            val availableHeightForItems = it - totalPadding
            val itemHeight = availableHeightForItems / 5
            val itemMargin = 0.025 * availableHeightForItems
            val itemWidth = (itemHeight - itemMargin).toFloat()
            for (donateCardVM in donateCardViewModels) {
                donateCardVM.width = itemWidth
                donateCardVM.marginTop = itemMargin.toFloat() / 2
                donateCardVM.marginBottom = itemMargin.toFloat() / 2
                donateCardVM.iconSize = (itemWidth / 5).toInt()
                donateCardVM.iconPadding = (itemWidth / 5).toInt()
            }
        }
        return donateCardViewModels
    }

    /**
     * Present the book dialog to the user.
     *
     * @param donateBookItemViewModel   The book item to show.
     * @param userId  User ID passed on to the dialog.
     * @param bookType  The Book Type to display
     */
    override fun openDonateBook(
        donateBookItemViewModel: CoverItem,
        userId: String,
        bookType: BookType
    ) {
        // Missing id, title or loading values fall back to defaults, so the dialog factory always
        // gets non-null arguments.
        val id = donateBookItemViewModel.id ?: 0
        val title = donateBookItemViewModel.title ?: ""
        val loading = donateBookItemViewModel.loading ?: 0

        // If the host is not a FragmentActivity, the method returns without showing the dialog.
        DonateDialogFragment.newInstance(id, title, loading, userId, bookType)
            .also { it.show((activity as? FragmentActivity)?.supportFragmentManager ?: return, "") }
    }

    /**
     * Premium here means UiHelper reports a large screen. This decides whether the right list
     * exists, how many page indicators fit, and how far the strip scrolls.
     */
    override fun isPremiumUser(): Boolean {
        return UiHelper.isLargeScreen(context)
    }

    override fun selectType(donateBookTabType: DonateType) {
        donateViewModel?.selectedType = donateBookTabType
    }

    /**
     * Clears the lists before switching layout managers, so old items are not shown in the new
     * arrangement. The right list is cleared only where it was created. Purchase and receive tabs
     * use three-column grids; the card tab uses single-column vertical lists.
     */
    override fun onDonateTypeChanged(donateBookTabType: DonateType) {
        leftAdapter?.submitItems(emptyList())
        if (isPremiumUser()) {
            rightAdapter?.submitItems(emptyList())
        }
        when (donateBookTabType) {
            DonateType.PurchaseType -> {
                binding?.listTwo?.layoutManager = GridLayoutManager(context, 3)
                binding?.listThree?.layoutManager = GridLayoutManager(context, 3)
            }
            DonateType.ReceiveType -> {
                binding?.listTwo?.layoutManager = GridLayoutManager(context, 3)
                binding?.listThree?.layoutManager = GridLayoutManager(context, 3)
            }
            DonateType.CardType -> {
                binding?.listTwo?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                binding?.listThree?.layoutManager = LinearLayoutManager(
                    context,
                    LinearLayoutManager.VERTICAL,
                    false
                )
            }
        }
    }

    override fun showBookPages(
        donateBookViewModelLeft: List<CoverItem>,
        donateBookViewModelRight: List<CoverItem>
    ) {
        // Both sides go through layoutBookItems, so their sizes depend on whether listTwo has been
        // measured yet.
        leftAdapter?.submitItems(layoutBookItems(donateBookViewModelLeft))
        rightAdapter?.submitItems(layoutBookItems(donateBookViewModelRight))
    }

    override fun onPreviousPage(page: Int) {
        // Scrolls the strip to the position just before page.
        binding?.listOne?.smoothScrollToPosition(page - 1)
    }

    /**
     * Cards go only to the left list; showCardPages fills both lists.
     */
    override fun showCards(donateCardViewModels: List<MessageItem>) {
        leftAdapter?.submitItems(layoutCardItems(donateCardViewModels))
    }

    override fun showLoading(isLoading: Boolean) {
        donateViewModel?.loading?.set(isLoading)
    }

    override fun showBooksList(donateBookViewModel: List<CoverItem>) {
        leftAdapter?.submitItems(layoutBookItems(donateBookViewModel))
    }

    override fun setAtBoundary(atBoundary: Boolean) {
        donateViewModel?.atBoundary?.set(atBoundary)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates fragment_donate_book into a ListPageBinding that is kept for the view's
        // lifetime.
        binding = DataBindingUtil.inflate<ListPageBinding>(
            inflater, R.layout.fragment_donate_book,
            container, false
        )
        return binding?.root
    }

    override fun onDestroyView() {
        // Called before super.onDestroyView, while the binding still exists.
        presenter?.attachView(null)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The presenter and model are created only when arguments exist. Otherwise the adapters
        // get a null presenter and the layout binds null.
        val uid = arguments?.getInt("arg_user_id")
        val bookType = arguments?.getSerializable("arg_book_type")

        uid?.let {
            presenter = DonatePresenter(this, it, bookType as BookType)
            val isCurrentUser = presenter?.isCurrentUser(it) == true

            // Built before loadData, so any callback that sets its loading, error or navigation
            // flags finds it.
            donateViewModel = DonateBookModel(isCurrentUser, bookType, isPremiumUser())

            presenter?.loadData()
        }

        // Each adapter receives the presenter created above, or null. listTwo always gets a
        // three-column grid; listThree is set up only on large screens.
        leftAdapter = ItemRecyclerAdapter(presenter)
        binding?.listTwo?.layoutManager = GridLayoutManager(context, 3)
        binding?.listTwo?.adapter = leftAdapter
        if (isPremiumUser()) {
            rightAdapter = ItemRecyclerAdapter(presenter)
            binding?.listThree?.layoutManager = GridLayoutManager(context, 3)
            binding?.listThree?.adapter = rightAdapter
        }

        binding?.viewModel = donateViewModel
        binding?.item = presenter

        // Measure the list once it is laid out to derive item margins and insets
        binding?.listTwo?.viewTreeObserver?.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            // Runs on the first layout pass only. It records listTwo's size and derives the
            // margins and insets: width 1000 gives a side margin of 80, and height 1000 gives
            // insets of 60 and 40. It then publishes them to the model and removes itself.
            override fun onGlobalLayout() {
                viewHeight = binding?.listTwo?.height
                viewWidth = binding?.listTwo?.width
                sideMargin = viewWidth!! * 0.08
                donateViewModel?.sideMargin?.set(sideMargin.toFloat())

                topInset = viewHeight!! * 0.06
                bottomInset = viewHeight!! * 0.04

                donateViewModel?.topInset?.set(topInset.toFloat())
                donateViewModel?.bottomInset?.set(bottomInset.toFloat())

                // Removing the listener here stops the measurement from repeating on every later
                // layout pass.
                binding?.listTwo?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
            }
        })

        // Snaps the page strip so scrolling settles on an indicator.
        CenteredSnapHelper().attachToRecyclerView(binding?.listOne)
        pageAdapter = ItemRecyclerAdapter(presenter)
        binding?.listOne?.layoutManager = layoutManager
        binding?.listOne?.adapter = pageAdapter
        // Until the presenter reports a page count, the strip shows a single selected indicator
        // for page 1.
        context?.also { ctx ->
            val page = LocalImageMessage(ctx, 1)
            page.setSelected(true)
            pageAdapter?.submitItems(listOf(page))
        }
    }

    /**
     * A total of zero keeps the current strip. Otherwise the method rebuilds one indicator per
     * page, with page 1 selected. If the context is gone partway through, it returns with the
     * strip left empty.
     */
    override fun setTotalPages(total: Int) {
        if (total == 0) return

        val pages: MutableList<LocalImageMessage> = mutableListOf()
        pageAdapter?.submitItems(emptyList())
        for (i in 1..total) {
            val viewModel = context?.let { LocalImageMessage(it, i) } ?: return
            if (i == 1) {
                viewModel.setSelected(true)
            }
            pages.add(viewModel)
        }

        pageAdapter?.submitItems(pages)

        // This local total, which shadows the parameter, is the number of indicators visible at
        // once: 6 on large screens, 4 otherwise. With 10 pages on a large screen, the strip is
        // fixed at 30 × 6.1 = 183 dp. With 4 or fewer pages on a small screen, it wraps its
        // content.
        val total = if (isPremiumUser()) 6 else 4
        if (pages.size > total) {
            binding?.listOne?.layoutParams?.width =
                UiHelper.dpToPx((30 * (total + 0.1)).toFloat(), context).toInt()
        } else {
            binding?.listOne?.layoutParams?.width = ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }

    /**
     * Moving back or staying put scrolls so the selected index sits at the end of the visible
     * window. Index 10 scrolls to position 6, or to 4 on large screens, and small indexes clamp to
     * 0. Moving forward hands off to onNextPage.
     */
    override fun onPageSelected(index: Int, currentPosition: Int) {
        if (index <= currentPosition) {
            var firstVisibleItemPosition = index - 4
            if (isPremiumUser()) {
                firstVisibleItemPosition = index - 6
            }
            if (firstVisibleItemPosition < 0) {
                firstVisibleItemPosition = 0
            }
            binding?.listOne?.smoothScrollToPosition(firstVisibleItemPosition)
        } else if (index > currentPosition) {
            onNextPage(index)
        }
    }

    /**
     * Opens url in the in-app web view, but only when hosted by a FragmentActivity.
     */
    override fun openWebPage(url: String) {
        (activity as? FragmentActivity)?.let {
            WebViewActivity.openInApp(it, url)
        }
    }

    /**
     * Marks only the indicator whose index equals page as selected and clears all the others.
     */
    override fun setPageLabel(page: Int, total: Int) {
        pageAdapter?.items?.forEach {
            if (it is LocalImageMessage) {
                if (it.index == page) {
                    it.setSelected(true)
                } else {
                    it.setSelected(false)
                }
            }
        }
    }

    override fun setNextEnabled(enabled: Boolean) {
        donateViewModel?.nextEnabled?.set(enabled)
    }

    override fun showCardPages(
        donateCardViewModelsLeft: List<MessageItem>,
        donateCardViewModelsRight: List<MessageItem>
    ) {
        leftAdapter?.submitItems(layoutCardItems(donateCardViewModelsLeft))
        rightAdapter?.submitItems(layoutCardItems(donateCardViewModelsRight))
    }

    override fun setErrorVisible(visible: Boolean) {
        donateViewModel?.errorVisible?.set(visible)
    }

    /**
     * Scrolls 4 positions past page on large screens and 2 otherwise, bringing the following
     * indicators into view.
     */
    override fun onNextPage(page: Int) {
        if (isPremiumUser()) {
            binding?.listOne?.smoothScrollToPosition(page + 4)
        } else {
            binding?.listOne?.smoothScrollToPosition(page + 2)
        }
    }

    /**
     * Leaves this screen by popping the back stack, when a fragment manager is available.
     */
    override fun showDonateRestricted() {
        getFragmentManagerOrNull()?.popBackStack()
    }

    companion object {
        /**
         * Stores userId and bookType under the keys that onViewCreated reads, which is what lets
         * the presenter be created.
         */
        fun newInstance(
            userId: Int,
            donateBookType: BookType
        ): DonateBookFragment {
            val fragment = DonateBookFragment()
            val args = Bundle()
            args.putInt("arg_user_id", userId)
            args.putSerializable("arg_book_type", donateBookType)
            fragment.arguments = args
            return fragment
        }
    }
}
