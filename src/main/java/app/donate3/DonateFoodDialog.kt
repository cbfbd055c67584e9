/*
 * Shows a bottom sheet that lists donate items in a four-column grid and passes the user's choice
 * onward. Items come from DonateViewModel's itemList. Its two purchase-event streams open either a
 * nested sheet, awaited through awaitDonateItem, or a code-donation DonateDialog. Results go back
 * to the DonateDialogCallback stored by showWithCallback, which has to run before show for code
 * events to be fetched. The sheet closes on cancel, on a successful selection, on a confirmed code
 * donation or on a "forceDismiss" failure.
 */
package app.donate3

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.RecyclerSectionBinding2
import app.binding.adapters.ItemRecyclerAdapter
import app.donate4.DonateCodeRow
import app.donate4.DonateViewModel
import app.coin.ui.DonateDialogCallback
import app.spacing.ItemSpacingDecoration
import app.utils.UiHelper.getResourceDimension
import app.utils.UiHelper.getString2
import app.utils.UiHelper.getString3
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.donate.model.DonateItem
import com.dorvoza.readawrite.business.donate.model.DonateItemType
import com.dorvoza.readawrite.business.users.User
import com.dorvoza.readawrite.ui.donate.DonateInitData
import com.dorvoza.readawrite.ui.view.BaseBindingBottomSheet
import app.model3.ListItem2

class DonateFoodDialog : BaseBindingBottomSheet<RecyclerSectionBinding2>() {
    override val layoutResId = R.layout.donate_book_item
    override val dimAmount = 0.6f
    /**
     * Read once from the arguments written by newInstance; it is null if the fragment was created
     * without them.
     */
    private val donateInitData: DonateInitData? by lazy {
        arguments?.getParcelable(KEY_DONATE_INIT_DATA)
    }
    /**
     * Falls back to an empty string, so the header text always has a name part.
     */
    private val userName: String by lazy {
        donateInitData?.articleName ?: ""
    }

    private val userSubtitle: String? by lazy {
        donateInitData?.chapterName
    }
    private val viewModel: DonateViewModel by viewModels()
    private var binding: RecyclerSectionBinding2? = null
    private var adapter: ItemRecyclerAdapter? = null
    /**
     * Set only through showWithCallback. Every outcome of this sheet is reported to it, and a null
     * callback means outcomes are dropped.
     */
    var callback: DonateDialogCallback? = null
        private set

