package com.dorvoza.readawrite.ui.store.storecategory

import com.google.android.flexbox.FlexLine
import com.google.android.flexbox.FlexboxLayoutManager

class LineLimitFlexboxLayoutManager protected constructor() : FlexboxLayoutManager(null) {

    private var lineLimit = 0

    // Drops every flex line past the limit
    override fun getFlexLinesInternal(): MutableList<FlexLine> {
        val flexLinesInternal = super.getFlexLinesInternal()
        val size = flexLinesInternal.size

        // lineLimit starts at 0, so unless it is changed every line is dropped.
        if (size > lineLimit) {
            flexLinesInternal.subList(lineLimit, size).clear()
        }

        return flexLinesInternal
    }
}
