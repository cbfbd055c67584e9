/*
 * Shows a list of shortcut descriptions from a view model scoped to the activity, loaded for the
 * article guid passed in the arguments. The view model drives the screen through LiveData: items
 * feed the adapter, the mode switches between drag reordering and select-to-delete, and one-shot
 * events open the editor fragment, show toasts or ask to save changes. onCreateView resets the
 * mode and starts loading, onViewCreated builds the adapter and touch handling, and
 * onActivityCreated, which runs after both, attaches the remaining observers.
 */
package com.dorvoza.readawrite.ui.createnovel.chatnovel.description.manageShortcut

import app.utils.showDialogForFragment
import app.binding.adapters.BindingViewHolder
import app.binding.adapters.DragSwipeCallback
import app.binding.adapters.ItemRecyclerAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.graphics.Insets
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ListContentBinding
import app.binding.ShortcutManageBinding
import com.dorvoza.readawrite.R
import app.shortcutdescription.ShortcutDescriptionMode
import app.shortcutdescription.ShortcutDescriptionViewModel
import app.ui.util.RecyclerRetryHelper
import app.ui.util.fragmentManagerOrNull
import app.ui.util.inflateFragmentBinding
import app.utils.ButtonData
import app.utils.DialogChoice
import app.utils.DialogChoiceListener
import app.utils.EventObserver
import app.utils.InitialPadding
import app.utils.UiHelper
import app.utils.setInsetsListener

