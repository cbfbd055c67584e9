/*
 * Binds each reader list item to its view. bindItem matches the item's type and hands off to a
 * helper that also checks the binding's type, so a mismatch does nothing. Most helpers wire taps
 * to startTts on the contract held in view. When the click-listener argument is a
 * ChapterReaderView, it receives chapter detail requests and reader web view load callbacks. The
 * activity supplies the screen width for detail image sizes, and containerWidth scales grid
 * images.
 */
package app.reader.chapter

import android.app.Activity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.databinding.ViewDataBinding
import app.article.list2.RatingListViewModel
import app.binding.BasePageBinding
import app.binding.BaseRawButtonBinding
import app.binding.CartoonImageItemBinding
import app.binding.FrameBaseBinding2
import app.binding.LunarWriteHomeContentBinding
import app.binding.ReaderContentBinding
import app.binding.ReaderContentBinding2
import app.binding.RecyclerViewBinding2
import app.binding.SummaryPanelBinding
import app.binding.adapters.BindingViewHolder
import app.binding.adapters.DefaultClickMovementMethod
import app.binding.adapters.ItemRecyclerAdapter
import app.items.ChapterContentItem
import app.items.ChapterInfoItem
import app.items.ChapterReaderContentLiteModeAdapterItem
import app.items.GridItem
import app.items.ImageDownloadItem
import app.items.RichTextItem
import app.items.TopMenuItem
import app.items.ViewClickListener
import app.model3.ListItem2
import app.utils.UiHelper
import com.dorvoza.readawrite.ui.reader.reader.ReaderView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.writecomment.CommentItemListener
import reader.chapter.presenter.ChapterReaderView

/**
 * activity and view can be read from outside but only reassigned inside this holder.
 */
class ReaderItemViewHolder(binding: ViewDataBinding, activity: Activity, chapterReaderView: ChapterReaderContract, private var parentAdapter: ItemRecyclerAdapter?, private val containerWidth: Int) : BindingViewHolder(binding) {
    var activity = activity
        private set
    var view = chapterReaderView
        private set

    private fun bindCartoon(binding: ViewDataBinding, item: ImageDownloadItem) {
        (binding as? CartoonImageItemBinding)?.let {
            it.recyclerView.setCartoonItem(item)
        }
    }

    /**
     * Scales the item's stored bounds to the container width, keeping the aspect ratio. For
     * example, bounds 400 wide by 300 high in a 1080 px container give 300 × 2.7 = 810 px. Items
     * without bounds keep their current height.
     */
    private fun bindImageHeight(binding: ViewDataBinding, item: GridItem) {
        (binding as? FrameBaseBinding2)?.let {
            val originalSize = item.bounds ?: return
            val originalHeight = originalSize.height()
            val originalWidth = originalSize.width()
            val fixedHeight = (originalHeight * (containerWidth / originalWidth.toFloat())).toInt()
            it.container.layoutParams.height = fixedHeight
        }
    }

    /**
     * Wires three actions on lite-mode paragraphs. A tap on the item opens chapter detail. Holding
     * for 500 ms opens it in long-press mode. A click on the text starts text-to-speech unless
     * text is selected. Detail images are sized to half the screen width.
     */
    private fun bindLiteModeItem(binding: ViewDataBinding, chapterReaderView: Any?, item: ChapterReaderContentLiteModeAdapterItem) {
        if (binding is ReaderContentBinding2 && chapterReaderView is ChapterReaderView) {
            val chapterReaderCaster = chapterReaderView
            item.getHtmlBlockModel().let {
                var job: Job? = null
                // Keeps the last press position so the item's tap listener can place the detail at
                // the touch point.
                var currentRawY: Float = 0f;
                val listener = object : ViewClickListener {
                    override fun onViewClicked(view: View) {
                        val imageSize = (UiHelper.getScreenWidthPx(activity) / 2).toInt()
                        chapterReaderCaster.showChapterDetail(item, imageSize, currentRawY.toInt(), false)
                    }
                }
                item.setListener(listener)
                // Add long press handler
                val tv = binding.contentTextView
                tv.setOnTouchListener { view, motionEvent ->
                    when (motionEvent.action) {
                        MotionEvent.ACTION_DOWN -> {
                            // Each press starts a 500 ms timer. Any other event, such as a move,
                            // release or cancel, cancels it, so the long-press action fires only
                            // if no further touch event arrives first.
                            job = GlobalScope.launch(Dispatchers.Main) {
                                delay(500)
                                val imageSize = (UiHelper.getScreenWidthPx(activity) / 2).toInt()
                                chapterReaderCaster.showChapterDetail(item, imageSize, motionEvent.rawY.toInt(), true)
                            }
                            currentRawY = motionEvent.rawY
                        }

                        else -> {
                            job?.cancel()
                            job = null
                        }
                    }
                    // Returning false leaves the event unconsumed, so the text view's own touch
                    // handling, including the click listener below, still runs.
                    false
                }
                // Add click handler
                tv.setOnClickListener {
                    // A selection bound other than -1 means text is selected, and then the click
                    // does not start TTS.
                    if (tv.selectionStart != -1 || tv.selectionEnd != -1) {
                        // Do nothing
                    } else {
                        this@ReaderItemViewHolder.view.startTts()
                    }
                }
            }
        }
    }

