package com.dorvoza.readawrite.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/**
 * The list that the chat-novel and share layouts and their bindings name; it scrolls as a plain
 * RecyclerView, with the scrollbar its layout attributes ask for.
 */
class CustomScrollbarRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RecyclerView(context, attrs, defStyleAttr)
