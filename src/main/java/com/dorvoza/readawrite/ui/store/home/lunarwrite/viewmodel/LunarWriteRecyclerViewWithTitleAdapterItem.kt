/*
 * Backs a titled row that hosts its own inner RecyclerView, and exposes title, subtitle, header,
 * divider and refresh flags as observables for data binding. createLayoutManager sets up the inner
 * list once (spacing decoration, snapping for some config types, retry hook) and picks a linear or
 * flexbox layout from orientation. onConfirm drops the remembered list and binding, so the next
 * call repeats the setup. layoutConfig, payload and onBindCallback are lateinit and must be
 * assigned before diffing, span lookup or layout creation, or reading them throws.
 */
package com.dorvoza.readawrite.ui.store.home.lunarwrite.viewmodel

import android.text.SpannedString
import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.adapters.ActionCallback
import app.binding.adapters.ContainerSizeItem
import app.binding.adapters.SpannedItem
import app.campaign.CategoryItem
import com.google.android.flexbox.FlexboxLayoutManager
import com.dorvoza.readawrite.R
import app.model3.ListItem2
import app.model3.TapToRetryItem
import app.ui.util.RecyclerRetryHelper
import app.spacing.SpacingItemDecoration
import app.utils.CenteredSnapHelper

/**
 * Adapter item when Recycler View is placed with a title
 */
class LunarWriteRecyclerViewWithTitleAdapterItem : SpannedItem, ActionCallback {

    companion object

    val visible = ObservableBoolean(true)
    /**
     * Supplies order for diffing and span size, and its subtype decides whether a snap helper is
     * attached.
     */
    lateinit var layoutConfig: CategoryItem

    val titleText = ObservableField<SpannedString>()
    val subtitle = ObservableField<String>()
    val showHeader = ObservableBoolean()
    val showMore = ObservableBoolean()
    val refreshing = ObservableBoolean()
    var binding: ContainerSizeItem? = null

    var padding = 0

    /**
     * Top padding
     */
    var topSpacing = 0

    /**
     * Bottom padding
     */
    var bottomSpacing = 0

    var ratio = 1.0f

    /** Max lines of the title; nothing sets it, so the title keeps TextView's default (no limit). */
    var maxLines = Int.MAX_VALUE

    var orientation = 0

    var columnCount = 0

    var isCompact = false

    val showDivider = ObservableBoolean()

    // For Tap Retry Use
    lateinit var onBindCallback: (LunarWriteRecyclerViewWithTitleAdapterItem) -> Unit

    private var isBound: Boolean = false

    /**
     * Compared with equals in areContentsSame, so a different payload value makes the row count as
     * changed.
     */
    lateinit var payload: ObservableField<Any>
    lateinit var clickHandler: TapToRetryItem

    /**
     * Remembers the list that is already configured; while it is set, createLayoutManager skips
     * setup, so the decoration, snap helper and retry hook are added once per attachment.
     */
    private var attachedRecyclerView: RecyclerView? = null

    override val layoutId: Int get() = R.layout.recyclerview_item_lunar_home_horizontal_with_title_header

    override fun areItemsTheSame(item: app.model3.ListItem2): Boolean {
        if (item !is LunarWriteRecyclerViewWithTitleAdapterItem) return false
        // Rows count as the same only when order and all three layout settings match, so changing
        // orientation or columnCount makes the differ treat it as a new row.
        return this.layoutConfig.order == item.layoutConfig.order &&
            this.orientation == item.orientation &&
            this.columnCount == item.columnCount &&
            this.isCompact == item.isCompact
    }

    override fun areContentsSame(item: ListItem2): Boolean {
        if (item !is LunarWriteRecyclerViewWithTitleAdapterItem) return false
        return this.titleText.get() == item.titleText.get() &&
            this.showMore.get() == item.showMore.get() &&
            this.payload.get() == item.payload.get() &&
            this.binding == item.binding
    }

    fun createLayoutManager(recyclerView: RecyclerView): RecyclerView.LayoutManager = LayoutManager(recyclerView).also { layoutManager ->
        if (attachedRecyclerView == null) {
            attachedRecyclerView = recyclerView
            // Adds spacing only when the list has no decoration yet, so a reused view does not
            // stack a second spacing decoration.
            if (recyclerView.itemDecorationCount == 0) {
                recyclerView.addItemDecoration(
                    SpacingItemDecoration(0, topSpacing, 0, bottomSpacing),
                )
            }
            // Any earlier fling listener is cleared before a snap helper may be attached.
            recyclerView.onFlingListener = null

            when (layoutConfig) {
                is CategoryItem.CategoryGroupItem,
                is CategoryItem.CategoryItemGroup,
                -> {
                    CenteredSnapHelper().attachToRecyclerView(recyclerView)
                }
                else -> {}
            }

            recyclerView.itemAnimator = null
            // Invokes the bind callback only while the item has not been bound yet
            RecyclerRetryHelper.attachRetry(recyclerView, orientation, onRetryCallback = { if (isBound.not()) onBindCallback(this) })
        }

        if (recyclerView.layoutManager != null) recyclerView.layoutManager = layoutManager
    }

    /**
     * Create the specialized layout manager for each container
     */
    private fun LayoutManager(recyclerView: RecyclerView): RecyclerView.LayoutManager = when (orientation) {
        // Orientation 1 gives a horizontal list; every other value, including 0, falls through to
        // the flexbox layout below.
        1 -> LinearLayoutManager(recyclerView.context, RecyclerView.HORIZONTAL, false)
        else -> object : FlexboxLayoutManager(recyclerView.context, 2) {
            override fun getFlexItemAt(index: Int): View {
                val view = super.getFlexItemAt(index)
                val lp = view.layoutParams as FlexboxLayoutManager.LayoutParams
                // Orientation doubles as the row length here, so with 3 each index divisible by 3
                // starts a new line; orientation 0 forces no line breaks.
                val rowLength = this@LunarWriteRecyclerViewWithTitleAdapterItem.orientation
                lp.isWrapBefore = rowLength != 0 && index % rowLength == 0
                return view
            }
        }
    }

    /**
     * The span size is layoutConfig.order itself, so order 2 reports a span of 2.
     */
    override fun getSpanSize(): Int = layoutConfig.order

    /**
     * Clears the remembered list and binding; the next createLayoutManager call repeats the full
     * setup.
     */
    override fun onConfirm() {
        attachedRecyclerView = null
        binding = null
    }
}
