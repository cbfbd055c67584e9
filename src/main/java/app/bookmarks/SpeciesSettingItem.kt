/*
 * Represents the single filter row of the bookmark list, holding a species entry and the checkbox
 * drawable that shows whether it is ALL.
 */
package app.bookmarks

import android.graphics.drawable.Drawable
import androidx.databinding.ObservableField
import app.binding.adapters.ResourceUtils
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.articles.model.ArticleSpecies
import com.dorvoza.readawrite.ui.myreading.SpeciesSettingAdapterItem
import app.model3.ItemBindingUtils
import app.model3.ListItem2

class SpeciesSettingItem : ListItem2 {

  /**
   * Always created with ALL, so icon starts as the checked background; it must be declared before
   * icon, whose initializer reads it.
   */
  val species = SpeciesSettingAdapterItem(ArticleSpecies.ALL)
  val icon = ObservableField(resolveIcon())

  /**
   * Content is always reported equal, so diffing never rebinds this row for content; identity
   * matches any other instance of this class.
   */
  override fun areContentsSame(item: ListItem2): Boolean = true

  override fun areItemsTheSame(item: ListItem2): Boolean = item is SpeciesSettingItem

  override val layoutId: Int get() = R.layout.recyclerview_item_bookmark_filter

  override fun setSelected(selected: Boolean) {
    ItemBindingUtils.bindSelected(this, selected)
  }

  fun resolveIcon(): Drawable? = if (species.species == ArticleSpecies.ALL) {
    ResourceUtils.getDrawableOfAttribute(R.attr.drawable_custom_checkbox_check_bg)
  } else {
    ResourceUtils.getDrawableOfAttribute(R.attr.drawable_custom_checkbox_uncheck_bg)
  }

  /**
   * Re-reads species.species, so call it after the species entry changes to update the bound
   * drawable.
   */
  fun refreshIcon() {
    icon.set(resolveIcon())
  }
}
