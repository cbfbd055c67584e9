package com.dorvoza.readawrite.ui.view

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import androidx.databinding.ViewDataBinding
import app.spacing.JsonMessage
import app.ui.util.inflateFragmentBinding
import app.ui.util.lockOrientation
import app.ui.util.unlockOrientation
import app.utils.InitialPadding
import app.utils.UiHelper
import app.utils.setInsetsListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dorvoza.readawrite.R
import androidx.core.graphics.Insets
import androidx.core.view.WindowCompat

/**
 * Base bottom sheet dialog fragment built on a data-binding layout.
 * This abstract class manages the configuration, layout inflation, and window setup for the dialog.
 *
 * @param T The type of the ViewDataBinding for the layout.
 */
abstract class BaseBindingBottomSheet<T : ViewDataBinding>() : BottomSheetDialogFragment() {

  // --- Configuration Properties ---
  // By default, these reference the app's theme and styles from R.style.
  protected val themeResId: Int = R.style.ThemeOverlay_ReadaWrite_BottomSheetDialog
  protected val styleResId: Int = R.style.BottomSheetDialogTheme
  protected val contentThemeResId: Int = R.style.ThemeOverlay_ReadaWrite_DialogFragment
  /**
   * Applied to the dialog window in onViewCreated; 0 means the screen behind the sheet is not
   * dimmed.
   */
  open val dimAmount: Float = 0f
  /**
   * When set, the sheet stops fitting its content and opens this many pixels below the top of the
   * parent.
   */
  open val peekOffset: Int? = null
  open val matchParentHeight: Boolean = false
  /**
   * Read only by applyInsetPadding, where true keeps the top inset out of the padding of a
   * full-height sheet.
   */
  open val ignoreBottomInset: Boolean = false
  /**
   * Whether the root view's padding takes the bottom inset.
   */
  open val bottomInsetPaddingEnabled: Boolean = true
  /**
   * Locks orientation in onCreateView; onDestroyView unlocks it.
   */
  open val screenTrackingEnabled: Boolean = true
  /**
   * Only false has an effect; true leaves the behavior's own draggable setting as it is.
   */
  open val isDraggable: Boolean = true

  /**
   * Returns the style resource ID for the bottom sheet dialog.
   * Defaults to R.style.BottomSheetDialogTheme.
   */
  open val dialogStyle: Int = R.style.BottomSheetDialogTheme

  /**
   * Layout resource ID for the dialog's content.
   * Subclasses must provide this.
   */
  abstract val layoutResId: Int

  /**
   * Initial state for the BottomSheetBehavior.
   */
  open val initialState: Int = BottomSheetBehavior.STATE_EXPANDED

  /**
   * Fixed height for the bottom sheet. If null, it defaults to the screen's long side.
   */
  open val fixedHeight: Int? = null

  /**
   * Callback to bind the view and set up listeners.
   * This is called after the binding object is created in [onCreateView].
   *
   * @param v The inflated ViewDataBinding instance.
   * @param savedInstanceState The saved instance state bundle.
   */
  abstract fun bindView(v: T, savedInstanceState: Bundle?)

  // --- Listener Hooks (Optional) ---
  /**
   * Called when the dialog is cancelled.
   */
  open fun onCancelled() {
  }

  /**
   * Called when the dialog is dismissed.
   */
  open fun onDismissed() {
  }

  /**
   * Whether back press should be blocked.
   */
  open fun isBackPressBlocked(): Boolean = false

  // --- Lifecycle Methods ---

  override fun onCreate(savedInstanceState: Bundle?) {
    // This runs before the dialog is created in onCreateDialog, so dialog is null here and the
    // call has no effect.
    dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)

    // Set Base theme by default
    setStyle(STYLE_NO_FRAME, dialogStyle)
    // setStyle must run before the dialog is built, because onCreateDialog passes getTheme() to
    // BottomSheetDialog.
    super.onCreate(savedInstanceState)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    // Inflate the layout using the provided layoutResId.
    val b: T = inflateFragmentBinding(
      layoutId = layoutResId,
      parent = container,
    )

    // Set up insets handling to apply padding for system bars like the status bar and navigation bar.
    b.root.setInsetsListener { v, i, p ->
      v.applyInsetPadding(if (bottomInsetPaddingEnabled) i else Insets.of(i.left, i.top, i.right, 0), p)
    }

    // Lock the screen orientation if tracking is enabled.
    if (screenTrackingEnabled) {
      // Runs on every view creation and pairs with the unlock in onDestroyView.
      activity?.lockOrientation()
    }

    // Call the subclass's binding logic.
    bindView(b, savedInstanceState)

