/*
 * Binding adapter functions that push view-model values into Android views: they attach or reuse
 * RecyclerView adapters and layout managers, inflate bound children into flow layouts, set fonts,
 * tints, colours and sizes, build reader HTML for a WebView, and load images. Most functions
 * return early on a null value, so a null binding leaves the view as it was instead of clearing
 * it. Image loading mostly funnels through setImage, which sizes the view, picks a source or a
 * censoring resource, and then adds options to one ImageRequest before loadInto; the loadImageUrl
 * helpers only wrap a URL in an ImageItem and call it. setCoverImageUrl has its own path, which
 * moves blurred covers onto a coroutine. The RadioGroup setter, getter and listener pairs map two
 * fixed button ids to enum values in both directions for two-way binding.
 */
@file:JvmName("ImageBindingAdapter")

package app.binding.adapters

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.text.Editable
import android.text.InputFilter
import android.text.Layout
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.TouchDelegate
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ArrayAdapter
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.ProgressBar
import android.widget.RadioGroup
import android.widget.SeekBar
import android.widget.Spinner
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.widget.CompoundButtonCompat
import androidx.core.widget.ImageViewCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.InverseBindingListener
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.transition.Fade
import androidx.transition.Transition
import androidx.transition.TransitionManager

import com.bumptech.glide.Glide
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.dorvoza.readawrite.business.articles.model.Category
import com.dorvoza.readawrite.business.articles.model.UnPromotedCoverType
import com.dorvoza.readawrite.business.setting.MainAppFont
import com.dorvoza.readawrite.business.setting.ReaderFont
import com.dorvoza.readawrite.business.setting.getReaderFontFromIndex
import com.dorvoza.readawrite.business.trophy.TrophyChild
import com.dorvoza.readawrite.ui.banner.BannerView
import com.dorvoza.readawrite.ui.comment.CommentTextView
import com.dorvoza.readawrite.ui.common.OnTextChangedData
import com.dorvoza.readawrite.ui.common.OnTextChangedListenerData
import com.dorvoza.readawrite.ui.createnovel.RawStaggeredHorizontalCustomView
import com.dorvoza.readawrite.ui.createnovel.WriterType
import com.dorvoza.readawrite.ui.publisher.publisherinfo.viewmodel.PublisherInfoViewModel
import com.dorvoza.readawrite.ui.view.ExpandableTextView
import com.dorvoza.readawrite.ui.view.FlowLayout

import app.banner.BannerItem
import app.banner.BannerSectionViewModel
import app.callback3.ManagerLocator
import app.generation.GenerationType
import app.reader.detail.NameEditItem
import app.settingcategory.SettingCategoryAdapterItem
import app.spacing.SpacingSource
import app.touch.TouchThresholdListener
import app.ui.util.ContextUtils
import app.utils.ArticleListHelper
import app.utils.CrashLog
import app.utils.DeviceId
import app.utils.FontPathProvider
import app.utils.ReaderFontStyles
import app.utils.UiHelper
import app.webview.TapGestureListener
import app.model3.CornerShape
import app.model3.CoverImages
import app.model3.ImageItem
import app.model3.ImageSize2
import app.model3.ImageSource
import app.model3.ListItem2
import imageloader.ArticleDetailState
import imageloader.ImageLoadCallback
import imageloader.ImageLoaders
import imageloader.ImageRequest
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.math.min
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Reuses the RecyclerView's adapter whenever it is already an ItemRecyclerAdapter, so owner is
 * only read on the first call, or after some other adapter type was attached. A null list returns
 * before anything is touched, and the items already shown stay.
 */
fun setItemsWithOwner(
    recyclerView: RecyclerView,
    items: List<ListItem2>?,
    owner: Any?,
) {
    if (items == null) return

    val adapterObj = (recyclerView.adapter as? ItemRecyclerAdapter)
        ?: ItemRecyclerAdapter(owner).also { recyclerView.adapter = it }

    adapterObj.submitItems(items)
}

/**
 * Works like setItemsWithOwner, with the view model as owner. After submitting, it asks
 * notifyHasMore to tell the view model whether the list extends past what is visible.
 */
fun setPublisherItems(
    recyclerView: RecyclerView,
    items: List<ListItem2>?,
    viewModel: PublisherInfoViewModel?,
) {
    if (items == null) return

    val adapterObj = (recyclerView.adapter as? ItemRecyclerAdapter)
        ?: ItemRecyclerAdapter(viewModel).also { recyclerView.adapter = it }

    adapterObj.submitItems(items)
    notifyHasMore(recyclerView, viewModel)
}

/**
 * Reports hasMore as true when the last visible position comes before the last adapter position.
 * Example: 10 items with position 6 last visible gives 6 < 9, true; with position 9 visible it
 * gives false. The cast accepts LinearLayoutManager and its subclasses such as GridLayoutManager;
 * any other manager, or no adapter, returns silently.
 */
private fun notifyHasMore(recyclerView: RecyclerView, hasMoreVM: PublisherInfoViewModel?) {
    val layoutManager =
        recyclerView.layoutManager as? LinearLayoutManager ?: return
    val adapterObj = recyclerView.adapter ?: return

    // Nothing laid out yet, try again a little later
    if (layoutManager.findLastVisibleItemPosition() == RecyclerView.NO_POSITION) {
        Handler().postDelayed({
            delayedUpdate(recyclerView, hasMoreVM)
        }, 100)
        return
    }
    hasMoreVM?.setHasMore(
        layoutManager.findLastVisibleItemPosition() < adapterObj.itemCount - 1
    )
}

/**
 * Only re-enters notifyHasMore, so a delayed check can post itself again.
 */
private fun delayedUpdate(recyclerView: RecyclerView, hasMoreVM: PublisherInfoViewModel?) {
    notifyHasMore(recyclerView, hasMoreVM)
}

/**
 * Replaces the view's click listener with one that forwards a click only when the text is
 * truncated. A click before layout (layout is null), or on text that is fully shown, is dropped.
 */
fun TextView.setEllipsizedClickListener(
    onClickListener: View.OnClickListener?
) {
    setOnClickListener { v ->
        val textLayout: Layout? = this.layout
        if (textLayout != null) {
            val lines = lineCount
            // Only the last line is checked. Example: with maxLines 3 and overflowing text,
            // getEllipsisCount(2) > 0 marks it as ellipsized.
            val ellipsized = textLayout.getEllipsisCount(lines - 1) > 0
            if (ellipsized) {
                onClickListener?.onClick(v)
            }
        }
    }
}

/**
 * The cast requires the toolbar to sit directly inside an AppBarLayout, because other params throw
 * ClassCastException. Assigning layoutParams again requests the relayout that the new flags need.
 * A null value changes nothing.
 */
fun AppBarLayout_setScrollFlags(toolbar: CollapsingToolbarLayout, scrollFlags: Int?) {
    scrollFlags?.let {
        val params = toolbar.layoutParams as AppBarLayout.LayoutParams
        params.scrollFlags = it
        toolbar.layoutParams = params
    }
}

/**
 * Removes every scroll listener on the RecyclerView, including ones added elsewhere, before adding
 * this one, so rebinding never stacks copies. A null listener leaves the existing listeners in
 * place.
 */
fun setEndlessWrapScrollListener(recyclerView: RecyclerView, scrolledListener: RecyclerView.OnScrollListener?) {
    if (scrolledListener == null) return
    recyclerView.clearOnScrollListeners()
    recyclerView.addOnScrollListener(scrolledListener)
}

