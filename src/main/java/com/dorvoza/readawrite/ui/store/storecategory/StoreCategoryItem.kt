/*
 * Defines the chip-style filter buttons of the store category list, all drawn from one shared
 * layout. The base class keeps three observable fields for data binding and links checked to
 * state, so each change of checked flips the theme: true gives LightTheme, false gives DarkTheme.
 * The subclasses differ in title, sizes, margins and style. SearchCategoryItem also adds a second
 * flag, checkedState, and a count shown in text that keeps the button checked while it is
 * positive.
 */
package com.dorvoza.readawrite.ui.store.storecategory

import android.graphics.drawable.Drawable
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.store.ThemeColors
import app.model3.ListItem2
import app.utils.UiHelper.dpToPx
import app.utils.UiHelper.getDrawable
import app.utils.UiHelper.getResourceDimension
import app.utils.UiHelper.getString

/**
 * Implements the ListItem2 diffing contract: identity is the concrete subclass, and the content
 * checks include title, theme state and style.
 */
sealed class StoreCategoryItem : ListItem2 {
    /**
     * DefaultCategoryItem leaves this null, while FlexCategoryItem and SearchCategoryItem supply
     * RegularStyle and CompactStyle.
     */
    abstract val style: ItemStyle?
    abstract val paddingTopDp: Int
    abstract val marginEnd: Int
    abstract val widthPx: Int
    abstract val heightPx: Int
    abstract val title: String

    /**
     * No subclass overrides this layout.
     */
    override val layoutId: Int
        get() = R.layout.recyclerview_item_store_filter_button_by_type
    /**
     * Starts at DarkTheme to agree with the initial false of checked; the init callback keeps the
     * two in step.
     */
    val state = ObservableField<ThemeColors>(ThemeColors.DarkTheme)
    val text = ObservableField("")
    val checked = ObservableBoolean(false)

    /**
     * The callback is registered in the base init, before any subclass property is initialised, so
     * it already covers the first set made by a subclass. ObservableBoolean notifies only when the
     * value really changes, so setting true twice updates state once.
     */
    init {
        checked.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                state.set(
                    if ((sender as ObservableBoolean).get()) {
                        ThemeColors.LightTheme
                    } else {
                        ThemeColors.DarkTheme
                    }
                )
            }
        })
    }

    /**
     * Two buttons of the same subclass count as the same item whatever their sizes or titles; two
     * FlexCategoryItem buttons of widths 80 and 120, for example, match here.
     */
    override fun areItemsTheSame(other: ListItem2): Boolean = other is StoreCategoryItem && this.javaClass == other.javaClass

    /**
     * A different theme state alone makes two otherwise equal items differ, so toggling checked
     * shows up as a content change.
     */
    override fun areContentsSame(other: ListItem2): Boolean =
        other is StoreCategoryItem && other.title == this.title && other.state.get() == this.state.get()
                && other.style == this.style && other.text == this.text

    interface CategoryClickListener {
        fun onCategoryClick(item: StoreCategoryItem)
    }

    /**
     * Width and height are vars starting at 0, so they can be assigned after construction.
     */
    class DefaultCategoryItem : StoreCategoryItem() {
        override val paddingTopDp: Int =
            getResourceDimension(R.dimen.padding_medium).toInt()
        override val marginEnd: Int = getResourceDimension(R.dimen.padding_semi_large).toInt()
        override var heightPx: Int = 0
        override var widthPx: Int = 0
        override val title: String = getString(R.string.store_category_select_default)
        override var style: ItemStyle? = null
    }

    /**
     * Width and height arrive as Double and are truncated toward zero, so width 96.8 gives widthPx
     * 96; height defaults to 0.0, giving 0.
     */
    class FlexCategoryItem(
        val isSubCategory: Boolean, width: Double, height: Double = 0.0
    ) : StoreCategoryItem() {
        override val paddingTopDp: Int =
            getResourceDimension(R.dimen.padding_compact).toInt()
        /**
         * Six dp is converted once at construction and truncated, not recomputed later.
         */
        override val marginEnd: Int = dpToPx(6f).toInt()
        override val title: String = ""
        override val style: ItemStyle? = ItemStyle.RegularStyle
        override val heightPx: Int = height.toInt()
        override val widthPx: Int = width.toInt()
    }

    /**
     * The inherited checked drives the theme and is derived from two inputs: the checkedState flag
     * and whether text holds a count.
     */
    class SearchCategoryItem(hitsPerPageNumber: Boolean) : StoreCategoryItem() {
        val checkedState = ObservableBoolean(false)

        init {
            checkedState.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
                override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                    val selected = (sender as ObservableBoolean).get()
                    // A non-empty text means a count is displayed, so the button stays checked
                    // even when checkedState turns false: text "3" with checkedState false still
                    // leaves checked true.
                    if (!text.get().isNullOrEmpty()) {
                        checked.set(true)
                    } else {
                        checked.set(selected)
                    }
                }
            })
        }

        /**
         * Count 5 sets text to "5" and checked to true, giving LightTheme. Count 0 or any negative
         * clears text and hands checked back to checkedState, so with checkedState false the
         * button returns to DarkTheme.
         */
        fun setCount(count: Int) {
            if (count > 0) {
                text.set(count.toString())
                checked.set(true)
            } else {
                text.set("")
                checked.set(checkedState.get())
            }
        }

        override val style: ItemStyle? = ItemStyle.CompactStyle
        override var heightPx: Int = 0
        override var widthPx: Int = 0
        override val paddingTopDp: Int = getResourceDimension(R.dimen.padding_medium).toInt()
        override val marginEnd: Int = getResourceDimension(R.dimen.padding_semi_large).toInt()
        /**
         * True picks the hashtag title and false the keyword title, and the choice is fixed at
         * construction.
         */
        override val title: String = if (hitsPerPageNumber) {
            getString(R.string.search_category_select_by_hashtag)
        } else {
            getString(R.string.search_category_select_by_keyword)
        }
    }

    /**
     * Each style is a singleton object, so its icon drawable is loaded once, on first use of that
     * object, and is then shared by every item using the style.
     */
    sealed class ItemStyle {
        object RegularStyle : ItemStyle() {
            override val icon: Drawable = getDrawable(R.drawable.button_checked_close)
            override val paddingStartDp: Int = 12
            override val paddingEndDp: Int = 8
            override val paddingTopDp: Int = 8
            override val paddingBottomDp: Int = 12
        }

        object CompactStyle : ItemStyle() {
            override val icon: Drawable = getDrawable(R.drawable.button_checked_close_small)
            override val paddingStartDp: Int = 16
            override val paddingEndDp: Int = 3
            override val paddingTopDp: Int = 10
            override val paddingBottomDp: Int = 16
        }

        abstract val icon: Drawable
        abstract val paddingStartDp: Int
        abstract val paddingEndDp: Int
        abstract val paddingTopDp: Int
        abstract val paddingBottomDp: Int

        /**
         * Converts through dpToPx and truncates, so a result such as 31.5 becomes 31; the pixel
         * getters below call this on every read instead of caching.
         */
        private fun toPixels(dp: Int) = dpToPx(dp.toFloat()).toInt()

        val paddingStartPx: Int
            get() = toPixels(paddingStartDp)
        val paddingEndPx: Int
            get() = toPixels(paddingEndDp)
        val paddingTopPx: Int
            get() = toPixels(paddingTopDp)
        val paddingBottomPx: Int
            get() = toPixels(paddingBottomDp)
    }
}
