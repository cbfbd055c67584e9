/*
 * Holds the observable state behind a comment editor list row: sticker list, visibility flags,
 * icons, colors and the list of items shown in its attachment strip. Changes to stickers or
 * stickersVisible rebuild items through callbacks registered in init, and init also builds items
 * and colors once at construction. Text and background colors depend first on the highlighted flag
 * and then on the ArticleOption background type, and setHighlighted and withOption recompute them.
 * As a list item it matches any other CommentEditorViewModel, so a diff treats it as one row whose
 * content never changes.
 */
package app.comment.write

import com.dorvoza.readawrite.R
import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import app.binding.adapters.ResourceUtils
import app.comment.ui.ProgressItem
import app.comment.ui.SpacerItem
import app.comment.ui.StickerItem
import app.utils.DeviceId
import app.utils.UiHelper
import com.dorvoza.readawrite.business.articles.model.RatingInfo
import com.dorvoza.readawrite.business.comments.model.Sticker
import com.dorvoza.readawrite.ui.reader.detail.view.writecomment.CommentDialogType
import com.dorvoza.readawrite.ui.reader.detail.view.writecomment.ImageOrStickerItem
import com.dorvoza.readawrite.ui.reader.detail.view.writecomment.WriteCommentBoxViewModel
import app.model3.ListItem2
import app.article.list2.ArticleOption
import app.article.list2.ArticleOption.ArticleOptionFirst
import app.article.list2.ArticleOption.ArticleOptionSecond
import app.article.list2.ArticleOption.ArticleOptionThird
import app.article.list2.ArticleOptionItem

