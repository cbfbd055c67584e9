/*
 * Drives one horizontal home row for a fan fiction category. At construction it fills the home
 * adapter with sub-group rows, then collects two shared flows and reacts only to events whose
 * category group matches its own type. Tag updates go to the tag adapter, and tag failures switch
 * the visibility flags that data binding reads. onConfirm drops both adapters and cancels the
 * scope, which ends both collectors.
 */
package app.binding.adapters

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import com.dorvoza.readawrite.R
import android.text.SpannableStringBuilder
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.article.CategoryCacheInfo
import app.campaign.CategoryItem
import app.ui.util.SpannableHelper
import app.utils.UiHelper
import com.dorvoza.readawrite.business.articles.CategoryGroupType
import app.model3.ListItem2
import app.model3.TapToRetryItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

class HomeFanFicHorizontalAdapterItem(
  private val scope: CoroutineScope,
  homeAdapter: ItemRecyclerAdapter?,
  tagAdapter: ItemRecyclerAdapter? = null,
  homeRecyclerViewItems: List<HomeRecyclerViewHorizontalWithTitleAdapterItem>,
  private val title: String? = null,
  val groupId: Int? = getResourceInt(com.dorvoza.readawrite.R.attr.bottom_sheet_choice_list),
  val isExpandable: Boolean,
  val type: CategoryItem,
  private val updateTagItemByType: SharedFlow<ItemUpdate>,
  private val handleTagFailByType: SharedFlow<Pair<CategoryItem, String>>
) : ListItem2, ActionCallback {

  /**
   * Set to null in onConfirm, after which every adapter call here is skipped.
   */
  var homeAdapter = homeAdapter
    private set
  var tagAdapter = tagAdapter
    private set

  val titleField = ObservableField(title ?: type.title)

  val spinnerVisible = ObservableBoolean(true)
  val progressVisible = ObservableBoolean(false)
  val hintVisible = ObservableBoolean(true)

  val tagState = TapToRetryItem(true, null)
  val tagsVisible = ObservableBoolean(false)

  val tagGroupVisible = ObservableBoolean(true)

  /**
   * Field initializers run first, so initVisibility turns hintVisible's initial true into false.
   */
  init {
    initVisibility()
    homeAdapter?.submitItems(homeRecyclerViewItems)
    // Both collectors run until the scope is cancelled, and matchesType filters out events for
    // other categories.
    scope.launch {
      updateTagItemByType.filter { it.type.matchesType() }.collect { item ->
        setTagItems(item.items)
      }
    }
    // The error message is dropped, and only the visibility flags change.
    scope.launch {
      handleTagFailByType.filter { it.first.matchesType() }.collect { (_, errorMessage) ->
        showTagsLoading()
      }
    }
  }

  private fun initVisibility() {
    spinnerVisible.set(true)
    hintVisible.set(false)
    progressVisible.set(false)
  }

  // Colors the part of the title that follows the first space
  private fun buildTitle() = SpannableStringBuilder().apply {
    val text = UiHelper.getString(R.string.home_article_fan_fic_select_type)
    append(text)

    // The span starts at the space itself and runs to the end, so for an 11-character text with
    // its first space at index 6 it covers 6 to 11.
    SpannableHelper.applyColor(
      spannableBuilder = this,
      spanColor = getResourceInt(com.dorvoza.readawrite.R.attr.slider_color),
      start = text.indexOf(" "),
      end = text.length
    )
  }

  val titleSpannable by lazy { buildTitle() }

  fun showHint() {
    hintVisible.set(true)
    progressVisible.set(false)
  }

  // True when both this category and the item's own type are category groups describing the same group
  private fun CategoryItem.matchesType(): Boolean {
    val ownType = this@HomeFanFicHorizontalAdapterItem.type
    // A category that is not a group never matches, and neither does any category when this row's
    // own type is not a group.
    if (this !is CategoryItem.CategoryGroupItem || ownType !is CategoryItem.CategoryGroupItem) return false
    // Only the incoming group's type picks the rule. Cache groups match on an equal limit, and
    // chat-original and translate groups match on an equal group name. A null group or type gives
    // false.
    return categoryGroup?.groupType?.let {
      when (it) {
        CategoryGroupType.CategoryCache -> categoryGroup?.limit == ownType.categoryGroup?.limit
        CategoryGroupType.ChatOriginal,
        CategoryGroupType.Translate -> categoryGroup?.groupName == ownType.categoryGroup?.groupName
      }
    } ?: false
  }

  fun showTagsLoading() {
    tagGroupVisible.set(false)
    tagsVisible.set(true)
  }

  fun showTagsLoaded() {
    tagGroupVisible.set(true)
    tagsVisible.set(false)
  }

  /**
   * Hides both the tag group and the loading view before handing the list to the tag adapter.
   */
  fun setTagItems(tagItems: List<ListItem2>) {
    tagGroupVisible.set(false)
    tagsVisible.set(false)
    tagAdapter?.submitItems(
      tagItems
    )
  }

  fun findSubGroupItem(fanFicSubGroupCategory: CategoryCacheInfo):
    HomeRecyclerViewHorizontalWithTitleAdapterItem? {

    // Returns the first row whose fan fiction sub-group id equals the given id, skipping rows of
    // any other type.
    val itemList = homeAdapter?.getItems() ?: return null

    for (item in itemList) {
      val group = item as? HomeRecyclerViewHorizontalWithTitleAdapterItem ?: continue
      (group.type as? CategoryItem.FanficCategoryGroupItem)?.let {
        if (it.subGroupCategory.id == fanFicSubGroupCategory.id) return group
      }
    }

    return null
  }

  override val layoutRes get() = R.layout.recyclerview_item_home_fanfic_item
  override fun areItemsTheSame(item: ListItem2) =
    when (item) {
      is HomeFanFicHorizontalAdapterItem -> item.type.title == this.type.title
      else -> false
    }

  /**
   * The class does not override equals, so the contents match only for the very same instance.
   */
  override fun areContentsSame(item: ListItem2) = item == this

  override fun onConfirm() {
    homeAdapter = null
    tagAdapter = null
    // Cancels the scope that was passed in, so any other work launched in that scope stops as
    // well.
    scope.cancel()
  }
}
