/*
 * Shows a bottom sheet where the user types, searches and picks tags. bindView builds a
 * TagSelectionViewModel and a CreateNovelSearchTagPresenter, binds both to the layout and hands
 * the initial tags from the arguments to the presenter. Each edit row gets its own TextWatcher.
 * The watcher turns every change into an EditAction through TextHistory, and that action decides
 * whether the text is kept, replaced, reverted or reported. The presenter answers through the
 * TagListView methods, which write into the view model or forward lists to a parent
 * ListUpdateListener. viewModel is lateinit and set only in bindView, so any callback that reads
 * it before bindView throws.
 */
package com.dorvoza.readawrite.ui.createnovel

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.lifecycleScope
import app.binding.EditTextBinding4
import app.binding.RecyclerBinding6
import app.binding.StringValueBinding
import app.binding.adapters.BindingViewHolder
import app.binding.adapters.ItemRecyclerAdapter
import app.briderix.CreateNovelSearchTagPresenter
import app.briderix.TagListView
import app.briderix.TagSelectionView
import app.briderix.TagSelectionViewModel
import app.chatnovel.create.EditAction
import app.chatnovel.create.TextHistory
import app.chatnovel.create.toHistoryState
import app.list.ListUpdateListener
import app.store.articlecard.containsTagName
import app.ui.util.createAlertDialog
import app.ui.util.dismissDialogIfShowing
import app.ui.util.getParcelableListOrNull
import app.ui.util.putParcelableList
import app.utils.ButtonConfig
import app.utils.UiHelper
import app.utils.showDialogForFragmentWithCallback
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.dataaccess.webservice.tagapi.TagData
import com.dorvoza.readawrite.ui.createnovel.selectarticletype.CategoryStyle
import com.dorvoza.readawrite.ui.reader.detail.viewmodel.TagViewModel
import com.dorvoza.readawrite.ui.store.storecategory.adapter.CategorySearchTagItemViewModel
import com.dorvoza.readawrite.ui.view.BaseBindingBottomSheet
import app.model3.ListItem2
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.max

