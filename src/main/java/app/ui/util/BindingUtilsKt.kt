@file:JvmName("BindingUtilsKt")

package app.ui.util

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.graphics.Insets
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableFloat
import androidx.databinding.ObservableInt
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import app.binding.FrameBindingBase
import app.binding.ToolbarBinding10
import app.binding.ToolbarBinding8
import app.binding.adapters.ResourceUtils
import app.utils.InitialPadding
import app.utils.Logger2
import app.utils.UiHelper
import app.utils.setInsetsListener
import app.utils.setupSystemBars
import com.dorvoza.readawrite.ui.RawActivity

/**
 * Binding utilities for DataBinding inflation and observables
 */

/**
 * Inflates a layout and returns its binding (ViewBinding style with DataBinding)
 */
fun <T: ViewDataBinding> Activity.setContentViewBinding(layoutId: Int): T {
    // DataBindingUtil.setContentView both inflates the layout and installs its root as the
    // activity content, so no separate setContentView call is needed.
    val binding = DataBindingUtil.setContentView<T>(this, layoutId)

    return binding
}

/**
 * Inflates a fragment layout and returns its binding
 */
fun <T: ViewDataBinding> Fragment.inflateFragmentBinding(layoutId: Int, parent: ViewGroup?): T {
    // attachToParent is false, so the parent only supplies layout params; the fragment framework
    // adds the returned root to the container itself.
    val binding = DataBindingUtil.inflate<T>(layoutInflater, layoutId, parent, false)
    return binding
}

/**
 * The same, in the call form with the fragment first.
 */
@JvmName("inflateFragmentBindingOf")
fun <T: ViewDataBinding> inflateFragmentBinding(fragment: Fragment, layoutId: Int, parent: ViewGroup?): T =
    fragment.inflateFragmentBinding(layoutId, parent)

/**
 * Sets the content view of the activity and installs an insets listener on the root view.
 *
 * @param savedInstanceState The saved state passed on to the system bar setup
 * @param layoutId The layout resource ID
 * @param applyPaddingOnApply First flag passed on to the insets listener
 * @param lastItemBottomPadding Second flag passed on to the insets listener
 * @param onApplyInsets Lambda to handle insets and apply appropriate padding/margin
 * @return The inflated binding
 */
fun <T: ViewDataBinding> RawActivity.bindActivityWithInsets(
    savedInstanceState: Bundle?,
    layoutId: Int,
    applyPaddingOnApply: Boolean = true,
    lastItemBottomPadding: Boolean = false,
    onApplyInsets: (view: View, insets: Insets, initialPadding: InitialPadding) -> Unit
): T {
    // The binding must exist before the insets listener is installed, because the listener goes on
    // its root view.
    val binding = setContentViewBinding<T>(layoutId)

    setupSystemBars(savedInstanceState)

    // Setup insets listener
    val targetView = binding.root
    // The two flags are passed through unchanged; the handler decides the padding, this function
    // only chooses the target view.
    targetView.setInsetsListener(applyPaddingOnApply, lastItemBottomPadding, onApplyInsets)

    return binding
}

/**
 * Standard activity layout with toolbar and inset handling.
 *
 * @param isCollapsible Whether the toolbar should be collapsible; a non-collapsible toolbar gets a background
 * @param basicToolbar If true, the toolbar is set up with [UiHelper.setupToolbar], otherwise with a back icon
 * @param hideBottomPadding If true, applies 0 bottom padding instead of the bottom inset
 * @param applyPaddingOnApply First flag passed on to the insets listener
 */
fun RawActivity.showActivityLayout(
    savedInstanceState: Bundle?,
    isCollapsible: Boolean = true,
    basicToolbar: Boolean = false,
    hideBottomPadding: Boolean = true,
    applyPaddingOnApply: Boolean = true
): ToolbarBinding8 {
    // Unlike bindActivityWithInsets, system bars are set up here before the content view is
    // inflated.
    setupSystemBars(savedInstanceState)
    return setContentViewBinding<ToolbarBinding8>(2131558437).apply {
        setCollapsible(isCollapsible)

        // Apply padding to 4 sides: L T R B (left, top, right, bottom)
        root.setInsetsListener(applyPaddingOnApply, true) { view, insets, _ ->
            view.setPadding(
                insets.left,
                insets.top,
                insets.right,
                if (hideBottomPadding) 0 else insets.bottom
            )
        }

        // Only a non-collapsible toolbar gets a background drawable; a collapsible toolbar keeps
        // the one from the layout.
        if (!isCollapsible) {
            toolbar.background = ResourceUtils.getDrawable(com.dorvoza.readawrite.R.attr.content_not_found_state)
        }

        // The view context can be a wrapper, so it is unwrapped before the cast; a failed cast
        // passes null to the toolbar helpers.
        val contextUnwrap = root.context.unwrapActivityContext()
        val context = contextUnwrap as? AppCompatActivity

        if (basicToolbar) {
            UiHelper.setupToolbar(context, toolbar)
        } else {
            UiHelper.setupToolbarInverse(context, toolbar)
        }
    }
}

/**
 * Standard activity layout with toolbar (all defaults)
 */
fun RawActivity.showDefaultLayout(savedInstanceState: Bundle?): ToolbarBinding8 {
    // Defaults: collapsible, toolbar with back icon, bottom padding of 0, padding applied on
    // apply.
    return showActivityLayout(savedInstanceState)
}

/**
 * Standard activity layout with toolbar and custom bottom padding handling.
 *
 * @param isCollapsible Whether the toolbar should be collapsible
 * @param basicToolbar If true, the toolbar is set up without the back icon helper
 * @param hideBottomPadding If true, applies 0 bottom padding
 */
