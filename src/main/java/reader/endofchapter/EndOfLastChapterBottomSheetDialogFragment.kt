/*
 * A bottom sheet shown at the end of the last chapter, listing related articles and relaying the
 * view model's events to the screen. The companion factory packs article and publisher details
 * into the arguments bundle, and ChapterReaderViewModelFactory builds the view model from that
 * same bundle. bindView wires the binding and adapter, registers every observer, then starts
 * loading related articles. The observers turn view-model events into toasts, dialogs, navigation
 * and dismissal. A parent fragment that implements ChapterReaderContract is told to save the
 * reading position on a rating event and to refresh its layout whenever the sheet is dismissed.
 */
package reader.endofchapter

import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import app.binding.ChatNovelDetailBinding2
import app.binding.adapters.LiveDataItemAdapter
import app.model3.ArticleDetailPageItem
import app.model3.ListItem
import app.reader.chapter.ChapterReaderContract
import app.reader.detail.ParagraphSelectListener
import app.utils.ButtonData
import app.utils.DialogChoice
import app.utils.DialogChoiceListener
import app.utils.NoticeType
import app.utils.ObserverAdapter
import app.utils.ToastHelper
import app.utils.UiHelper
import app.utils.showDialogForFragment
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.RawActivity
import com.dorvoza.readawrite.ui.reader.detail.ArticleDetailActivity
import com.dorvoza.readawrite.ui.view.BaseBindingBottomSheet
import kotlinx.coroutines.launch
import reader.chapter.ChapterReaderViewModelFactory
import reader.chapter.EndOfLastChapterViewModel

class EndOfLastChapterBottomSheetDialogFragment : BaseBindingBottomSheet<ChatNovelDetailBinding2>() {

    companion object {

        /**
         * Values go into arguments rather than fields, so Android restores them when it recreates
         * the fragment, and the view model factory reads them from there.
         */
        fun newInstance(
            articleName: String,
            articleGuid: String,
            imageUrl: String,
            unPromotedCoverTypeValue: Int,
            publisherName: String,
            publisherId: Int,
            publisherImageUrl: String,
        ): EndOfLastChapterBottomSheetDialogFragment {
            val dialog = EndOfLastChapterBottomSheetDialogFragment()
            val bundle = Bundle().apply {
                putString("articleName", articleName)
                putString("articleGuid", articleGuid)
                putString("imageUrl", imageUrl)
                putInt("unPromotedCoverTypeValue", unPromotedCoverTypeValue)
                putString("publisherName", publisherName)
                putInt("publisherId", publisherId)
                putString("publisherImageUrl", publisherImageUrl)
            }
            dialog.arguments = bundle
            return dialog
        }
    }

    override val layoutResId: Int = R.layout.dialog_end_of_last_chapter

    fun getWidthRatio(): Float {
        return 0.6f
    }

    private var binding: ChatNovelDetailBinding2? = null

    /**
     * The owner lambda scopes the view model to this fragment, so it survives configuration
     * changes and is cleared when the sheet is destroyed.
     */
    private val viewModel: EndOfLastChapterViewModel by viewModels({ this }) { ChapterReaderViewModelFactory(this, arguments) }

    private var adapter: LiveDataItemAdapter? = null

    override fun bindView(binding: ChatNovelDetailBinding2, savedInstanceState: Bundle?) {
        // Using the view lifecycle owner lets LiveData expressions in the layout update only while
        // the sheet's view exists.
        binding?.lifecycleOwner = viewLifecycleOwner
        this.binding = binding

        dialog?.window?.attributes?.windowAnimations = R.style.BaseBottomDialog
        adapter = LiveDataItemAdapter(viewModel, viewLifecycleOwner)
        binding?.apply {
            viewModel = this@EndOfLastChapterBottomSheetDialogFragment.viewModel
            commentList.adapter = this@EndOfLastChapterBottomSheetDialogFragment.adapter
        }
        // Loading starts last, after the adapter is attached to commentList and the observers are
        // registered, so the related-article list has somewhere to go.
        observeViewModel()
        viewModel.loadRelatedArticles()
    }

