/*
 * Binds reader list items to one view holder: bindItem picks a helper by the item's runtime type,
 * and each helper does nothing unless the binding is the matching generated binding class. Chapter
 * content is moved into the item's ad container, image items go to a nested recycler view, grid
 * items get their container height scaled to the holder width, and lite-mode text gets click and
 * long-press handlers that open chapter detail through the payload. The width given at
 * construction drives both the scaling and the horizontal position passed to showChapterDetail.
 */
package app.reader.detail

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.binding.CartoonImageItemBinding
import app.binding.FrameBaseBinding2
import app.binding.ReaderContentBinding
import app.binding.ReaderContentBinding2
import app.binding.adapters.BindingViewHolder
import app.items.ChapterContentItem
import app.items.ChapterReaderContentLiteModeAdapterItem
import app.items.GridItem
import app.items.ImageDownloadItem
import app.items.ViewClickListener
import app.model3.ListItem2
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import reader.chapter.presenter.ChapterListView

class ArticleItemViewHolder(binding: ViewDataBinding, private val width: Int) : BindingViewHolder(binding) {

    private fun bindCartoonItem(binding: ViewDataBinding, cartoonItem: ImageDownloadItem) {
        if(binding is CartoonImageItemBinding){
            binding.recyclerView.setCartoonItem(cartoonItem)
        }
    }

    private fun bindChapterRect(binding: ViewDataBinding, item: GridItem) {
        if(binding !is FrameBaseBinding2){
            return
        }

        // A null bounds leaves the container height as it was.
        item.bounds?.let{
            val rawHeight = it.height()
            val rawWidth = it.width()
            // The bounds are scaled to fill the holder width and keep their aspect ratio: with
            // width 1080 and bounds 540 wide by 300 high, the ratio is 2.0 and the height becomes
            // 600.
            val ratio = width.toFloat().div(rawWidth.toFloat())
            binding.container.layoutParams.height = rawHeight.times(ratio).toInt()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun bindTouchListener(
        binding: ViewDataBinding,
        payload: Any?,
        item: ChapterReaderContentLiteModeAdapterItem
    ) {
        // All four checks must pass, so logged-out readers or items without an HTML block model
        // get no click or long-press handling from here.
        if(binding is ReaderContentBinding2 && payload is ChapterListView && item.getHtmlBlockModel() != null && payload.isLoggedIn){
            // Shared by both listeners and updated on every ACTION_DOWN, so a click reports the
            // vertical position of the most recent press.
            var rawY = 0f
            item.setListener(object : ViewClickListener {
                override fun onViewClicked(view: View) {
                    // The x position is always half the holder width, and false marks a plain
                    // click rather than a long press.
                    payload.showChapterDetail(item, width.div(2), rawY.toInt(), false)
                }
            })
            // Holds the pending long-press coroutine across the events of this one touch listener,
            // so a later event can cancel it.
            var job: Job? = null
            binding.contentTextView.setOnTouchListener { _, event ->
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        // Treat a press held for 500 ms as a long press
                        val downY = event.rawY
                        // GlobalScope has no dispatcher of its own, so this coroutine runs on
                        // Dispatchers.Default, not the main thread.
                        job = GlobalScope.launch {
                            delay(500)
                            // downY is captured per press, so the long press reports where this
                            // press began even if rawY changes later.
                            payload.showChapterDetail(item, width.div(2), downY.toInt(), true)
                        }
                        rawY = event.rawY
                    }

                    // Lifting or cancelling within 500 ms cancels the pending long press, leaving
                    // only the normal click path.
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        job?.cancel()
                        job = null
                    }

                    // Any move event, however small, cancels the long press.
                    MotionEvent.ACTION_MOVE -> {
                        job?.cancel()
                        job = null
                    }
                }
                // Returning false leaves the event unconsumed, so the text view still runs its own
                // touch and click handling.
                return@setOnTouchListener false
            }
        }
    }

    private fun bindChapterContent(chapterItem: ChapterContentItem, binding: ViewDataBinding) {
        // Detaches readerView from whatever parent it had, because addView on a view that already
        // has a parent throws IllegalStateException.
        if(binding is ReaderContentBinding){
            (chapterItem.readerView?.parent as? ViewGroup)?.removeAllViews()
            // Lite mode shows the footer and hides the ad layout; otherwise the reverse.
            if(chapterItem.isLiteMode){
                binding.footerLayout.visibility = View.VISIBLE
                binding.adLayout.visibility = View.GONE
            }
            else{
                binding.footerLayout.visibility = View.GONE
                binding.adLayout.visibility = View.VISIBLE
            }
            binding.adLayout.addView(chapterItem.readerView)
            chapterItem.readerView?.drawWebView(chapterItem.content, "")
        }
    }

    /**
     * Item types not matched here bind nothing, and only the lite-mode branch uses the payload.
     */
    override fun bindItem(viewModel: ListItem2, payload: Any?) {
        if(viewModel is ChapterContentItem){
            bindChapterContent(viewModel, binding)
        }
        else if(viewModel is ImageDownloadItem){
            bindCartoonItem(binding, viewModel)
        }
        else if(viewModel is GridItem){
            bindChapterRect(binding, viewModel)
        }
        else if(viewModel is ChapterReaderContentLiteModeAdapterItem){
            bindTouchListener(binding, payload, viewModel)
        }
    }
}
