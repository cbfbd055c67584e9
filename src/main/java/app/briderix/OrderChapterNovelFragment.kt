/*
 * Hosts a drag-to-reorder list of a novel's chapters and routes list, back-navigation and dialog
 * events to a presenter built from the fragment arguments. onViewCreated creates the presenter,
 * adapter and ItemTouchHelper, and the ItemActionListener methods forward positions to that
 * presenter. The NovelNameView methods update the adapter, the two view models and the isSaving
 * flag. Back handling in isActive first unwinds child fragments, then asks before leaving when the
 * presenter reports pending changes.
 */
package app.briderix

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ToolbarListBinding
import app.binding.StringValueBinding
import app.binding.TextBinding2
import app.binding.adapters.ActiveProvider
import app.binding.adapters.ItemRecyclerAdapter
import app.binding.adapters.ResourceUtils
import app.chatnovel.create.ArticleChapterItem
import app.ui.util.createAlertDialog
import app.ui.util.dismissDialogIfShowing
import app.ui.util.childFragmentManagerOrNull
import app.ui.util.fragmentManagerOrNull
import app.ui.util.inflateFragmentBinding
import app.utils.ButtonData
import app.utils.DialogChoice
import app.utils.DialogChoiceListener
import app.utils.UiHelper
import app.utils.createChildScope
import app.utils.showDialogForFragment
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.articles.model.Article
import app.model3.ListItem2
import kotlinx.coroutines.delay
import managecategory.ItemActionListener
import managecategory.ItemSwipeCallback

class OrderChapterNovelFragment :Fragment(), NovelNameView, ItemActionListener, ActiveProvider {
    /**
     * Activity-scoped, so the chapter list posted here is shared with other fragments of the same
     * activity.
     */
    private val chapterViewModel by activityViewModels<NovelEditorViewModel>()
    /**
     * Fragment-scoped; holds the isPublishing and isSaving observables bound into the layout.
     */
    private val orderViewModel by viewModels<ChapterOrderViewModel>()
    /**
     * Binding and adapter exist only between view creation and onDestroyView; every use is
     * null-safe, so calls outside that window do nothing.
     */
    private var binding: ToolbarListBinding? = null
    private var presenter: ListStateCallback? = null
    private var adapter: ItemRecyclerAdapter? = null
    /**
     * True while a setEditable dialog is on screen; reported through hasChanges.
     */
    private var isSaving = false