fun setChildDecorationRv(rv: RecyclerView, it: RecyclerView.ItemDecoration?) {
    if (it == null) return
    // Any decoration already present blocks this one, so rebinding with a new decoration object
    // neither adds a second one nor swaps the first.
    if (rv.itemDecorationCount > 0) return
    rv.addItemDecoration(it)
}

fun setOnMoreClick(
    expandTextView: ExpandableTextView,
    callback: Runnable?,
) {
    // Adapts the Runnable to the Kotlin lambda that onMoreClickListener expects. A null callback
    // clears the listener.
    val listener: (() -> Unit)? = callback?.let {
        {
            callback.run()
        }
    }

    expandTextView.onMoreClickListener = listener
}

/**
 * Lays out two spans: up to four items flow vertically, and more than four scroll horizontally in
 * two rows. The layout manager is only replaced when the orientation or span count differs from
 * the new one, so an equivalent manager survives a rebind. The adapter is created once with owner,
 * as in setItemsWithOwner.
 */
fun setGridItems(
    recyclerView: RecyclerView,
    items: List<NameEditItem>?,
    owner: Any?
) {
    items ?: return

    run {
        val spanCount = 2
        // More than four items scroll sideways in two rows
        val scroll = items.size > 4

        val layoutManager = GridLayoutManager(
            recyclerView.context,
            spanCount,
            if (scroll) GridLayoutManager.HORIZONTAL else GridLayoutManager.VERTICAL,
            false
        )
        val current = recyclerView.layoutManager as? GridLayoutManager
        if (current == null || current.orientation != layoutManager.orientation || current.spanCount != spanCount) {
            recyclerView.layoutManager = layoutManager
        }
    }

    var adapterObj = recyclerView.adapter as? ItemRecyclerAdapter
    if (adapterObj == null) {
        adapterObj = ItemRecyclerAdapter(owner)
        recyclerView.adapter = adapterObj
    }

    // Interleave both halves so the horizontal grid reads row by row
    val mid = (items.size + 1) / 2
    val columnOne = items.toTypedArray().copyOfRange(0, mid).toList()
    val columnTwo = items.toTypedArray().copyOfRange(mid, items.size).toList()

    val content = mutableListOf<NameEditItem>().apply {
        columnOne.forEachIndexed { index, item ->
            columnOne.getOrNull(index)?.let { add(it) }
            // For an odd count columnTwo is one item shorter. Example with a..e: mid = 3,
            // columnTwo = d,e, and the last pair holds only c.
            columnTwo.getOrNull(index)?.let { add(it) }
        }
    }

    // The interleaved order is used only in the horizontal case with more than four items. Four or
    // fewer keep their original order for the vertical grid.
    adapterObj.submitItems(if (items.size > 4) content else items)
}

fun bindFlowItems(
    flowLayout: FlowLayout?,
    items: List<ListItem2>?,
    owner: Any?,
    staggeredView: RawStaggeredHorizontalCustomView?,
    settingItem: SettingCategoryAdapterItem?
) {
    // A null or empty list clears the views added to the flow layout and stops, even when
    // staggeredView is null.
    if (items.isNullOrEmpty()) {
        flowLayout?.removeAddedViews()
        return
    }
    if (staggeredView == null || flowLayout == null) return
    // isUpdating blocks a second run while one is already marked as in progress for this
    // settingItem. It is set to true before the views are built.
    if (settingItem?.isUpdating == true) return
    settingItem?.isUpdating = true

    flowLayout.removeAddedViews()
    // When the flow layout calls isReady, the items move to the staggered view: settingItem is
    // enabled, its add flag is hidden, and the items are submitted to the staggered adapter, which
    // is created on first use. reset sets the two flags back the other way. count returns a fixed
    // 2.
    flowLayout.setShortcutFlowLayoutListener(object : SpacingSource {
        override fun isReady(): Boolean {
            settingItem?.enabled?.set(true)
            settingItem?.addVisible?.set(false)

            val adapterObj = staggeredView.adapter ?: RawStaggeredHorizontalCustomView.ItemAdapter(owner).also {
                staggeredView.bindAdapter(it)
            }
            // The submission is posted so that it runs after the current layout pass. The cast
            // assumes that any existing adapter is an ItemAdapter and throws otherwise.
            staggeredView.post {
                (adapterObj as RawStaggeredHorizontalCustomView.ItemAdapter).submitItems(items)
            }
            return true
        }

        override fun count(): Int {
            return 2
        }

        override fun reset() {
            settingItem?.addVisible?.set(true)
            settingItem?.enabled?.set(false)
        }
    })

    val views = mutableListOf<View>()
    // Each item inflates its own layoutId with the flow layout as parent for layout params but
    // without attaching to it (false). Two binding variables are set by numeric id: the item
    // always, and owner only when it is non-null.
    items.forEach { item ->
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(flowLayout.context),
            item.layoutId,
            flowLayout,
            false
        ).also {
            it.setVariable(135, item)
            owner?.let { v ->
                it.setVariable(69, v)
            }
        }
        views.add(binding.root)
    }

    // The flags are put in the state that reset also produces, so the later isReady call is the
    // one that flips them.
    settingItem?.addVisible?.set(true)
    settingItem?.enabled?.set(false)
    // The views are passed in item order; the flow layout decides when to add them.
    flowLayout.addViewsDelayed(views)
}

/**
 * Grows the view's hit rectangle by areaExpandSize dp on each side and makes it the parent's
 * TouchDelegate. Example: 8 dp at density 2 is 16 px, so a 40 x 40 hit rect becomes 72 x 72. A
 * parent holds one TouchDelegate, so expanding a second child of the same parent replaces the
 * first.
 */
fun expandTouchArea(view: View, areaExpandSize: Int) {
    val parent: View = view.parent as? View ?: return
    val areaSize = UiHelper.dpToPx(areaExpandSize.toFloat(), view.context).roundToInt()

    // Posting waits for layout, so getHitRect returns real bounds rather than zeros.
    parent.post {
        val rect = Rect()
        rect.apply {
            view.getHitRect(this)
            top -= areaSize
            left -= areaSize
            bottom += areaSize
            right += areaSize
        }
        parent.touchDelegate = TouchDelegate(rect, view)
    }
}

fun setLayoutManagerIfMissing(
    recyclerView: RecyclerView,
    manager: RecyclerView.LayoutManager?
) {
    // Only fills an empty slot: an existing manager is never replaced, and null is ignored.
    if (manager != null && recyclerView.layoutManager == null) {
        recyclerView.layoutManager = manager
    }
}

/**
 * With the System main font, only BOLD, ITALIC and BOLD_ITALIC are applied, on top of the current
 * typeface; NORMAL or any other value leaves the text as it is, so this path cannot remove bold.
 * Every other main font gets a typeface built by FontTypefaces from the weight and the font.
 */
fun setFontWeight(textView: TextView, fontType: Int) {
    val currentMainFont = ManagerLocator.getSettingManager().currentMainFont
    // System font keeps its typeface and only changes the style
    if (currentMainFont == MainAppFont.System) {
        val style = when (fontType) {
            Typeface.BOLD, Typeface.ITALIC, Typeface.BOLD_ITALIC -> fontType
            else -> null
        }
        val builtinTypeface = textView.typeface
        if (style != null) {
            textView.setTypeface(builtinTypeface, style)
        }
        return
    }

    // Apply custom typeface from main font setting
    textView.typeface = FontTypefaces.createTypeface(fontType, currentMainFont)
}

/**
 * Sets the text colour from a theme attribute, then picks the typeface: the system default, the
 * custom font file when a path is stored, or an asset path for every other ReaderFont. The size is
 * 16 dp times the font's scale; for example, scale 1.25 gives 20 dp.
 */
