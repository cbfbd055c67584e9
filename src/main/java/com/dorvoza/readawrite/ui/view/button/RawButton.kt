/*
 * Draws a custom button whose text, colors, size and left/right icons come from XML attributes and
 * setters, all kept in one RawButtonState. The constructor's setup parses the attributes once into
 * that state. In the layout editor (edit mode), it inflates a plain layout and copies the state
 * onto the views by hand through updateViews. At runtime, it inflates a data-binding layout and
 * hands the state to the binding. The public setters then change the state's observables, and most
 * of them also recompute the icon type when an icon is added.
 */
package com.dorvoza.readawrite.ui.view.button

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.databinding.DataBindingUtil
import com.dorvoza.readawrite.R
import app.binding.ButtonBinding8
import app.utils.ErrorReporter
import app.binding.adapters.ResourceUtils

class RawButton : FrameLayout {

    /**
     * Kept as well as in the state because setEnabled reads it to pick the icon alpha for disabled
     * warning buttons.
     */
    private var buttonType: ButtonType? = null
    private var buttonSize: ButtonSize? = null

    /**
     * Read from the isFlat attribute; when true, setEnabled leaves icon alpha alone and a missing
     * stroke color defaults to the button color.
     */
    var isFlat = false

    /**
     * Created in setupStyleable; it stays null until then, so every setter is a no-op before setup
     * finishes.
     */
    private var viewModel: RawButtonState? = null
    private var iconType: IconType? = null

    /**
     * Only assigned outside edit mode; the edit-mode path uses the direct view fields instead.
     */
    private var binding: ButtonBinding8? = null

    /**
     * These view fields are filled eagerly only in edit mode; icon views are otherwise looked up
     * lazily by the icon setters.
     */
    private var textView: TextView? = null
    private var contentLayout: LinearLayout? = null

    private var iconLeftView: ImageView? = null
    private var iconRightView: ImageView? = null

    enum class IconType(private val code: Int) {
        NO_ICON(0),
        ICON_LEFT(1),
        ICON_RIGHT(2),
        ICON_BOTH_SIDE(3)
    }

    enum class ButtonType(private val code: Int) {
        PRIMARY_LINK(0),
        PRIMARY_HEART(1),
        SECONDARY_LINK(2),
        SECONDARY_TEXT_SECONDARY(3),
        TERTIARY_LINK(4),
        TERTIARY_HEART(5),
        SECONDARY_WARNING(6),
        PRIMARY_WARNING(7),
        PRIMARY_DONATE_WHITE(8),
        PRIMARY_DONATE_TEXT_COIN(9),
        PRIMARY_MEB(10),
        PRIMARY_COIN(11),
        PRIMARY_TEXT_PRIMARY(12),
        NO_BORDER(13),
        PRIMARY_TEXT_CARD_BG_LINE2_BORDER(14),
        PRIMARY_TEXT(15)
    }

    enum class ButtonSize(private val code: Int) {
        LARGE(0),
        NORMAL(1),
        SMALL(2);

        fun getValue(): Int {
            return code
        }
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        setup(attrs)
    }

    /**
     * Any code outside 0..2 falls back to NORMAL.
     */
    private fun toButtonSize(code: Int) = when (code) {
        0 -> ButtonSize.LARGE
        1 -> ButtonSize.NORMAL
        2 -> ButtonSize.SMALL
        else -> ButtonSize.NORMAL
    }

    /**
     * -1 is the default used when the buttonType attribute is absent, so it yields no type; other
     * unknown codes fall back to PRIMARY_LINK.
     */
    private fun toButtonType(code: Int) = when (code) {
        -1 -> null
        0 -> ButtonType.PRIMARY_LINK
        1 -> ButtonType.PRIMARY_HEART
        2 -> ButtonType.SECONDARY_LINK
        3 -> ButtonType.SECONDARY_TEXT_SECONDARY
        4 -> ButtonType.TERTIARY_LINK
        5 -> ButtonType.TERTIARY_HEART
        6 -> ButtonType.SECONDARY_WARNING
        7 -> ButtonType.PRIMARY_WARNING
        8 -> ButtonType.PRIMARY_DONATE_WHITE
        9 -> ButtonType.PRIMARY_DONATE_TEXT_COIN
        10 -> ButtonType.PRIMARY_MEB
        11 -> ButtonType.PRIMARY_COIN
        12 -> ButtonType.PRIMARY_TEXT_PRIMARY
        13 -> ButtonType.NO_BORDER
        14 -> ButtonType.PRIMARY_TEXT_CARD_BG_LINE2_BORDER
        15 -> ButtonType.PRIMARY_TEXT
        else -> ButtonType.PRIMARY_LINK
    }

