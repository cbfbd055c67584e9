/*
 * Holds the bindable state for one article row on a shelf list. It passes the article's fixed data
 * to BaseArticleViewModel and keeps margins, colours, icon sizes and selection in observable
 * fields for the layout to read. The init block applies the starting layout and selection style,
 * then registers callbacks so that later changes to expanded, showAsList or selected recompute
 * those fields, and a change to expanded also clears selected. The loadingState argument picks one
 * of three icon size sets once, and the comparison methods identify a row by its article guid.
 */
package app.myreading.items

import android.graphics.drawable.Drawable
import android.view.View
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableFloat
import androidx.databinding.ObservableInt
import app.binding.adapters.ResourceUtils
import app.cover.ArticleInfo
import app.ui.util.setIntValue
import app.utils.UiHelper
import com.dorvoza.readawrite.business.articles.model.UnPromotedCoverType
import com.dorvoza.readawrite.dataaccess.webservice.tagapi.TagData
import com.dorvoza.readawrite.ui.store.viewmodel.ArticleSource
import com.dorvoza.readawrite.ui.store.viewmodel.BaseArticleViewModel
import app.model3.ItemBindingUtils
import app.model3.ItemCallbacks
import app.model3.ListItem2

/**
 * showAsList comes from the caller rather than being created here; this item adds a callback to it
 * and reads its current value for layoutId, the margins and content comparison.
 */
