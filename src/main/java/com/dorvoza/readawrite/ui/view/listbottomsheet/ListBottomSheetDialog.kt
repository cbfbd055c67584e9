/*
 * Shows a bottom sheet list whose items live in ListBottomSheetViewModel, and routes the user's
 * taps and switch toggles to callbacks typed by T. The companion factory defers title, listeners
 * and items until the fragment starts, and the setters forward them to the view model, whose items
 * LiveData feeds the recycler adapter. A Choice click goes to the set listener, else to a fragment
 * result when its value is a ListBottomSheetBaseRequestKey, else to the parent fragment or
 * activity. Retry taps go to a RetryChapterListener, and switch changes go to the set switch
 * listener or the parent fragment.
 */
package com.dorvoza.readawrite.ui.view.listbottomsheet

import app.binding.adapters.ItemRecyclerAdapter
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.view.BaseBindingBottomSheet
import app.binding.BottomSheetListBinding
import app.utils.EventObserver
import app.utils.ObserverAdapter
import app.utils.UiHelper

class ListBottomSheetDialog<T : Parcelable> : BaseBindingBottomSheet<BottomSheetListBinding>() {

    // Layout id
    override val layoutResId: Int = R.layout.fragment_list_bottom_sheet

    /**
     * Scoped to this fragment; title, items and the click and switch events all pass through it.
     */
    private val viewModel: ListBottomSheetViewModel by viewModels()

    /**
     * Set in bindView and read in onViewCreated to wire the recycler, view model and close icon.
     */
    private var binding: BottomSheetListBinding? = null

    /**
     * Created in onViewCreated and filled by the items observer registered in onActivityCreated.
     */
    private var adapter: ItemRecyclerAdapter? = null

    /**
     * Receives Choice clicks; while null, choices go to a fragment result or to the host instead.
     */
    private var listener: ChapterActionListener<T>? = null
    private var switchListener: SwitchSelectionListener<T>? = null
    private var clickListener: View.OnClickListener? = null

    override val dimAmount: Float = 0.6f

    fun showRetry() {
        // Replaces whatever items are shown with a single retry row.
        viewModel.setItemsFromTypes(listOf(ListBottomSheetItemType.TapToRetry))
    }

    override fun bindView(binding: BottomSheetListBinding, savedInstanceState: Bundle?) {
        arguments?.apply {
            // The key is written by newInstance; with it set and no listener, the sheet dismisses
            // itself.
            if (getBoolean("shouldCloseWhenListenerNullKey") && listener == null) {
                dismiss()
            }
        }

        this.binding = binding
    }

    fun setMultiSelect(multiSelect: Boolean) {
        // Multi-select mode hides the title.
        viewModel.setHideTitle(multiSelect)
    }

    fun setListener(listener: ChapterActionListener<T>?) {
        this.listener = listener
    }

    fun setSwitchListener(switchListener: SwitchSelectionListener<T>?) {
        this.switchListener = switchListener
    }

    fun setTitle(title: String) {
        viewModel.setTitle(title)
    }

    fun showLoading(show: Boolean) {
        // Runs once the fragment is started, so calls made earlier wait until then.
        lifecycleScope.launchWhenStarted {
            if (show) {
                viewModel.setItemsFromTypes(listOf(ListBottomSheetItemType.Loading))
            } else {
                // With no items yet there is nothing to strip, so the block ends here.
                val currentItems = viewModel.items.value ?: return@launchWhenStarted
                // Keeps every entry that is not a ListBottomSheetItem and every item whose type is
                // not Loading; for example [Loading, Choice] becomes [Choice].
                val newItems =
                    currentItems.filter { it !is ListBottomSheetItem || it.type != ListBottomSheetItemType.Loading }

                viewModel.setItems(newItems)
            }
        }
    }

