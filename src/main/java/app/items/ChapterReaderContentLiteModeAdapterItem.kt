/*
 * Wraps one HTML block of a chapter as a list item for the lite-mode reader and turns it into
 * styled, clickable text with an optional comment and emoji badge at the end. bindView applies the
 * user's spacing and font settings and builds a CachedItem once. It then exposes the result
 * through the observable spannedText, which the view layer reads. Later comment-count or emoji
 * changes run loadImageEmojis, which rebuilds the text twice through updateSpans: first with
 * loading placeholders, then with the fetched emoji images. The list diffing uses areItemsTheSame
 * and areContentsSame, and onClick2 can force one extra redraw.
 */
package app.items

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.ImageSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.binding.adapters.loadDrawable
import binding.tryGetDrawable
import binding.tryResId
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.setting.getReaderFontFromIndex
import com.dorvoza.readawrite.ui.reader.detail.view.ReaderViewContentTextView
import com.dorvoza.readawrite.ui.reader.detail.view.writecomment.commentinparagraph.EmojiCount
import com.dorvoza.readawrite.utils.AppPreferences
import comment.EmptyUserParams
import content.CachedItem
import span.SpanHandleCallback
import app.html2.HtmlBlockModel
import app.html2.HtmlFootnoteModel
import imageloader.ImageLoaders
import imageloader.OfflineCacheKey
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import app.callback3.ManagerLocator
import app.model3.ListItem2
import app.utils.DeviceId
import app.utils.UiHelper

/**
 * As a data class its generated equals covers every constructor property, but the list diff
 * callbacks below compare only a chosen subset.
 */
