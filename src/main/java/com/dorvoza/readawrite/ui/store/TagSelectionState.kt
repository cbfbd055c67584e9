/*
 * Holds one tag selection: the available tags, the chosen TagViewModel entries, an enabled flag
 * and an optional CategoryTagListener.
 */
package com.dorvoza.readawrite.ui.store

import com.dorvoza.readawrite.dataaccess.webservice.tagapi.TagData
import com.dorvoza.readawrite.ui.reader.detail.viewmodel.TagViewModel
import storecategory.CategoryTagListener

class TagSelectionState(
    val tagList: List<TagData>,
    val selectedSubCategoryId: List<TagViewModel>,
    private val enabled: Boolean,
    val filter: CategoryTagListener? = null,
) {
    /**
     * The enabled flag is private, so callers can only read it through this getter.
     */
    val isEnabled: Boolean get() = enabled
}
