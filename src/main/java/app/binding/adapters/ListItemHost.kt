/*
 * An interface for an item that supplies an image config, a layout, a view binder and an optional
 * aspect ratio.
 */
package app.binding.adapters

import android.view.View
import app.model3.ImageItem

interface ListItemHost {
  fun getConfig(): ImageItem
  fun getLayoutRes(): Int
  fun bindView(binding: View)
  fun getRatio(): Float?
}
