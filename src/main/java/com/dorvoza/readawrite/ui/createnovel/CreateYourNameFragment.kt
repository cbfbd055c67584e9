/*
 * Shows a list screen that edits a set of your-name contents and passes its results on to the
 * novel form's shared view model. newInstance stores the contents in the arguments bundle, and the
 * local view model is built by a factory that receives those arguments. onCreateView inflates the
 * layout, sets up the toolbar, the padding that follows insets and the list adapter, and only then
 * starts observing, so the adapter exists before the first item list arrives. Item updates refresh
 * the list and set a flag on the shared view model. The other events forward contents, hide the
 * keyboard, ask for confirmation before filtering, or close the screen.
 */
package com.dorvoza.readawrite.ui.createnovel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.graphics.Insets
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ToolbarListBinding2
import app.binding.adapters.ItemRecyclerAdapter
import app.briderix.YourNameItem2
import app.briderix.YourNameViewModel
import app.briderix.YourNameViewModelFactory
import app.spacing.LastItemSpacingDecoration
import app.ui.util.dispatchBackPress
import app.ui.util.inflateFragmentBinding
import app.ui.util.putParcelableList
import app.utils.ButtonData
import app.utils.DialogChoice
import app.utils.DialogChoiceListener
import app.utils.EventObserver
import app.utils.InitialPadding
import app.utils.Logger2
import app.utils.NoticeType
import app.utils.UiHelper
import app.utils.setInsetsListener
import app.utils.showDialogForFragment
import com.dorvoza.readawrite.R

class CreateYourNameFragment : Fragment() {
    companion object {
        fun newInstance(yourNameContents: List<YourNameContent>): CreateYourNameFragment =
            CreateYourNameFragment().apply {
                arguments = Bundle().apply {
                    putParcelableList("yourNameContentsKey", yourNameContents)
                }
            }
    }

    private val viewModel by viewModels<YourNameViewModel> {
        // Passing this fragment along with its arguments lets the factory build the view model
        // from the bundle filled in by newInstance.
        YourNameViewModelFactory(this, arguments)
    }
    // The novel form's view model: its sheet holds it (the page dialog's parent), as the advanced settings page reads it.
    private val activityViewModel by viewModels<CreateNovelViewModel>({ parentFragment?.parentFragment ?: this })
    private var adapter: ItemRecyclerAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val binding = inflateFragmentBinding<ToolbarListBinding2>(
            R.layout.fragment_create_yourname,
            container
        ).apply {
            mToolbarList.setInsetsListener(
                includeIme = true,
                onApplyInsets = ::applyInsets
            )
        }
        Logger2.logTagged(
            "testViewModelJa",
            "CreateYourNameFragment.onCreateView viewModel:${activityViewModel.hashCode()}"
        )
        (requireActivity() as? AppCompatActivity)?.also {
            UiHelper.setupToolbarInverse(it, binding.mToolbar)
        }

        binding.lifecycleOwner = this
        binding.toolbarModel = viewModel

        // The adapter gets both the view model and this fragment, and it is kept in a nullable
        // field that the items observer reaches only through a safe call.
        adapter = ItemRecyclerAdapter(viewModel, this)
        binding.mToolbarList.addItemDecoration(LastItemSpacingDecoration(60))
        binding.mToolbarList.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.mToolbarList.adapter = adapter
        observeViewModel()
        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                dispatchBackPress()
                return true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun observeViewModel()  = with(viewModel) {
        items.observe(this@CreateYourNameFragment) {
            // The flag is true as soon as one element is a YourNameItem2. For example, a list
            // holding one YourNameItem2 and two other items gives true, and an empty list gives
            // false.
            val isEnableYourName = it.any { item -> item is YourNameItem2 }
            activityViewModel.v7().set(isEnableYourName)
            adapter?.submitItems(it)
        }
        contentsEvent.observe(viewLifecycleOwner, EventObserver {
            val parent = parentFragment
            val grandparent = parentFragment?.parentFragment
            val activityViewModelHashCode = activityViewModel.hashCode()
            Logger2.logTagged(
                "testYourName",
                "updateYourNameContentsEvent parent:$parent parent.parent:$grandparent activityViewModel:$activityViewModelHashCode"
            )
            // The contents from the event are passed unchanged to Z8 on the shared view model, so
            // a parent screen that reads that model sees them.
            activityViewModel.Z8(it)
        })
        doneEvent.observe(viewLifecycleOwner, EventObserver {
            UiHelper.hideKeyboard(requireActivity())
        })
        failedEvent.observe(viewLifecycleOwner, EventObserver {
            // The string carried by the event is kept by the dialog and later handed back to
            // filterItems if the user confirms.
            showWarningDeleteYourNameDialog(it)
        })
        editEvent.observe(viewLifecycleOwner, EventObserver {
            dispatchBackPress()
        })
    }

    private fun applyInsets(v: View, insets: Insets, padding: InitialPadding){
        // Padding is rebuilt from the initial values each time insets arrive, not from the current
        // padding, so it never piles up. A bottom inset of 300 with an initial bottom of 16 gives
        // 316, and when the inset drops to 0 it goes back to 16.
        val extraHeight = insets.bottom
        v.setPadding(padding.left, padding.top, padding.right, extraHeight + padding.bottom)
    }

    private fun showWarningDeleteYourNameDialog(yourName: String) {
        // launchWhenStarted waits until the fragment is at least started before showing the
        // dialog, so an event that arrives while the fragment is stopped shows its dialog once the
        // fragment is visible again.
        lifecycleScope.launchWhenStarted {
            val buttonData = ButtonData(
                title = UiHelper.getString(R.string.are_you_sure),
                subtitle = UiHelper.getString(R.string.your_information_will_not_be_saved),
                message = UiHelper.getString(R.string.confirm),
                footer = UiHelper.getString(R.string.cancel),
                type = NoticeType.WARNING
            )
            val listener = object : DialogChoiceListener {
                override fun onChoice(
                    dialogName: String,
                    actionType: DialogChoice,
                ) {
                    // Only a confirmed choice changes the items. Any other choice leaves the list
                    // as it is.
                    when (actionType) {
                        DialogChoice.ConfirmedChoice -> {
                            viewModel.filterItems(yourName)
                        }

                        else -> {}
                    }
                }
            }
            this@CreateYourNameFragment.showDialogForFragment(viewModel = buttonData, callBack = listener)
        }
    }

}