fun setReaderFont(
    view: TextView,
    appFont: ReaderFont?,
    fontSize: String?
) {
    appFont ?: return
    view.setTextColor(ResourceUtils.getColor(view.context, com.dorvoza.readawrite.R.attr.image_binding_adapter_color))

    val typeface = when (appFont) {
        is ReaderFont.SystemFont -> Typeface.DEFAULT
        is ReaderFont.CustomFont -> {
            // A custom font with no stored path falls back to the default typeface.
            if (FontPathProvider.getCustomFontPath() == null) {
                Typeface.DEFAULT
            } else {
                Typeface.createFromFile(FontPathProvider.getCustomFontPath())
            }
        }
        else -> Typeface.createFromAsset(
            DeviceId.getInstance().context.assets,
            appFont.fontPath
        )
    }
    view.typeface = typeface
    view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16 * appFont.scale)
}

fun setHintAppearance(
    editText: TextInputLayout,
    value: Boolean
) {
    // Switches the hint text appearance between two style resources according to value.
    if (value) {
        editText.setHintTextAppearance(2132017514)
    } else {
        editText.setHintTextAppearance(2132017513)
    }
}

fun setVisibilityAnimated(view: View, visible: Boolean?) {
    // A null value counts as hidden.
    val finalVisibility = if (visible == true) View.VISIBLE else View.GONE

    val transition: Transition = Fade().apply {
        setDuration(250)
        addTarget(view)
    }
    // beginDelayedTransition must run before the visibility change so it can record the start
    // state. The 250 ms Fade then animates only this view, although the scene root is the whole
    // window's root view.
    TransitionManager.beginDelayedTransition(view.rootView as ViewGroup, transition)

    // Update view's visibility state for fading
    view.visibility = finalVisibility
}

fun setLinearWeight(
    view: View,
    weight: Float
) {
    (view.layoutParams as? LinearLayout.LayoutParams)?.let {
        it.weight = weight
        view.layoutParams = it
    }
}

fun setProgressTint(view: ProgressBar, progressBarTint: Int?) {
    progressBarTint ?: return
    view.progressTintList = ColorStateList.valueOf(progressBarTint)
    // Once the tint is set, the grayscale filter from ResourceUtils, when there is one, is also
    // set on the progress drawable.
    ResourceUtils.grayscaleFilter()?.let { grayscaleFilter ->
        view.progressDrawable?.colorFilter = grayscaleFilter
    }
}

fun setSeekBarTint(seekBar: SeekBar, isDark: Boolean?) {
    isDark ?: return

    val sliderColor: Int = ResourceUtils.getColor(com.dorvoza.readawrite.R.attr.slider_color)

    // Only true tints the bar and thumb; false changes nothing, so an earlier tint stays.
    if (isDark) {
        seekBar.progressDrawable.tintDrawable(sliderColor)
        seekBar.thumb.tintDrawable(sliderColor)
    }
}

fun setCheckTint(button: CompoundButton, checkTint: Int?) {
    checkTint ?: return

    // Builds a two-state list: unchecked uses the themed background colour and checked uses
    // checkTint. ColorStateList picks the first state set that matches, and the negated
    // state_checked entry matches only unchecked buttons.
    CompoundButtonCompat.setButtonTintList(
        button, ColorStateList(
            arrayOf(
                intArrayOf(-android.R.attr.state_checked),
                intArrayOf(android.R.attr.state_checked)
            ),
            intArrayOf(
                ResourceUtils.getColor(com.dorvoza.readawrite.R.attr.image_binding_adapter_background), checkTint
            )
        )
    )
}

fun setTextSizeSp(textView: TextView, textSizeDP: Int?) {
    textSizeDP ?: return
    // The size is applied in dp units (COMPLEX_UNIT_DIP), so the system font-scale setting does
    // not change it.
    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSizeDP.toFloat())
}

fun setBackgroundTint(view: View, backgroundTint: Int?) {
    // A null or fully transparent tint leaves the background untouched and does not clear an
    // earlier tint.
    if (backgroundTint != null && backgroundTint != Color.TRANSPARENT) {
        view.background?.tintDrawable(backgroundTint)
    }
}

/**
 * mutate() gives this drawable its own state, so the filter does not spread to other drawables
 * loaded from the same resource. API 29 and above use BlendModeColorFilter and older versions use
 * the PorterDuff overload; both use SRC_IN, which paints the colour over the drawable's opaque
 * pixels and keeps its alpha.
 */
fun Drawable.tintDrawable(color: Int) {
    mutate()
    if (Build.VERSION.SDK_INT >= 29) {
        colorFilter = BlendModeColorFilter(color, BlendMode.SRC_IN)
    } else {
        setColorFilter(color, PorterDuff.Mode.SRC_IN)
    }
}

/**
 * Clones the current constraints of every child, changes this view's visibility and applies the
 * set back. The view needs an id inside this ConstraintLayout.
 */
fun ConstraintLayout_setViewVisibility(view: View, visibility: Int, constraint: ConstraintLayout) {
    ConstraintSet().apply {
        clone(constraint)
        setVisibility(view.id, visibility)
    }.applyTo(constraint)
}

/**
 * Same clone, change and apply sequence as for visibility, but it changes only this view's alpha.
 */
fun ConstraintLayout_setViewAlpha(view: View, alpha: Float, constraint: ConstraintLayout) {
    ConstraintSet().apply {
        clone(constraint)
        setAlpha(view.id, alpha)
    }.applyTo(constraint)
}

fun SwipeRefreshLayout.setRefreshingIfChanged(isRefreshing: Boolean) {
    // Writes isRefreshing only when the value differs, so a repeated bind does not set the same
    // state again.
    if (this.isRefreshing != isRefreshing) {
        this.isRefreshing = isRefreshing
    }
}

fun setOnRefreshCallback(
    view: SwipeRefreshLayout,
    listener: SwipeRefreshLayout.OnRefreshListener?
) {
    // After the listener runs, the indicator is switched off at once, so it does not stay shown
    // while the work continues. With a null listener, a pull only hides it.
    view.setOnRefreshListener {
        listener?.onRefresh()
        view.isRefreshing = false
    }
}

fun SwipeRefreshLayout.setOnRefreshAction(
    listener: (() -> Unit)?
) {
    // Unlike setOnRefreshCallback, this leaves isRefreshing alone, so the caller must turn the
    // indicator off.
    setOnRefreshListener { listener?.invoke() }
}

fun setBackgroundDrawableRes(
    view: View,
    resId: Int
) {
    // A resId of -1 selects a fixed default drawable through UiHelper; any other id goes through
    // ResourceUtils.
    view.background = if (resId == -1) UiHelper.getDrawable(2131101046) else ResourceUtils.getDrawable(resId)
}

fun setBackgroundColorValue(view: View, color: Int?) {
    color?.let {
        view.setBackgroundColor(it)
    }
}

fun setTextColorRes(
    view: TextView,
    resId: Int
) {
    // Uses the same -1 rule as setBackgroundDrawableRes, but for a text colour.
    val resolvedColor = if (resId == -1) {
        UiHelper.getColor(2131101046)
    } else {
        ResourceUtils.getColor(resId)
    }

    view.setTextColor(resolvedColor)
}

fun setImageDrawableRes(
    view: ImageView,
    resId: Int
) {
    // Uses the same -1 rule, but for the image drawable.
    view.setImageDrawable(if (resId == -1) UiHelper.getDrawable(2131101046) else ResourceUtils.getDrawable(resId))
}