class CreateNovelSearchTagBottomSheetDialogFragment :
    BaseBindingBottomSheet<RecyclerBinding6>(),
    TagListView {

    companion object {
        /**
         * A null categoryId is stored as -1. getSelectedCount then reads it back as null, because
         * only values above 0 pass its check.
         */
        fun newInstance(
            initialData: List<TagViewModel>,
            categoryId: Int?,
            isFanTag: Boolean,
            categoryStyle: CategoryStyle?,
        ): CreateNovelSearchTagBottomSheetDialogFragment {
            val fragment = CreateNovelSearchTagBottomSheetDialogFragment()
            val bundle = Bundle()
            bundle.putParcelableList("initialData", initialData)
            bundle.putInt("categoryId", categoryId ?: -1)
            bundle.putBoolean("isFanTag", isFanTag)
            bundle.putParcelable("categoryStyle", categoryStyle)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * This value is read from the arguments on every access. It is null when there are no
     * arguments or no "categoryStyle" entry.
     */
    val categoryStyle: CategoryStyle?
        get() {
            return arguments?.getParcelable<CategoryStyle>("categoryStyle")
        }

    /**
     * The stored "categoryId" is returned only when it is positive. For example, 7 returns 7,
     * while -1 (a null id) or 0 returns null, and missing arguments also return null.
     */
    override fun getSelectedCount(): Int? {
            val categoryId = arguments?.getInt("categoryId")
            return if ((categoryId ?: 0) > 0) {
                categoryId
            } else {
                null
            }
        }

    private lateinit var viewModel: TagSelectionViewModel

    override val layoutResId: Int = R.layout.fragment_create_novel_search_tag
    val heightRatio: Float = 0.6f

    /**
     * The binding is kept so that showEmptyState can reach the footer EditText later. It stays
     * null until bindView runs.
     */
    private var binding: RecyclerBinding6? = null
    private var presenter: TagSelectionView? = null

    @SuppressLint("ClickableViewAccessibility")
    override fun bindView(binding: RecyclerBinding6, savedInstanceState: Bundle?) {
        this.binding = binding
        viewModel = TagSelectionViewModel(isSearchActive(), categoryStyle)
        presenter = CreateNovelSearchTagPresenter(this, viewModel)
        // Only rows whose binding is an EditTextBinding4 get a watcher, and every such row gets
        // its own watcher with its own history state.
        viewModel.setListAdapter(object: ItemRecyclerAdapter(presenter) {
            override fun onViewHolderCreated(binding: ViewDataBinding, viewHolder: BindingViewHolder) {
                when(binding) {
                    is EditTextBinding4 -> {
                        binding.mEditText.addTextChangedListener(
                                buildTextWatcher(binding.mEditText)
                        )
                    }
                }
            }
        })
        binding.modelB = viewModel
        binding.modelA = presenter
        binding.iconImage.setOnClickListener { onCloseClick(it) }
        // This pairs with onTouchPerformClick, which turns ACTION_UP into performClick, so the
        // click listener below (onClearClick) fires. This pairing is why the accessibility lint is
        // suppressed.
        binding.bottomList.setOnTouchListener { v, event -> onTouchPerformClick(v, event) }
        binding.bottomList.setOnClickListener { onClearClick(it) }
        presenter?.showTags(arguments?.getParcelableListOrNull<TagViewModel>("initialData"))
    }

    private fun buildTextWatcher(editText: EditText) =
        object : TextWatcher {
            private var previousText: String? = null
            private var previousCursor: Int = 0
            // Holds the last EditAction. A Revert stays here until its one-time ignore flag has
            // been used.
            private var state: EditAction? = null

            override fun afterTextChanged(editable: Editable?) {}

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
                previousText = text?.toString()
                // Stored at the cursor and clamped at 0, so restoring the text after a Revert puts
                // the caret back where it was before the rejected character.
                // For example, a caret at 5 is stored as 5, and a missing caret is stored as 0.
                previousCursor = max(editText.selectionStart, 0)
            }

            override fun onTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
                val lastState = state
                // Ignore the change caused once by restoring the previous text
                if (lastState is EditAction.Revert) {
                    if (lastState.isAlreadyIgnore.compareAndSet(false, true)) return
                }
                // The history is built from the text captured in beforeTextChanged and the new
                // text. state is assigned before any setText below. setText calls this watcher
                // again right away, and for a Revert that nested call must already see the Revert
                // in order to skip itself.
                val textHistory = TextHistory(before = previousText, after = text?.toString())
                val currentState = textHistory.toHistoryState()
                state = currentState
                when (currentState) {
                    is EditAction.Discard -> {
                        val cleanedAfter = textHistory.cleanedAfter
                        if (cleanedAfter.isNullOrEmpty()) {
                            viewModel.hasInput.set(false)
                        }
                    }
                    EditAction.Dismiss -> {
                        val cleanedAfter = textHistory.cleanedAfter
                        if (cleanedAfter.isNullOrEmpty()) {
                            viewModel.hasInput.set(false)
                        } else {
                            // When the cleaned text is not empty, it goes to the presenter as an
                            // error instead of becoming a tag.
                            presenter?.showError(cleanedAfter)
                        }
                    }
                    EditAction.Keep -> {
                        // Only selected items that are CategorySearchTagItemViewModel are
                        // compared, and other item types are dropped. A null selection counts as
                        // an empty list.
                        val selectedTags = viewModel.selectedTags.get()?.mapNotNull { it as? CategorySearchTagItemViewModel } ?: emptyList()
                        val cleanedAfter = textHistory.cleanedAfter
                        if (selectedTags.containsTagName(cleanedAfter.orEmpty())) {
                            // A duplicate name opens the dialog from showRetry and leaves the
                            // typed text in place.
                            showRetry()
                        } else {
                            if (cleanedAfter != null) {
                                // The cleaned text becomes a search or tag through the presenter,
                                // and then the field is emptied for the next entry.
                                presenter?.onTextChanged(cleanedAfter)
                                editText.setText("")
                            }
                            // If the last character typed was '#', the field restarts as "#" with
                            // the caret at 1, just after it. Any error from setSelection is
                            // swallowed.
                            if (textHistory.afterLastChar == '#') {
                                editText.setText("#")
                                try {
                                    editText.setSelection(1)
                                } catch (ignore: Exception) {

                                }
                            }
                        }
                    }
                    is EditAction.Replace -> {
                        // The field is overwritten with the replacement value. hasInput is cleared
                        // only when the cleaned text is empty.
                        editText.setText(currentState.value)
                        val cleanedAfter = textHistory.cleanedAfter
                        if (cleanedAfter.isNullOrEmpty()) {
                            viewModel.hasInput.set(false)
                        }
                    }
                    is EditAction.Revert -> {
                        // The text from before the change is put back. The change this causes is
                        // skipped by the Revert check above, and the caret returns to the saved
                        // position.
                        editText.setText(textHistory.before)
                        try {
                            editText.setSelection(previousCursor)
                        } catch (ignore: Exception) {

                        }
                    }
                }
            }
        }

    /**
     * This reads the "isFanTag" flag and gives false when arguments are missing. The same value
     * configures the view model in bindView and picks the callback in updateList.
     */
    override fun isSearchActive(): Boolean {
        return arguments?.getBoolean("isFanTag") ?: false
    }

    override fun showResults(itemsTag: List<TagData>) {
        viewModel.setResultTags(itemsTag)
    }

    override fun showSelected(itemsTag: List<ListItem2>) {
        viewModel.selectedTags.set(itemsTag)
    }

    /**
     * Both the view model's search text and the footer field with id editText are cleared. The
     * field step does nothing when binding is null or no such view exists.
     */
    override fun showEmptyState() {
        viewModel.searchText.set("")
        binding?.footerLayout?.findViewById<EditText>(R.id.editText)?.setText("")
    }

    override fun setLoading(loading: Boolean) {
        viewModel.errorVisible.set(loading)
    }

    override fun showSuggestions(tagList: List<TagData>) {
        viewModel.updateSuggestions(tagList)
    }

    /**
     * The branch is chosen by the "isFanTag" argument, not by the isFanTag parameter, which is
     * only passed along. If the parent fragment is not a ListUpdateListener, the list is dropped.
     */
    override fun updateList(tagViewModels: List<ListItem2>, isFanTag: Boolean) {
        val fragment = parentFragment
        if (fragment is ListUpdateListener) {
            if (isSearchActive()) {
                fragment.onListLoaded(tagViewModels, isFanTag)
            } else {
                fragment.onListUpdated(tagViewModels, isFanTag)
            }
        }
    }

    fun isSelectionLimited(): Boolean {
        return presenter?.isSelectionLimited() == true
    }

    private fun onCloseClick(view: View) {
        // The sheet closes only when the presenter does not report a selection limit. A null
        // presenter gives null here, which is not true, so the sheet closes.
        if (presenter?.isSelectionLimited() != true) {
            dismiss()
        }
    }

    /**
     * Only ACTION_UP is turned into a click, and its result is returned. Every other action
     * returns false, so the list still gets the event.
     */
    private fun onTouchPerformClick(view: View, motionEvent: MotionEvent): Boolean {
        return if (motionEvent.action == MotionEvent.ACTION_UP) {
            view.performClick()
        } else {
            false
        }
    }

    private fun onClearClick(view: View) {
        viewModel.resetLoading()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The presenter is told about the dismiss before the base class handles it.
        presenter?.onDismiss()
        super.onDismiss(dialog)
    }

    /**
     * Shows a dialog whose strings say the tag already exists in the user's work, with a close
     * button. It runs in lifecycleScope, so it is tied to the fragment's lifecycle.
     */
    override fun showRetry() {
        lifecycleScope.launch {
            val buttonConfig = ButtonConfig(
                text = UiHelper.getString(R.string.label_tag_existed_in_my_work),
                subtext = UiHelper.getString(R.string.label_tag_cant_selected),
                link = UiHelper.getString(R.string.dialog_btn_close)
            )
            this@CreateNovelSearchTagBottomSheetDialogFragment.showDialogForFragmentWithCallback(
                viewModel = buttonConfig
            )
        }
    }

    /**
     * Shows a non-cancelable alert with the fan-tag tip for 1000 ms, then dismisses it if it is
     * still showing. The delay suspends the coroutine and does not block the main thread.
     */
    override fun hideRetry() {
        lifecycleScope.launch {
            val selectTagTextBinding = DataBindingUtil.inflate<StringValueBinding>(
                layoutInflater, R.layout.recyclerview_item_intro_header, null, false)
            selectTagTextBinding.setText(UiHelper.getString(R.string.select_fan_tag_by_tagger_tip))
            val dialog = createAlertDialog(true) {
                setView(selectTagTextBinding.root)
                setCancelable(false)
            }
            delay(1000)
            dialog?.let { targetDialog ->
                dismissDialogIfShowing(
                    dialog = targetDialog
                )
            }
        }
    }

    /**
     * Shows a dialog whose strings say this tag can't be made one of the user's tags. It does not
     * touch the search text or the view model.
     */
    override fun clearSearch() {
        lifecycleScope.launch {
            val buttonConfig = ButtonConfig(
                text = UiHelper.getString(R.string.label_cant_make_tag_my_tag),
                subtext = UiHelper.getString(R.string.label_cant_make_tag_my_tag_tip),
                link = UiHelper.getString(R.string.dialog_btn_close)
            )
            this@CreateNovelSearchTagBottomSheetDialogFragment.showDialogForFragmentWithCallback(
                viewModel = buttonConfig
            )
        }
    }
}