    return b.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Set the dim amount for the dialog's window.
    dialog?.window?.setDimAmount(dimAmount)
  }

  override fun onDestroyView() {
    // Unlock screen orientation if it was locked, unless spacing is being applied in the parent fragment.
    val ff = parentFragment as? JsonMessage
    // A parent fragment that is missing or not a JsonMessage counts as not applying spacing, so
    // the unlock still happens.
    val isSpacingApplied = ff?.isSpacingApplied() == true
    if (screenTrackingEnabled && !isSpacingApplied) {
      activity?.unlockOrientation()
    }
    super.onDestroyView()
  }

  /**
   * Configures the BottomSheetDialog instance with the provided properties once it's shown.
   */
  private fun configureBottomSheet(dialog: BottomSheetDialog, f: BaseBindingBottomSheet<*>, dialogInterface: DialogInterface) {
    // Called from the show listener on every show. Returns without configuring anything if the
    // sheet view is not found.
    val bottomSheet = dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet) ?: return
    val behavior = BottomSheetBehavior.from(bottomSheet)

    if (f.matchParentHeight) {
      bottomSheet.setMatchParentHeight()
      // Hiding an expanded full-height sheet goes straight to hidden instead of stopping at the
      // peek height.
      behavior.skipCollapsed = true
    }

    behavior.state = f.initialState

    // Set fixed height, defaulting to the screen's long side if not specified.
    val height = f.fixedHeight
      ?: f.context?.let { UiHelper.getScreenLongSidePx(it) }?.toInt()
      ?: bottomSheet.height
    // Fallback order is fixedHeight, then the screen's long side, then the sheet's current height
    // (used only without a context). For example, a 2400 px long side gives peekHeight 2400.
    behavior.peekHeight = height

    f.peekOffset?.let {
      // The half-expanded state only exists when fit-to-contents is off.
      behavior.isFitToContents = false
      // The ratio must lie strictly between 0 and 1. At 0.01, a 2000 px parent puts the
      // half-expanded state 20 px high.
      behavior.halfExpandedRatio = 0.01f
      behavior.expandedOffset = it
    }

    if (!f.isDraggable) {
      behavior.isDraggable = false
    }
  }

  override fun onCancel(dialog: DialogInterface) {
    super.onCancel(dialog)
    // Dialog cancel also dismisses, so a cancel reaches both onCancelled and onDismissed.
    onCancelled() // Notify subclass
  }

  override fun onDismiss(dialog: DialogInterface) {
    super.onDismiss(dialog)
    onDismissed() // Notify subclass
  }

  /**
   * Creates the Dialog instance for this fragment. This is where the base BottomSheetDialog is configured.
   */
  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    // Inside the anonymous dialog, this is the dialog, so the fragment is captured here.
    val f = this
    // Create the dialog, using this fragment's theme.
    return object : BottomSheetDialog(requireContext(), getTheme()) {
      @Deprecated("Deprecated in Java")
      override fun onBackPressed() {
        // Returning before super means a blocked back press neither cancels nor dismisses the
        // dialog.
        if (isBackPressBlocked()) return
        super.onBackPressed()
      }

      override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Enable drawing behind the system bars.
        window?.let { WindowCompat.setDecorFitsSystemWindows(it, false) }

        // Find the main container layout and apply window insets.
        val container = findViewById<View>(com.google.android.material.R.id.container)
        container?.let { cont ->
          cont.fitsSystemWindows = false
          // The top inset replaces the container's top padding, and its bottom padding is forced
          // to 0. The sheet root adds the bottom inset through applyInsetPadding.
          cont.setInsetsListener { v, i, p ->
            v.setPadding(v.paddingLeft, i.top, v.paddingRight, 0)
          }
        }

        // Disable system window fitting for the coordinator layout.
        findViewById<View>(com.google.android.material.R.id.coordinator)?.fitsSystemWindows = false
      }
    }.apply {
      // Apply configuration to the dialog once it's shown.
      setOnShowListener { dialogInterface ->
        f.configureBottomSheet(this, f, dialogInterface)
      }
    }
  }

  // --- Helper Functions & Extensions ---

  /**
   * Adds the window insets to the view's initial padding.
   * The top inset is only added for a full-height sheet that doesn't ignore it.
   */
  private fun View.applyInsetPadding(insets: Insets, initialPadding: InitialPadding) {
    // Padding is rebuilt from the initial padding on each dispatch, so insets never accumulate.
    // For example, an initial top of 16 plus an inset of 24 gives 40.
    val topPadding = if (matchParentHeight && !ignoreBottomInset) {
      initialPadding.top + insets.top
    } else {
      initialPadding.top
    }

    this.setPadding(
      initialPadding.left + insets.left,
      topPadding,
      initialPadding.right + insets.right,
      initialPadding.bottom + insets.bottom,
    )
  }

  private fun View.setMatchParentHeight() {
    val params = layoutParams
    params.height = ViewGroup.LayoutParams.MATCH_PARENT
    // Reassigning layoutParams makes the view request a new layout; changing the height field
    // alone would not.
    layoutParams = params
  }

}