class ArticleListItemViewModel(
    articleGuid: String,
    title: String,
    author: String,
    category: String,
    imageUrl: String,
    unPromotedCover: UnPromotedCoverType,
    val promoted: Boolean,
    countOfChapters: Int,
    newChapterTimestamp: Long,
    newChapterSortOrder: Int,
    isDownloaded: Boolean,
    articleSpecies: String,
    private val hasUpdatedChapter: Boolean,
    private val createChapterName: String,
    private val updateChapterName: String,
    private val layoutType: Int,
    val subtitle: String?,
    val showAsList: ObservableBoolean,
    expanded: Boolean,
    loadingState: Int,
    selected: Boolean,
    val featured: Boolean,
    coverSize: Int?,
    tags: List<TagData>?
) : BaseArticleViewModel(
    articleGuid = articleGuid,
    title = title,
    author = author,
    category = category,
    imageUrl = imageUrl,
    articleSpecies = articleSpecies,
    publisherId = coverSize,
    unpromotedCoverImage = unPromotedCover,
    tags = tags,
    from = ArticleSource.Bookmark
), ListItem2, ItemCallbacks {

  /**
   * Inside init, the bare names expanded and selected mean the Boolean constructor parameters, not
   * these observables, which is why init reaches the observables through this.
   */
  val expanded = ObservableBoolean(expanded)
  val selected = ObservableBoolean(selected)
  val coverImage: ObservableField<Drawable> = ObservableField<Drawable>()
  val textColor = ObservableInt()
  /**
   * The starting dimension resource is the same one onRetryClick sets; the loading state handlers
   * later replace it through dimenRes.
   */
  val coverData: ArticleInfo = ArticleInfo(countOfChapters, newChapterTimestamp, newChapterSortOrder, isChat, isDownloaded, 2131166713)
  val iconSize = ObservableInt()
  val iconPadding = ObservableInt()
  val iconMargin = ObservableInt()
  /**
   * For example a createChapterName of "Ch 3" gives ": Ch 3"; an empty name still yields ": ".
   */
  val chapterLabel = ": " + createChapterName
  val topMargin: ObservableFloat = ObservableFloat()
  val separatorWidth: ObservableFloat = ObservableFloat()
  val endMargin: ObservableFloat = ObservableFloat()
  val cornerRadius = UiHelper.dpToPx(0f)
  val elevation = UiHelper.getResourceDimension(2131166756).toFloat()
  val alpha = 1f
  val itemSpacing = app.binding.adapters.ResourceUtils.getResourceInteger(com.dorvoza.readawrite.R.attr.theme_attr_value)
  /** The cover is as wide as a grid cell. */
  val coverWidth: Float get() = spanCount.toFloat()
  /** Inert: nothing sets it; the cover has no outline. */
  val strokeWidth: Float = 0f
  /** Inert: nothing limits it; every tag line shows. */
  val lineCount = ObservableInt(Int.MAX_VALUE)
  /** An entry on the shelf can always be opened for reading. */
  val isReadEnabled: Boolean = true
  /** Only downloaded content has something to delete. */
  val isDeleteEnabled: Boolean get() = coverData.isDownloaded
  /** The name of the updated chapter, shown as the row's status. */
  val statusText: CharSequence get() = updateChapterName
  val isAuthorVisible: Boolean get() = author.isNotEmpty()
  /** Inert: nothing hides the chapter count of a shelf entry. */
  val isCountHidden: Boolean = false
  /** The manage-mode check box: checked or unchecked look, taken when the row is bound. */
  val checkBoxStyle: Int get() = if (selected.get()) com.dorvoza.readawrite.R.drawable.theme_android_ic_checkbox_list else com.dorvoza.readawrite.R.drawable.theme_android_ic_uncheckbox_list

  init {
    // Applied directly because the callbacks below only fire on later changes, not for the
    // starting value.
    applyExpandedLayout(expanded)
    this.expanded.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
      override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
        val ob = sender as ObservableBoolean
        // Expanding or collapsing clears the selection; if it was set, the selected callback then
        // resets the cover and text colour.
        this@ArticleListItemViewModel.selected.set(false)
        applyExpandedLayout(ob.get())
      }
    })
    this.showAsList.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
      override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
        val ob = sender as ObservableBoolean
        // Switching between list and grid keeps the current expanded flag and only recomputes the
        // margins for the new mode.
        applyExpandedLayout(this@ArticleListItemViewModel.expanded.get())
      }
    })
    applySelectedStyle(selected)
    this.selected.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
      override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
        val ob = sender as ObservableBoolean
        applySelectedStyle(ob.get())
      }
    })

    // Any value other than 1, 2 or 3 leaves the icon fields at 0 and coverData at its starting
    // dimension.
    when (loadingState) {
      1 -> onRetryClick()
      2 -> onLoadingStart()
      3 -> onLoadingEnd()
    }
  }

  private fun applySelectedStyle(selected: Boolean) {
    coverImage.set(app.binding.adapters.ResourceUtils.getResourceDrawable(if (selected) com.dorvoza.readawrite.R.attr.visibility_on else com.dorvoza.readawrite.R.attr.visibility_off))
    textColor.set(if (selected) app.binding.adapters.ResourceUtils.getResourceInteger(com.dorvoza.readawrite.R.attr.slider_color) else UiHelper.getColor(2131101046))
  }

  /**
   * Worked values in dp: expanded list gives top 10, end 10, separator 0; expanded grid gives top
   * 15, end 1.5, separator 1.5; collapsed gives 0 for all three whatever the mode.
   */
  private fun applyExpandedLayout(expanded: Boolean) {
    topMargin.set(UiHelper.dpToPx(if (expanded) {
      if (showAsList.get()) 10f else 15f
    } else {
      0f
    }))
    endMargin.set(UiHelper.dpToPx(if (!expanded) {
      0f
    } else {
      if (!showAsList.get()) 1.5f else 10f
    }))
    separatorWidth.set(UiHelper.dpToPx(if (expanded && !showAsList.get()) 1.5f else 0f))
  }

  override fun setSelected(selected: Boolean) {
    ItemBindingUtils.bindSelected(this, selected)
  }

  /**
   * Each of the three state handlers sets all four values, so calling one fully replaces the set
   * left by another.
   */
  override fun onRetryClick() {
    iconSize.setIntValue(2131166719)
    iconMargin.setIntValue(2131166716)
    iconPadding.setIntValue(2131166722)
    coverData.dimenRes.set(2131166713)
  }

  override fun onLoadingStart() {
    iconSize.setIntValue(2131166720)
    iconMargin.setIntValue(2131166717)
    iconPadding.setIntValue(2131166723)
    coverData.dimenRes.set(2131166714)
  }

  override fun onLoadingEnd() {
    iconSize.setIntValue(2131166721)
    iconMargin.setIntValue(2131166718)
    iconPadding.setIntValue(2131166724)
    coverData.dimenRes.set(2131166715)
  }

  fun refreshAll() {
    bindCover()
  }

  override val layoutId: Int get() = if (showAsList.get()) 2131559328 else 2131559329

  /**
   * Two rows are the same item only when both are this type and share an article guid; any other
   * ListItem2 never matches.
   */
  override fun areItemsTheSame(item: ListItem2): Boolean {

    if (item is ArticleListItemViewModel) {
      return articleGuid == item.articleGuid
    }
    return false
  }

  /**
   * Chapter count, timestamps, download state, tags, expanded and selected are not compared, so a
   * change in only those counts as unchanged content.
   */
  override fun areContentsSame(item: ListItem2): Boolean {
    if (item is ArticleListItemViewModel) {
      if (title == item.title &&
          author == item.author &&
          imageUrl == item.imageUrl &&
          promoted == item.promoted &&
          category == item.category &&
          hasUpdatedChapter == item.hasUpdatedChapter &&
          createChapterName == item.createChapterName &&
          updateChapterName == item.updateChapterName &&
          layoutType == item.layoutType &&
          unpromotedCover == item.unpromotedCover &&
          subtitle == item.subtitle &&
          articleSpecies == item.articleSpecies &&
          showAsList.get() == item.showAsList.get())
        return true
    }
    return false
  }

  /**
   * With a subtitle present exactly one of these two labels is visible, chosen by
   * hasUpdatedChapter; with no subtitle neither is.
   */
  fun isUpdateLabelVisible(): Boolean = subtitle != null && hasUpdatedChapter

  fun isCreateLabelVisible(): Boolean = subtitle != null && !hasUpdatedChapter

  /**
   * Only an exactly empty name is hidden; a name made of spaces stays visible.
   */
  fun getChapterNameVisibility(): Int = if (createChapterName == "") View.GONE else View.VISIBLE
}
