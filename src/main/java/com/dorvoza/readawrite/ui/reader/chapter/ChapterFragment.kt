/*
 * Shows a chapter's chat messages in a list, lets the user select a run of adjacent messages, and
 * shows that selection as one combined item that can be saved as a PNG and shared. onCreateView
 * builds the header state from the arguments, takes the messages from the activity-scoped
 * ItemListViewModel, and either submits them or restores them after recreation. hideMenu then
 * switches between the full list and the combined item, based on messageState.backgroundDrawable.
 * messageState.items keeps the full list even while the adapter shows only the combined item.
 * Image capture draws adapter position 0 and, when write permission is still pending, runs again
 * from onRequestPermissionsResult with request code 347.
 */
package com.dorvoza.readawrite.ui.reader.chapter

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.Insets
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ScrollListBinding2
import app.binding.adapters.ItemRecyclerAdapter
import app.chatnovel.reader.SelectableChatNovelItem
import app.chatnovel.reader.toItems
import app.reader.chapter.ArticleHeaderViewModel
import app.reader.chapter.ChapterReaderView
import app.reader.chapter.ChatMessageItem
import app.reader.chapter.DonationPresenter
import app.reader.chapter.ItemListViewModel
import app.reader.chapter.ReaderItemBinder
import app.ui.util.dispatchBackPress
import app.ui.util.getFragmentManagerOrNull
import app.ui.util.handlePermissionGrantResults
import app.utils.ImageSaver
import app.utils.InitialPadding
import app.utils.ToastHelper
import app.utils.UiHelper
import app.utils.setInsetsListener
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.common.PreCachingLayoutManager
import app.model3.ListItem2
import com.dorvoza.readawrite.utils.AppPreferences

class ChapterFragment : Fragment(), ChapterReaderView {
    private var presenter: ReaderItemBinder? = null
    private var binding: ScrollListBinding2? = null
    private var viewModel: ItemListViewModel? = null
    private var messageState: ArticleHeaderViewModel? = null
    private var adapter: ItemRecyclerAdapter? = null

    // Only items at the edge of the current selection can be toggled
    override fun canPlayItem(viewModel: SelectableChatNovelItem): Boolean {
        val items = adapter?.getItems() ?: return false
        val selecteds = items.filterIsInstance<SelectableChatNovelItem>().filter { it.getSelection().get() }
        val count = selecteds.size
        // With nothing selected yet, any item may start a selection.
        if (count == 0) {
            return true
        }
        // The only selected item is the one tapped, so it may be deselected.
        if (count == 1 && viewModel.getSelection().get()) {
            return true
        }
        // Selection is capped at SpanCount (8): a ninth unselected item shows a toast and is
        // refused (false); an already-selected item falls through so it can still be deselected.
        if (count == ChapterFragment.SpanCount && !viewModel.getSelection().get()) {
            val text = UiHelper.getString(R.string.error_cannot_select_more_than_number_items)
            onUrlLoaded(text)
            return viewModel.getSelection().get()
        }
        // Allowed only when exactly one neighbour is selected. With 2 and 3 selected, tapping 4
        // gives hasPrev only, so true, and tapping 3 also gives true. With 2 to 4 selected,
        // tapping 3 has both neighbours, so false. An item with no selected neighbour is also
        // refused.
        val cur = items.indexOf(viewModel)
        // The `it > 0` check also covers an item not found in the list (indexOf gives -1), so it
        // never reads index 0 as the next item.
        val hasNext = (cur + 1).let { it > 0 && it < items.size && (items[it] as? SelectableChatNovelItem)?.getSelection()?.get() == true }
        val hasPrev = (cur - 1).let { it >= 0 && it < items.size && (items[it] as? SelectableChatNovelItem)?.getSelection()?.get() == true }
        return hasNext xor hasPrev
    }

