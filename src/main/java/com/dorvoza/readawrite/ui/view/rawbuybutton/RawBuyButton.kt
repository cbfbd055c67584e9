/*
 * A RelativeLayout buy button that inflates its own layout, reads a text, a discount price and a
 * type from XML attributes, then shows one of three child layouts with a matching background.
 * Construction runs setup, which inflates the layout, reads the attributes and then binds the
 * views and applies the style. That order matters because binding needs the inflated children and
 * the style needs the values that were read. The public setters later update the stored fields and
 * the bound views. In the layout editor (isInEditMode), fixed drawable and colour resources are
 * used; at runtime, the attribute-based ResourceUtils lookups are used instead.
 */
package com.dorvoza.readawrite.ui.view.rawbuybutton

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.isVisible
import app.initializer.ResourceIds
import androidx.core.content.ContextCompat
import app.ui.resources.ResourceHelper
import app.utils.UiHelper
import com.dorvoza.readawrite.R
import app.binding.adapters.ResourceUtils

@SuppressLint("CustomViewStyleable")
class RawBuyButton(context: Context, attributeSet: AttributeSet) : RelativeLayout(context, attributeSet) {

    /**
     * Both titleView and mainTextView receive rbText, in bindViews and in setRbText.
     */
    private var titleView: TextView? = null

    private var type: BuyButtonType = BuyButtonType.NORMAL

    /**
     * Mirrors type == PAID and is updated together with type in setupStyleable and setType.
     */
    private var isPaid: Boolean = false

    private var normalLayout: LinearLayout? = null
    private var paidLayout: LinearLayout? = null
    private var discountLayout: LinearLayout? = null

    private var discountTextView: TextView? = null
    /**
     * Raw price string, taken from the XML attribute or from setDiscountPrice; applyDiscountStyle
     * replaces the value "0" with the free label.
     */
    private var discountPrice: String? = null

    private var mainTextView: TextView? = null
    /**
     * Stays empty when the text attribute is absent.
     */
    private var rbText: String = ""

    private var dividerView: View? = null

    init {
        setup(attributeSet)
    }

    enum class BuyButtonType {
        PAID,
        NORMAL,
        DISCOUNT;
    }

    /**
     * Maps the XML integer to a type; anything outside 1..3 falls back to NORMAL, so 3 gives
     * DISCOUNT and 0 or 7 give NORMAL.
     */
    private fun resolveType(typeInt: Int): BuyButtonType = when (typeInt) {
        1 -> BuyButtonType.PAID
        2 -> BuyButtonType.NORMAL
        3 -> BuyButtonType.DISCOUNT
        else -> BuyButtonType.NORMAL
    }

    /**
     * Must run after inflate; ids not found stay null, and the ?. calls below then skip them.
     */
    private fun bindViews() {
        titleView = findViewById(R.id.rbTitle)
        normalLayout = findViewById(R.id.rbNormalLayout)
        paidLayout = findViewById(R.id.rbPaidLayout)
        discountLayout = findViewById(R.id.rbDiscountLayout)
        discountTextView = findViewById(R.id.rbDiscountPrice)
        mainTextView = findViewById(R.id.rbMainText)
        dividerView = findViewById(R.id.rbDivider)

        titleView?.text = rbText
        mainTextView?.text = rbText

        when (type) {
            BuyButtonType.PAID -> applyPaidStyle()
            BuyButtonType.NORMAL -> applyNormalStyle()
            BuyButtonType.DISCOUNT -> applyDiscountStyle()
        }
    }

    private fun applyNormalStyle() {
        background =
            if (isInEditMode) ResourceHelper.getDrawable(
                context,
                R.drawable.bg_buybutton_normal
            ) else ResourceUtils.getDrawableFromAttr(
                R.attr.bg_buybutton_normal
            )
        normalLayout?.isVisible = true
        paidLayout?.isVisible = false
        discountLayout?.isVisible = false
    }