fun setDrawableBitmap(view: TextView, bitmap: Bitmap?) {
    // Puts the bitmap in the left compound slot at its intrinsic size and clears the top, right
    // and bottom drawables. A null bitmap leaves the existing drawables in place.
    bitmap?.let { value ->
        val d = BitmapDrawable(view.context.resources, value)
        view.setCompoundDrawablesWithIntrinsicBounds(d, null, null, null)
    }
}

fun setSelectedState(view: View, isBgSelected: Boolean?) {
    isBgSelected ?: return

    view.isSelected = isBgSelected
}

fun setSelectedBackground(view: View, isSelected: Boolean?) {
    // Null and false both select the second attribute.
    val bgAttr = if (isSelected == true) com.dorvoza.readawrite.R.attr.set_background_color else com.dorvoza.readawrite.R.attr.content_not_found_state
    view.setBackgroundColor(ResourceUtils.getColor(view.context, bgAttr))
}

fun setBsNewsfeedOnly(view: CommentTextView, isNewsfeedOnly: Boolean) {
    // The cast requires margin layout params. Newsfeed-only gets a wrap_content height; otherwise
    // the height is fixed at the view's maxHeightInPx.
    val params = view.layoutParams as ViewGroup.MarginLayoutParams
    params.height = if (isNewsfeedOnly) ViewGroup.LayoutParams.WRAP_CONTENT else view.maxHeightInPx
    view.layoutParams = params
}

fun setBoldIfTrue(textView: TextView, bold: Boolean) {
    // false does nothing, so this cannot take bold away once it is set.
    if (bold) {
        val textTypeface = textView.typeface
        textView.setTypeface(textTypeface, Typeface.BOLD)
    }
}

/**
 * Null content or lineSpacing returns without loading, and a null fontIndex falls back to the
 * system font. The page is the head from buildReaderHtml, then the content inserted as raw HTML,
 * then closing tags for two divs and an empty contentHeight div. JavaScript is switched on for the
 * asset scripts the page loads.
 */
fun loadReaderHtml(webView: WebView, content: String?, fontIndex: Int?, lineSpacing: Float?) {
    if (content == null || lineSpacing == null) {
        return
    }

    val appFont = fontIndex?.let { getReaderFontFromIndex(it) } ?: ReaderFont.SystemFont

    webView.settings.apply {
        javaScriptEnabled = true
        loadWithOverviewMode = true
        useWideViewPort = true
    }
    webView.loadDataWithBaseURL(
        null,
        buildReaderHtml(appFont, lineSpacing) + content + "</div></div><div id= \"contentHeight\"></div></body></html>",
        "text/html",
        "utf-8",
        null
    )
}

// Page head, reader styles and scripts up to the opening of the chapter content
private fun buildReaderHtml(font: ReaderFont, lineHeight: Float): String {
    // line-height takes the float as written; for example, 1.5f gives line-height:1.5.
    val contentDiv =
        "<div id=\"chapterContents\" class=\"loadedContent widthContent\" style=\"margin-left:auto;margin-right:auto;margin-top:50;line-height:" +
            lineHeight + ";\">"
    // Reader themes 1, 2 and 3 map to night, sepia and dark classes; any other value gives an
    // empty class.
    val themeClass = when (ResourceUtils.getReaderTheme()) {
        1 -> "read-mode-night"
        2 -> "read-mode-sepia"
        3 -> "read-mode-dark"
        else -> ""
    }
    val scripts = StringBuilder().append("<script src=\"file:///android_asset/web/reader_helper.js?\"></script>")
        .append("<script src=\"file:///android_asset/web/comment_helper.js?\"></script>").toString()
    val styles = ReaderFontStyles
    // The order is: viewport and default.css, the font-face CSS from ReaderFontStyles, the body
    // tag carrying font and theme class, editor CSS, jQuery and plugin scripts, the helper
    // scripts, and finally the opening wrappers that the content is appended into.
    return "<html>\n<head>\n<meta name=\"viewport\" content=\"width=device-width, initial-scale=1, maximum-scale=1.0\"><link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/web/default.css?17\" />\n<style >\n" +
        styles.getFontFaceCss() + "\n</style>\n</head>\n" + styles.bodyTagFor(font, themeClass) +
        "\n<link rel=\"stylesheet\" href=\"file:///android_asset/web/ckeditor.all.css\"><script src=\"file:///android_asset/web/jquery-3.5.0.min.js\"></script><script src=\"file:///android_asset/web/jMeb.min.js\"></script>" +
        scripts + "<div class=\"loadedContent\">\n" + contentDiv + "<article><content>"
}

fun setLinkMovementEnabled(view: TextView, linkMovementMethod: Boolean) {
    // Also makes the tap highlight transparent. false leaves the current movement method in place.
    if (linkMovementMethod) {
        view.movementMethod = LinkMovementMethod.getInstance()
        view.highlightColor = Color.TRANSPARENT
    }
}

fun setLinkMovementMethod(textView: TextView, enabled: Boolean) {
    // false does nothing here, while enableLinkClicks clears the method.
    if (enabled) textView.movementMethod = LinkMovementMethod.getInstance()
}

fun setWebTouchListener(webView: WebView, listener: TapGestureListener.TapCallback) {
    val context = webView.context
    // Replaces any touch listener on the WebView with a TapGestureListener that reports to
    // listener.
    webView.setOnTouchListener(TapGestureListener(context, listener))
}

fun setInputFilters(editText: EditText, filters: Array<InputFilter>) {
    // Replaces every existing filter, including any length limit set from XML.
    editText.filters = filters
}

fun setExpandText(expandTextView: ExpandableTextView, text: String?, collapsedText: String?, maxLinesCollapsed: Int?) {
    // Null text and collapsed text become empty strings, and a null line limit becomes 0.
    expandTextView.setTruncatedText(text ?: "", collapsedText ?: "", maxLinesCollapsed ?: 0)
}

fun setSquareSizeDp(view: View, sizeDp: Int) {
    // Converts dp to px and truncates the result. Example: 24 dp at density 2.75 gives 66 px. The
    // view must already have layout params.
    val px = UiHelper.dpToPx(sizeDp.toFloat(), view.context).toInt()
    val params = view.layoutParams
    params.width = px
    params.height = px
    view.layoutParams = params
}

fun setFontFromAsset(view: TextView, fontUrl: String?) {
    fontUrl ?: return
    // The literal "@null" selects the default typeface; any other string is read as an asset path
    // through the DeviceId context.
    view.typeface = if (fontUrl == "@null") {
        Typeface.DEFAULT
    } else {
        Typeface.createFromAsset(
            DeviceId.getInstance().context.assets,
            fontUrl
        )
    }
}

fun addTextWatcher(editText: EditText, listener: QueryListener) {
    // Reports only the full text after each change. Each call adds another watcher, and earlier
    // watchers stay attached.
    editText.addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            s?.toString()?.let {
                listener.onQueryChanged(it)
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    })
}

fun setCategoryName(textView: TextView, category: Category) {
    textView.text = category.name
}

fun setEditTextTint(editText: TextInputEditText, applied: Boolean) {
    // applied selects one tint attribute and otherwise the background colour; setBackgroundTint
    // then skips a result that is transparent.
    setBackgroundTint(editText, ResourceUtils.getColor(if (applied) com.dorvoza.readawrite.R.attr.set_background_tint else com.dorvoza.readawrite.R.attr.image_binding_adapter_background))
}

