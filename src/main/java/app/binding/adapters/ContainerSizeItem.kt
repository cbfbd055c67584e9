/*
 * Measures the list container once and widens the root of each new row to the cover width. The
 * measured width and height are held as floats, with -1 meaning not measured yet. The
 * holder-created hook fills them in and resizes rows, and the getters read them back. pages and
 * pageIndex are plain mutable counters that start at zero.
 */
package app.binding.adapters

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import app.binding.BaseConstraintBarrierBinding
import app.binding.ShapeImageBinding
import app.utils.ArticleListHelper
import storearticle.GridArticleItem

class ContainerSizeItem(presenter: Any, lifecycleOwner: LifecycleOwner?) :
    LiveDataItemAdapter(presenter, lifecycleOwner) {
    private var containerWidth: Float = -1F
    private var containerHeight: Float = -1F

    var pages = 0

    var pageIndex = 0

    override fun onViewHolderCreated(binding: ViewDataBinding, viewHolder: BindingViewHolder) {
        // The size is read in a posted runnable because a freshly created view has no width or
        // height until layout has run. Until the first post completes, each new holder posts
        // again, so several holders may write the same values.
        ArticleListHelper.runWhen(containerWidth < 0F || containerHeight < 0F) {
            binding.root.post {
                containerWidth = binding.root.width.toFloat()
                containerHeight = binding.root.height.toFloat()
            }
        }

        // Only these two binding types are resized; any other binding keeps its inflated width.
        if (binding is ShapeImageBinding) {
            binding.rootLayout.applyWidth()
        } else if (binding is BaseConstraintBarrierBinding) {
            binding.rootLayout.applyWidth()
        }
    }

    /**
     * Assigning layoutParams back to the view, not only editing its width, makes Android request a
     * new layout with the changed width.
     */
    private fun View.applyWidth() {
        layoutParams = layoutParams.also {
            it.width = GridArticleItem.getCoverWidth(context).toInt()
        }
    }

    fun getContainerWidth() = containerWidth

    fun getContainerHeight() = containerHeight
}
