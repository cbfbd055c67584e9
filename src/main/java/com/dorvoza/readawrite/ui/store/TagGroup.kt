package com.dorvoza.readawrite.ui.store

import android.content.Context
import android.util.AttributeSet
import com.dorvoza.readawrite.ui.view.FlowLayout

/**
 * The row-wrapping group that holds the tag chips of the search-by-tag items.
 */
class TagGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FlowLayout(context, attrs, defStyle)
