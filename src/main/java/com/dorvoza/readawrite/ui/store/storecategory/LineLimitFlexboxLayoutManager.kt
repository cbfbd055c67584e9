package com.dorvoza.readawrite.ui.store.storecategory

import com.google.android.flexbox.FlexLine
import com.google.android.flexbox.FlexboxLayoutManager

class LineLimitFlexboxLayoutManager protected constructor() : FlexboxLayoutManager(null) {

    private var lineLimit = 0

    // Drops every flex line past the limit
    override fun getFlexLinesInternal(): MutableList<FlexLine> {
        val flexLinesInternal = super.getFlexLinesInternal()
        val size = flexLinesInternal.size

        // A lineLimit of 0 means no limit, so no line is dropped.
        if (lineLimit > 0 && size > lineLimit) {
            flexLinesInternal.subList(lineLimit, size).clear()
        }

        return flexLinesInternal
    }
}