    companion object {
        private const val KEY_DONATE_INIT_DATA = "donateInitData"
        /**
         * Stores the init data in the arguments bundle, which is the only place donateInitData
         * reads it from.
         */
        fun newInstance(donateInitData: DonateInitData): DonateFoodDialog {
            val fragment = DonateFoodDialog()
            val bundle = Bundle()
            bundle.putParcelable(KEY_DONATE_INIT_DATA, donateInitData)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Reports the cancellation as a failure with code -1 and the description "cancel" before
     * closing, so the caller is told the sheet ended without a choice.
     */
    private fun cancel() {
        callback?.onFailure(-1, "cancel", null)
        dismiss()
    }

    private fun observeViewModel() {
        // The observers use the fragment as lifecycle owner. Code purchase events go to the code
        // dialog, and other purchase events go to the awaited item sheet.
        viewModel.itemList.observe(this, this::onItemsLoaded)
        viewModel.codePurchaseEvents.observe(this, this::handleDonateCodeItem)
        viewModel.otherPurchaseEvents.observe(this, this::handleDonateItem)
    }

    private fun onCancelClick(view: View) {
        cancel()
    }

    private fun onItemsLoaded(list: List<ListItem2>?) {
        updateItems(list!!)
    }

    private fun handleDonateItem(event: Pair<User, DonateItem>) =
        showDonateDialog(donateItemType = event.second, event.first)

    private fun handleDonateCodeItem(event: Pair<User, DonateItem>) =
        showDonateCodeDialog(donateItemType = event.second, event.first)

    /**
     * Sets visible to true only for an empty list, then hands the list to the adapter if one
     * exists.
     */
    private fun updateItems(list: List<ListItem2>) {
        viewModel.visible.set(list.isEmpty())
        adapter?.submitItems(list)
    }


    /**
     * Uses the parent fragment's child manager; with no parent fragment, nothing is shown.
     */
    private fun showDonateDialog(donateItemType: DonateItem, user: User) {
        val manager = parentFragment?.childFragmentManager ?: return
        // Waits until the sheet is started, then suspends until the nested sheet reports a
        // selection or a failure.
        lifecycleScope.launchWhenStarted {
            donateInitData?.let { donateInitData ->
                val donateItemResult = awaitDonateItem(
                    donateInitData = donateInitData,
                    donateItem = donateItemType,
                    user = user,
                    fragmentManager = manager,
                )
                // A failure is forwarded unchanged. Only the description "forceDismiss" also
                // closes this sheet; any other failure leaves it open so another item can be
                // picked.
                if (donateItemResult.isFailure) {
                    donateItemResult.failure!!.let { error ->
                        callback?.onFailure(error.first, error.second, error.third)
                        if (error.second == "forceDismiss") dismiss()
                    }
                } else {
                    // A selection is passed to the callback and ends this sheet.
                    callback?.onDonateItemSelected(donateItemResult.success!!)
                    dismiss()
                }
            }

        }
    }

    private fun showDonateCodeDialog(donateItemType: DonateItem, user: User) {
        // Only CODE items are handled here; other item types return without showing anything.
        if (donateItemType.itemType != DonateItemType.CODE) return

        // Unlike showDonateDialog, this uses the activity's fragment manager, so the code dialog
        // is not nested inside this sheet.
        val manager = activity?.supportFragmentManager ?: return
        val TAG = "donateViaCodeItemDialog"
        // Reuses a dialog already registered under the tag. Building a new one needs init data;
        // without it, nothing is shown.
        var dialog = manager.findFragmentByTag(TAG) as DonateDialog?
        if (dialog == null) {
            dialog =
                donateInitData?.let {
                    DonateDialog.newInstance(
                        it,
                        donateItemType,
                        user.displayName,
                    )
                } ?: return
        }
        // A dialog that is already added is left alone, so it is not shown a second time.
        if (dialog.isAdded) return

        dialog.show(
            manager, TAG,
            object : DonateDialogCallback {
                // Selections from the code dialog are ignored; only failures and confirmations are
                // forwarded.
                override fun onDonateItemSelected(item: DonateItem) {}

                // A failure here is passed on, but this sheet stays open.
                override fun onFailure(code: Int, failureDescription: String, throwable: Throwable?) {
                    callback?.let {
                        it.onFailure(code, failureDescription, throwable)
                    }
                }

                override fun onDonateConfirmed(
                    item: DonateItem,
                    giftCode: String?,
                    isShowName: Boolean,
                    nameDisplay: String?,
                    dialog: DonateDialog?,
                ) {
                    // A confirmed code donation is forwarded with all of its details, and then
                    // this sheet closes as well.
                    callback?.let {
                        it.onDonateConfirmed(item, giftCode, isShowName, nameDisplay, dialog)
                    }
                    dismiss()
                }
            },
        )
    }

    fun showWithCallback(
        fm: FragmentManager,
        tag: String?,
        callBack: DonateDialogCallback,
    ) {
        // The callback has to be stored before show, because show fetches code events only when a
        // callback exists.
        callback = callBack
        // If the view is already bound, the adapter is reattached and an empty list is passed to
        // setItems before showing again.
        binding?.let {
            it.itemList.adapter = adapter
            viewModel.setItems(emptyList())
        }
        show(fm, tag)
    }


    override fun show(
        manager: FragmentManager,
        tag: String?,
    ) {
        // Code events are fetched only once a callback exists; a plain show() without
        // showWithCallback never calls fetchCodeEvent. The sheet is added at once: its view model
        // needs it attached.
        super.showNow(manager, tag)
        callback?.let {
            viewModel.fetchCodeEvent(it)
        }
    }

    override fun bindView(
        binding: RecyclerSectionBinding2,
        savedInstanceState: Bundle?,
    ) {
        this.binding = binding
        // A sheet recreated from saved state is dismissed at once, since the callback field is not
        // restored with it.
        if (savedInstanceState != null) {
            dismiss()
        }
        // A new adapter is created on each bind and given the view model.
        adapter = ItemRecyclerAdapter(viewModel)
        binding?.apply {
            lifecycleOwner = viewLifecycleOwner
            itemList.apply {
                adapter = this@DonateFoodDialog.adapter
                // The grid has four spans per row. A DonateCodeRow takes all 4 spans and so fills
                // a whole row, while every other item takes 1; for example, eight plain items fill
                // two rows.
                layoutManager =
                    GridLayoutManager(activity, 4).apply {
                        spanSizeLookup =
                            object : GridLayoutManager.SpanSizeLookup() {
                                override fun getSpanSize(position: Int): Int {
                                    return if (this@DonateFoodDialog.adapter!!.items[position] is DonateCodeRow) 4 else 1
                                }
                            }
                    }
                // The spacing is the space_2 dimension, truncated to whole pixels.
                addItemDecoration(ItemSpacingDecoration(getResourceDimension(R.dimen.space_2).toInt()))
            }
            setSection(viewModel)
            // The header puts the name, plus the "by" string and the subtitle when one exists,
            // into the title string. For example, name "A" and subtitle "B" give "A <by> B"; with
            // no subtitle, only "A" is inserted.
            headerText.text = getString2(R.string.comment_articles_merit_title, "${userName}${userSubtitle?.let { " ${getString3(R.string.comment_articles_merit_by)} $it" } ?: ""}")
            leftIcon.setOnClickListener(this@DonateFoodDialog::onCancelClick)
        }
        // Observation starts after the adapter exists, so loaded items have an adapter to go to.
        observeViewModel()
    }
}
