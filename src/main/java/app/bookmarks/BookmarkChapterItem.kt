/*
 * Backs one bookmarked chapter row in a list by extending the article view model with chapter
 * fields and observable state for data binding. Two callbacks tie that state together: flipping
 * expanded clears selected and recomputes the vertical margins, and any change to selected swaps
 * the cover icon and two colour values. A level from 1 to 3 picks one of three dimension sets,
 * both through resolveIndent for the indents and through the matching method called at the end of
 * init. The list compares rows by article and chapter GUID for identity and by the shown fields
 * for content.
 */
package app.bookmarks

import android.graphics.drawable.Drawable
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableFloat
import androidx.databinding.ObservableInt
import app.binding.adapters.ResourceUtils
import app.binding.adapters.ThemeStyle
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.articles.model.UnPromotedCoverType
import com.dorvoza.readawrite.ui.store.viewmodel.ArticleSource
import com.dorvoza.readawrite.ui.store.viewmodel.BaseArticleViewModel
import app.model3.ItemBindingUtils
import app.model3.ItemCallbacks
import app.model3.ListItem2
import app.ui.util.setIntValue
import app.ui.util.setObservableValue
import app.utils.DateFormatter
import app.utils.UiHelper

class BookmarkChapterItem(
  articleGuid: String,
  title: String,
  author: String,
  category: String,
  imageUrl: String,
  unPromotedCoverImage: UnPromotedCoverType,
  species: String,
  val chapterGuid: String,
  private val chapterTitle: String,
  private val chapterSubtitle: String,
  private val editTimestamp: Long,
  expanded: Boolean,
  level: Int,
  selected: Boolean
) : BaseArticleViewModel(articleGuid, title, author, category, imageUrl, unPromotedCoverImage, species,
    null, null, ArticleSource.Bookmark),
  ListItem2, ItemCallbacks {

  /**
   * Initial values come from the constructor; both are watched by callbacks registered in init, so
   * any later set() re-runs the matching update.
   */
  val selected = ObservableBoolean(selected)
  val expanded = ObservableBoolean(expanded)

  val coverIcon = ObservableField<Drawable?>()
  val leadingIcon = ObservableInt()
  val trailingIcon = ObservableInt()

  /**
   * These hold dimension resource IDs, not pixels; the defaults equal the set that onRetryClick
   * writes for level 1.
   */
  val paddingStart = ObservableInt(R.dimen.margin_15)
  private val paddingEnd = ObservableInt(R.dimen.margin_46)
  private val paddingBottom = ObservableInt(R.dimen.margin_43)
  private val thumbnailSize = ObservableField(ThemeStyle(-1, -1, R.dimen.dimen_125, -1))
  /**
   * All three indents start from the level, e.g. level 2 gives margin_9; any level outside 1 to 3
   * falls back to margin_8.
   */
  val indentLeft = ObservableInt(resolveIndent(level))
  val indentRight = ObservableInt(resolveIndent(level))
  val indentTop = ObservableInt(resolveIndent(level))

  override val spanCount: Int = 5

  /**
   * Pixel values converted from dp by updateMargins: 10 dp top and bottom when expanded, 0
   * otherwise.
   */
  val topMargin = ObservableFloat()

  private val startMargin = ObservableFloat()

  val bottomMargin = ObservableFloat()

  /**
   * Title and subtitle are joined by one space, so an empty subtitle leaves a trailing space.
   */
  val chapterLabel: String
    get() = "${chapterTitle} ${chapterSubtitle}"

  /**
   * Formatted on every read; a missing edit date arrives here as 0L, which formats as the epoch.
   */
  val editDateText: String
    get() = DateFormatter.format(java.util.Date(editTimestamp))

  /**
   * Runs after all property initializers above, which the updates need because they write into
   * those fields. Each update is applied once directly before its callback is added, so the
   * starting state is shown without any change event.
   */
  init {
    updateMargins(expanded)
    this.expanded.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
      override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
        val ob = sender as ObservableBoolean
        // Clearing selected fires the selected callback below when it was true, so the icons
        // revert as well.
        this@BookmarkChapterItem.selected.set(false)
        updateMargins(ob.get())
      }
    })
    updateSelectionIcons(selected)
    this.selected.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
      override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
        val value = (sender as ObservableBoolean).get()
        updateSelectionIcons(value)
      }
    })
    // Levels other than 1, 2 or 3 call none of these and keep the default paddings.
    when (level) {
      1 -> onRetryClick()
      2 -> onLoadingStart()
      3 -> onLoadingEnd()
    }
  }

  /**
   * Content equality for list diffing: every shown field must match, and the cover type is
   * compared by reference.
   */
  override fun areContentsSame(item: ListItem2): Boolean =
    item is BookmarkChapterItem && hashCode() == item.hashCode() && chapterGuid == item.chapterGuid &&
      title == item.title && author == item.author && category == item.category &&
      chapterTitle == item.chapterTitle && chapterSubtitle == item.chapterSubtitle &&
      imageUrl == item.imageUrl && editTimestamp == item.editTimestamp &&
      unpromotedCover === item.unpromotedCover

  /**
   * Identity needs both GUIDs, so two chapters of one article stay distinct rows.
   */
  override fun areItemsTheSame(item: ListItem2): Boolean =
    item is BookmarkChapterItem && articleGuid == item.articleGuid && chapterGuid == item.chapterGuid

  override val layoutId: Int get() = R.layout.recyclerview_item_bookmark_article

  override fun setSelected(selected: Boolean) {
    ItemBindingUtils.bindSelected(this, selected)
  }

  fun refreshContent() {
    bindCover()
  }

  override fun onRetryClick() {
    paddingStart.setIntValue(R.dimen.margin_15)
    indentLeft.setIntValue(R.dimen.margin_8)
    paddingEnd.setIntValue(R.dimen.margin_46)
    indentRight.setIntValue(R.dimen.margin_8)
    indentTop.setIntValue(R.dimen.margin_8)
    thumbnailSize.setObservableValue(ThemeStyle(-1, -1, R.dimen.dimen_125, -1))
    paddingBottom.setIntValue(R.dimen.margin_43)
  }

  override fun onLoadingStart() {
    paddingStart.setIntValue(R.dimen.margin_16)
    indentLeft.setIntValue(R.dimen.margin_9)
    paddingEnd.setIntValue(R.dimen.margin_47)
    indentRight.setIntValue(R.dimen.margin_9)
    indentTop.setIntValue(R.dimen.margin_9)
    thumbnailSize.setObservableValue(ThemeStyle(-1, -1, R.dimen.dimen_125, -1))
    paddingBottom.setIntValue(R.dimen.margin_44)
  }

  override fun onLoadingEnd() {
    paddingStart.setIntValue(R.dimen.margin_17)
    indentLeft.setIntValue(R.dimen.margin_10)
    paddingEnd.setIntValue(R.dimen.margin_48)
    indentRight.setIntValue(R.dimen.margin_10)
    indentTop.setIntValue(R.dimen.margin_10)
    thumbnailSize.setObservableValue(ThemeStyle(-1, -1, R.dimen.dimen_125, -1))
    paddingBottom.setIntValue(R.dimen.margin_45)
  }

  private fun resolveIndent(level: Int): Int = when (level) {
    1 -> R.dimen.margin_8
    2 -> R.dimen.margin_9
    3 -> R.dimen.margin_10
    else -> R.dimen.margin_8
  }

  /**
   * Called once from init and then on every change of selected, including the reset caused by a
   * change of expanded.
   */
  private fun updateSelectionIcons(selected: Boolean) {
    coverIcon.set(if (selected) UiHelper.getDrawable(R.drawable.round_grey_indicator_check) else UiHelper.getDrawable(R.drawable.com_close_circle))
    leadingIcon.set(if (selected) ResourceUtils.getColorOfAttribute(R.attr.color_primary) else UiHelper.getColor(R.color.CloudBurst))
    trailingIcon.set(if (selected) ResourceUtils.getColorOfAttribute(R.attr.color_primary) else ResourceUtils.getColorOfAttribute(R.attr.color_background))
  }

  /**
   * startMargin is always set to 0; only top and bottom follow the expanded flag.
   */
  private fun updateMargins(expanded: Boolean) {
    topMargin.set(UiHelper.dpToPx(if (expanded) 10f else 0f))
    bottomMargin.set(UiHelper.dpToPx(if (!expanded) 0f else 10f))
    startMargin.set(UiHelper.dpToPx(0f))
  }
}