fun setToggleOnClick(view: View, isCheck: ObservableField<Boolean>) {
    // Replaces the click listener. A click flips the field, with null treated as false, so the
    // first click on an unset field stores true. Clicks count only while the view is clickable and
    // enabled.
    view.setOnClickListener {
        if (view.isClickable && view.isEnabled) {
            val current: Boolean? = isCheck.get()
            isCheck.set(!(current ?: false))
        }
    }
}

/**
 * Each watcher keeps its own OnTextChangedListenerData. onTextChanged records the new text and
 * change range in after, and afterTextChanged adds the cursor position and delivers the result.
 * Example: typing x at the end of ab records text abx, start 2, before 0, count 1, then
 * selectionStart 3. A null listener adds no watcher.
 */
fun bindTextChangedData(
    editText: EditText,
    listener: TextChangedCallback?
) {
    listener ?: return

    editText.addTextChangedListener(
        object : TextWatcher {
            private var listenerData = OnTextChangedListenerData()

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                listenerData = listenerData.copy(after = OnTextChangedData(
                    s?.toString() ?: "",
                    start,
                    before,
                    count)
                )
            }

            override fun afterTextChanged(s: Editable?) {
                listenerData = listenerData.copy(selectionStart = editText.selectionStart)
                listener.onTextChanged(listenerData)
            }
        })
}

fun setFocusLostListener(editText: EditText, callback: EditTextCallback?) {
    // Replaces any focus listener and calls back only when focus is lost, passing the EditText.
    editText.setOnFocusChangeListener { _, hasFocus ->
        if (!hasFocus) {
            callback?.onEditTextReady(editText)
        }
    }
}

fun setKeyboardShown(view: EditText, shouldShow: Boolean?) {
    // null does nothing; true asks UiHelper for a delayed show, and false hides the keyboard.
    shouldShow ?: return
    if (shouldShow) {
        UiHelper.showKeyboardDelayed(view)
    } else {
        UiHelper.hideKeyboard(view)
    }
}

fun submitStaggeredItems(
    storyNavView: RawStaggeredHorizontalCustomView?,
    items: List<ListItem2>?,
    owner: Any?,
    isVertical: Boolean
) {
    // A null or empty list returns without clearing the view, unlike bindFlowItems.
    if (items.isNullOrEmpty() || storyNavView == null) {
        return
    }
    // isVertical and owner only matter when the adapter is first created; an existing adapter
    // keeps the orientation and owner it was bound with.
    val storyNavAdapter = storyNavView.adapter ?: run {
        val adapter = RawStaggeredHorizontalCustomView.ItemAdapter(owner)
        storyNavView.bindAdapter(adapter, isVertical)
        adapter
    }
    // Posted so the items are submitted after layout; the cast throws if a different adapter type
    // is attached.
    storyNavView.post {
        (storyNavAdapter as RawStaggeredHorizontalCustomView.ItemAdapter).submitItems(items)
    }
}

fun setPickerMinValue(
    view: NumberPicker,
    min: Int
) {
    // Sets the lowest selectable value of the picker.
    view.minValue = min
}

fun setPickerMaxValue(
    view: NumberPicker,
    max: Int
) {
    // Sets the highest selectable value of the picker.
    view.maxValue = max
}

/**
 * Sizes the view from imageDimension, picks one request from the light source or else the dark
 * source, adds placeholder, error, crop, blur, corner and cache options, then loads the image and
 * hides the progress bar on success or error. A null item, a null context, or a null active
 * context returns before the view changes.
 */
fun setImage(
    imageView: ImageView,
    imageItem: ImageItem?,
    progressBar: ProgressBar?,
    showCensoredCover: Boolean?,
    callback: ImageLoadCallback<Drawable>? = null,
    skipMemoryCache: Boolean = false,
    internetSavingMode: Boolean? = null,
) {
    if (imageItem == null) return
    val viewContext: Context? = imageView.context
    if (viewContext == null) return
    val context = ContextUtils.getActiveContext(viewContext) ?: return

    val coverImages = imageItem.imageDisplay
    val cornerShape = imageItem.shape
    val size = imageItem.imageDimension
    val promotion = imageItem.imageStyle
    // The layout size is set before the request is built; the value from resolveResId serves as
    // the maximum width in computeImageSize.
    if (size != null) {
        val width = size.width
        val height = size.height
        val (layoutWidth, layoutHeight) = computeImageSize(context, size.resolveResId(context), width, height)
        val layoutParams = imageView.layoutParams
        layoutParams.width = layoutWidth
        layoutParams.height = layoutHeight
        imageView.layoutParams = layoutParams
    }

    val isSavingMode = internetSavingMode ?: ManagerLocator.getSettingManager().isInternetSavingModeEnabled
    val loader = ImageLoaders.getLoader(context)
    val image = coverImages.lightSource
    val fallbackImage = coverImages.darkSource
    // A network light source is checked in this order: saving mode loads a fixed resource, then a
    // censored cover does, then the URL loads when promotion is null or allows the cover. The
    // inner when is reached only when a promotion exists with shouldShowCover false, and it maps
    // promotion.type to an UnPromotedCoverType. Local resources and URIs load directly, without
    // these checks.
    val request: ImageRequest = if (image != null) {
        when (image) {
            is ImageSource.NetworkImageSource -> when {
                isSavingMode -> loader.loadResource(2131231859)
                showCensoredCover == true -> loader.loadResource(2131755253)
                promotion?.shouldShowCover ?: true -> loader.loadUrl(image.url)
                else -> when (UnPromotedCoverType.fromTypeValue(promotion?.type ?: 0)) {
                    UnPromotedCoverType.SHOW_COVER -> loader.loadUrl(image.url)
                    UnPromotedCoverType.CLICK_TO_SEE, UnPromotedCoverType.CENSORED -> loader.loadResource(2131755253)
                    UnPromotedCoverType.CENSORED_BY_GOOGLE -> loader.loadResource(2131755254)
                }
            }
            is ImageSource.LocalResourceImageSource -> loader.loadResource(image.resId)
            is ImageSource.LocalUriImageSource -> loader.loadUrl(image.uri)
        }
    } else {
        // With no light source, the dark source is loaded as it is, without saving-mode or
        // censoring checks. If both sources are null, nothing loads and the progress bar is not
        // touched.
        if (fallbackImage == null) return
        when (fallbackImage) {
            is ImageSource.NetworkImageSource -> loader.loadUrl(fallbackImage.url)
            is ImageSource.LocalResourceImageSource -> loader.loadResource(fallbackImage.resId)
            is ImageSource.LocalUriImageSource -> loader.loadUrl(fallbackImage.uri)
        }
    }

    // lightResId becomes the placeholder and darkResId becomes the error image.
    coverImages.lightResId?.let { request.setPlaceholderResId(it) }
    coverImages.darkResId?.let { request.setErrorResId(it) }
    // These flags add to the same request independently: showDarkOverlay center-crops, allowCrop
    // adds a FIT_CENTER transformation, and showGradient blurs.
    if (imageItem.showDarkOverlay) {
        request.centerCrop()
    }
    if (imageItem.allowCrop) {
        request.addTransformation(ImageRequest.Transformation.FIT_CENTER)
    }
    if (imageItem.showGradient) {
        request.blur()
    }
    // Only a Rectangle with a non-zero radius rounds the corners; Square and null do nothing.
    when (cornerShape) {
        CornerShape.Square -> ArticleListHelper.doNothing()
        is CornerShape.Rectangle -> if (cornerShape.radius != 0) {
            request.setRoundedRadius(cornerShape.radius)
        }
        null -> ArticleListHelper.doNothing()
    }
    // A listener's cacheKey becomes the request's offline cache key.
    imageItem.listener?.let { request.setOfflineCacheKey(it.cacheKey) }
    if (ResourceUtils.grayscaleFilter() != null) {
        imageView.colorFilter = ResourceUtils.grayscaleFilter()
    }
    if (skipMemoryCache) request.disableCache()
    // The wrapper hides the progress bar on both outcomes before forwarding to callback. With no
    // callback, shouldConsumeResult answers true.
    request.loadInto(imageView, object : ImageLoadCallback<Drawable> {
        override fun onSuccess(drawable: Drawable?, url: String?) {
            progressBar?.visibility = View.GONE
            callback?.onSuccess(drawable, url)
        }

        override fun onError(e: Exception?, url: String?) {
            progressBar?.visibility = View.GONE
            callback?.onError(e, url)
        }

        override fun shouldConsumeResult(): Boolean {
            return callback?.shouldConsumeResult() ?: true
        }
    })
}