    private fun applyDiscountStyle() {
        // A local copy lets the null check and the parse act on one stable value, because
        // discountPrice is a mutable property.
        val usedDiscountPrice = discountPrice
        background =
            if (isInEditMode) ResourceHelper.getDrawable(
                context,
                R.drawable.bg_buybutton_normal
            ) else ResourceUtils.getDrawableFromAttr(
                R.attr.bg_buybutton_normal
            )

        normalLayout?.isVisible = false
        paidLayout?.isVisible = false
        discountLayout?.isVisible = true

        // Free only when the price parses as an integer equal to 0: "0" is free, "12" is not, and
        // "0.5" or "abc" parse to null, become Int.MAX_VALUE and so are never free.
        if (usedDiscountPrice != null && (usedDiscountPrice.toIntOrNull()
                ?: Int.MAX_VALUE) == 0
        ) {
            discountPrice = UiHelper.getString(R.string.rb_free)
            discountTextView?.setTextColor(if (isInEditMode) ContextCompat.getColor(context, R.color.color_buybutton_text) else ResourceUtils.getColorFromAttr(R.attr.color_buybutton_text))
            mainTextView?.setTextColor(if (isInEditMode) ContextCompat.getColor(context, R.color.color_green_start) else ResourceUtils.getColorFromAttr(R.attr.color_green_start))
            // Overrides the background set above with a colour resource, the same in edit mode and
            // at runtime.
            background = ResourceHelper.getDrawable(
                context,
                R.color.bg_buybutton_free
            )

            dividerView?.background = if (isInEditMode) ContextCompat.getDrawable(context, R.color.color_green_start) else ResourceUtils.getDrawableFromAttr(R.attr.bg_buybutton_divider_green)

            discountLayout?.minimumWidth = 0
        }
        // Set after the free branch so the texts reflect any replacement made there.
        mainTextView?.text = rbText
        discountTextView?.text = discountPrice
    }

    private fun applyPaidStyle() {
        background =
            if (isInEditMode) ResourceHelper.getDrawable(
                context,
                R.drawable.bg_buybutton_paid
            ) else ResourceUtils.getDrawableFromAttr(
                R.attr.bg_buybutton_paid
            )
        normalLayout?.isVisible = false
        paidLayout?.isVisible = true
        discountLayout?.isVisible = false
    }

    private fun setup(attributeSet: AttributeSet) {
        inflate(
            context,
            R.layout.ui_global_raw_buybutton, this
        )
        // Attributes are read before bindViews, which pushes rbText and type into the views.
        setupStyleable(attributeSet)
        bindViews()
    }

    private fun setupStyleable(attributeSet: AttributeSet?) {
        attributeSet?.let {
            val attrArray =
                context.obtainStyledAttributes(
                    it,
                    com.dorvoza.readawrite.R.styleable.RawBuyButton
                )

            // Indices follow the order of com.dorvoza.readawrite.R.styleable.RawBuyButton: 0 is the discount price,
            // 1 the text, 2 the type.
            rbText = attrArray.getString(1).orEmpty()
            discountPrice = attrArray.getString(0)
            // The default of 2 resolves to NORMAL when the type attribute is missing.
            type = resolveType(attrArray.getInt(2, 2))
            isPaid = type == BuyButtonType.PAID

            // The TypedArray must be recycled after use and is not touched afterwards.
            attrArray.recycle()
        }
    }

    /**
     * A null text is ignored, so the previous text stays.
     */
    fun setRbText(text: String?) {
        text?.let { txt ->
            rbText = txt
            titleView?.text = txt
            mainTextView?.text = txt
        }
    }

    /**
     * Re-applies the style immediately, so a type change is shown without rebinding.
     */
    fun setType(type: BuyButtonType) {
        this.type = type
        this.isPaid = type == BuyButtonType.PAID
        when (type) {
            BuyButtonType.PAID -> applyPaidStyle()
            BuyButtonType.NORMAL -> applyNormalStyle()
            BuyButtonType.DISCOUNT -> applyDiscountStyle()
        }
    }

    /**
     * toInt truncates toward zero: 12.9f becomes "12" and 0.4f becomes "0". Only the text changes
     * here; the free styling for "0" is applied only when applyDiscountStyle next runs, for
     * example through setType(DISCOUNT).
     */
    fun setDiscountPrice(discountInt: Float) {
        discountPrice = discountInt.toInt().toString()
        discountTextView?.text = discountPrice
    }

}
