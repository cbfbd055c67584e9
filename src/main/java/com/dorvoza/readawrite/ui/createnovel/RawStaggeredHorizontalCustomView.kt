/*
 * Lays out a list of bound items as a horizontally scrolling grid: a vertical parent holds
 * spanCount horizontal LinearLayouts, and items are inflated into them in turn. bindAdapter
 * registers a callback on the adapter's ObservableField, so each new list clears every row and
 * rebuilds it. Each rebuild uses each item's layout id and the adapter's extra as binding
 * variables. The rows are created once during construction, from XML attributes, so spanCount
 * cannot change afterwards.
 */
package com.dorvoza.readawrite.ui.createnovel

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.Observable
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import com.dorvoza.readawrite.BR
import app.initializer.ResourceIds
import app.model3.ListItem2

class RawStaggeredHorizontalCustomView(context: Context, attrs: AttributeSet) :
    HorizontalScrollView(context, attrs) {

    /**
     * Number of horizontal rows; it must be at least 1, since item placement takes the index
     * modulo this value.
     */
    private var spanCount: Int = 3
    private var contentPaddingTop: Int = 30
    private var contentPaddingBottom: Int = 30

    /**
     * Each entry is a horizontal LinearLayout, so it fills as a row inside the vertical parent.
     */
    private val columns: ArrayList<LinearLayout> = ArrayList()
    /**
     * Set by bindAdapter; its extra is read again on every rebuild.
     */
    var adapter: ItemAdapter? = null
    /**
     * Adapter that holds itemsCallback, kept so the next bindAdapter can detach it.
     */
    private var boundAdapter: ItemAdapter? = null
    private var itemsCallback: ItemsChangedCallback? = null

    init {
        setupView(attrs)
    }

    private fun setItems(items: List<ListItem2>) {
        // Remove Old Layout
        this.columns.forEach { it.removeAllViewsInLayout() }

        // Create inner layout
        items.forEachIndexed { index, item ->
            val inflater = LayoutInflater.from(context)
            // Round-robin placement: with spanCount 3, items 0 to 6 go to rows 0, 1, 2, 0, 1, 2,
            // 0.
            val columnLayout = this.columns[index % spanCount]
            // Attaching to columnLayout adds the inflated view to that row at once.
            val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, item.layoutId, columnLayout, true)

            binding.setVariable(BR.entry, item)
            // Both extra variables receive the same adapter extra, or null when no adapter is set.
            binding.setVariable(BR.extra3, this.adapter?.extra)
            binding.setVariable(BR.extra4, this.adapter?.extra)
            binding.executePendingBindings()
        }

        // Invalidation
        this.columns.forEach { it.invalidate() }
        invalidate()
    }

    private fun setItemsWithOutFirstItem(items: List<ListItem2>) {
        // Remove Old Layout
        this.columns.forEach { it.removeAllViewsInLayout() }

        // Create inner layout
        items.forEachIndexed { index, item ->
            val inflater = LayoutInflater.from(context)

            // Items 0 and 1 both land in row 0, and the rest shift by one: with spanCount 3, items
            // 0 to 5 go to rows 0, 0, 1, 2, 0, 1.
            val columnLayout = if (index == 0) {
                this.columns[0]
            } else {
                this.columns[(index - 1) % spanCount]
            }

            val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, item.layoutId, columnLayout, true)

            binding.setVariable(BR.entry, item)
            binding.setVariable(BR.extra3, this.adapter?.extra)
            binding.setVariable(BR.extra4, this.adapter?.extra)
            binding.executePendingBindings()
        }

        // Invalidation
        this.columns.forEach { it.invalidate() }
        invalidate()
    }

    private fun setupView(attrs: AttributeSet?) {
        attrs?.let {
            // Reads span count from index 0, bottom padding from 1 and top padding from 2, in
            // pixels; missing values fall back to 3, 30 and 30, and the TypedArray is recycled
            // afterwards.
            val ta = context.obtainStyledAttributes(it, com.dorvoza.readawrite.R.styleable.RawStaggeredHorizontalCustomView)

            // Get Attributes from XML
            spanCount = ta.getInt(0, 3)
            contentPaddingTop = ta.getDimensionPixelSize(2, 30)
            contentPaddingBottom = ta.getDimensionPixelSize(1, 30)
            ta.recycle()
        }

        // Create parent layout
        val parentLayout = LinearLayout(context).apply {
            layoutParams = FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
            )
            setPadding(0, contentPaddingTop, 0, contentPaddingBottom)
            orientation = LinearLayout.VERTICAL
        }

        // Initial inner layout
        for (i in 0 until spanCount) {
            val columnLayout = LinearLayout(context).apply {
                layoutParams = FrameLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT
                )
                orientation = LinearLayout.HORIZONTAL
            }
            parentLayout.addView(columnLayout)
            columns.add(columnLayout)
        }

        // Add to parent view
        addView(parentLayout)
    }

    fun bindAdapter(adapter: ItemAdapter, withoutFirstItem: Boolean = false) {
        itemsCallback?.let { boundAdapter?.items?.removeOnPropertyChangedCallback(it) }
        this.adapter = adapter
        // Each call replaces the callback on the previously bound adapter. Only the latest adapter
        // rebuilds the rows.
        val callback = ItemsChangedCallback(withoutFirstItem, this)
        adapter.items.addOnPropertyChangedCallback(callback)
        itemsCallback = callback
        boundAdapter = adapter

        // Initial view with current items
        val items = this.adapter?.items?.get() ?: emptyList()

        if (withoutFirstItem) {
            setItemsWithOutFirstItem(items)
        } else {
            setItems(items)
        }
    }

    internal class ItemsChangedCallback(private val withoutFirstItem: Boolean, private val view: RawStaggeredHorizontalCustomView) :
        Observable.OnPropertyChangedCallback() {
        /**
         * withoutFirstItem is fixed when bindAdapter creates the callback, so later lists keep the
         * same placement mode.
         */
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            val observableField = sender as ObservableField<List<ListItem2>>
            val items = observableField.get() ?: emptyList()

            if (withoutFirstItem) {
                view.setItemsWithOutFirstItem(items)
            } else {
                view.setItems(items)
            }
        }
    }

    class ItemAdapter(val extra: Any? = null) {
        val items: ObservableField<List<ListItem2>> = ObservableField()

        fun submitItems(items: List<ListItem2>) {
            // ObservableField notifies only when the new list is a different instance, so
            // resubmitting the same list does not rebuild.
            this.items.set(items)
        }
    }
}