class ManageShortcutFragment : Fragment() {
    companion object {
        /**
         * Bundle key that newInstance writes and onCreateView reads; both must use the same
         * constant.
         */
        private const val KEY_ARTICLE_GUID = "articleGuid"

        /**
         * The guid travels in the arguments Bundle, so the framework restores it when it recreates
         * the fragment.
         */
        fun newInstance(articleGuid: String): ManageShortcutFragment {
            return ManageShortcutFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_ARTICLE_GUID, articleGuid)
                }
            }
        }
    }

    /**
     * Set in onCreateView and never cleared here, so every access goes through safe calls.
     */
    private var binding: ListContentBinding? = null
    /**
     * Scoped to the activity, so this state outlives this fragment's view and is shared with any
     * fragment of the same activity that asks for this type.
     */
    val viewModel by activityViewModels<ShortcutDescriptionViewModel>()
    /**
     * Readable from outside but set only here; it stays null until onViewCreated runs.
     */
    var adapter: ItemRecyclerAdapter? = null
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Each time the view is created, the mode returns to list mode, whatever mode the view
        // model was left in.
        viewModel.setScreenState(ShortcutDescriptionMode.LIST_SHORTCUT_DESCRIPTION)
        return inflateFragmentBinding<ListContentBinding>(
            container = container,
            layoutId = R.layout.fragment_manage_shortcut
        ).apply {
            binding = this
            binding?.recyclerView?.setInsetsListener { view, insets, initialPadding ->
                applyInsetPadding(view, insets, initialPadding)
            }
            lifecycleOwner = viewLifecycleOwner
            listModel = viewModel

            // Loading starts only when the guid argument is present, and it runs again whenever
            // the view is recreated.
            arguments?.getString(KEY_ARTICLE_GUID)?.let { viewModel.loadDescriptions(it) }
        }.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = ItemRecyclerAdapter(
            lifecycleOwner = this,
        )

        val callback = DragSwipeCallback(
            isLongPressDragEnabled = true,
            isSwipeConfirm = true,
            dragFlags = 3,
            onItemMove = ::onItemMove,
        )
        // The helper is created once per view but attached only while the state observer below
        // reports create or manage mode.
        val helper = ItemTouchHelper(callback)

        binding?.recyclerView?.let { recycler ->
            recycler.layoutManager = LinearLayoutManager(recycler.context, LinearLayoutManager.VERTICAL, false)
            recycler.adapter = adapter

            activity?.let {
                // Delete is the only selection action; when it is chosen, the controller calls
                // onItemAction with the action id and the item's position.
                val selectionController = RecyclerRetryHelper.setupSelectionActions(
                    recycler,
                    it,
                    arrayOf(
                        R.id.cmd_selection_delete
                    ),
                    R.id.selection_action_container,
                    R.id.cmd_selection_delete,
                    this::onItemAction,
                )

                // Dragging is only possible outside the list mode; the list mode uses the selection actions instead
                viewModel.state.observe(viewLifecycleOwner) { mode ->
                    when (mode) {
                        ShortcutDescriptionMode.CREATE_SHORTCUT_DESCRIPTION,
                        ShortcutDescriptionMode.MANAGE_SHORTCUT_DESCRIPTION,
                        -> {
                            // Attaching the helper enables long-press dragging, and the selection
                            // mode is turned off with its listener cleared so the two gestures
                            // don't compete.
                            helper.attachToRecyclerView(recycler)
                            selectionController.setSelectionMode(false)
                            selectionController.setSelectionListener(null)
                        }

                        ShortcutDescriptionMode.LIST_SHORTCUT_DESCRIPTION -> {
                            // Passing null detaches the helper, so a long press no longer starts a
                            // drag while items are being selected.
                            helper.attachToRecyclerView(null)
                            selectionController.setSelectionMode(true)
                        }
                    }
                }
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        observeItems()
        observeCloseSignal()
        observeEvents()
        observeToasts()
    }

    private fun observeItems() {
        viewModel.items.observe(this) { items ->
            adapter?.submitItems(items)
        }
    }

    override fun onDestroyView() {
        // The view model is told before the view is torn down by super.
        viewModel.onDestroyView()
        super.onDestroyView()
    }

    /**
     * Only the bottom grows, and always from the initial padding, so repeated inset callbacks
     * don't add up; for example, an initial bottom of 16 with a 48 inset gives 64 each time.
     */
    private fun applyInsetPadding(view: View, insets: Insets, initialPadding: InitialPadding) {
        view.setPadding(
            initialPadding.left,
            initialPadding.top,
            initialPadding.right,
            initialPadding.bottom + insets.bottom,
        )
    }

    private fun onItemMove(fromPosition: Int, toPosition: Int): Boolean {
        // The view model's result tells the drag callback whether the move was accepted.
        return viewModel.swapItems(fromPosition, toPosition)
    }

    private fun onItemAction(action: Int, position: Int) {
        // The row is found through its visible view, so the action is silently dropped if that
        // position isn't laid out, the holder isn't a shortcut row, or the row has no shortcut.
        val view = (binding?.recyclerView?.layoutManager as? LinearLayoutManager)?.findViewByPosition(position) ?: return
        val holder = binding?.recyclerView?.findContainingViewHolder(view) as? BindingViewHolder<*> ?: return
        val holderBinding = holder.binding as? ShortcutManageBinding ?: return
        when (action) {
            R.id.cmd_selection_delete -> {
                viewModel.deleteItem(holderBinding.shortcut ?: return)
            }
        }
    }

    /**
     * Called with an existing description's id and text from OpenDescription, and with two nulls
     * from the Dismiss event.
     */
    private fun showShortcutEditor(id: Int?, description: String?) {
        val fragment = ManageShortcutDescriptionFragment.newInstance(id, description)
        fragmentManagerOrNull?.let {
            it.beginTransaction().apply {
                // The four animations are enter, exit, pop enter and pop exit, so going back
                // slides the opposite way.
                setCustomAnimations(
                    R.anim.slide_in_right,
                    R.anim.slide_out_right,
                    R.anim.slide_in_left,
                    R.anim.slide_out_left,
                )

                replace(
                    R.id.container,
                    fragment,
                )

                // Adding the transaction to the back stack lets Back return to this list instead
                // of leaving the container empty.
                addToBackStack("createShortcut")
                commit()
            }
        }
    }

    private fun observeEvents() {
        viewModel.dialogEvents.observe(viewLifecycleOwner, EventObserver {
            when (it) {
                is ManageShortcutEvent2.OpenDescription -> showShortcutEditor(it.description.id, it.description.text)
                is ManageShortcutEvent2.ItemSelected -> viewModel.removeAndPublish(it.itemId)
            }
        })

        viewModel.confirmEvents.observe(viewLifecycleOwner, EventObserver {
            when (it) {
                ManageShortcutEvent.Dismiss -> showShortcutEditor(null, null)
            }
        })
    }

    private fun observeCloseSignal() {
        viewModel.hasChangesEvents.observe(viewLifecycleOwner, EventObserver { hasChanges ->
            if (hasChanges) {
                showConfirmDialog()
            } else {
                viewModel.setManageMode(false)
            }
        })
    }

    private fun observeToasts() {
        viewModel.errorMessages.observe(viewLifecycleOwner, EventObserver {
            Toast.makeText(context, it, Toast.LENGTH_SHORT).show()
        })
    }

    private fun showConfirmDialog() {
        showDialogForFragment(
            viewModel = ButtonData(
                title = UiHelper.getString(R.string.title_confirm_to_save),
                subtitle = UiHelper.getString(R.string.message_confirm_to_save_change),
                message = UiHelper.getString(R.string.info_save),
                footer = UiHelper.getString(R.string.dialog_cancel),
            ),
            action = object : DialogChoiceListener {
                // The dialog name is ignored; confirming saves the descriptions, and dismissing
                // leaves manage mode without a save call.
                override fun onDialogAction(dialogName: String, actionType: DialogChoice) {
                    when (actionType) {
                        DialogChoice.ConfirmedChoice -> viewModel.saveDescriptions()
                        DialogChoice.DismissedChoice -> viewModel.setManageMode(false)
                    }
                }
            }
        )
    }

}