    companion object {
        const val ARG_ARTICLE_GUID = "arg_articleGuid"
        const val ARG_PUBLISHER_ID = "arg_publisherId"

        /**
         * onViewCreated needs the guid to build a presenter; a missing publisher id becomes an
         * empty string there.
         */
        fun newInstance(articleGuid: String, publisherId: String): OrderChapterNovelFragment {
            return OrderChapterNovelFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_ARTICLE_GUID, articleGuid)
                    putString(ARG_PUBLISHER_ID, publisherId)
                }
            }
        }
    }
    private fun popBackStack() {
        fragmentManagerOrNull?.popBackStack()
    }

    /**
     * A null presenter counts as no pending changes, so back navigation then pops without asking.
     */
    private fun hasPendingChanges(): Boolean = presenter?.canScroll() == true

    private fun showDiscardDialog() {
        showDialogForFragment(
            viewModel = ButtonData(
                title = UiHelper.getString(R.string.editor_exit_title),
                subtitle = UiHelper.getString(R.string.editor_exit_message),
                message = UiHelper.getString(R.string.common_continue),
                footer = UiHelper.getString(R.string.common_cancel)
            ),
            callBack = object : app.utils.DialogChoiceListener {
                override fun onChoice(dialogName: String, actionType: DialogChoice) {
                    when (actionType) {
                        // Confirming hands control to the presenter instead of leaving; only
                        // dismissing pops this fragment.
                        DialogChoice.ConfirmedChoice -> presenter?.onTop()
                        DialogChoice.DismissedChoice -> popBackStack()
                    }
                }
            }
        )
    }

    override fun showNames(itemViewModel: List<ListItem2>) {
        presenter?.onResume()
        adapter?.submitItems(itemViewModel)
    }

    override fun setLoading(loading: Boolean) {
        orderViewModel.isPublishing.set(loading)
    }

    override fun onItemCleared(view: View?) {
        // A null view returns before any lookup; otherwise the view's adapter position goes to the
        // presenter.
        binding?.recyclerView?.getChildAdapterPosition(view ?: return)?.let { presenter?.onPageSelected(it) }
    }

    override fun onItemSelected(view: View?) {
        view?.setBackgroundColor(ResourceUtils.getColor(R.attr.colorSecondary))
    }

    override fun onItemMoved(fromPosition: Int, toPosition: Int): Boolean {
        // Every move is forwarded with its raw positions and always reported as accepted.
        presenter?.onRangeChanged(fromPosition, toPosition)
        return true
    }

    override fun setSaveEnabled(enabled: Boolean) {
        orderViewModel.isSaving.set(enabled)
    }

    override fun showHistory(itemList: List<ListItem2>) {
        // Only ArticleChapterItem entries survive, each copied and unchecked before posting; e.g.
        // three items of which one is not an ArticleChapterItem post two unchecked copies.
        val newList = itemList.mapNotNull { it as? ArticleChapterItem }.map { it.copy2() }
        newList.forEach { it.getChecked().set(false) }
        chapterViewModel.postItemsState(newList)
    }

    override fun isActive(): Boolean {
        // When childFragmentManagerOrNull is null, null != 0 is true, so this branch runs and the
        // safe-call pop is skipped.
        return if (childFragmentManagerOrNull?.backStackEntryCount != 0) {
            childFragmentManagerOrNull?.popBackStack()
            true
        } else {
            if (hasPendingChanges()) {
                showDiscardDialog()
            } else {
                popBackStack()
            }
            // Both branches return true, so the event is always reported as handled here.
            true
        }
    }

    override fun hasChanges(): Boolean = isSaving

    override fun onCreateView( inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle? ): View? {
        binding = inflateFragmentBinding<ToolbarListBinding>( R.layout.fragment_order_chapter_novel, container )
        return binding?.root
    }

    override fun onDestroyView() {
        // The adapter is detached before the binding is dropped, so the RecyclerView no longer
        // references it once the view is gone.
        binding?.recyclerView?.adapter = null
        binding = null
        adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a context nothing below runs.
        context?.let {
            val articleGuid = arguments?.getString(ARG_ARTICLE_GUID)
            val publisherId = arguments?.getString(ARG_PUBLISHER_ID)

            // A missing guid skips presenter creation, and later presenter calls then do nothing.
            articleGuid?.let { guid ->
                val article = chapterViewModel.article
                val publisher = publisherId ?: ""
                val parentScope = viewLifecycleOwner.lifecycleScope
                // The presenter's scope is derived from the view lifecycle scope, not the
                // fragment's.
                val childScopeProvider = parentScope.createChildScope()

                presenter = OrderChapterNovelPresenter(
                    article = article,
                    view = this@OrderChapterNovelFragment,
                    articleGuid = guid,
                    publisherId = publisher,
                    scope = childScopeProvider
                )
            }

            // Initialize adapter for the RecyclerView
            adapter = ItemRecyclerAdapter()
            binding?.recyclerView?.adapter = adapter
            binding?.recyclerView?.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)

            val callback = ItemSwipeCallback(this, false)
            val touchHelper = ItemTouchHelper(callback)
            touchHelper.attachToRecyclerView(binding?.recyclerView)

            // A null presenter leaves the layout's view-model binding empty.
            binding?.setViewModel(presenter)
            binding?.setListModel(orderViewModel)

            // The toolbar's navigation button runs the same child-pop and discard-check logic as
            // isActive.
            binding?.toolbar?.setNavigationOnClickListener { isActive() }
            presenter?.onStop()
            presenter?.onScrolled()
        }
    }

    override fun setEditable(editable: Boolean) {
        // Both branches show a short-lived dialog that is dismissed after 1.5 seconds
        if (editable) {
            // launchWhenResumed holds the block until the fragment is resumed, so the dialog and
            // the delay start only then.
            lifecycleScope.launchWhenResumed {
                val inflater = DataBindingUtil.inflate<TextBinding2>(layoutInflater, R.layout.recyclerview_item_with_title_header_webtoon, null, false)
                inflater.setText(UiHelper.getString(R.string.words_saving))
                val dialog = createAlertDialog(true, builder = {
                    setView(inflater.root).setCancelable(false)
                })
                // isSaving stays true from the dialog's creation until its dismissal 1500 ms
                // later.
                isSaving = true
                delay(1500)
                if (dialog != null) {
                    dismissDialogIfShowing(dialog)
                    isSaving = false
                }
            }
        } else {
            lifecycleScope.launchWhenResumed {
                // Unlike the saving dialog, this builder does not call setCancelable(false).
                val dialog = createAlertDialog(true, builder = {
                    val binding = inflateFragmentBinding<StringValueBinding>(R.layout.recyclerview_item_intro_header, null).apply {
                        setText(UiHelper.getString(R.string.hold_on_words))
                    }
                    setView(binding.root)
                })
                isSaving = true
                delay(1500)
                if (dialog != null) {
                    dismissDialogIfShowing(dialog)
                    isSaving = false
                }
            }
        }
    }
}