    private fun captureFirstItem(recyclerView: RecyclerView): Bitmap? {
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        // Captures adapter position 0, not the first visible row; returns null when that view is
        // not currently laid out, for example when it is scrolled off screen.
        val firstVisibleItemView = layoutManager.findViewByPosition(0) ?: return null
        val bitmap = Bitmap.createBitmap(firstVisibleItemView.width, firstVisibleItemView.height, Bitmap.Config.ARGB_8888)
        firstVisibleItemView.draw(Canvas(bitmap))
        return bitmap
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The item list is not written to the Bundle; it is kept in the activity-scoped view
        // model, which outlives the recreated fragment.
        val pageIndices = messageState?.items?.toList() ?: emptyList()
        viewModel?.chapterItems = pageIndices

        val firstVisibleItemPosition = (binding?.scrollList?.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: 0
        // This key string must equal KEY_POSITION_SCROLL, since onCreateView reads the value back
        // through that constant as pageCount.
        outState.putInt("position_scroll", firstVisibleItemPosition)

        // When header state is missing, the full-list mode (true) is saved as the default.
        val isSelecting = messageState?.backgroundDrawable?.get() ?: true
        outState.putBoolean("is_select_message_status", isSelecting)
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // An empty result array means the request was interrupted, so it is passed to super
        // unchanged.
        if (grantResults.isEmpty()) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        } else {
            val result = activity?.handlePermissionGrantResults(permissions, grantResults)
            if (result != null) {
                if (!result.isGranted) {
                    super.onRequestPermissionsResult(requestCode, permissions, grantResults)
                } else if (requestCode == 347) { // request code used by getCoverUri
                    val coverUri = getCoverUri()
                    setCoverUri(coverUri)
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Holds the deferred image refresh posted by hideMenu; its queue is cleared before every mode
     * switch and on leaving.
     */
    private val handler = Handler()

    private fun applyTopPadding(view: View, insets: Insets, initialPadding: InitialPadding) {
        // Replaces all padding with the top inset alone; initialPadding is not added.
        view.setPadding(0, insets.top, 0, 0)
    }

    private fun applyBottomPadding(view: View, insets: Insets, initialPadding: InitialPadding) {
        view.setPadding(0, 0, 0, insets.bottom)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val scrollList = DataBindingUtil.inflate<ScrollListBinding2>(inflater, R.layout.fragment_share_chat_novel, container, false)
        // Top insets go on the root frame and bottom insets on the bottom bar, so the list stays
        // clear of the system bars.
        scrollList.rootFrame.setInsetsListener { view, insets, initialPadding ->
            applyTopPadding(view, insets, initialPadding)
        }
        scrollList.bottomBar.setInsetsListener { view, insets, initialPadding ->
            applyBottomPadding(view, insets, initialPadding)
        }
        binding = scrollList

        viewModel = activity?.run {
            ViewModelProvider(this).get(ItemListViewModel::class.java)
        }
        val items = viewModel?.donationItems
        // Without messages the fragment navigates back, but setup below still runs, so every later
        // step must cope with an empty list.
        if (items == null || items.isEmpty()) {
            dispatchBackPress()
        }

        presenter = DonationPresenter(view = this)
        // Missing arguments become empty strings or false rather than null.
        val articleGuid = arguments?.getString(KEY_ARTICLE_GUID) ?: ""
        val chapterGuid = arguments?.getString(KEY_CHAPTER_GUID) ?: ""
        val authorGuid = arguments?.getString(KEY_AUTHOR_NAME) ?: ""
        val isShowImageCover = arguments?.getBoolean(KEY_IS_SHOW_IMAGE_BACKGROUND) ?: false
        val chapterCoverUrl = arguments?.getString(KEY_CHAPTER_COVER_URL) ?: ""
        messageState = ArticleHeaderViewModel(articleGuid, chapterGuid, authorGuid, isShowImageCover, chapterCoverUrl)

        adapter = ItemRecyclerAdapter(presenter)
        binding?.filterViewModel = messageState
        binding?.sortViewModel = presenter

        binding?.scrollList?.apply {
            itemAnimator = null
            adapter = this@ChapterFragment.adapter
            layoutManager = PreCachingLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        }
        // On recreation the adapter is refilled by hideMenu from the restored items; on first
        // creation the raw messages are converted with the stored chapterItems and submitted
        // directly.
        if (savedInstanceState != null) {
            val pageIndex = savedInstanceState.getInt(KEY_POSITION_MESSAGE)
            val pageCount = savedInstanceState.getInt(KEY_POSITION_SCROLL)
            messageState?.pageIndex = pageIndex
            messageState?.pageCount = pageCount
            messageState?.backgroundDrawable?.set(savedInstanceState.getBoolean(KEY_IS_SELECT_MESSAGE))
            messageState?.items?.addAll(viewModel?.chapterItems ?: emptyList())
            hideMenu()
        } else {
            messageState?.pageIndex = arguments?.getInt(KEY_POSITION_MESSAGE) ?: 0
            messageState?.pageCount = arguments?.getInt(KEY_POSITION_SCROLL) ?: 0
            adapter?.submitItems(
                viewModel?.donationItems?.toItems(viewModel?.chapterItems ?: emptyList()) ?: emptyList()
            )
            messageState?.items?.addAll(adapter?.getItems() ?: emptyList())
        }
        // Restores the scroll position, which is saved as the first visible position under
        // KEY_POSITION_SCROLL.
        binding?.scrollList?.scrollToPosition(messageState?.pageCount ?: 0)

        return binding?.emptyLayout
    }

    private fun runUpdate(item: ChatMessageItem) {
        item.refreshImageUrl()
    }

    override fun hideMenu() {
        // Drops any pending refresh from an earlier switch, so it cannot act on an item that is no
        // longer shown.
        handler.removeCallbacksAndMessages(null)
        messageState?.let {
            it.refresh()
            // backgroundDrawable true means the full list with scroll bars and no padding, scrolled
            // back to pageIndex.
            if (it.backgroundDrawable.get()) {
                binding?.scrollList?.let { showcaseItem ->
                    showcaseItem.isVerticalScrollBarEnabled = true
                    showcaseItem.isHorizontalScrollBarEnabled = true
                    showcaseItem.setPadding(0, 0, 0, 0)
                }
                adapter?.submitItems(it.items)
                binding?.scrollList?.scrollToPosition(it.pageIndex)
            } else {
                // Show the selected messages together as a single item
                val showcaseItems = mutableListOf<ChatMessageItem>()
                val selectedItems = it.items.filter { item -> (item as? SelectableChatNovelItem)?.getSelection()?.get() == true }.map {
                    (it as? SelectableChatNovelItem)?.model as ListItem2
                }
                val item = ChatMessageItem(it, selectedItems)
                showcaseItems.add(item)
                // pageIndex ends as the index of the last selected item, so returning to the full
                // list scrolls back to that item.
                it.items.forEach { item -> if ((item as? SelectableChatNovelItem)?.getSelection()?.get() == true) it.pageIndex = it.items.indexOf(item) }
                binding?.scrollList?.let { showcaseItem ->
                    showcaseItem.isVerticalScrollBarEnabled = false
                    showcaseItem.isHorizontalScrollBarEnabled = false
                    val d = UiHelper.getResourceDimension(R.dimen.spacing2x).toInt()
                    showcaseItem.setPadding(d, d, d, d)
                }
                adapter?.submitItems(showcaseItems)
                // Posted rather than called directly, so the image refresh runs only after this
                // pass, once submitItems has been handled.
                handler.postDelayed({ runUpdate(item) }, 0)
            }
        }
    }

    override fun isMenuShowing(): Boolean {
        // Saves the rendered first item without asking for permission and reports whether saving
        // gave a Uri.
        val fileName = ImageSaver.createTimestampFileName()
        binding?.scrollList?.let {
            val bitmap = captureFirstItem(it) ?: return false
            val coverUri = with(ImageSaver) { bitmap.saveBitmap(fileName, "image/png", 90) }
            return coverUri != null
        }
        return false
    }

    override fun onUrlLoaded(message: String) {
        ToastHelper.showToast(message)
    }

    override fun onRetry() {
        val fragmentManager = getFragmentManagerOrNull()
        // After the state is saved, nothing happens, so no navigation is attempted after
        // onSaveInstanceState.
        if (fragmentManager != null && fragmentManager.isStateSaved) {
            return
        }
        handler.removeCallbacksAndMessages(null)
        dispatchBackPress()
    }

    override fun getCoverUri(): Uri? {
        // If permission is not yet available, this returns null; request code 347 is what
        // onRequestPermissionsResult matches on to retry.
        if (AppPreferences.requestWriteStoragePermission(
                this,
                347
            )
        ) {
            val fileName = ImageSaver.createTimestampFileName()
            binding?.scrollList?.let {
                val bitmap = captureFirstItem(it) ?: return null
                return with(ImageSaver) { bitmap.saveBitmap(fileName, "image/png", 90) }
            }
        }
        return null
    }

    override fun setCoverUri(coverUri: Uri?) {
        AppPreferences.shareImage(
            this,
            coverUri
        )
    }

    companion object {
        /**
         * The largest number of messages that may be selected together.
         */
        private const val SpanCount = 8
        fun newInstance(intent: Intent?) = ChapterFragment().apply {
            arguments = Bundle().apply {
                // The intent must not be null: `!!` throws otherwise, and the later `intent.`
                // calls depend on that smart cast.
                putInt(KEY_POSITION_MESSAGE, intent?.getIntExtra("positionMessage", 0)!!)
                putInt(KEY_POSITION_SCROLL, intent.getIntExtra("positionScroll", 0))
                putString(KEY_ARTICLE_GUID, intent.getStringExtra("chapterGuid"))
                putString(KEY_CHAPTER_GUID, intent.getStringExtra("chapterName"))
                putString(KEY_AUTHOR_NAME, intent.getStringExtra("authorName"))
                putString(KEY_CHAPTER_COVER_URL, intent.getStringExtra("backgroundUrl"))
                putBoolean(KEY_IS_SHOW_IMAGE_BACKGROUND, intent.getBooleanExtra("isShowImageBackground", false))
            }
        }

        private const val KEY_POSITION_MESSAGE = "position_message"
        private const val KEY_POSITION_SCROLL = "position_scroll"
        private const val KEY_ARTICLE_GUID = "article_name"
        private const val KEY_CHAPTER_GUID = "chapter_name"
        private const val KEY_AUTHOR_NAME = "author_name"
        private const val KEY_CHAPTER_COVER_URL = "background_url"
        /**
         * This value must equal the literal used in onSaveInstanceState for the selection mode.
         */
        private const val KEY_IS_SELECT_MESSAGE = "is_select_message_status"
        private const val KEY_IS_SHOW_IMAGE_BACKGROUND = "is_Show_Image_Background"
    }
}
