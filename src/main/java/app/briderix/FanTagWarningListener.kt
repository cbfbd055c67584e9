/*
 * Callbacks the fanfic-tag dialog presenter calls when the user confirms a choice.
 */
package app.briderix

import com.dorvoza.readawrite.business.articles.model.ChildCategory

interface FanTagWarningListener {

    fun onRemoveFanfic()

    fun onCategoryChanged(selectedCategory: ChildCategory)
}
