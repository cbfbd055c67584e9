/*
 * Tag selection screen contract that combines tag click, text and category callbacks with
 * dismissal, tag display, error reporting and a selection-limit query.
 */
package app.briderix

import app.search.TagClickListener
import app.search.TagTextListener
import app.store.category.CategoryViewComposite
import com.dorvoza.readawrite.ui.reader.detail.viewmodel.TagViewModel

interface TagSelectionView : TagClickListener, TagTextListener, CategoryViewComposite {

    fun onDismiss()

    fun showTags(tags: List<TagViewModel>?)
    fun showError(message: String)
    fun isSelectionLimited(): Boolean
}