    private fun bindSticker(binding: ViewDataBinding, itemViewModel: Any?, item: RatingListViewModel) {
        if (binding is RecyclerViewBinding2 && itemViewModel is CommentItemListener) {
            binding.listViewModel = item
            binding.itemViewModel = itemViewModel
        }
    }

    /**
     * Places the item's reader view inside adLayout and forwards its load events to the
     * ChapterReaderView listener.
     */
    private fun bindReaderItem(item: ChapterContentItem, binding: ViewDataBinding, listener: Any?) {
        (binding as? ReaderContentBinding)?.let { content ->
            if (listener is ChapterReaderView) {
                // A view can have only one parent, so the reader view is detached from its
                // previous container first; otherwise addView below would fail.
                item.readerView?.parent?.let { viewGroup ->
                    (viewGroup as? ViewGroup)?.removeAllViews()
                }
                // In lite mode, adLayout is hidden together with the reader view it holds, and the
                // footer shows instead.
                if (item.isLiteMode) {
                    content.footerLayout.isVisible = true
                    content.adLayout.isGone = true
                } else {
                    content.footerLayout.isGone = true
                    content.adLayout.isVisible = true
                }
                content.adLayout.addView(item.readerView)
                // Load events map onto the listener. onLoaded reloads the chapter, and a recreated
                // web view hides the empty state. Drawn content shows the empty state, and
                // paragraph ids are passed on with the online flag.
                item.readerView?.setOnLoadedListener(object : ReaderView.LoadedListener {
                    override fun onLoaded() {
                        listener.reloadChapter()
                    }

                    override fun onWebViewRecreated() {
                        listener.hideEmpty()
                    }

                    override fun onParagraphListLoaded(data: ArrayList<Int>, isOnline: Boolean) {
                        listener.updateChapterIds(data, isOnline)
                    }

                    override fun onContentDrawn() {
                        listener.showEmpty()
                    }
                })
                item.readerView?.setOfflineCacheKey(item.offlineCacheKey)
                item.readerView?.setHideRemoteEmbeds(item.hideRemoteEmbeds)
                // With empty content, no draw call is made here.
                if (item.content.length > 0) {
                    item.readerView?.drawWebView(item.content, "")
                }
            }
        } ?: (binding as? BasePageBinding)?.let {
        }
    }

    /**
     * Both tap helpers start TTS on view, but only when the listener argument is a
     * ChapterReaderView.
     */
    private fun bindButtonClick(binding: ViewDataBinding, listener: Any?) {
        (binding as? BaseRawButtonBinding)?.let {
            if (listener is ChapterReaderView) {
                it.rootLayout.setOnClickListener {
                    view.startTts()
                }
            }
        }
    }

    private fun bindActionButton(binding: ViewDataBinding, listener: Any?) {
        (binding as? SummaryPanelBinding)?.let {
            if (listener is ChapterReaderView) {
                it.contentRow.setOnClickListener {
                    view.startTts()
                }
            }
        }
    }

    /**
     * Checks run in order and the first matching type wins, so an item matching several types is
     * bound by the earliest branch.
     */
    override fun bindItem(viewModel: ListItem2, clickListener: Any?) {
        if (viewModel is TopMenuItem) {
            bindActionButton(binding, clickListener)
        } else if (viewModel is ImageDownloadItem) {
            bindCartoon(binding, viewModel)
        } else if (viewModel is GridItem) {
            bindImageHeight(this.binding, viewModel)
        } else if (viewModel is RichTextItem) {
            binding.let {
                if (it is LunarWriteHomeContentBinding) {
                    // The nested adapter is built once per list, so submitItems runs only on the
                    // first bind. Later binds reuse that adapter and only call
                    // notifyDataSetChanged.
                    if (it.genreList.adapter == null) {
                        val newAdapter = object: ItemRecyclerAdapter(clickListener) {
                            // Each bound text row gets a movement method whose callback starts TTS
                            // unless text is selected.
                            override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
                                super.onBindViewHolder(holder, position)
                                val originalBinding = holder.binding
                                (originalBinding as? ReaderContentBinding2)?.let {
                                    val tv = it.contentTextView
                                    tv.movementMethod = DefaultClickMovementMethod {
                                        if (tv.selectionStart != -1 || tv.selectionEnd != -1) {
                                            // Do nothing
                                        } else {
                                            view.startTts()
                                        }
                                    }
                                }
                            }

                            // The row's root also starts TTS on click; this is set once, when its
                            // holder is created.
                            override fun onViewHolderCreated(binding: ViewDataBinding, viewHolder: BindingViewHolder) {
                                if (binding is ReaderContentBinding2) {
                                    // Catch click on view
                                    binding.root.setOnClickListener {
                                        view.startTts()
                                    }
                                }
                            }
                        }
                        newAdapter.submitItems(viewModel.items)
                        it.genreList.adapter = newAdapter
                    }
                    it.genreList.adapter?.notifyDataSetChanged()
                }
            }
        } else if (viewModel is ChapterReaderContentLiteModeAdapterItem){
            bindLiteModeItem(binding, clickListener, viewModel)
        } else if (viewModel is ChapterContentItem) {
            bindReaderItem(viewModel, binding, clickListener)
        } else if (viewModel is ChapterInfoItem) {
            bindButtonClick(binding, clickListener)
        } else if (viewModel is RatingListViewModel) {
            bindSticker(binding, clickListener, viewModel)
        }
    }
}
