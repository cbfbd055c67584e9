/*
 * Shows a data-bound layout as a dialog whose look and behaviour come from settings chosen through
 * Builder. createInstance writes the layout id, size, gravity and flags into the arguments Bundle,
 * but hands the view model, tag data and dismiss callback straight to the instance, so those three
 * live only in fields. onCreate reads the settings back and picks a style, onCreateView inflates
 * and binds the layout and sets up the window, and onStart sizes the window. When
 * enableConfigurationChanged is set, a recreated instance gets its view model and tag from an
 * activity that implements TagDataProvider.
 */
package app.ui.listdialog

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Parcelable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import app.binding.adapters.ResourceUtils
import com.dorvoza.readawrite.ui.DismissCallback
import app.ui.util.FragmentHelper
import app.utils.UiHelper
import app.utils.setInsetsListener
import com.dorvoza.readawrite.BR
import com.dorvoza.readawrite.R

open class ConfigurableDialogFragment : DialogFragment() {

    /**
     * Collects settings and passes them positionally to createInstance in build. Width and height
     * start at WRAP_CONTENT, unlike createInstance's MATCH_PARENT defaults, so a builder that
     * never calls size or wrapContent gets the ListDetailDialogTheme style.
     */
    open class Builder {

        private var layoutId: Int = 0
        private var styleId: Int = 0
        private var data: Any? = null
        private var cancelTouchOutside: Boolean = false
        private var backgroundTransparent: Boolean = false
        private var enableConfigurationChanged: Boolean = false
        private var lockOrientation: Boolean = false
        private var wrapContent: Boolean = false
        private var viewModel: Any? = null
        private var dimAmount: Float = 0f
        private var dismissCallback: DismissCallback? = null

        private var width = WindowManager.LayoutParams.WRAP_CONTENT
        private var height = WindowManager.LayoutParams.WRAP_CONTENT
        private var gravity = Gravity.CENTER

        fun build() =
            createInstance(
                viewModel,
                layoutId,
                width,
                height,
                gravity,
                styleId,
                data,
                cancelTouchOutside,
                enableConfigurationChanged,
                backgroundTransparent,
                lockOrientation,
                dimAmount,
                dismissCallback
            )

        fun lockOrientation(): Builder {
            this.lockOrientation = true

            return this
        }

        @Suppress("SameParameterValue")
        fun dimAmount(dimAmount: Float): Builder {
            this.dimAmount = dimAmount

            return this
        }

        fun backgroundTransparent(): Builder {
            this.backgroundTransparent = true
            return this
        }

        fun dismissCallback(dismissCallback: DismissCallback?): Builder {
            this.dismissCallback = dismissCallback

            return this
        }

        fun cancelTouchOutside(): Builder {
            this.cancelTouchOutside = true

            return this
        }

        /**
         * viewModel is bound to BR.viewModel and data becomes the tag bound to BR.tag. Neither
         * goes into the arguments Bundle.
         */
        fun layout(viewModel: Any? = null, layoutId: Int, data: Any? = null): Builder {
            this.layoutId = layoutId
            this.viewModel = viewModel
            this.data = data

            return this
        }

        /**
         * Sets both sizes to MATCH_PARENT, which onCreate reads as the full-screen case: the
         * CreateDialogStyle style plus extra top padding of insets.top.
         */
        fun wrapContent(wrapContent: Boolean): Builder {
            height = WindowManager.LayoutParams.MATCH_PARENT
            width = WindowManager.LayoutParams.MATCH_PARENT
            this.wrapContent = wrapContent

            return this
        }
        fun gravity(gravity: Int): Builder {
            this.gravity = gravity

            return this
        }

        /**
         * Example: size(600, 3000) on a screen 2400 pixels high gives a 600 by 2400 window in
         * onStart. Since neither value is MATCH_PARENT, the ListDetailDialogTheme style is used.
         */
        fun size(width: Int, height: Int): Builder {
            this.width = width
            this.height = height

            return this
        }
    }

    private var layoutId: Int = 0
    private var windowAnimations = 0