    private fun observeViewModel() {
        viewModel.relatedArticleList.observe(this, ObserverAdapter { articles ->
            adapter?.submitItems(articles)
        })
        viewModel.toastMessageLive.observe(this, ObserverAdapter { msg ->
            ToastHelper.showToast(msg)
        })
        viewModel.dialogEventLive.observe(this, ObserverAdapter { dialogData ->
            val (errorMessage, action) = dialogData
            showErrorDialog(errorMessage, action)
        })
        viewModel.errorMessageLive.observe(this, ObserverAdapter { msg ->
            UiHelper.showLoginSheet(activity, msg)
        })
        viewModel.closeEventLive.observe(this, ObserverAdapter {
            dismiss()
        })
        viewModel.relatedArticleSelectionLive.observe(this, ObserverAdapter { item ->
            openArticle(item)
        })
        viewModel.openArticleEventLive.observe(this, ObserverAdapter { articleGuid ->
            context?.let { ArticleDetailActivity.start(it, articleGuid) }
        })
        // This event only closes the sheet and does not save the reading position.
        viewModel.rateEventLive.observe(this, ObserverAdapter {
            dismiss()
        })
        // The reading position is saved before dismiss(), which then also triggers the parent
        // refresh in onDismiss.
        viewModel.ratingEventLive.observe(this, ObserverAdapter {
            notifyParentNext()
            dismiss()
        })
        viewModel.alreadyRatedEventLive.observe(this, ObserverAdapter {
            lifecycleScope.launch {
                // withResumed holds the dialog until the lifecycle is at least RESUMED, so it is
                // not shown while the fragment is paused or its state is saved.
                lifecycle.withResumed {
                    showDialogForFragment(
                        viewModel = ButtonData(
                            UiHelper.getString(R.string.dialog_title_thanks),
                            UiHelper.getString(R.string.dialog_body_popup_thanks_for_rating_unlike),
                            UiHelper.getString(R.string.ok_update),
                            UiHelper.getString(R.string.cancel_update),
                            NoticeType.NORMAL_IMPORTANT
                        ),
                        callBack = object : DialogChoiceListener {
                            override fun onChoice(dialogName: String, actionType: DialogChoice) {
                                // Only a confirm calls the unlike action; cancel or any other
                                // choice does nothing.
                                if (actionType == DialogChoice.ConfirmedChoice) {
                                    viewModel.onClickConfirmUnlikeArticle()
                                }
                            }
                        })
                }
            }
        })
        // If the host activity is not a RawActivity, the safe cast yields null and the message is
        // dropped.
        viewModel.dialogMessageLive.observe(this, ObserverAdapter { msg ->
            (activity as? RawActivity)?.showMessage(msg)
        })
    }

    /**
     * The error text is inserted into the formatted body string, and the caller's listener
     * receives the choice for both buttons.
     */
    private fun showErrorDialog(errorMessage: String, action: DialogChoiceListener) {
        showDialogForFragment(
            viewModel = ButtonData(
                UiHelper.getString(R.string.dialog_title_error),
                UiHelper.getFormattedString(R.string.dialog_body_error, errorMessage),
                UiHelper.getString(R.string.ok_update),
                UiHelper.getString(R.string.cancel_update),
                NoticeType.NORMAL_IMPORTANT
            ),
            callBack = action
        )
    }

    private fun notifyParentNext() {
        // Parents of any other type are ignored, as is a sheet with no parent fragment.
        when (val parent = parentFragment) {
            is ChapterReaderContract -> parent.saveReadingPosition()
        }
    }

    private fun openArticle(item: ListItem) {
        // This returns silently if the fragment is detached or the item is not an article detail
        // item.
        val activity = activity ?: return
        if (item !is ArticleDetailPageItem) return
        val tracker = adapter?.createSelectionTracker(item, object : ParagraphSelectListener {
            override fun onParagraphSelected(index: Int) {
                // Scroll the sheet so the selected child is at the top
                val child = binding?.commentList?.getChildAt(index)
                // If there is no child at that index, y falls back to 0 and the sheet scrolls to
                // the top. For example, a child at y = 240.5 scrolls to 240.
                val y = child?.y ?: 0F
                binding?.scrollView?.scrollTo(0, y.toInt())
            }
        }, null)
            // The tracker is null when the adapter has not been created yet, and then no article
            // is opened.
            tracker?.let { ArticleDetailActivity.openArticle(activity, it) }
    }

    private fun notifyParentDismiss() {
        when (val parent = parentFragment) {
            is ChapterReaderContract -> parent.refreshLayout()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The parent is notified before super.onDismiss runs.
        notifyParentDismiss()
        super.onDismiss(dialog)
    }
}