    /**
     * A description counts as an icon on its side even without a drawable. For example, a null
     * start drawable with leftDescription set and nothing on the right gives ICON_LEFT; something
     * on both sides gives ICON_BOTH_SIDE.
     */
    private fun resolveIconType(startDrawable: Drawable?,
                                endDrawable: Drawable?,
                                leftDescription: String?,
                                rightDescription: String?): IconType {
        return when {
            startDrawable == null && endDrawable == null && leftDescription == null && rightDescription == null -> {
                IconType.NO_ICON
            }
            (startDrawable != null || leftDescription != null) && endDrawable == null && rightDescription == null -> {
                IconType.ICON_LEFT
            }
            (endDrawable != null || rightDescription != null) && startDrawable == null && leftDescription == null -> {
                IconType.ICON_RIGHT
            }
            else -> {
                IconType.ICON_BOTH_SIDE
            }
        }
    }

    /**
     * Used only on the edit-mode path, where there is no binding; it copies the state onto the
     * views by hand.
     */
    private fun updateViews() {
        textView?.text = viewModel?.text
        // Horizontal padding comes from the state and vertical padding is always 0; a missing
        // state gives 0.
        contentLayout?.setPadding(viewModel?.getLeftPadding()?.toInt() ?: 0, 0, viewModel?.getRightPadding()?.toInt() ?: 0, 0)
        // Height falls back to WRAP_CONTENT when the state gives none, and the content is centered
        // in the frame.
        contentLayout?.layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            viewModel?.getHeight()?.toInt() ?: LayoutParams.WRAP_CONTENT,
            Gravity.CENTER
        )
        when (iconType) {
            null -> {
                // Reached only when no icon type was resolved; the error is reported and the icon
                // views are left as they are.
                ErrorReporter.getInstance().commit()
            }
            IconType.NO_ICON -> {
                iconLeftView?.setVisibility(View.GONE)
                iconRightView?.setVisibility(View.GONE)
            }
            IconType.ICON_LEFT -> {
                iconLeftView?.setVisibility(View.VISIBLE)
                iconLeftView?.setImageDrawable(viewModel?.leftIcon)
                iconRightView?.setVisibility(View.GONE)
            }
            IconType.ICON_RIGHT -> {
                iconLeftView?.setVisibility(View.GONE)
                iconRightView?.setImageDrawable(viewModel?.rightIcon)
                iconRightView?.setVisibility(View.VISIBLE)
            }
            IconType.ICON_BOTH_SIDE -> {
                iconLeftView?.setVisibility(View.VISIBLE)
                iconRightView?.setVisibility(View.VISIBLE)
                iconRightView?.setImageDrawable(viewModel?.rightIcon)
                iconLeftView?.setImageDrawable(viewModel?.leftIcon)
            }
        }