    fun setItems(items: List<ListBottomSheetItemType>) {
        viewModel.setItemsFromTypes(items)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // The items observer uses the fragment as its owner, while the click and switch events use
        // the view lifecycle owner.
        super.onActivityCreated(savedInstanceState)

        // Set items to adapter
        viewModel.items.observe(this, ObserverAdapter { items ->
            adapter?.setItems(items)
        })

        // Observe if user click any item
        viewModel.clickEvent.observe(viewLifecycleOwner, EventObserver { listBottomSheetItemType ->
            // Tap to retry asks the listener to retry, otherwise the sheet is closed
            if (listBottomSheetItemType == ListBottomSheetItemType.TapToRetry) {
                (listener as? RetryChapterListener)?.onRetry() ?: run { dismiss() }
            } else if (listBottomSheetItemType is ListBottomSheetItemType.Choice) {
                // If we got a listener then provide it
                val currentListener = listener
                // The set listener takes precedence, and the sheet closes only when the value
                // casts to T.
                if (currentListener != null) {
                    val item = listBottomSheetItemType.enumvalue as? T
                    if (item != null) {
                        currentListener.onChoiceSelected(item)
                        dismiss()
                    }
                } else if (listBottomSheetItemType.enumvalue is ListBottomSheetBaseRequestKey) {
                    // Publish the result to the fragment result listener
                    publishResult(listBottomSheetItemType.enumvalue as ListBottomSheetBaseRequestKey)
                    dismiss()
                } else {
                    // Otherwise try the parent fragment, then the activity, if it implements the listener
                    val hostListener: ChapterActionListener<T>? =
                        (parentFragment as? ChapterActionListener<T>)
                            ?: (activity as? ChapterActionListener<T>)

                    // If neither the parent fragment nor the activity implements the listener, the
                    // sheet still closes.
                    if (hostListener != null) {
                        // A null value returns from the observer before dismiss, which leaves the
                        // sheet open; a ClassCastException thrown here is swallowed and the sheet
                        // then closes.
                        try {
                            // The item may not be of the type the host expects
                            hostListener.onChoiceSelected(
                                listBottomSheetItemType.enumvalue as? T ?: return@EventObserver
                            )
                        } catch (ex: ClassCastException) {
                        }
                    }

                    dismiss()
                }
            }
        })

        // Observer if user switch any item
        viewModel.switchEvent.observe(viewLifecycleOwner, EventObserver { switch ->
            // Item and Active value
            val (listBottomSheetItemType, value) = switch

            if (listBottomSheetItemType is ListBottomSheetItemType.Switch) {
                // The explicit switch listener wins; otherwise the parent fragment is tried, but
                // the activity is not.
                val switchListener: SwitchSelectionListener<T>? =
                    this.switchListener ?: (parentFragment as? SwitchSelectionListener<T>)

                // Callback to listener
                switchListener?.onSwitchChanged((listBottomSheetItemType.enumvalue as? T ?: return@EventObserver), value)
            }
        })
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Lets the view model persist its state before the framework saves the bundle.
        viewModel.saveState()
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adapter = ItemRecyclerAdapter(viewModel, this)

        // Items are listed vertically and are not reversed.
        binding?.mRecyclerView?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding?.mRecyclerView?.adapter = adapter

        // Lets the layout's LiveData bindings update with the view's lifecycle.
        binding?.lifecycleOwner = viewLifecycleOwner
        binding?.setViewModel(viewModel)

        binding?.mIcon?.setOnClickListener(this::handleCloseClick)
    }

    /**
     * The close icon dismisses the sheet only while clickListener is null.
     */
    private fun handleCloseClick(view: View) {
        if (clickListener == null) {
            dismiss()
        }
    }

    companion object {
        @JvmStatic
        fun <T : Parcelable> newInstance(
            title: String? = null,
            items: List<ListBottomSheetItemType>,
            multiSelect: Boolean = false,
            listener: ChapterActionListener<T>? = null,
            switchListener: SwitchSelectionListener<T>? = null,
            retryOnly: Boolean = false,
            shouldCloseWhenListenerNull: Boolean = false,
        ): ListBottomSheetDialog<T> {
            val frag = ListBottomSheetDialog<T>()

            // The setup is deferred until the fragment is started
            frag.lifecycleScope.launchWhenStarted {
                // The arguments are assigned here, after the fragment has started, not when it is
                // created.
                frag.arguments = Bundle().apply {
                    putBoolean("shouldCloseWhenListenerNullKey", shouldCloseWhenListenerNull)
                }
                // Without a title, it falls back to a chapter-count string built from items.size;
                // for example, three items pass 3.
                frag.setTitle(title ?: UiHelper.getString(R.string.number_of_chapters, items.size))
                frag.setMultiSelect(multiSelect)
                frag.setListener(listener)
                frag.setSwitchListener(switchListener)

                // With retryOnly, the given items are ignored and only the retry row is shown.
                if (retryOnly) {
                    frag.showRetry()
                } else {
                    frag.setItems(items)
                }
            }

            return frag
        }
    }
}
