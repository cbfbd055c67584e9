/*
 * Item view model for one subcategory tag chip, built from TagData and a Styles variant. The
 * Styles variant supplies theme attribute colour ids, padding and insets. select and deselect set
 * isSelected and push the resolved colours into observable fields for data binding, and
 * refreshStyle applies whichever one matches the current flag. The CachePage style carries a
 * mutable checked flag that changes the unselected title colour and the check icon;
 * setCacheChecked updates that flag and restyles the item.
 */
package com.dorvoza.readawrite.ui.createnovel.selectsubcategory

import android.os.Parcelable
import androidx.annotation.AttrRes
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.dataaccess.webservice.tagapi.TagData
import com.dorvoza.readawrite.ui.reader.detail.viewmodel.TagViewModel
import kotlinx.parcelize.Parcelize
import app.binding.adapters.ResourceUtils
import app.utils.UiHelper

@Parcelize
class SubCategoryItemViewModel(
  private val _tagData: TagData,
  private val styles: Styles = Styles.CreateNovelPage,
) : TagViewModel(
  name = _tagData.tag_name ?: "",
  id = _tagData.tag_id,
  description = _tagData.tag_description ?: "",
  tagData = _tagData,
) {
  val tagId get() = tagData.tag_id

  /**
   * These hold resolved colour ints, not attribute ids, and only select and deselect fill them.
   */
  val titleColor = ObservableInt()
  val iconColor = ObservableInt()

  val horizontalPadding = styles.horizontalPadding
  val verticalPadding = styles.verticalPadding

  val topInset = styles.topInset
  val bottomInset = styles.bottomInset

  var isSelected = false
    /**
     * Only select and deselect change this flag, and each also updates the colours, so the flag
     * and the colours stay in step.
     */
    private set

  /**
   * This is computed before init runs, so it is true only for a CachePage whose checked flag is
   * already set.
   */
  val showCheckIcon = ObservableBoolean(isCacheChecked())

  init {
    // isSelected is still false here, so each new item starts in the deselected colours before it
    // is first bound.
    refreshStyle()
  }

  override val layoutId: Int get() = R.layout.recyclerview_item_sub_category

  /**
   * Always false for styles other than CachePage.
   */
  private fun isCacheChecked(): Boolean = styles.let { it is Styles.CachePage && it.isChecked() }

  /**
   * Styles store theme attribute ids, and this turns one into a concrete colour for the current
   * theme.
   */
  private fun resolveColor(@AttrRes color: Int): Int = ResourceUtils.resolveAttrColor(color)

  private fun refreshStyle() {
    if (isSelected) { select() } else { deselect() }
  }

  fun select() {
    isSelected = true

    titleColor.set(styles.selectedTitleColor.let { resolveColor(it) })
    iconColor.set(styles.selectedIconColor.let { resolveColor(it) })

    this.borderColor.set(styles.selectedBorderColor.let { resolveColor(it) })

    // The check icon is updated only for CachePage; for other styles it keeps its initial false.
    if (styles is Styles.CachePage) showCheckIcon.set(isCacheChecked())
  }

  fun deselect() {
    isSelected = false

    titleColor.set(styles.unselectedTitleColor.let { resolveColor(it) })
    iconColor.set(styles.unselectedIconColor.let { resolveColor(it) })
    borderColor.set(styles.unselectedBorderColor.let { resolveColor(it) })

    if (styles is Styles.CachePage) showCheckIcon.set(isCacheChecked())
  }

  /**
   * Base defaults that each variant below may override. The dimension values are computed when
   * each style instance is constructed.
   */
  @Parcelize
  open class Styles : Parcelable {
    open
    @AttrRes
    val selectedTitleColor: Int = R.attr.readawrite_primary_1

    open
    @AttrRes
    val selectedBorderColor: Int = R.attr.readawrite_primary_2

    open val selectedIconColor: Int = R.attr.readawrite_primary_1

    open
    @AttrRes
    val unselectedTitleColor: Int = R.attr.readawrite_primary_1

    open
    @AttrRes
    val unselectedBorderColor: Int = R.attr.readawrite_primary_2

    open
    @AttrRes
    val unselectedIconColor: Int = R.attr.readawrite_primary_1

    /**
     * toInt truncates the pixel value; for example, 2.5dp at density 3 is 7.5px, which becomes 7.
     */
    open val horizontalPadding: Int = UiHelper.dpToPx(2.5f).toInt()
    open val verticalPadding: Int = UiHelper.dpToPx(2.5f).toInt()

    open val bottomInset: Int = UiHelper.dpToPx(4.5f).toInt()
    /**
     * Converting 0dp always gives 0 pixels.
     */
    open val topInset: Int = UiHelper.dpToPx(0f).toInt()

    @Parcelize
    object CreateNovelPage : Styles() {
      override val selectedTitleColor: Int = R.attr.readawrite_accent_1
      override val selectedBorderColor: Int = R.attr.readawrite_accent_1
      override val selectedIconColor: Int = R.attr.readawrite_cross_info
      override val unselectedTitleColor: Int = R.attr.readawrite_primary_3
      override val unselectedBorderColor: Int = R.attr.readawrite_primary_2
      override val unselectedIconColor: Int = R.attr.readawrite_primary_3
    }

    @Parcelize
    class CachePage(private var checked: Boolean = false) : Styles() {
      override val selectedTitleColor: Int = R.attr.readawrite_primary_1
      override val selectedBorderColor: Int = R.attr.readawrite_primary_1

      override val selectedIconColor: Int = R.attr.readawrite_cross_info

      override val unselectedBorderColor: Int = R.attr.readawrite_primary_2
      override val unselectedIconColor: Int = R.attr.readawrite_primary_3

      /**
       * The insets come from dimension resources rather than fixed dp values.
       */
      override val topInset: Int = UiHelper.getResourceDimension(R.dimen.cache_subcategory_item_top_inset).toInt()
      override val horizontalPadding: Int = UiHelper.dpToPx(0f).toInt()
      override val verticalPadding: Int = UiHelper.dpToPx(5f).toInt()
      override val bottomInset: Int = UiHelper.getResourceDimension(R.dimen.cache_subcategory_item_bottom_inset).toInt()

      fun isChecked() = checked

      fun setChecked(value: Boolean) { checked = value }

      /**
       * This is a getter, so it follows the current checked flag on every access. The other
       * overrides are fixed at construction.
       */
      override val unselectedTitleColor: Int get() = if (checked) R.attr.readawrite_primary_1 else R.attr.readawrite_primary_disabled
    }

    @Parcelize
    object ArticleDetailPage : Styles() {
      override val selectedTitleColor: Int = R.attr.readawrite_primary_1
      override val selectedBorderColor: Int = R.attr.readawrite_primary_2
      override val unselectedTitleColor: Int = R.attr.readawrite_primary_1
      override val selectedIconColor: Int = R.attr.readawrite_primary_1
      override val unselectedBorderColor: Int = R.attr.readawrite_primary_2
      override val unselectedIconColor: Int = R.attr.readawrite_primary_1
    }
  }

  /**
   * Changes the flag only for CachePage, but always reapplies the current selection style, so the
   * colours and check icon reflect the new value.
   */
  fun setCacheChecked(checked: Boolean) {
    styles.let {
      if (it is Styles.CachePage) it.setChecked(checked)
    }
    refreshStyle()
  }
}
