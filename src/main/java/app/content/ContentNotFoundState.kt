/*
 * Bundles observable visibility flags, an empty-state view model and a retry item for data
 * binding, and resolves a layout id through a context.
 */
package app.content

import android.content.Context
import androidx.databinding.BaseObservable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.binding.adapters.EmptyStateViewModel
import app.binding.adapters.ResourceUtils
import app.model3.TapToRetryItem

open class ContentNotFoundState(
    val contentNotFoundViewModel: EmptyStateViewModel = EmptyStateViewModel(),
    private val layoutResId: Int = com.dorvoza.readawrite.R.attr.content_not_found_state
) : BaseObservable() {
  /**
   * All three flags start true, so callers must set the unused ones to false themselves.
   */
  val showEmpty = ObservableBoolean(true)
  val showRetry = ObservableBoolean(true)
  val showContent = ObservableBoolean(true)
  private val title = ObservableField("")
  val loadingState = TapToRetryItem(false, "")

  /**
   * The default layoutResId is a theme attribute, so it is resolved through the caller's context.
   */
  fun resolveLayoutId(context: Context): Int {
    return ResourceUtils.resolveResId(context, layoutResId)
  }
}
