/*
 * Shows the activity's shared character list as numbered rows that can be dragged into a new
 * order. The activity-scoped NovelEditorViewModel supplies the list, and the factory turns it into
 * the fragment-scoped SortCharacterViewModel's items. Drags go to moveCharacter, and the resulting
 * list comes back through LiveData to the adapter. The shared list is rewritten only when
 * removedCharacterKey emits, and an UpdateCharacterEvent then carries the new models out.
 * Comparing the two lists drives both the save button and the prompt shown when leaving, and the
 * selectionState callback added in onCreateView has to be removed in onDestroyView.
 */
package com.dorvoza.readawrite.ui.createnovel.chatnovel.character

import app.utils.DialogResultListener
import app.utils.DialogChoiceListener
import app.utils.showDialogForFragmentWithCallback
import app.utils.showDialogForFragment
import app.utils.UiHelper

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.Observable
import androidx.databinding.ObservableField
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.adapters.ActiveProvider
import app.binding.adapters.DragSwipeCallback
import app.binding.adapters.ItemRecyclerAdapter
import app.binding.adapters.ResourceUtils
import app.binding.adapters.tintDrawable
import app.briderix.NovelEditorViewModel
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.mynovel.SelectArticleType
import app.binding.SortCharacterBinding2
import app.chatnovel.event.UpdateCharacterEvent
import app.ui.util.EventBus
import app.ui.util.dispatchBackPress
import app.ui.util.fragmentManagerOrNull
import app.ui.util.inflateFragmentBinding
import app.chatnovel.reader.toCharacterModels
import app.spacing.LastItemSpacingDecoration
import app.utils.ButtonConfig
import app.utils.ButtonData
import app.utils.DialogChoice
import app.utils.DialogResult
import app.utils.NoticeType
import app.chatnovel.create.emptyAction
import app.utils.setInsetsListener

class SortCharacterFragment : Fragment(), ActiveProvider {

    companion object {
        /**
         * Both parcelables travel as fragment arguments, and the factory gets these arguments as
         * default args, so its SavedStateHandle reads "articleTypeKey" under the same key.
         */
        fun newInstance(
            data: CreateNovelCharacterInitialData,
            articleType: SelectArticleType
        ) = SortCharacterFragment().apply {
            arguments = Bundle().apply {
                putParcelable("initDataKey", data)
                putParcelable("articleTypeKey", articleType)
            }
        }
    }

    /**
     * Scoped to the activity, so its characters list is shared beyond this screen; here it is read
     * for comparison and written only when a removed key is emitted.
     */
    private val selectionViewModel: NovelEditorViewModel by activityViewModels()

    /**
     * The factory lambda runs on first access and reads the activity-scoped model, so this must
     * not be touched before the fragment is attached.
     */
    private val sortViewModel: SortCharacterViewModel by viewModels {
        SortCharacterViewModelFactory(
            savedStateRegistryOwner = this,
            defaultArgs = arguments,
            characters = selectionViewModel.characters
        )
    }

    private val adapter by lazy { ItemRecyclerAdapter(sortViewModel) }

    private var binding: SortCharacterBinding2? = null

    /**
     * Kept so the exact instance can be removed in onDestroyView.
     */
    private var selectionCallback: Observable.OnPropertyChangedCallback? = null

    private fun hasChanges(): Boolean {
        // True when the converted current items differ from the shared list, and also when
        // characterModels is null, because null never equals the list.
        return sortViewModel.characterModels?.toCharacterModels() != selectionViewModel.characters
    }