    /**
     * Set in onCreateView. It stays null when layoutId is 0, because that path returns before
     * inflating.
     */
    var binding: ViewDataBinding? = null
        private set
    private var viewModel: Any? = null
    /**
     * Bound to BR.tag. It comes from the Builder's data or, after recreation, from
     * TagDataProvider.
     */
    private var viewModelTag: Any? = null
    private var includeKeyboardInset: Boolean = false

    private var backgroundTransparent: Boolean = false

    private var enableConfigurationChanged: Boolean = false

    private var cancelTouchOutside: Boolean = false

    private var lockOrientation: Boolean = false

    private var dismissCallback: DismissCallback? = null
    private var dismissEnabled: Boolean = true

    private var backgroundDimAmount: Float = 0f
    private var layoutWidth: Int = RelativeLayout.LayoutParams.MATCH_PARENT
    private var layoutHeight: Int = RelativeLayout.LayoutParams.MATCH_PARENT
    private var gravity: Int = Gravity.CENTER
    /**
     * Recomputed in onCreate: true only when both layoutWidth and layoutHeight are MATCH_PARENT.
     */
    private var wrapContent: Boolean = true

    /**
     * Sets the values that onCreateView binds. A non-null tag also skips the TagDataProvider
     * lookup there.
     */
    protected fun setViewModelData(viewModel: Any?, tag: Any?) {
        this.viewModel = viewModel
        this.viewModelTag = tag
    }

    protected fun setDismissCallback(dismissCallback: DismissCallback?) {
        this.dismissCallback = dismissCallback
    }

    /**
     * cancelTouchOutside, backgroundTransparent and lockOrientation are overwritten in onCreate
     * whenever arguments or saved state exist. A subclass must therefore set them after
     * super.onCreate and before onCreateView reads them.
     */
    protected fun setBackgroundTransparent(backgroundTransparent: Boolean) {
        this.backgroundTransparent = backgroundTransparent
    }

    protected fun setDismissEnabled(dismissEnabled: Boolean) {
        this.dismissEnabled = dismissEnabled
    }

    protected fun setCancelTouchOutside(cancelTouchOutside: Boolean) {
        this.cancelTouchOutside = cancelTouchOutside
    }

    /**
     * A value of 0 leaves the window's animations untouched. It is read only in onCreateView.
     */
    protected fun setWindowAnimations(windowAnimations: Int) {
        this.windowAnimations = windowAnimations
    }