// Scales the requested dp size down to fit the available width, keeping the ratio
private fun computeImageSize(context: Context, maxWidth: Int, width: Int, height: Int): Pair<Int, Int> {
    // Example: 300 x 200 dp at density 2 is 600 x 400 px; with maxWidth 500 the ratio is 1.2, so
    // the result is 500 x 333 after truncation. A maxWidth at or above 600 keeps 600 x 400.
    val widthPx = dpToPxInt(width, context)
    val heightPx = dpToPxInt(height, context)
    return if (maxWidth >= widthPx) {
        widthPx to heightPx
    } else {
        maxWidth to (heightPx / (widthPx.toFloat() / maxWidth)).toInt()
    }
}

private fun dpToPxInt(value: Int, context: Context): Int {
    return UiHelper.dpToPx(value.toFloat(), context).toInt()
}

/**
 * Turns the callback-style fetch into a suspend call that resumes with the drawable at the given
 * size. It resumes only through onDrawableLoaded, and an exception thrown inside fetchDrawable
 * reaches the caller.
 */
suspend fun loadDrawable(request: ImageRequest, width: Int, height: Int): Drawable =
    suspendCoroutine { continuation ->
        request.fetchDrawable(object : ArticleDetailState(width, height) {
            override fun onDrawableLoaded(drawable: Drawable) {
                continuation.resume(drawable)
            }
        })
    }

fun setCoverImageUrl(
    imageView: ImageView,
    imageUrl: String?,
    callback: ImageLoadCallback<Drawable>?,
    onlyFromCache: Boolean?,
    blurRadius: Int?
) {
    if (imageUrl == null) return
    val settingManager = ManagerLocator.getSettingManager()
    // Internet saving mode skips everything and leaves the previous image.
    if (settingManager.isInternetSavingModeEnabled) return

    val context = imageView.context
    if (ResourceUtils.grayscaleFilter() != null) {
        imageView.colorFilter = ResourceUtils.grayscaleFilter()
    }
    val loader = ImageLoaders.getLoader(context)
    // The cover type comes from substrings of the URL. When the settings mark that type as
    // censored, SHOW_COVER still loads the URL and the other types load a fixed resource;
    // otherwise the URL loads, from cache only when onlyFromCache is true.
    val request: ImageRequest = if (settingManager.isCoverCensored(coverTypeOf(imageUrl))) {
        when (coverTypeOf(imageUrl)) {
            UnPromotedCoverType.SHOW_COVER -> loader.loadUrl(imageUrl).setOnlyFromCache(onlyFromCache ?: false)
            UnPromotedCoverType.CLICK_TO_SEE, UnPromotedCoverType.CENSORED -> loader.loadResource(2131755253)
            UnPromotedCoverType.CENSORED_BY_GOOGLE -> loader.loadResource(2131755254)
        }
    } else {
        loader.loadUrl(imageUrl).setOnlyFromCache(onlyFromCache ?: false)
    }
    request.setPlaceholderResId(2131231060)
    // blurSize is the smaller of a converted dimension resource and half the screen width.
    // Example: 300 against a 1080 px screen gives min(300, 540) = 300.
    val blurSize = min(
        UiHelper.dpToPx(UiHelper.getDimension(2131165346).toFloat()).toInt(),
        (UiHelper.getScreenWidthPx(imageView.context) * 0.5f).toInt()
    )
    // The literal blur=true in the URL selects the blur path, which uses blurRadius when given and
    // otherwise the default blur. The drawable is fetched as a blurSize square on
    // Dispatchers.Default and set on the main thread. Failures are logged rather than thrown, and
    // callback is never called on this path.
    if (imageUrl.contains("blur=true")) {
        try {
            if (blurRadius != null) {
                request.setBlurRadius(blurRadius)
            } else {
                request.blur()
            }
            // Blurred covers are rendered off the main thread and set afterwards
            GlobalScope.launch(Dispatchers.Main) {
                val drawable = withContext(Dispatchers.Default) {
                    try {
                        loadDrawable(request, blurSize, blurSize)
                    } catch (e: Exception) {
                        CrashLog.logError("From Blur image. (imageUrl: " + imageUrl + ")", e)
                        null
                    }
                }
                if (drawable != null) {
                    try {
                        imageView.setImageDrawable(drawable)
                    } catch (e: Exception) {
                        CrashLog.logError("From Blur image. (imageUrl: " + imageUrl + ")", e)
                    }
                }
            }
        } catch (e: Exception) {
            CrashLog.logError("From Blur image. (imageUrl: " + imageUrl + ")", e)
        }
    } else {
        // Without blur, loadInto delivers the result to callback.
        request.loadInto(imageView, callback)
    }
}

/**
 * Checks the markers in the order CENSORED, CLICK_TO_SEE, CENSORED_BY_GOOGLE and returns the first
 * one the URL contains; a null URL, or one with no marker, is SHOW_COVER. The order decides the
 * result when one marker string contains another.
 */
private fun coverTypeOf(url: String?): UnPromotedCoverType {
    if (url == null) {
        return UnPromotedCoverType.SHOW_COVER
    }
    val censored = UnPromotedCoverType.CENSORED
    if (url.contains(censored.url)) {
        return censored
    }
    val clickToSee = UnPromotedCoverType.CLICK_TO_SEE
    if (url.contains(clickToSee.url)) {
        return clickToSee
    }
    val censoredByGoogle = UnPromotedCoverType.CENSORED_BY_GOOGLE
    return if (!url.contains(censoredByGoogle.url)) UnPromotedCoverType.SHOW_COVER else censoredByGoogle
}

fun loadImageUrl(imageView: ImageView, url: String?) {
    if (url == null) return
    // Wraps the URL as a network light source with no size, no progress bar and no censored cover,
    // so setImage's saving-mode rule still applies and the null promotion shows the cover.
    setImage(
        imageView,
        ImageItem(CoverImages(ImageSource.NetworkImageSource(url))),
        null,
        false
    )
}

/**
 * The parameters are height then width. The size object caps the width at screen width minus 20
 * px, and computeImageSize keeps the ratio. Example: 1080 px screen, 600 x 900 dp at density 2 is
 * 1200 x 1800 px, over 1060, so the result is 1060 x 1590.
 */
fun loadImageUrlWithSize(imageView: ImageView, url: String?, imageHeight: Int, imageWidth: Int) {
    if (url == null) return
    val size = object : ImageSize2 {
        override fun resolveResId(context: Context): Int {
            return (UiHelper.getScreenWidthPx(context) - 20).toInt()
        }

        override val width: Int
            get() = imageWidth

        override val height: Int
            get() = imageHeight
    }
    setImage(
        imageView,
        ImageItem(CoverImages(ImageSource.NetworkImageSource(url)), size),
        null,
        false
    )
}