class CommentEditorViewModel(
    private val readOnly: Boolean,
    isImageButtonVisible: Boolean,
    isStickerButtonVisible: Boolean,
    areStickersVisible: Boolean,
    isRatingVisible: Boolean,
    private var ratingInfo: RatingInfo? = null,
    var dialogType: CommentDialogType? = null,
    private var rootBackgroundType: ArticleOption
) : ListItem2, ArticleOptionItem {

    /**
     * Checked before rootBackgroundType in both color resolvers, so while true the highlight
     * colors win over every background type.
     */
    private var highlighted: Boolean = false

    /**
     * Replacing this list fires the callback registered in init, which rebuilds items with one
     * StickerItem per sticker when stickersVisible is true.
     */
    val stickers = ObservableField<List<Sticker>>(emptyList())

    private val selectedSticker = ObservableField<Sticker> ()
    val stickersVisible = ObservableBoolean(areStickersVisible)
    val ratingVisible = ObservableBoolean(isRatingVisible)

    val imageButtonVisible = ObservableBoolean(isImageButtonVisible)
    val stickerButtonVisible = ObservableBoolean(isStickerButtonVisible)

    private val topIcon = ObservableField<Drawable>(ResourceUtils.getAttrDrawable(R.attr.primaryActionColor))
    private val bottomIcon = ObservableField<Drawable>(ResourceUtils.getAttrDrawable(R.attr.iconPictureStickerSelected))
    private val iconTint = ObservableField<Int>(ResourceUtils.getAttrColor(R.attr.secondaryIconColor))

    private val commentLength = ObservableInt(0)
    private val text = ObservableField<String>("")

    private val imageStickerBox = ImageOrStickerItem(WriteCommentBoxViewModel.ImageOrStickerType.IMAGE)
    private val stickerBox = ImageOrStickerItem(WriteCommentBoxViewModel.ImageOrStickerType.STICKER)

    private val attachmentHolder = SpacerItem()
    private val stickerMenu = ProgressItem()

    /**
     * Replaced with a new list on each rebuild rather than changed in place, so observers are
     * notified through set.
     */
    val items = ObservableField<List<ListItem2>>()

    /**
     * When stickersVisible is false, items holds three fixed rows: image tab, spacer and progress
     * item. When it is true, items holds both tabs, the spacer, then one StickerItem per sticker,
     * so two stickers give five items. A null stickers value adds no stickers because of orEmpty.
     */
    private fun updateStickerItems() {
        if (!stickersVisible.get()) {
            items.set(
                listOf(
                    imageStickerBox,
                    attachmentHolder,
                    stickerMenu
                )
            )
        } else {
            items.set(
                listOf(
                    imageStickerBox,
                    stickerBox,
                    attachmentHolder
                )
                        + stickers.get()
                    ?.map { StickerItem(it) }
                    .orEmpty()
            )
        }
    }

    /**
     * Lazily created once in StickerDecorations, so every editor row hands the same decoration
     * instance to its RecyclerView.
     */
    val itemDecoration = StickerDecorations.decoration

    val backgroundColor = ObservableInt()
    val textColor = ObservableInt()

    /**
     * Placed after items, backgroundColor and textColor so those are initialized before
     * updateStickerItems and updateColors write to them. The explicit calls are needed because the
     * constructor values set on the observables fire no callbacks.
     */
    init {
        stickers.addOnPropertyChangedCallback(object :
            Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(
                sender: Observable?,
                propertyId: Int
            ) {
                updateStickerItems()
            }
        })
        stickersVisible.addOnPropertyChangedCallback(object :
            Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(
                sender: Observable?,
                propertyId: Int
            ) {
                updateStickerItems()
            }
        })
        updateStickerItems()
        updateColors()
    }

    /**
     * Rating is allowed only when no replies error is shown and the editor is not read-only.
     */
    fun canRate(showRepliesError: Boolean): Boolean {
        return !showRepliesError && !readOnly
    }

    /**
     * Returns this in both branches, and recomputes colors only when the type actually changes.
     * For example, switching from ArticleOptionFirst to ArticleOptionThird gives a
     * primaryActionColor background with primaryBackgroundColor text.
     */
    override fun withOption(type: ArticleOption): ArticleOptionItem {
        if (type == rootBackgroundType) {
            return this
        }
        rootBackgroundType = type
        updateColors()
        return this
    }

    /**
     * Called from init, withOption and setHighlighted with the default context taken from the
     * DeviceId instance.
     */
    private fun updateColors(context: Context = DeviceId.getInstance().context) {
        textColor.set(resolveTextColor(context))
        backgroundColor.set(resolveBackgroundColor(context))
    }

    @ColorInt
    private fun resolveBackgroundColor(context: Context): Int {
        if (highlighted) {
            return UiHelper.getColor(R.color.highlightedComment)
        }
        return when (rootBackgroundType) {
            ArticleOptionFirst -> ResourceUtils.getAttrColor(context, R.attr.primaryBackgroundColor)
            ArticleOptionSecond -> ResourceUtils.getAttrColor(context, R.attr.primaryBackgroundColor)
            ArticleOptionThird -> ResourceUtils.getAttrColor(context, R.attr.primaryActionColor)
        }
    }

    @ColorInt
    private fun resolveTextColor(context: Context): Int {
        if (highlighted) {
            return UiHelper.getColor(R.color.highlightedCommentText)
        }
        return when (rootBackgroundType) {
            ArticleOptionFirst -> ResourceUtils.getAttrColor(context, R.attr.secondaryTextColor)
            ArticleOptionSecond -> ResourceUtils.getAttrColor(context, R.attr.primaryActionColor)
            ArticleOptionThird -> ResourceUtils.getAttrColor(context, R.attr.primaryBackgroundColor)
        }
    }

    /**
     * Only stores the value; nothing shown here reads ratingInfo afterward or notifies observers.
     */
    fun setRatingInfo(info: RatingInfo?) {
        ratingInfo = info
    }

    /**
     * Recomputes colors first, then swaps icons and tint; the false branch restores the same
     * defaults used at construction.
     */
    fun setHighlighted(h: Boolean) {
        highlighted = h
        updateColors()
        if (highlighted) {
            topIcon.set(UiHelper.getDrawable(R.drawable.ic_comment_picture_dark))
            bottomIcon.set(UiHelper.getDrawable(R.drawable.ic_comment_picture_dark))
            iconTint.set(ResourceUtils.getAttrColor(R.attr.primaryTextColor))
        } else {
            topIcon.set(ResourceUtils.getAttrDrawable(R.attr.primaryActionColor))
            bottomIcon.set(ResourceUtils.getAttrDrawable(R.attr.iconPictureStickerSelected))
            iconTint.set(ResourceUtils.getAttrColor(R.attr.secondaryIconColor))
        }
    }

    /**
     * Any other CommentEditorViewModel counts as the same content, so a diff never reports this
     * row as changed.
     */
    override fun areContentsSame(item: ListItem2): Boolean {
        return item is CommentEditorViewModel
    }

    override val layoutId: Int get() {
        return R.layout.recyclerview_item_add_comment_2
    }

    override fun areItemsTheSame(item: ListItem2): Boolean {
        return item is CommentEditorViewModel
    }
}