    protected fun setLockOrientation(lockOrientation: Boolean) {
        this.lockOrientation = lockOrientation
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Saved state wins over arguments when it holds this fragment's keys; otherwise the
        // original arguments are used.
        val currentSavedState = savedInstanceState?.takeIf { it.containsKey(LAYOUT_ID) } ?: arguments

        // With neither saved state nor arguments, the field defaults stay: MATCH_PARENT sizes and
        // layoutId 0, which onCreateView then dismisses.
        if (currentSavedState != null) {
            layoutId = currentSavedState.getInt(LAYOUT_ID)
            layoutWidth = currentSavedState.getInt(LAYOUT_WIDTH)
            layoutHeight = currentSavedState.getInt(LAYOUT_HEIGHT)
            gravity = currentSavedState.getInt(GRAVITY)
            cancelTouchOutside = currentSavedState.getBoolean(CANCEL_TOUCH_OUTSIDE)
            backgroundTransparent = currentSavedState.getBoolean(BACKGROUND_TRANSPARENT)
            enableConfigurationChanged = currentSavedState.getBoolean(ENABLE_CONFIGURATION_CHANGED)
            lockOrientation = currentSavedState.getBoolean(LOCK_ORIENTATION)
            backgroundDimAmount = currentSavedState.getFloat(BACKGROUND_DIM_AMOUNT)
            includeKeyboardInset = currentSavedState.getBoolean(INCLUDE_KEYBOARD_INSET)
        }

        // Example: width and height both MATCH_PARENT gives true, while size(600, MATCH_PARENT)
        // gives false.
        wrapContent = layoutWidth == RelativeLayout.LayoutParams.MATCH_PARENT && layoutHeight == RelativeLayout.LayoutParams.MATCH_PARENT

        if (wrapContent) {
            setStyle(DialogFragment.STYLE_NO_TITLE, R.style.CreateDialogStyle)
        } else {
            setStyle(DialogFragment.STYLE_NO_TITLE, R.style.ListDetailDialogTheme)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Calls the base dismiss directly, so the dismissEnabled and isShowing checks in this
        // class's dismiss do not apply.
        if (layoutId == 0) {
            super.dismiss()
            return null
        }

        // Runs only when no tag was handed in, as after recreation, and only if configuration
        // changes are enabled. The fragment's tag is the lookup key, and a null result leaves both
        // values null.
        viewModelTag ?: run {
            if (enableConfigurationChanged) {
                (activity as? TagDataProvider)?.let { provider ->
                    val tagData = provider.getDataForTag(tag)
                    viewModelTag = tagData?.first
                    viewModel = tagData?.second
                }
            }
        }

        binding =
            DataBindingUtil.inflate(inflater, layoutId, container, false)
        // Lets LiveData used in the layout update the binding while the view exists.
        binding?.lifecycleOwner = viewLifecycleOwner

        dialog?.window?.run {
            setGravity(gravity)
            // A transparent background wins, and the dim amount is then not applied.
            if (backgroundTransparent) {
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            } else if (backgroundDimAmount > 0f) {
                setDimAmount(backgroundDimAmount)
            }

            if (windowAnimations != 0) {
                attributes?.windowAnimations = windowAnimations
            }

            dialog?.setCanceledOnTouchOutside(cancelTouchOutside)
        }

        viewModel?.let {
            binding?.setVariable(BR.viewModel, viewModel)
        }

        viewModelTag?.let {
            binding?.setVariable(BR.tag, viewModelTag)
        }

        // Paired with the unlock in onDestroyView.
        if (lockOrientation) {
            activity?.let {
                FragmentHelper.lockOrientation(it)
            }
        }

        // The bottom inset is always added, the top inset only in the full-screen case. Example:
        // insets.top 24 and padding.top 8 give a top padding of 32 when wrapContent is true, and 8
        // otherwise.
        binding?.root?.setInsetsListener(includeIme = includeKeyboardInset) { view, insets, padding ->
            val paddingAdjustment = if (wrapContent) {
                insets.top
            } else {
                0
            }

            view.setPadding(
                padding.left, paddingAdjustment + padding.top,
                padding.right, insets.bottom + padding.bottom
            )
        }

        return binding?.root
    }

    override fun onDestroyView() {
        // Undoes the lock taken in onCreateView before the view is torn down.
        if (lockOrientation) {
            activity?.let {
                FragmentHelper.unlockOrientation(it)
            }
        }

        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Runs before the framework clears dialog state. dismiss() also reaches it through the
        // base class, so the callback fires once per dismissal.
        dismissCallback?.onDismiss()
        super.onDismiss(dialog)
    }

    protected val bindingRef: ViewDataBinding?
        get() = binding

    protected val isConfigurationChangeEnabled
        get() = enableConfigurationChanged

    override fun dismiss() {
        // The callback fires from onDismiss only when the dialog is actually dismissed.
        if (dismissEnabled && dialog?.isShowing == true) {
            super.dismiss()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // When configuration changes are disabled only the base state is saved. The restore in
        // onCreate then falls back to the original arguments.
        if (enableConfigurationChanged) {
            outState.also {
                it.putInt(LAYOUT_WIDTH, layoutWidth)
                it.putInt(LAYOUT_HEIGHT, layoutHeight)
                it.putBoolean(BACKGROUND_TRANSPARENT, backgroundTransparent)
                it.putInt(GRAVITY, gravity)
                it.putBoolean(CANCEL_TOUCH_OUTSIDE, cancelTouchOutside)
                it.putFloat(BACKGROUND_DIM_AMOUNT, backgroundDimAmount)
                it.putBoolean(INCLUDE_KEYBOARD_INSET, includeKeyboardInset)
                it.putInt(LAYOUT_ID, layoutId)
                (viewModel as? Parcelable)?.let { viewModelRef ->
                    it.putParcelable(VIEW_MODEL, viewModelRef)
                }
                it.putBoolean(ENABLE_CONFIGURATION_CHANGED, enableConfigurationChanged)
                it.putBoolean(LOCK_ORIENTATION, lockOrientation)
            }
        }
        super.onSaveInstanceState(outState)
    }

    /**
     * Runs after onCreateView and on every start, so the size is reapplied each time the dialog
     * comes back.
     */
    override fun onStart() {
        super.onStart()

        val window = dialog?.window

        val screenHeight = UiHelper.getDisplayMetrics2(context).heightPixels

        // A fixed height is capped at the screen height; MATCH_PARENT is kept as is
        val allowedHeight = if (layoutHeight == RelativeLayout.LayoutParams.MATCH_PARENT ||
            layoutHeight <= screenHeight
        ) {
            // Example on a screen 2400 high: 1000 stays 1000 and 3000 becomes 2400. WRAP_CONTENT,
            // being negative, passes the <= test and is kept.
            layoutHeight
        } else {
            screenHeight
        }

        window?.setLayout(layoutWidth, allowedHeight)
    }

    /**
     * These keys are shared by the arguments from createInstance, by onSaveInstanceState and by
     * onCreate. Renaming one breaks restoring.
     */
    companion object {
        const val CANCEL_TOUCH_OUTSIDE: String = "CancelTouchOutside"
        const val BACKGROUND_TRANSPARENT: String = "backgroundTransparent"
        const val LOCK_ORIENTATION: String = "lockOrientation"
        const val BACKGROUND_DIM_AMOUNT: String = "backgroundDimAmount"
        const val GRAVITY: String = "gravity"
        const val LAYOUT_WIDTH = "layout_width"
        const val LAYOUT_HEIGHT = "layout_height"
        const val STYLE_ID = "styleId"
        const val LAYOUT_ID = "layoutId"
        const val VIEW_MODEL = "viewModel"
        const val ENABLE_CONFIGURATION_CHANGED = "enableConfigurationChanged"
        const val INCLUDE_KEYBOARD_INSET = "includeKeyboardInset"

        /**
         * viewModel, data and dismissCallback are set as fields rather than put in the Bundle, so
         * a recreated instance does not get them back from its arguments.
         */
        private fun createInstance(
            viewModel: Any? = null,
            layoutId: Int = 0,
            layout_width: Int = ViewGroup.LayoutParams.MATCH_PARENT,
            layout_height: Int = ViewGroup.LayoutParams.MATCH_PARENT,
            gravity: Int = Gravity.CENTER,
            styleId: Int = 0,
            data: Any? = null,
            cancelTouchOutside: Boolean = false,
            enableConfigurationChanged: Boolean = false,
            backgroundTransparent: Boolean = false,
            lockOrientation: Boolean = false,
            backgroundDimAmount: Float = 0f,
            dismissCallback: DismissCallback? = null,
            includeKeyboardInset: Boolean = false
        ): ConfigurableDialogFragment {

            return ConfigurableDialogFragment().also { configurableDialogFragment ->
                Bundle().also { bundle ->
                    configurableDialogFragment.setViewModelData(viewModel, data)
                    configurableDialogFragment.setDismissCallback(dismissCallback)
                    bundle.putInt(LAYOUT_ID, layoutId)
                    bundle.putInt(LAYOUT_WIDTH, layout_width)
                    bundle.putInt(LAYOUT_HEIGHT, layout_height)
                    bundle.putInt(GRAVITY, gravity)
                    bundle.putInt(STYLE_ID, styleId)
                    bundle.putBoolean(CANCEL_TOUCH_OUTSIDE, cancelTouchOutside)
                    bundle.putBoolean(BACKGROUND_TRANSPARENT, backgroundTransparent)
                    bundle.putBoolean(ENABLE_CONFIGURATION_CHANGED, enableConfigurationChanged)
                    bundle.putBoolean(LOCK_ORIENTATION, lockOrientation)
                    bundle.putFloat(BACKGROUND_DIM_AMOUNT, backgroundDimAmount)
                    bundle.putBoolean(INCLUDE_KEYBOARD_INSET, includeKeyboardInset)

                    configurableDialogFragment.arguments = bundle
                }
            }
        }
    }
}