fun loadImageUrlWithCallback(imageView: ImageView, url: String?, callback: ImageLoadCallback<Drawable>?) {
    if (url == null) return
    // Same as loadImageUrl, with callback told the outcome after the progress-bar step.
    setImage(
        imageView,
        ImageItem(CoverImages(ImageSource.NetworkImageSource(url))),
        null,
        false,
        callback
    )
}

fun setMinHeight(view: View, minHeight: Int) {
    // Zero or a negative value leaves the current minimum height.
    if (minHeight > 0) {
        view.minimumHeight = minHeight
    }
}

// Wide enough for the given number of digits plus padding
fun setMinWidthForDigits(textView: TextView, digitCount: Int) {
    // Measures a run of zeros in the current paint, so it must run after text size and typeface
    // are set. Example: 3 digits measures 000, and the minimum width is that plus left and right
    // padding.
    val measureText = textView.paint.measureText("0".repeat(digitCount))
    textView.minWidth = textView.paddingLeft + textView.paddingRight + measureText.toInt()
}

fun setTouchThreshold(view: View, threshold: Float) {
    // Replaces any touch listener on the view.
    view.setOnTouchListener(TouchThresholdListener(threshold))
}

fun setTouchThresholdWithDelay(view: View, threshold: Float, delay: Long) {
    // Replaces any touch listener, like setTouchThreshold, and also passes the delay.
    view.setOnTouchListener(TouchThresholdListener(threshold, delay))
}

fun setBannerItems(bannerView: BannerView, items: List<BannerItem>?, viewModel: BannerSectionViewModel?) {
    // Both items and viewModel must be present; the view model is set before the items.
    if (items == null) return
    if (viewModel == null) return
    bannerView.setViewModel(viewModel)
    bannerView.setBanner(items)
}

/**
 * Checks one of two fixed radio ids; null checks -1, which clears the group's selection.
 */
fun RadioGroup.setGenerationType(type: GenerationType?) {
    val checkedId = when (type) {
        GenerationType.HUMAN -> 2131363825
        GenerationType.AI -> 2131363824
        else -> -1
    }
    this.check(checkedId)
}

fun RadioGroup.setGenerationTypeListener(listener: InverseBindingListener?) {
    // Replaces the group's change listener and tells data binding to read the value again via
    // getGenerationType on every change.
    setOnCheckedChangeListener { _, _ ->
        listener?.onChange()
    }
}

/**
 * Maps the checked id back to a GenerationType, or null when nothing is checked.
 */
fun RadioGroup.getGenerationType(): GenerationType? {
    return when (checkedRadioButtonId) {
        2131363824 -> GenerationType.AI
        2131363825 -> GenerationType.HUMAN
        else -> null
    }
}

/**
 * Uses the same two radio ids as GenerationType, for WriterType.
 */
fun RadioGroup.setWriterType(type: WriterType?) {
    val checkedId = when (type) {
        WriterType.HUMAN -> 2131363825
        WriterType.AI -> 2131363824
        else -> -1
    }
    this.check(checkedId)
}

/**
 * Maps the checked id to a WriterType, or null when nothing is checked.
 */
fun RadioGroup.getWriterType(): WriterType? {
    return when (checkedRadioButtonId) {
        2131363824 -> WriterType.AI
        2131363825 -> WriterType.HUMAN
        else -> null
    }
}

/** The start and end padding of a text, in pixels, as its item reads it from its dimension (ResourceUtils.getResourceInt). */
fun setTextPaddingRes(view: TextView, padding: Int) {
    // Zero leaves the existing padding, and top and bottom are kept as they are.
    if (padding == 0) return
    view.setPaddingRelative(padding, view.paddingTop, padding, view.paddingBottom)
}

fun setSpinnerItems(spinner: Spinner, items: List<String>) {
    // Each bind builds a new ArrayAdapter: one layout resource for the selected view and one for
    // the dropdown rows.
    val adapter = ArrayAdapter(spinner.context, 2131559496, items)
    adapter.setDropDownViewResource(2131559495)
    spinner.adapter = adapter
}

fun setExpandableText(
    targetTextView: ExpandableTextView,
    referenceTextView: TextView,
    totalLines: Int,
    isExpanded: Boolean,
    text: String?,
    moreText: String?,
    onMoreClick: Runnable
) {
    // A null text returns at once. When expanded, the full text is shown with no line limit and a
    // click runs onMoreClick. When collapsed, the target gets the lines left over after the
    // reference view, so the reference must be laid out first; if it already is, the work is
    // posted, and otherwise a layout listener waits for it.
    if (text == null) return
    if (isExpanded) {
        targetTextView.maxLines = Int.MAX_VALUE
        targetTextView.text = text
        targetTextView.visibility = View.VISIBLE
        targetTextView.setOnClickListener { onMoreClick.run() }
        return
    }
    if (referenceTextView.isLaidOut) {
        targetTextView.post {
            applyTruncatedText(targetTextView, totalLines, referenceTextView, text, moreText, onMoreClick)
        }
    } else {
        // Wait for the reference view's first layout, then run once
        var layoutListener: View.OnLayoutChangeListener? = null
        // The listener removes itself, so it is declared as a var first and can be referred to
        // inside its own lambda.
        layoutListener = View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            if (referenceTextView.maxLines == Int.MAX_VALUE) return@OnLayoutChangeListener
            referenceTextView.removeOnLayoutChangeListener(layoutListener)
            targetTextView.post {
                applyTruncatedText(targetTextView, totalLines, referenceTextView, text, moreText, onMoreClick)
            }
        }
        referenceTextView.addOnLayoutChangeListener(layoutListener)
    }
}

// Gives the target view the lines the reference view leaves free
private fun applyTruncatedText(
    view: ExpandableTextView,
    totalLines: Int,
    referenceTextView: TextView,
    text: String,
    moreText: String?,
    onMoreClick: Runnable
) {
    view.onMoreClickListener = { onMoreClick.run() }
    // Example: totalLines 4 with the reference taking 1 line leaves 3 for the target. A reference
    // of 4 or more lines leaves 0, and then the text is not set, so the target keeps what it had.
    val remainingLines = (totalLines - referenceTextView.lineCount).coerceAtLeast(0)
    if (remainingLines > 0) {
        view.setTruncatedText(text, moreText ?: "", remainingLines)
    }
}

fun setImageColorFilter(view: ImageView, color: Int?) {
    if (color == null) return
    view.setColorFilter(color)
}

fun setMediumFont(textView: TextView, enabled: Boolean) {
    if (!enabled) return
    // Reads the medium font from the view's assets on each bind and asks for BOLD on top of it,
    // which Android can add as synthetic bold. false does nothing.
    textView.setTypeface(
        Typeface.createFromAsset(textView.context.assets, "fonts/NotoSans-Medium.ttf"),
        Typeface.BOLD
    )
}

fun setTrophyIcon(imageView: ImageView, child: TrophyChild?) {
    // Visibility follows child. A null child still goes through loadImageUrl with an empty string.
    if (child == null) {
        imageView.visibility = View.GONE
    } else {
        imageView.visibility = View.VISIBLE
    }
    loadImageUrl(imageView, child?.trophyThumbnailPath ?: "")
}

fun setTrophyPadding(textView: TextView, child: TrophyChild?) {
    if (child == null) {
        textView.setPadding(0, 0, 0, 0)
    } else {
        // With a child, 30 dp of right padding is set; otherwise all padding is zero.
        textView.setPadding(0, 0, UiHelper.dpToPx(30f).toInt(), 0)
    }
}

