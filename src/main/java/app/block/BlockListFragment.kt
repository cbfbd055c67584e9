/*
 * Shows a block list in a recycler view and lets the user unblock entries through confirmation
 * dialogs. The view model is built from the fragment's arguments, which newInstance fills with the
 * list type. That type is added to the activity-scoped settings view model on attach and removed
 * on detach. Once the view exists, item emissions are pushed into a lazily created adapter while
 * the fragment is started. View model events drive toasts, the unblock dialogs and a maintenance
 * dialog that finishes the activity, and confirming an unblock dialog calls back into the view
 * model with the item id.
 */
package app.block

import com.dorvoza.readawrite.R
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.binding.ProgressRecyclerBinding
import app.binding.adapters.ItemRecyclerAdapter
import app.ui.util.RecyclerRetryHelper
import app.ui.util.inflateFragmentBinding
import app.utils.ButtonData
import app.utils.DialogChoice
import app.utils.DialogChoiceListener
import app.utils.DialogManager
import app.utils.DialogResult
import app.utils.DialogResultListener
import app.utils.EventObserver
import app.utils.NoticeType
import app.utils.UiHelper
import app.utils.setInsetsListener
import app.utils.showDialogForFragment
import com.dorvoza.readawrite.ui.RawActivity
import com.dorvoza.readawrite.ui.settings.SettingsViewModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class BlockListFragment : Fragment() {

    companion object {
        /**
         * Stores the type under "arg_blockListType"; the whole arguments bundle is later handed to
         * the view model factory.
         */
        fun newInstance(blockListType: String): BlockListFragment {
            val fragment = BlockListFragment()
            val bundle = Bundle().apply {
                putString("arg_blockListType", blockListType)
            }

            fragment.arguments = bundle

            return fragment
        }

        /**
         * Sets enter, exit, pop-enter and pop-exit animations in that order, so the hold resource
         * is the animation of the fragment shown again on pop.
         */
        fun applyAnimations(ft: FragmentTransaction): FragmentTransaction {
            return ft
                .setCustomAnimations(
                    R.anim.replaced_fragment_open_enter,
                    R.anim.replaced_fragment_open_exit,
                    R.anim.hold,
                    R.anim.replaced_fragment_pop_exit
                )
        }
    }

    private val settingsViewModel: SettingsViewModel by activityViewModels()
    /**
     * The owner is the fragment rather than its view, so the view model keeps its state when the
     * view is destroyed and recreated.
     */
    val blockListViewModel: BlockListViewModel by viewModels(
        ownerProducer = { this },
        factoryProducer = {
            SearchBlockTagViewModelFactory(this@BlockListFragment, arguments)
        }
    )
    /**
     * Only assigned in onCreateView, so it stays null until a view has been inflated.
     */
    private var binding: ProgressRecyclerBinding? = null
    /**
     * Lazy so it is built on first use; it is tied to the fragment lifecycle, which outlives each
     * view, so item bindings keep updating after the view is recreated.
     */
    val adapter by lazy { ItemRecyclerAdapter(payload = blockListViewModel, lifecycleOwner = this) }

    /**
     * Finishes the host activity on any dialog result, and returns quietly when the fragment is no
     * longer attached.
     */
    class DialogFinishListener(private val fragment: BlockListFragment) :
        DialogResultListener {

        override fun onResult(dialogName: String, action: DialogResult) {
            val activity = fragment.activity ?: return
            activity.finish()
        }
    }

    /**
     * Every observer here uses viewLifecycleOwner, so it is removed with the view and registered
     * again for the next view rather than piling up.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The inner launchIn starts a collector in the repeatOnLifecycle block scope, so it is
        // cancelled on stop and started again on each return to STARTED.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // bind recycler view to pagging data
                blockListViewModel.blockItems
                    .onEach { adapter.submitItems(items = it) }
                    .launchIn(this)
            }
        }

        // toast message
        blockListViewModel.messageEvents.observe(viewLifecycleOwner, EventObserver {
            Toast.makeText(context, it, Toast.LENGTH_SHORT).show()
        })

        // show unblock dialog
        blockListViewModel.unblockEvents.observe(viewLifecycleOwner, Observer {
            // The pair holds the list type first and the item id second; only "publisherBlockList"
            // gets the normal dialog, and every other type gets the warning dialog.
            if (it.first == "publisherBlockList") {
                showNormalUnblockDialog(it.second)
            } else {
                showWarningUnblockDialog(it.second)
            }
        })

        // The maintenance dialog is shown only when the host is a RawActivity, and closing it
        // finishes the activity through DialogFinishListener.
        blockListViewModel.toastEvent.observe(viewLifecycleOwner, Observer {
            (activity as? RawActivity)?.showSystemMaintenanceDialog(it!!, DialogFinishListener(this))
        })
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Registration waits until the fragment's lifecycle reaches CREATED before asking the view
        // model for the type.
        lifecycleScope.launchWhenCreated {
            blockListViewModel.getBlockListType()?.also {
                settingsViewModel.addSettingType(it)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // setup data binding
        binding = inflateFragmentBinding<ProgressRecyclerBinding>(R.layout.fragment_block_list, container).also {
            // Each padding side is the inset plus the initial padding; for example, a 24px top
            // inset with 8px initial top padding gives 32px.
            it.root.setInsetsListener { _, insets, initialPadding ->
                (it.recyclerList).setPadding(
                    insets.left + initialPadding.left,
                    insets.top + initialPadding.top,
                    insets.right + initialPadding.right,
                    insets.bottom + initialPadding.bottom
                )
            }
        }.apply {
            setListAdapter(blockListViewModel)
            // Lets the layout's binding expressions observe data only while this view exists.
            lifecycleOwner = viewLifecycleOwner

            recyclerList.adapter = adapter

            // Only Block PM list API supports pagination.
            if (blockListViewModel.isPmBlockList()) {
                // Only the PM list loads by pages, so only that list requests the next page when
                // scrolled to the end.
                RecyclerRetryHelper.attach(
                    recyclerView = recyclerList,
                    onScrolledToEnd = { blockListViewModel.loadNextPage() })
            }
        }

        // return inflated view
        return binding?.root
    }

    /**
     * Removes the same type that onAttach added, so the settings view model only holds types of
     * attached fragments.
     */
    override fun onDetach() {
        blockListViewModel.getBlockListType()?.also {
            settingsViewModel.removeSettingType(it)
        }

        super.onDetach()
    }

    /**
     * Normal notice dialog used for the publisher list, with its strings looked up by raw resource
     * ids; confirming unblocks blockId and dismissing closes the tracked dialog.
     */
    private fun showNormalUnblockDialog(blockId: Int) {
        val title = UiHelper.getString(2131952585)
        val subtitle = UiHelper.getString(2131953576)
        val body = UiHelper.getString(2131951685)
        val footer = UiHelper.getString(2131951650)

        DialogManager.getInstance().track(showDialogForFragment(
            viewModel = ButtonData(title = title,
                subtitle = subtitle,
                message = body,
                footer = footer,
                type = NoticeType.NORMAL),
            callBack = object : DialogChoiceListener {
                override fun onChoice(dialogName: String, actionType: DialogChoice) {
                    when (actionType) {
                        DialogChoice.ConfirmedChoice -> {
                            blockListViewModel.unblock(blockId)
                        }
                        DialogChoice.DismissedChoice -> DialogManager.getInstance().dismiss()
                    }
                }
            }))
    }

    /**
     * Same flow as showNormalUnblockDialog, but with named string resources and the
     * WARNING_IMPORTANT notice type.
     */
    private fun showWarningUnblockDialog(blockId: Int) {
        val title = UiHelper.getString(R.string.globals_unblock_title)
        val subtitle = UiHelper.getString(R.string.advp_block_list_message_3)
        val body = UiHelper.getString(R.string.globals_btn_confirm)
        val footer = UiHelper.getString(R.string.globals_cancel)

        DialogManager.getInstance().track(showDialogForFragment(
            viewModel = ButtonData(title = title,
                subtitle = subtitle,
                message = body,
                footer = footer,
                type = NoticeType.WARNING_IMPORTANT),
            callBack = object : DialogChoiceListener {
                override fun onChoice(dialogName: String, actionType: DialogChoice) {
                    when (actionType) {
                        DialogChoice.ConfirmedChoice -> {
                            blockListViewModel.unblock(blockId)
                        }
                        DialogChoice.DismissedChoice -> DialogManager.getInstance().dismiss()
                    }
                }
            }))
    }
}
