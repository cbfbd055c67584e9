package app.binding.adapters

import android.view.View
import app.campaign.CategoryItem
import com.dorvoza.readawrite.ui.reader.detail.viewmodel.TagViewModel

/**
 * What a store home list sends about its books and tags: a long press on a section's row (with the
 * pressed view), and a tag chosen in the home tag row.
 */
interface BookActionListener {
    fun onItemLongPressed(view: View, type: CategoryItem)

    fun onHomeTagSelected(tagViewModel: TagViewModel?)
}