    private fun observeViewModel() {
        sortViewModel.characterList.observe(viewLifecycleOwner) { characterList ->
            adapter.submitItems(characterList)
            // The save button depends on the list content, so it is re-evaluated on each new list.
            updateSaveButton()
        }
        sortViewModel.loadingVisible.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading) dispatchBackPress() else fragmentManagerOrNull?.popBackStack()
        }
        sortViewModel.message.observe(viewLifecycleOwner) {
            showMessageDialog(message = it)
        }
        sortViewModel.removedCharacterKey.observe(viewLifecycleOwner) {
            // Replaces the shared list's contents in place instead of swapping the object, so
            // every holder of that same list, the factory included, sees the new order; the key
            // must be non-null or the !! below throws.
            val models = sortViewModel.characterModels?.toCharacterModels().orEmpty()
            selectionViewModel.characters.clear()
            selectionViewModel.characters.addAll(models)
            EventBus.post(UpdateCharacterEvent(articleGuid = it!!, characters = models))
        }
        sortViewModel.showDialogEvent.observe(viewLifecycleOwner) {
            // Expects a non-null action, which runs only if the user confirms the dialog.
            showConfirmDialog(onConfirm = it!!)
        }
        sortViewModel.selectionState.addOnPropertyChangedCallback(object :
            Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // The sender is always the selection state field; anything else fails here
                sender as ObservableField<DeleteButtonState>
                updateSaveButton()
            }
        }.also { selectionCallback = it })
    }

    private fun setupToolbar() {
        binding?.toolbar?.navigationIcon = ResourceUtils.getDrawable(R.drawable.ic_arrow_15dp)!!.apply {
            tintDrawable(ResourceUtils.getThemeColor(R.attr.color_197))
        }
        binding?.toolbar?.setNavigationOnClickListener { dispatchBackPress() }
    }

    private fun showConfirmDialog(onConfirm: () -> Unit) {
        // Only the confirmed choice runs onConfirm; the dismissed choice does nothing.
        showDialogForFragment(
            isCanDismiss = false,
            viewModel = ButtonData(
                title = UiHelper.getString(R.string.str_discard_changes),
                subtitle = UiHelper.getString(R.string.str_discard_changes_description),
                message = UiHelper.getString(R.string.str_common_cancel),
                footer = UiHelper.getString(R.string.str_reset),
                type = NoticeType.WARNING
            ),
            callBack = DialogChoiceListener { _, actionType ->
                when (actionType) {
                    DialogChoice.ConfirmedChoice -> onConfirm()
                    DialogChoice.DismissedChoice -> emptyAction()
                }
            }
        )
    }

    private fun updateSaveButton() {
        // In CancelButtonState the button is enabled only when there are unsaved changes, so an
        // unchanged order leaves it disabled; any other state, including null, enables it.
        binding?.submitButton?.isEnabled = when (sortViewModel.selectionState.get()) {
            DeleteButtonState.CancelButtonState -> hasChanges()
            else -> true
        }
    }

    private fun showMessageDialog(message: String?) {
        showDialogForFragmentWithCallback(
            isCanDismiss = false,
            viewModel = ButtonConfig(
                text = UiHelper.getString(R.string.str_common_notice),
                subtext = message,
                link = UiHelper.getString(R.string.str_common_ok)
            ),
            callback = DialogResultListener { _, action ->
                when (action) {
                    // Neither result needs a follow-up, so this dialog only informs.
                    DialogResult.ConfirmedResult, DialogResult.CancelledResult -> Unit
                }
            }
        )
    }

    // Always consumes the back press; leaving is confirmed first when there are unsaved changes
    override fun isActive(): Boolean {
        // The positive button discards the changes and leaves; dismissing the dialog keeps the
        // user on the screen.
        if (hasChanges()) {
            showDialogForFragment(
                viewModel = ButtonData(
                    title = UiHelper.getString(R.string.str_cancel_changes),
                    subtitle = UiHelper.getString(R.string.str_cancel_changes_description),
                    message = UiHelper.getString(R.string.str_confirm),
                    footer = UiHelper.getString(R.string.str_cancel)
                ),
                callBack = DialogChoiceListener { _, actionType ->
                    when (actionType) {
                        DialogChoice.ConfirmedChoice -> fragmentManagerOrNull?.popBackStack()
                        DialogChoice.DismissedChoice -> Unit
                    }
                }
            )
        } else {
            fragmentManagerOrNull?.popBackStack()
        }
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = inflateFragmentBinding<SortCharacterBinding2>(
            layoutId = R.layout.fragment_sort_novel_character,
            parent = container
        ).apply {
            // Adds the bottom inset to the bottom padding passed in, and leaves the other sides as
            // given.
            footerLayout.setInsetsListener { view, insets, padding ->
                view.setPadding(padding.left, padding.top, padding.right, padding.bottom + insets.bottom)
            }
        }

        setupToolbar()

        binding?.apply {
            // Lets LiveData used in the layout's bindings update with the view's lifecycle.
            lifecycleOwner = viewLifecycleOwner
            setViewModel(sortViewModel)
            recyclerView.adapter = adapter
            recyclerView.layoutManager =
                LinearLayoutManager(
                    context,
                    LinearLayoutManager.VERTICAL,
                    /* reverseLayout = */ false
                )
        }

        // Only vertical drags are allowed; each move is forwarded to moveCharacter and reported as
        // handled by returning true.
        val callback = DragSwipeCallback(
            dragEnabled = true,
            swipeEnabled = true,
            dragFlags = ItemTouchHelper.UP or ItemTouchHelper.DOWN,
            onItemMove = { from, to ->
                sortViewModel.moveCharacter(from, to)
                true
            }
        )

        val touchHelper = ItemTouchHelper(callback)
        touchHelper.attachToRecyclerView(binding?.recyclerView)

        // Extra space after the last row: 65dp, converted to pixels for the screen density.
        binding?.recyclerView?.addItemDecoration(LastItemSpacingDecoration(UiHelper.dpToPx(65f).toInt()))

        // Observers use the view lifecycle as owner, so each new view has one set; they start after
        // the adapter and binding exist so the first list can be shown.
        observeViewModel()

        // Runs only on recreation with saved state, after the observers are attached, and pairs
        // with saveCharacterList in onSaveInstanceState.
        if (savedInstanceState != null) {
            sortViewModel.restoreCharacterList()
        }

        return binding?.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Stores the current list so restoreCharacterList can bring it back after recreation.
        sortViewModel.saveCharacterList()
        super.onSaveInstanceState(outState)
    }

    override fun onDestroyView() {
        // The ViewModel outlives the view, so without this removal each recreated view would add
        // another callback to the same field.
        selectionCallback?.let { sortViewModel.selectionState.removeOnPropertyChangedCallback(it) }
        selectionCallback = null
        super.onDestroyView()
    }

}
