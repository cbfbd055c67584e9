/*
 * Keeps a button's look in data-binding observables and recomputes derived values when their
 * inputs change. Constructor arguments seed every observable once. The init block then registers
 * callbacks, so a new type, stroke color, text color or background color is copied into the
 * matching private field before the background is rebuilt with createBackgroundDrawable and the
 * text color with getTextColorList. Because createBackground reads those private fields, each
 * callback must store its new value before rebuilding. noBackground blocks every background
 * rebuild and the type callback's text color update, while height, text size and padding are
 * computed on demand from the current size and icon type.
 */
package com.dorvoza.readawrite.ui.view.button

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import androidx.databinding.Observable
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import app.utils.UiHelper

@Suppress("LongParameterList")
class RawButtonState(
    private val context: Context,
    val text: String,
    val leftIcon: Drawable?,
    val rightIcon: Drawable?,
    private val leftDescription: String?,
    private val rightDescription: String?,
    private var type: RawButton.ButtonType?,
    private var rawButtonSize: RawButton.ButtonSize,
    private var rawButtonWithIcon: RawButton.IconType,
    private var backgroundColor: ColorStateList?,
    private var strokeColor: Int,
    private var rawButtonTextColor: ColorStateList,
    private val height: Int,
    private val textSize: Int,
    extraInt: Int?,
    noBackground: Boolean,
    useDefaultExtraInt: Boolean,
    private val noIconPadding: Boolean,
    private val cornerRadius: Int
) {

    // ── UI ──────────────────────────────────────────────────────────────────────
    val textObservable = ObservableField(text)
    val leftIconObservable = ObservableField(leftIcon)
    val rightIconObservable = ObservableField(rightIcon)
    val leftDescriptionObservable = ObservableField(leftDescription)
    val rightDescriptionObservable = ObservableField(rightDescription)
    private val typeObservable = ObservableField(type)
    /**
     * Built once here from the constructor values. With noBackground it stays null, since every
     * callback below skips the rebuild in that case.
     */
    val backgroundObservable = ObservableField(if (!noBackground) createBackground() else null)
    /**
     * Starts as the given text color, or black for every state when noBackground is set. The
     * type's own list from getTextColorList replaces it only after a type or text color change.
     */
    val fallbackTextColorObservable = ObservableField(
        if (!noBackground) rawButtonTextColor else StateColors.createColorStateList(Color.BLACK)
    )
    /**
     * Keeps extraInt only for an untyped button or when useDefaultExtraInt is set, and is null
     * otherwise. With useDefaultExtraInt, later text color changes overwrite it with the new
     * list's default color.
     */
    val extraIntObservable = ObservableField(
        if (type == null || useDefaultExtraInt) {
            extraInt
        } else null
    )

    // ── Binding Properties ──────────────────────────────────────────────────────────────────────
    val backgroundColorObservable = ObservableField(backgroundColor)
    /**
     * Writing here, not to strokeColor, is what triggers a background rebuild; the callback in
     * init copies the value into strokeColor first.
     */
    val strokeColorObservable = ObservableInt(strokeColor)
    /**
     * Writing a new list here runs the text color callback in init, which updates
     * rawButtonTextColor and fallbackTextColorObservable.
     */
    val textColorObservable = ObservableField(rawButtonTextColor)

    /**
     * Initial height in pixels; only setSize refreshes it afterwards.
     */
    val heightObservable = ObservableField(getHeight())
    val cornerRadiusObservable = ObservableField(getTextSize())

    /**
     * Maps all four state specs to the same color, so the list reads as that one color whether the
     * view is enabled or disabled; for example, Color.BLACK gives black in both.
     */
    companion object StateColors {
        fun createColorStateList(color: Int): ColorStateList {
            val states = arrayOf(
                intArrayOf(android.R.attr.state_enabled),
                intArrayOf(-android.R.attr.state_enabled),
                intArrayOf(-android.R.attr.state_checked),
                intArrayOf(android.R.attr.state_pressed)
            )
            val colors = intArrayOf(color, color, color, color)
            return ColorStateList(states, colors)
        }
    }

    /**
     * Size-based font size in pixels, e.g. 14dp for NORMAL; unlike getTextSize it ignores the
     * textSize argument, so a custom size never reaches it.
     */
    @Suppress("MagicNumber")
    fun getFontSize(): Float {
        return when (rawButtonSize) {
            RawButton.ButtonSize.LARGE -> UiHelper.dpToPx(16f, context)
            RawButton.ButtonSize.NORMAL -> UiHelper.dpToPx(14f, context)
            RawButton.ButtonSize.SMALL -> UiHelper.dpToPx(13f, context)
        }
    }

    /**
     * True when the asked-for side matches the current icon type, or whenever icons sit on both
     * sides: hasIcon(ICON_LEFT) is true for ICON_LEFT and ICON_BOTH_SIDE but false for ICON_RIGHT.
     */
    fun hasIcon(thisRawIcon: RawButton.IconType): Boolean =
        thisRawIcon == rawButtonWithIcon || rawButtonWithIcon == RawButton.IconType.ICON_BOTH_SIDE

    /**
     * The field is set before the observable because set fires the type callback, which calls
     * createBackground and reads type; swapping the lines would build the old type's background.
     * Setting an unchanged type fires nothing.
     */
    fun setType(rawButtonType: RawButton.ButtonType) {
        type = rawButtonType
        typeObservable.set(rawButtonType)
    }

    /**
     * Only the field changes and no observable is notified, so new padding and hasIcon results
     * appear only when a caller reads them again.
     */
    fun setIconType(rawButtonWithIcon: RawButton.IconType) {
        this.rawButtonWithIcon = rawButtonWithIcon
    }

    /**
     * Only the observable changes; the text property keeps its constructor value.
     */
    fun setText(text: String) {
        textObservable.set(text)
    }

    /**
     * Refreshes only the height; font size, text size and padding pick up the new size when next
     * called.
     */
    fun setSize(size: RawButton.ButtonSize) {
        rawButtonSize = size
        heightObservable.set(getHeight())
    }

    /**
     * Reads type, colors and corner radius from the fields, which is why the callbacks update
     * those fields before calling it.
     */
    fun createBackground(): Drawable? {
        return createBackgroundDrawable(
            type,
            context,
            backgroundColor,
            strokeColor,
            cornerRadius
        )
    }

    /**
     * A non-negative height is used as pixels as is; a negative one selects the size default, e.g.
     * NORMAL gives 32dp through UiHelper.dpToPx.
     */
    fun getHeight(): Float {
        if (height >= 0)
            return height.toFloat()

        return when (rawButtonSize) {
            RawButton.ButtonSize.LARGE -> UiHelper.dpToPx(40f, context)
            RawButton.ButtonSize.NORMAL -> UiHelper.dpToPx(32f, context)
            RawButton.ButtonSize.SMALL -> UiHelper.dpToPx(24f, context)
        }
    }

    /**
     * Only -1 selects the size default; any other value, including other negatives, is returned as
     * it stands.
     */
    fun getTextSize(): Float {
        if (textSize != -1) return textSize.toFloat()

        return when (rawButtonSize) {
            RawButton.ButtonSize.LARGE -> UiHelper.dpToPx(16f, context)
            RawButton.ButtonSize.NORMAL -> UiHelper.dpToPx(14f, context)
            RawButton.ButtonSize.SMALL -> UiHelper.dpToPx(13f, context)
        }
    }

    /**
     * Padding shrinks on the side that holds an icon: with ICON_LEFT or ICON_BOTH_SIDE, LARGE gets
     * 18dp instead of 20dp, NORMAL 14dp instead of 16dp and SMALL 12dp instead of 16dp.
     * noIconPadding gives zero for every icon type.
     */
    @Suppress("MagicNumber")
    fun getLeftPadding(): Float {
        if (noIconPadding) return 0f

        return when (rawButtonWithIcon) {
            RawButton.IconType.NO_ICON -> when (rawButtonSize) {
                RawButton.ButtonSize.LARGE -> UiHelper.dpToPx(20f, context)
                RawButton.ButtonSize.NORMAL -> UiHelper.dpToPx(16f, context)
                RawButton.ButtonSize.SMALL -> UiHelper.dpToPx(16f, context)
            }

            RawButton.IconType.ICON_LEFT -> when (rawButtonSize) {
                RawButton.ButtonSize.LARGE -> UiHelper.dpToPx(18f, context)
                RawButton.ButtonSize.NORMAL -> UiHelper.dpToPx(14f, context)
                RawButton.ButtonSize.SMALL -> UiHelper.dpToPx(12f, context)
            }

            RawButton.IconType.ICON_RIGHT -> when (rawButtonSize) {
                RawButton.ButtonSize.LARGE -> UiHelper.dpToPx(20f, context)
                RawButton.ButtonSize.NORMAL -> UiHelper.dpToPx(16f, context)
                RawButton.ButtonSize.SMALL -> UiHelper.dpToPx(16f, context)
            }

            RawButton.IconType.ICON_BOTH_SIDE -> when (rawButtonSize) {
                RawButton.ButtonSize.LARGE -> UiHelper.dpToPx(18f, context)
                RawButton.ButtonSize.NORMAL -> UiHelper.dpToPx(14f, context)
                RawButton.ButtonSize.SMALL -> UiHelper.dpToPx(12f, context)
            }
        }
    }

    /**
     * Mirrors getLeftPadding: the smaller values apply when the icon is on the right or on both
     * sides.
     */
    @Suppress("MagicNumber")
    fun getRightPadding(): Float {
        if (noIconPadding) return 0f

        return when (rawButtonWithIcon) {
            RawButton.IconType.NO_ICON -> when (rawButtonSize) {
                RawButton.ButtonSize.LARGE -> UiHelper.dpToPx(20f, context)
                RawButton.ButtonSize.NORMAL -> UiHelper.dpToPx(16f, context)
                RawButton.ButtonSize.SMALL -> UiHelper.dpToPx(16f, context)
            }

            RawButton.IconType.ICON_LEFT -> when (rawButtonSize) {
                RawButton.ButtonSize.LARGE -> UiHelper.dpToPx(20f, context)
                RawButton.ButtonSize.NORMAL -> UiHelper.dpToPx(16f, context)
                RawButton.ButtonSize.SMALL -> UiHelper.dpToPx(16f, context)
            }

            RawButton.IconType.ICON_RIGHT -> when (rawButtonSize) {
                RawButton.ButtonSize.LARGE -> UiHelper.dpToPx(18f, context)
                RawButton.ButtonSize.NORMAL -> UiHelper.dpToPx(14f, context)
                RawButton.ButtonSize.SMALL -> UiHelper.dpToPx(12f, context)
            }

            RawButton.IconType.ICON_BOTH_SIDE -> when (rawButtonSize) {
                RawButton.ButtonSize.LARGE -> UiHelper.dpToPx(18f, context)
                RawButton.ButtonSize.NORMAL -> UiHelper.dpToPx(14f, context)
                RawButton.ButtonSize.SMALL -> UiHelper.dpToPx(12f, context)
            }
        }
    }

    init {
        // Runs when setType changes the type. With noBackground it returns before touching either
        // background or text color; otherwise the text color becomes the type's list, or
        // rawButtonTextColor when getTextColorList gives null.
        typeObservable.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                sender as ObservableField<RawButton.ButtonType>
                if (noBackground) return
                backgroundObservable.set(createBackground())
                getTextColorList(
                    sender.get(),
                )?.let { colorStateList ->
                    fallbackTextColorObservable.set(colorStateList)
                } ?: fallbackTextColorObservable.set(rawButtonTextColor)
            }
        })

        strokeColorObservable.addOnPropertyChangedCallback(
            object : Observable.OnPropertyChangedCallback() {
                override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                    sender as ObservableInt
                    // Copied into the field first so createBackground sees the new stroke. It only
                    // shows on the untyped drawable, since typed backgrounds come from resources.
                    strokeColor = sender.get()
                    if (!noBackground) backgroundObservable.set(createBackground())
                }
            }
        )

        textColorObservable.addOnPropertyChangedCallback(
            object : Observable.OnPropertyChangedCallback() {
                override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                    sender as ObservableField<ColorStateList?>
                    // The new list must be non-null; the !! throws otherwise.
                    val value: ColorStateList = sender.get()!!
                    rawButtonTextColor = value
                    // A type's own list wins over the new value: with PRIMARY_LINK the text keeps
                    // that type's color, and the new list shows only when type is null. Unlike the
                    // other callbacks, this runs even with noBackground.
                    getTextColorList(
                        type,
                    )?.let { colorStateList ->
                        fallbackTextColorObservable.set(colorStateList)
                    } ?: fallbackTextColorObservable.set(value)

                    if (useDefaultExtraInt)
                        extraIntObservable.set(value.defaultColor)
                }
            }
        )

        backgroundColorObservable.addOnPropertyChangedCallback(
            object : Observable.OnPropertyChangedCallback() {
                override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                    sender as ObservableField<ColorStateList?>
                    // Stored before rebuilding because createBackground reads the field; like the
                    // stroke color, it only changes the drawable built for a null type.
                    backgroundColor = sender.get()
                    if (!noBackground) backgroundObservable.set(createBackground())
                }
            }
        )
    }
}
