package app.spacing

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import androidx.annotation.StyleRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import app.ui.util.FragmentHelper
import app.utils.UiHelper
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dorvoza.readawrite.R

/***
 * Base implementation of a compose bottom sheet dialog Fragment
 */
abstract class BaseBottomSheetComposeDialogFragment : BottomSheetDialogFragment() {

    /**
     * The height in pixels of the sheet peek.
     */
    open val peekHeight: Int? = null

    /**
     * true for match parent height, false otherwise
     */
    open val shouldMatchParentHeight: Boolean = false

    /**
     * The height in pixels of the sheet.
     * When null, the screen size (LongSide) is used, or the view height when no context is available.
     */
    open val fixedHeight: Int? = null

    /**
     * Whether [onDestroyView] clears the back stack of the host activity
     */
    open val shouldDismissOnDestroy: Boolean = true

    /**
     * Whether the bottom sheet respond to dragging down, dismissing itself
     */
    open val isHideable: Boolean = true

    /**
     * used to change Theme in [onCreate]
     */
    @StyleRes
    open val themeResId: Int = R.style.AppTheme_FullScreenDialog

    /**
     * Dimming the remaining background when BottomSheet is open
     */
    open val dimAmount: Float = 0f

    @StyleRes
    private val fullScreenThemeResId: Int = R.style.AppTheme_FullScreenDialog_FullScreenBottomSheetComposeDialogFragmentPage

    @StyleRes
    private val dialogThemeResId: Int = R.style.AppTheme_FullScreenDialog

    @StyleRes
    private val bottomSheetThemeResId: Int = R.style.AppTheme_FullScreenDialog_BottomSheetComposeDialogFragmentPage

    /**
     * Override this function to render UI layout
     */
    @Composable
    abstract fun ComposeContent()

    /**
     * Override this function when back press prevention is required during rendering of UI
     * BottomSheet
     */
    open fun isBackPressBlocked(): Boolean = false

    /**
     * Builds the dialog with the fragment's theme, and wires back-press blocking and the sheet
     * sizing that runs once the dialog is shown.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val baseActivity = requireContext()
        val themeResId = theme
        val fragment = this

        val dialog = object : BottomSheetDialog(baseActivity, themeResId) {
            @Deprecated("Deprecated in Java")
            override fun onBackPressed() {
                // While isBackPressBlocked returns true, back presses are swallowed and the sheet
                // stays open.
                if (fragment.isBackPressBlocked()) {
                    return
                }
                super.onBackPressed()
            }
        }

        dialog.setOnShowListener {
            // Without the sheet container there is nothing to size, so no size, peek or state is
            // applied.
            val bottomSheet = dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet) ?: return@setOnShowListener

            val behavior = BottomSheetBehavior.from(bottomSheet)
            if (fragment.shouldMatchParentHeight) {
                fragment.matchParentHeight(bottomSheet)
            }

            // Set size of the sheet: fixedHeight, else the screen long side, else the view height
            val fixedHeight = fragment.fixedHeight
                ?: fragment.context?.let { UiHelper.getScreenLongSidePx(it).toInt() }
                ?: bottomSheet.height
            // fixedHeight wins over the screen long side, which wins over the measured view
            // height.
            behavior.maxHeight = fixedHeight

            // Set peek size if specified
            fragment.peekHeight?.also { peekHeight ->
                behavior.apply {
                    // Peek settings apply only when peekHeight is non-null; otherwise the behavior
                    // keeps its defaults.
                    isFitToContents = false
                    halfExpandedRatio = 0.01f
                    setPeekHeight(peekHeight)
                }
            }

            // Disable drag to hide if appropriate
            if (!fragment.isHideable) {
                // Only turned off here; a hideable sheet keeps the behavior's default.
                behavior.isHideable = false
            }

            // Open sheet when first load
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        // The listener runs on each show, so size and expanded state are reapplied every time the
        // dialog appears.
        return dialog
    }

    /**
     * Requires the view to already have layout params, since the existing ones are reused.
     */
    private fun matchParentHeight(view: View) {
        // Set height to be MATCH_PARENT
        view.layoutParams = view.layoutParams.apply {
            height = ViewGroup.LayoutParams.MATCH_PARENT
        }
    }

    /**
     * The style is set before super.onCreate so it is in place when the dialog is later built from
     * the theme.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Remove the title of the dialog
        val dialog = this.dialog
        dialog?.apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
        }

        // Apply the dialog style and theme
        setStyle(STYLE_NO_FRAME, themeResId)
        super.onCreate(savedInstanceState)
    }

    /**
     * Content comes from renderContent inside a fresh ComposeView for each view creation.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = ComposeView(requireContext()).apply {
        setContent {
            ComposeContent()
        }
    }

    /**
     * With shouldDismissOnDestroy left true, destroying this view clears the host activity's back
     * stack whenever the activity is still attached.
     */
    override fun onDestroyView() {
        if (shouldDismissOnDestroy) {
            requireActivity()?.let { FragmentHelper.clearBackStack(it) }
        }
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Applied after the view exists, because the dialog window is needed to set the dim
        // amount.
        dialog?.apply {
            window?.setDimAmount(dimAmount)
        }
    }
}