fun setFlexboxLayout(recyclerView: RecyclerView, enabled: Boolean) {
    // Each call installs a new FlexboxLayoutManager with rows that wrap and start alignment,
    // replacing whatever manager was there.
    val manager = FlexboxLayoutManager(recyclerView.context)
    manager.flexDirection = FlexDirection.ROW
    manager.flexWrap = FlexWrap.WRAP
    manager.justifyContent = JustifyContent.FLEX_START
    recyclerView.layoutManager = manager
}

fun setImageBitmap(view: ImageView, bitmap: Bitmap?) {
    if (bitmap == null) return
    // Glide ties the load to the view's lifecycle; a null bitmap leaves the current image.
    Glide.with(view).load(bitmap).into(view)
}

fun setImageDrawableGlide(view: ImageView, drawable: Drawable?) {
    if (drawable == null) return
    Glide.with(view).load(drawable).into(view)
}

/**
 * A null uri returns. The placeholder is resolved from a theme attribute, and a fixed resource is
 * shown on error.
 */
fun setImageUri(view: ImageView, uri: Uri?) {
    if (uri == null) return
    Glide.with(view)
        .load(uri)
        .placeholder(ResourceUtils.getDrawable(com.dorvoza.readawrite.R.attr.image_binding_adapter_background))
        .error(2131755170)
        .into(view)
}

fun setItemAnimatorEnabled(view: RecyclerView, enabled: Boolean) {
    // Enabling adds a DefaultItemAnimator only when none is set, so an existing animator stays;
    // disabling removes any animator.
    if (enabled) {
        ArticleListHelper.runIf(view.itemAnimator == null) {
            view.itemAnimator = DefaultItemAnimator()
        }
    } else {
        view.itemAnimator = null
    }
}

fun applyTextStyle(view: TextView, style: Int) {
    view.setTypeface(view.typeface, style)
}

fun bindCompleteFlag(view: View, complete: ObservableField<Boolean>?) {
    // A null field, or a null value inside it, counts as not activated.
    view.isActivated = complete?.get() == true
}

fun bindHighlighted(view: View, highlighted: Boolean?) {
    // Null counts as not selected.
    view.isSelected = highlighted == true
}

fun bindImage(view: ImageView, resId: Int?) {
    // Null and 0 are ignored, so the current image stays rather than being cleared.
    if (resId != null && resId != 0) view.setImageResource(resId)
}

fun enableLinkClicks(view: TextView, enabled: Boolean) {
    // Unlike setLinkMovementEnabled, false clears the movement method.
    view.movementMethod = if (enabled) LinkMovementMethod.getInstance() else null
}

fun loadAvatar(view: ImageView, url: String?, placeholder: Any?, error: Any?, listener: Any?) {
    // Crops the loaded image to a circle.
    Glide.with(view).load(url).circleCrop().into(view)
}

fun setBackgroundColor(view: View, color: Int) {
    view.setBackgroundColor(color)
}

fun setBottomMarginRes(view: View, dimenRes: Int) {
    val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
    // A dimenRes of 0 gives no margin; any other value is a dimension resource resolved to px.
    // Views without margin params are skipped.
    params.bottomMargin = if (dimenRes == 0) 0 else view.resources.getDimensionPixelSize(dimenRes)
    view.layoutParams = params
}

fun setButtonDrawableRes(view: CompoundButton, resId: Int) {
    view.setButtonDrawable(resId)
}

fun setClickListener(view: View, listener: View.OnClickListener?) {
    view.setOnClickListener(listener)
}

fun setCornerRadius(view: ImageView, radius: Int) {
    // A ShapeableImageView gets a new shape model with every corner at radius px. Any other image
    // view is only rounded when its background is a GradientDrawable, which is mutated first so
    // shared backgrounds stay unchanged.
    if (view is com.google.android.material.imageview.ShapeableImageView) {
        view.shapeAppearanceModel = view.shapeAppearanceModel.withCornerSize(radius.toFloat())
    } else {
        (view.background?.mutate() as? android.graphics.drawable.GradientDrawable)?.cornerRadius = radius.toFloat()
    }
}

fun setDrawable(view: ImageView, drawable: Drawable?) {
    view.setImageDrawable(drawable)
}

fun setImageDrawable(view: ImageView, drawable: Drawable?) {
    view.setImageDrawable(drawable)
}

fun setEnabledState(view: View, enabled: Boolean) {
    view.isEnabled = enabled
}

fun setIconBitmap(view: ImageView, bitmap: Bitmap?) {
    view.setImageBitmap(bitmap)
}

fun setIconRes(view: ImageView, resId: Int?) {
    // Null and 0 are ignored, as in bindImage.
    if (resId != null && resId != 0) view.setImageResource(resId)
}

fun setImageResId(view: ImageView, resId: Int?) {
    if (resId != null && resId != 0) view.setImageResource(resId)
}

/** The chat bubbles' images take the message's colour (their bindings hand it the item's text colour) as their tint. */
fun setImageResourceId(view: ImageView, color: Int?) {
    if (color != null) view.imageTintList = ColorStateList.valueOf(color)
}

fun setImageResource(view: ImageView, resId: Int?) {
    if (resId != null && resId != 0) view.setImageResource(resId)
}

fun setImageResource(view: CompoundButton, resId: Int) {
    // The CompoundButton overload ignores 0 and otherwise sets the button drawable.
    if (resId != 0) view.setButtonDrawable(resId)
}

fun setImageColor(view: ImageView, color: Int) {
    // Always tints the image; unlike setImageTint, this takes no null to clear the tint.
    ImageViewCompat.setImageTintList(view, ColorStateList.valueOf(color))
}

fun setImageTint(view: ImageView, color: Int?) {
    // Null clears the image tint.
    ImageViewCompat.setImageTintList(view, color?.let { ColorStateList.valueOf(it) })
}

/**
 * The size is used as px without conversion, and the view must already have layout params.
 */
fun setImageSize(view: ImageView, size: Int) {
    val params = view.layoutParams
    params.width = size
    params.height = size
    view.layoutParams = params
}

fun setImageUrl(view: ImageView, url: String?) {
    Glide.with(view).load(url).into(view)
}

fun setLayoutManager(view: RecyclerView, layoutManager: RecyclerView.LayoutManager?) {
    view.layoutManager = layoutManager
}

fun setLoadingState(view: SwipeRefreshLayout, loading: Boolean) {
    view.isRefreshing = loading
}

fun setMaxLines(view: TextView, lines: Int) {
    view.maxLines = lines
}

fun setScale(view: View, scale: Float) {
    view.scaleX = scale
    view.scaleY = scale
}

fun setSeekBarEnabled(view: SeekBar, enabled: Boolean) {
    view.isEnabled = enabled
}

fun setSelected(view: View, selected: Boolean) {
    view.isSelected = selected
}

fun setSubtitleText(view: TextView, text: String?) {
    view.text = text
}

fun setVisibleOrGone(view: View, visible: Boolean) {
    view.visibility = if (visible) View.VISIBLE else View.GONE
}

// index as in the android:scaleType attribute (matrix, fitXY, fitStart, fitCenter, fitEnd, center, centerCrop, centerInside)
fun setScaleType(view: ImageView, scaleType: Int) {
    // An index outside the enum's range is ignored, and the current scale type stays.
    ImageView.ScaleType.values().getOrNull(scaleType)?.let { view.scaleType = it }
}