data class ChapterReaderContentLiteModeAdapterItem(
    val modelIndex: Int,
    private var htmlBlockModel: HtmlBlockModel,
    private val isInitial: Boolean = false,
    private val spanHandleCallback: SpanHandleCallback,
    private val footnoteMap: HashMap<String, HtmlFootnoteModel>? = null,
    private val ignoreFontSetting: Boolean = false,
    private val onClick: (() -> Unit)? = null,
    private val isCardBackground : Boolean = false,
    private val parId : Int? = null,
    private var emojiList: List<EmojiCount>? = null,
    private var commentCount: Int? = null,
    private val removeHorizontalPadding: Boolean = false,
    private val removeTopMargin: Boolean = false,
    private val isAllowComment: Boolean,
    private val isMtlContent: Boolean = false,
    private val offlineCacheKey: OfflineCacheKey? = null,
) : ReaderAdapterItem, ArticleItemListener, EmptyUserParams {
    override val position: Int get() = modelIndex

    /** Marks the last lite-mode block of the article detail page's content. */
    val isLastItem = ObservableBoolean(false)
    /**
     * One-shot flag set by onClick2; the next areContentsSame call consumes it and reports a
     * change so the row is rebound.
     */
    private var skipNextUpdate = false
    /**
     * Created on the first bindView and reused afterwards, so later binds keep the spanned text
     * built for the first view.
     */
    private var contentHelper: CachedItem? = null

    /**
     * Width handed to CachedItem: the screen's short side minus the keyline_2_left dimension,
     * truncated to whole pixels.
     */
    private val contentWidth =
        (UiHelper.getScreenShortSide(DeviceId.getInstance().context) - DeviceId.getInstance().context.resources.getDimension(R.dimen.keyline_2_left)).toInt()

    private var listener: ViewClickListener? = null

    /**
     * Holds the text the layout displays; bindView, onSpanUpdated and updateSpans all replace it
     * wholesale.
     */
    private var spannedText = ObservableField<Spanned>()

    fun getHtmlBlockModel(): HtmlBlockModel {
        return htmlBlockModel
    }

    fun getCommentCount(): Int {
        return commentCount ?: 0
    }

    fun getParId(): Int?{
        return parId
    }

    /**
     * Applies the current user's reading settings to the view on every bind, but builds the
     * content only on the first bind; returns the observable the layout binds its text to.
     */
    fun bindView(view: ReaderViewContentTextView): ObservableField<Spanned> {
        val currentUser = ManagerLocator.getUserManager().getUser()
        val fontLetterSpacing = currentUser.lineSpacing
        // The top margin grows with line spacing: a 16px margin_16 at spacing 1.5 gives 24px.
        val scaledLetterSpace = (view.context.resources.getDimensionPixelSize(R.dimen.margin_16) * fontLetterSpacing).toInt()
        view.setLineSpacing(1F, fontLetterSpacing)

        val layoutParams = view.layoutParams
        if (layoutParams is ViewGroup.MarginLayoutParams) {
            layoutParams.setMargins(0, scaledLetterSpace, 0, 0)
        }
        val type: Int = currentUser.fontType2
        val fontSize: Int = currentUser.fontSize2
        val readerFont = getReaderFontFromIndex(type)
        if (!ignoreFontSetting) {
            view.setFontType(type)
        }
        if (ignoreFontSetting) {
            view.setDefaultTextSize()
        } else {
            view.setTextSize(fontSize * readerFont.scale)
        }


        // Because of this guard, the initial emoji load for a paragraph with a parId happens only
        // once per item.
        if (contentHelper == null) {
            contentHelper = CachedItem(view.context, view, this, htmlBlockModel, contentWidth, footnoteMap, spanHandleCallback, offlineCacheKey)
            spannedText.set(contentHelper?.spanned)

            if(parId != null){
               loadImageEmojis()
            }
        }


        return spannedText
    }

    private val horizontalPadding: Float = if(removeTopMargin) 0f else UiHelper.getResourceDimension(R.dimen.margin_16).toFloat()
    private val topMargin: Float = if(removeHorizontalPadding.not()) UiHelper.getResourceDimension(R.dimen.keyline_2_left).toFloat() else 0f



    fun getCommentVisibility() = commentVisibility
    fun getExpandedState() = expandedState
    fun getCheckedState() = checkedState


    private var expandedState = ObservableBoolean(false)
    private val checkedState = ObservableBoolean(false)
    private val commentVisibility = ObservableBoolean(false)

    /**
     * Selection start and end are both -1 only when no text is selected, so a tap that finishes a
     * selection does not trigger onClick.
     */
    fun onTextSelectionTapped(textView: TextView) {
        if (textView.selectionStart == -1 && textView.selectionEnd == -1) {
            onClick?.invoke()
        }
    }

    fun setListener(listener: ViewClickListener) {
        this.listener = listener
    }



    fun setCommentCount(count: Int) {
        commentCount = count
        loadImageEmojis()
    }

    fun setEmojiList(emojiList: List<EmojiCount>) {
        this.emojiList = emojiList
       loadImageEmojis()


    }

    fun getEmojiList() = emojiList

    /**
     * The position argument is ignored, and any badge appended by updateSpans is lost until the
     * next emoji or count update.
     */
    override fun onSpanUpdated(position: Int, spanned: Spanned?) {
        spannedText.set(spanned)
    }

    override fun areContentsSame(item: ListItem2): Boolean {
        // Checked before the type test, so the forced mismatch applies even when compared against
        // another item type.
        if (skipNextUpdate) {
            skipNextUpdate = false
            return false
        }

        return if (item is ChapterReaderContentLiteModeAdapterItem) {
            this.htmlBlockModel == item.htmlBlockModel &&
                    this.commentCount == item.commentCount &&
                    this.emojiList == item.emojiList &&
                    this.parId == item.parId
        } else {
            false
        }
    }
    override fun onClick2() {
        skipNextUpdate = true
    }

    /**
     * Identity rests on the block model alone, so changes to the comment count or emojis count as
     * content changes of the same row.
     */
    override fun areItemsTheSame(item: ListItem2): Boolean {
        return if (item is ChapterReaderContentLiteModeAdapterItem) {
            this.htmlBlockModel == item.htmlBlockModel
        } else {
            false
        }
    }

    override val layoutId: Int get() {
        return if (isInitial) R.layout.item_chapter_reader_introduction_lite_mode else R.layout.item_chapter_reader_content_lite_mode
    }

    /**
     * Runs on the main dispatcher in GlobalScope, not tied to any view lifecycle, and may run for
     * an item whose parId is null when called from the setters.
     */
    private fun loadImageEmojis() {
        GlobalScope.launch(Dispatchers.Main) {
            // One 30x30 loading drawable per emoji entry lets the badge take its size before any
            // image has loaded.
            val placeholders = mutableListOf<Drawable>(
            ).apply {
                repeat(getEmojiList()?.size ?: 0) {

                    this.add(R.attr.ic_loading
                        .tryGetDrawable()
                        .mutate()
                        .apply { setBounds(0, 0, 30, 30) }
                        )
                }
            }
            updateSpans(getCommentCountOrNull() , placeholders)

            // Stable sorts order entries by start descending, with ties broken by end ascending.
            // The code keeps three and reverses them, so starts 1,5,9,12 yield 5,9,12.
            val emojiDrawables = getEmojiList()?.sortedBy { mEmojiCount -> mEmojiCount.endIndex }
                ?.sortedByDescending { mEmojiCount -> mEmojiCount.startIndex }
                ?.take(3)
                ?.reversed()
                ?.map { emojiCount ->
                    async {
                        ImageLoaders.getLoader(DeviceId.getInstance().context).loadUrl(emojiCount.emojiPath)
                            .run { loadDrawable(this, 50, 50) }
                    }
                }?.awaitAll()
                ?.filterNotNull()
            updateSpans(getCommentCountOrNull(), emojiDrawables)
        }
    }

    /**
     * Here we use ClickableSpan and ImageSpan which belongs to Spanned class
     * so that we can make it clickable
     */
    private fun updateSpans(count: Int?, emojiDrawables: List<Drawable>?) {
        // Always rebuilt from the cached base text rather than the current spannedText, so
        // repeated calls replace the badge instead of stacking it.
        val sb = SpannableStringBuilder(contentHelper?.spanned ?: "")

        // The badge is skipped only when comments are disallowed, there are no emoji images and
        // the count is null or zero; the factory may still return null.
        if (!(!isAllowComment && emojiDrawables.isNullOrEmpty() && (count == null || count == 0))) {
            val factory = EmojiDrawableFactory()
            val emojiDrawablesArray: Array<Drawable> = emojiDrawables?.toTypedArray() ?: emptyArray()
            val commentSettingType = AppPreferences.getCommentInParagraphSettingType(isMtlContent)
            factory.createEmojiDrawable(emojiDrawablesArray, count, commentSettingType)?.let { drawable ->
                // below is just for making clickable
                sb.append(" ")
                // With base text of length 10, the first space makes it 11, so the image and click
                // spans cover index 11 to 12, the second space.
                val imageSpanStart = sb.length
                sb.append(" ")
                val imageSpanEnd = imageSpanStart + 1

                val imageSpan: ImageSpan = object : ImageSpan(drawable) {
                    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float,  //x is margin left
                                      top: Int, y: Int, bottom: Int, paint: Paint) {
                        canvas.save()
                        // Calculate the margin from top to centerY
                        // so that its in the center vertically
                        val tranY = top + (bottom - top) / 2 - drawable.getBounds().height() / 2
                        // With top 0, bottom 40 and a 30px-tall drawable, tranY is 0 + 20 - 15 =
                        // 5, so the drawable is drawn from y 5 to 35.
                        canvas.translate(x, tranY.toFloat())
                        drawable.draw(canvas)
                        canvas.restore()
                    }
                }

                val clickableSpan: ClickableSpan = object : ClickableSpan() {
                    override fun onClick(v: View) {
                        listener?.onViewClicked(v)
                    }
                }

                // Both spans cover the same single character, so tapping the badge image reaches
                // the listener set by setListener.
                sb.setSpan(imageSpan, imageSpanStart, imageSpanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                sb.setSpan(clickableSpan, imageSpanStart, imageSpanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        spannedText.set(sb)
    }

    /**
     * Uses its arguments, not this item's fields, and returns null when neither comments nor MTL
     * content apply.
     */
    fun getCommentIcon(isAllowComment: Boolean,isMtlContent: Boolean) = if(isAllowComment || isMtlContent)R.attr.ic_comment_gray_color.tryGetDrawable()else null

    fun getBackgroundColorRes() = if (isCardBackground)
        R.attr.white.tryResId()
    else R.attr.default_background_color.tryResId()

    fun getCommentCountOrNull() = commentCount
    fun getTopMargin() = topMargin

    fun getContentHelper() = contentHelper
    fun getHorizontalPadding() = horizontalPadding
}