fun RawActivity.showLayoutWithPadding(
    savedInstanceState: Bundle?,
    isCollapsible: Boolean,
    basicToolbar: Boolean,
    hideBottomPadding: Boolean
): ToolbarBinding8 {
    // applyPaddingOnApply keeps its default of true.
    return showActivityLayout(savedInstanceState, isCollapsible = isCollapsible, basicToolbar = basicToolbar, hideBottomPadding = hideBottomPadding)
}

/**
 * Standard activity layout with toolbar.
 *
 * @param isCollapsible Whether the toolbar should be collapsible
 * @param basicToolbar If true, the toolbar is set up without the back icon helper
 */
fun RawActivity.showLayoutWithInsets(
    savedInstanceState: Bundle?,
    isCollapsible: Boolean,
    basicToolbar: Boolean
): ToolbarBinding8 {
    // hideBottomPadding keeps its default of true, so the bottom inset is never applied here.
    return showActivityLayout(savedInstanceState, isCollapsible = isCollapsible, basicToolbar = basicToolbar)
}

/**
 * Toolbar layout with a custom insets handler
 */
fun RawActivity.showToolbarLayoutWithInsets(
    savedInstanceState: Bundle?,
    lastItemBottomPadding: Boolean,
    onApplyInsets: (view: View, insets: Insets, initialPadding: InitialPadding) -> Unit
): ToolbarBinding10 {
    // applyPaddingOnApply is false here, so padding comes only from onApplyInsets.
    return bindActivityWithInsets(savedInstanceState, 2131558438, false, lastItemBottomPadding, onApplyInsets)
}

/**
 * Inflates a layout with the activity's inflater and returns its binding
 */
fun <T: ViewDataBinding> Activity.inflateActivityBinding(layoutId: Int, parent: ViewGroup?): T {
    // As with fragments, the root is not attached to parent; the caller must add it.
    return DataBindingUtil.inflate<T>(layoutInflater, layoutId, parent, false)
}

// ==================== OBSERVABLE EXTENSIONS ====================

/**
 * Get int value from ObservableInt
 */
fun ObservableInt.getIntValue(): Int {
    return get()
}

/**
 * Set int value to ObservableInt
 */
fun ObservableInt.setIntValue(value: Int) {
    set(value)
}

/**
 * Get value from Observable
 */
fun <T> ObservableField<T>.getObservableValue(): T? {
    return get()
}

/**
 * Set value to Observable
 */
fun <T> ObservableField<T>.setObservableValue(value: T) {
    set(value)
}

/**
 * Get string value or empty string from Observable
 */
fun ObservableField<String>.getStringValueOrEmpty(): String {
    return get() ?: ""
}

/**
 * Set string value to Observable
 */
fun ObservableField<String>.setStringValue(value: String) {
    set(value)
}

/**
 * Get boolean value from ObservableBoolean
 */
fun ObservableBoolean.getBooleanValue(): Boolean {
    return get()
}

/**
 * Set boolean value to ObservableBoolean
 */
fun ObservableBoolean.setBooleanValue(value: Boolean) {
    set(value)
}

/**
 * The same reads and writes in the plain call form, the observable first.
 */
@JvmName("getIntValueOf")
fun getIntValue(field: ObservableInt): Int = field.get()

@JvmName("setIntValueOf")
fun setIntValue(field: ObservableInt, value: Int) = field.set(value)

@JvmName("getObservableValueOf")
fun <T> getObservableValue(field: ObservableField<T>): T? = field.get()

@JvmName("setObservableValueOf")
fun <T> setObservableValue(field: ObservableField<T>, value: T) = field.set(value)

@JvmName("getBooleanValueOf")
fun getBooleanValue(field: ObservableBoolean): Boolean = field.get()

@JvmName("setBooleanValueOf")
fun setBooleanValue(field: ObservableBoolean, value: Boolean) = field.set(value)

@JvmName("getStringValueOrEmptyOf")
fun getStringValueOrEmpty(field: ObservableField<String>): String = field.getStringValueOrEmpty()

@JvmName("setStringValueOf")
fun setStringValue(field: ObservableField<String>, value: String) = field.set(value)

@JvmName("setFloatValueOf")
fun setFloatValue(field: ObservableFloat, value: Float) = field.set(value)

/**
 * Set float value to ObservableFloat
 */
fun ObservableFloat.setFloatValue(value: Float) {
    set(value)
}

/**
 * Frame layout with optional custom insets handling; logs the bottom inset by default
 */
fun RawActivity.bindTestLayout(
    savedInstanceState: Bundle?,
    hideTopInsetPadding: Boolean = false,
    hideBottomInsetPadding: Boolean = true,
    lastItemBottomPadding: Boolean = false,
    onApplyInsets: ((view: View, insets: Insets, initialPadding: InitialPadding) -> Unit)? = null
): FrameBindingBase {
    // Pass full custom behavior to bindActivityWithInsets
    val customInsetsHandler = onApplyInsets ?: { view, insets, _ ->
        Logger2.logTagged("testInsetJa", "activity ${insets.bottom}")

        // Apply padding to 4 sides: L T R B (left, top, right, bottom)
        view.setPadding(
            insets.left,  // left (always applied)
            if (hideTopInsetPadding) 0 else insets.top,  // top (conditional)
            insets.right,  // right (always applied)
            if (hideBottomInsetPadding) 0 else insets.bottom  // bottom (conditional)
        )
    }

    // Top and bottom insets are dropped independently; with defaults the bottom padding is 0 and
    // the top padding is the top inset.
    return bindActivityWithInsets(
        savedInstanceState = savedInstanceState,
        layoutId = 2131558439,
        applyPaddingOnApply = false,
        lastItemBottomPadding = lastItemBottomPadding,
        onApplyInsets = customInsetsHandler
    )
}