        // size
        iconLeftView?.layoutParams?.height = viewModel?.getTextSize()?.toInt()!!
        // Icons are made square, with each side equal to the text size in pixels.
        iconLeftView?.layoutParams?.width = viewModel?.getTextSize()?.toInt()!!
        iconRightView?.layoutParams?.height = viewModel?.getTextSize()?.toInt()!!
        iconRightView?.layoutParams?.width = viewModel?.getTextSize()?.toInt()!!
    }

    private fun setup(attrs: AttributeSet) {
        // The layout editor cannot run data binding, so a plain layout is inflated and its views
        // are wired by hand.
        if (this.isInEditMode) {
            View.inflate(context, R.layout.button_layout, this)

            this.textView = findViewById(R.id.buttonTextView)

            this.contentLayout = findViewById(R.id.contentLayout)

            this.iconLeftView = findViewById(R.id.iconLeft)
            this.iconRightView = findViewById(R.id.iconRight)

            // Must run before updateViews, because it creates the state that updateViews reads.
            setupStyleable(attrs)
            updateViews()
        } else {
            this.binding =
                DataBindingUtil.inflate(
                    LayoutInflater.from(context),
                    R.layout.widget_raw_button,
                    this,
                    true
                )

            // Runs after inflation so that the isEnabled assignment inside it reaches the binding
            // views, and before setViewModel so the binding receives a non-null state.
            setupStyleable(attrs)

            this.binding?.setViewModel(this.viewModel)
        }
    }

    @Suppress("DEPRECATION")
    private fun setupStyleable(attrs: AttributeSet?) {
        // Without attributes, no state is created, and the button keeps its empty views.
        attrs ?: return
        val a = context.obtainStyledAttributes(attrs, R.styleable.RawButton)

        this.buttonType =
            toButtonType(
                a.getInt(
                    R.styleable.RawButton_buttonType,
                    -1
                )
            )
        this.buttonSize =
            toButtonSize(
                a.getInt(
                    R.styleable.RawButton_buttonSize,
                    ButtonSize.NORMAL.getValue()
                )
            )


        // Drawables and descriptions from both sides feed resolveIconType below.
        val startDrawable =
            a.getDrawable(R.styleable.RawButton_drawableStart)
        val endDrawable =
            a.getDrawable(R.styleable.RawButton_drawableEnd)

        val startDescription =
            a.getString(R.styleable.RawButton_startTextDescription)
        val endDescription =
            a.getString(R.styleable.RawButton_endTextDescription)

        this.iconType =
            resolveIconType(
                startDrawable,
                endDrawable,
                startDescription,
                endDescription
            )

        val text = a.getString(R.styleable.RawButton_rawButtonText) ?: ""

        val textColorAttr =
            a.getColorStateList(R.styleable.RawButton_rawButtonTextColor)
        isFlat =
            a.getBoolean(R.styleable.RawButton_isFlat, false)

        // With no iconTint attribute, the tint is the text color's default color, or 0 when no
        // text color was set.
        val iconTint =
            a.getColor(
                R.styleable.RawButton_iconTint,
                textColorAttr?.defaultColor ?: 0
            )

        // Falls back to the type's default color, then to the themed color attribute
        val buttonColor =
            a.getColorStateList(R.styleable.RawButton_rawButtonColor)
                ?: getTextColorList(buttonType)
                ?: ResourceUtils.getColorStateList(context, com.dorvoza.readawrite.R.attr.primary_text_card_bg_line2_border)

        // The value 1 is used as a marker for "no stroke". It is the default when the attribute is
        // missing and the button is not flat, and it becomes null at the takeIf below. A flat
        // button instead defaults to its button color.
        val strokeColor =
            a.getColorStateList(R.styleable.RawButton_strokeColor)?.defaultColor
                ?: a.getColor(
                    R.styleable.RawButton_strokeColor,
                    if (isFlat) buttonColor!!.defaultColor else 1
                )
        // Both values are -1 when absent, and they are passed to the state as-is.
        val textSize =
            a.getDimensionPixelSize(R.styleable.RawButton_android_textSize, -1)

        val enabled =
            a.getBoolean(R.styleable.RawButton_enabled, true)
        val isKathanaStyle =
            a.getBoolean(R.styleable.RawButton_kanthanaStyle, false)

        val cornerRadius =
            a.getDimensionPixelSize(R.styleable.RawButton_rawButtonCornerRadius, -1)

        // This calls the overridden setEnabled, which also updates the binding views and the icon
        // alpha.
        isEnabled = enabled

        // The raw string is read first because match_parent and wrap_content appear as "-1" and
        // "-2", which are not real pixel sizes.
        val attributeIsInline = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "layout_height")

        val height: Int = when (attributeIsInline) {
            "-1" -> {
                android.view.ViewGroup.LayoutParams.MATCH_PARENT
            }
            "-2" -> {
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT
            }
            else -> {
                // Any other value is resolved as a dimension. A read that throws, or a missing
                // value, falls back to WRAP_CONTENT, and the temporary array is recycled either
                // way.
                val heightArray = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.layout_height))
                val attributeValue =
                    runCatching {
                        heightArray.getDimensionPixelSize(0, android.view.ViewGroup.LayoutParams.WRAP_CONTENT)
                    }.getOrNull()
                heightArray.recycle()
                attributeValue ?: android.view.ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }

        this.viewModel =
            RawButtonState(
                context,
                text,
                startDrawable,
                endDrawable,
                startDescription,
                endDescription,
                buttonType,
                buttonSize ?: ButtonSize.NORMAL,
                iconType ?: IconType.NO_ICON,
                textColorAttr,
                iconTint,
                buttonColor!!,
                height,
                textSize,
                strokeColor.takeIf { it != 1 },
                this.isInEditMode,
                isFlat,
                isKathanaStyle,
                cornerRadius
            )

        // Recycled only after every attribute has been read.
        a.recycle()
    }

    /**
     * A null text, or a call before the state exists, changes nothing.
     */
    fun setRawButtonText(text: String?) {
        this.viewModel?.let { viewModel ->
            text?.let {
                viewModel.setText(text)
            }
        }
    }

    /**
     * Ignored in the layout editor. Otherwise it updates both the local copy that setEnabled uses
     * and the state.
     */
    fun setRawButtonType(buttonType: ButtonType) {
        if (this.isInEditMode) {
            return
        }
        this.buttonType = buttonType
        viewModel?.setType(buttonType)
    }

    /**
     * Returns the cached view, or looks it up by id when it has not been cached yet.
     */
    fun getIconLeftImageView(): ImageView {
        return iconLeftView ?: findViewById(R.id.iconLeft)
    }

    fun getIconRightImageView(): ImageView {
        return iconRightView ?: findViewById(R.id.iconRight)
    }

    /**
     * The enabled flag is forwarded to the binding's container and label, which are absent in edit
     * mode. For example, a disabled non-flat SECONDARY_WARNING button gets icon alpha 0.5, other
     * disabled types get 0.3, and enabled buttons get 1.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)

        this.binding?.container?.setEnabled(isEnabled)
        this.binding?.labelText?.setEnabled(isEnabled)

        if (!isFlat) {
            val iconAlpha = if (isEnabled) {
                1f
            } else if (buttonType == ButtonType.SECONDARY_WARNING) {
                0.5f
            } else {
                0.3f
            }
            this.binding?.iconLeft?.alpha = iconAlpha
            this.binding?.iconRight?.alpha = iconAlpha
        }
    }

    /**
     * Finds the view by id on first use, since only the edit-mode path assigns the icon fields.
     */
    fun setIconLeft(icon: Drawable) {
        if (iconLeftView == null) {
            iconLeftView = findViewById(R.id.iconLeft)
        }
        iconLeftView?.visibility = View.VISIBLE
        iconLeftView?.setImageDrawable(icon)
        viewModel?.leftIconObservable?.set(icon)
        // Recomputes the icon type with the new left drawable. The right side counts the state's
        // right icon when the right view has no drawable, so an existing right icon turns this
        // into ICON_BOTH_SIDE.
        viewModel?.setIconType(
            resolveIconType(
                iconLeftView?.drawable,
                iconRightView?.drawable ?: viewModel?.rightIcon,
                viewModel?.leftDescriptionObservable?.get(),
                viewModel?.rightDescriptionObservable?.get()
            )
        )
        // Re-applies the state's horizontal padding after the icon type changed. contentLayout is
        // assigned only in edit mode, so at runtime this line does nothing.
        contentLayout?.setPadding(viewModel?.getLeftPadding()?.toInt() ?: 0, 0, viewModel?.getRightPadding()?.toInt() ?: 0, 0)
    }

    /**
     * Mirrors setIconLeft for the right side, falling back to the state's left icon when the left
     * view has no drawable.
     */
    fun setIconRight(icon: Drawable) {
        if (iconRightView == null) {
            iconRightView = findViewById(R.id.iconRight)
        }
        iconRightView?.visibility = View.VISIBLE
        iconRightView?.setImageDrawable(icon)
        viewModel?.rightIconObservable?.set(icon)
        viewModel?.setIconType(
            resolveIconType(
                iconLeftView?.drawable ?: viewModel?.leftIcon,
                iconRightView?.drawable,
                viewModel?.leftDescriptionObservable?.get(),
                viewModel?.rightDescriptionObservable?.get()
            )
        )
        contentLayout?.setPadding(viewModel?.getLeftPadding()?.toInt() ?: 0, 0, viewModel?.getRightPadding()?.toInt() ?: 0, 0)
    }

    fun setRawButtonSize(size: ButtonSize) {
        this.viewModel?.setSize(size)
    }

    @Deprecated("Use setRawButtonTextColorState instead")
    fun setRawButtonTextColor(@ColorInt color: Int) {
        // Wraps the single color into a color state list through the state's helper.
        this.viewModel?.textColorObservable?.set(RawButtonState.createColorStateList(color))
    }

    fun setRawButtonColor(@ColorInt color: Int) {
        // A plain color is wrapped into a single-color state list, so it looks the same in every
        // view state.
        this.viewModel?.backgroundColorObservable?.set(ColorStateList.valueOf(color))
    }

    fun setRawButtonColor(color: ColorStateList) {
        this.viewModel?.backgroundColorObservable?.set(color)
    }

    fun setRawButtonBorderColor(@ColorInt color: Int) {
        this.viewModel?.strokeColorObservable?.set(color)
    }

    fun setRawButtonIconTint(@ColorInt color: Int) {
        // Stored in extraIntObservable of the state.
        this.viewModel?.extraIntObservable?.set(color)
    }

    fun setRawButtonIconSize(iconSize: Float) {
        // Stored in cornerRadiusObservable of the state.
        this.viewModel?.cornerRadiusObservable?.set(iconSize)
    }

    fun setRawButtonHeight(height: Float) {
        this.viewModel?.heightObservable?.set(height)
    }

    fun setRawButtonTextColorState(color: ColorStateList) {
        this.viewModel?.textColorObservable?.set(color)
    }

    /**
     * Works on the edit-mode text view or the binding label, and returns silently when neither
     * exists. A null typeface keeps the current one, and a null style keeps the current typeface's
     * style.
     */
    fun setRawButtonTypeface(typeface: Typeface?, style: Int?) {
        val tv = this.textView ?: this.binding?.labelText ?: return

        tv.setTypeface(typeface ?: tv.typeface, style ?: tv.typeface.style)
    }

    /**
     * The URL is stored as the left description, so the left side counts as having an icon even
     * before any drawable is set.
     */
    fun setUrlLeftIcon(url: String) {
        if (iconLeftView == null) {
            iconLeftView = findViewById(R.id.iconLeft)
        }
        iconLeftView?.visibility = View.VISIBLE

        viewModel?.leftDescriptionObservable?.set(url)
        // Recomputes the icon type as setIconLeft does, but the left side is now present through
        // its description.
        viewModel?.setIconType(
            resolveIconType(
                iconLeftView?.drawable,
                iconRightView?.drawable ?: viewModel?.rightIcon,
                viewModel?.leftDescriptionObservable?.get(),
                viewModel?.rightDescriptionObservable?.get()
            )
        )

        contentLayout?.setPadding(viewModel?.getLeftPadding()?.toInt() ?: 0, 0, viewModel?.getRightPadding()?.toInt() ?: 0, 0)
    }

    /**
     * Mirrors setUrlLeftIcon for the right side, storing the URL as the right description.
     */
    fun setUrlRightIcon(url: String) {
        if (iconRightView == null) {
            iconRightView = findViewById(R.id.iconRight)
        }
        iconRightView?.visibility = View.VISIBLE

        viewModel?.rightDescriptionObservable?.set(url)
        viewModel?.setIconType(
            resolveIconType(
                iconLeftView?.drawable ?: viewModel?.leftIcon,
                iconRightView?.drawable,
                viewModel?.leftDescriptionObservable?.get(),
                viewModel?.rightDescriptionObservable?.get()
            )
        )

        // As in the other icon setters, this has an effect only when contentLayout was assigned in
        // edit mode.
        contentLayout?.setPadding(viewModel?.getLeftPadding()?.toInt() ?: 0, 0, viewModel?.getRightPadding()?.toInt() ?: 0, 0)
    }

    companion object
}
