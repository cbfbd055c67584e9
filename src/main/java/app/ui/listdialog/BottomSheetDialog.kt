package app.ui.listdialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.adapters.ItemRecyclerAdapter
import app.model3.ListItem2
import app.utils.UiHelper
import com.dorvoza.readawrite.BR
import com.dorvoza.readawrite.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * A bottom sheet with a title row (a close button, and a done button when one is asked for) over
 * a body: a layout bound to a model and a listener, or a list of items. Built through [Builder];
 * the settings live in memory only, so a sheet that the system recreates closes itself.
 */
class BottomSheetDialog : BottomSheetDialogFragment() {

    /** The body's binding, once the view exists; null for a list body or a layout without data binding. */
    var binding: ViewDataBinding? = null
        private set

    /** Whether the user may drag the sheet down; read when the sheet is shown. */
    var isDraggable: Boolean = true

    private var settings: Builder? = null
    private var viewReadyCallback: ViewReadyCallback? = null
    private var dismissEnabled = true
    private var cancelTouchOutside = true

    /** While false, the close button and a back press leave the sheet open. */
    fun setDismissEnabled(enabled: Boolean) {
        dismissEnabled = enabled
        isCancelable = enabled && settings?.dismissible != false
    }

    /** Told each time the sheet's view has been made, e.g. to apply insets or attach helpers to the body. */
    fun setInsetsCallback(callback: ViewReadyCallback) {
        viewReadyCallback = callback
    }

    fun setCancelTouchOutside(cancel: Boolean) {
        cancelTouchOutside = cancel
        dialog?.setCanceledOnTouchOutside(cancel)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val settings = settings
        if (settings == null) {
            // Recreated by the system without its builder: nothing to show.
            dismissAllowingStateLoss()
            return
        }
        settings.themeId?.let { setStyle(STYLE_NORMAL, it) }
        isCancelable = settings.dismissible
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val settings = settings ?: return null
        val context = inflater.context
        val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }

        val header = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
            val padding = UiHelper.dpToPx(12f, context).toInt()
            setPadding(padding, padding, padding, padding)
        }
        header.addView(Button(context).apply {
            text = UiHelper.getString(R.string.close)
            setOnClickListener { close() }
        })
        header.addView(TextView(context).apply {
            text = settings.title.orEmpty()
            gravity = Gravity.CENTER
        }, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        val onDone = settings.onDone
        if (onDone != null && !settings.buttonsHidden) {
            header.addView(Button(context).apply {
                text = UiHelper.getString(R.string.common_ok)
                setOnClickListener {
                    onDone()
                    close()
                }
            })
        }
        root.addView(header)

        val body = FrameLayout(context)
        val items = settings.items
        if (items != null) {
            body.addView(RecyclerView(context).apply {
                layoutManager = LinearLayoutManager(context)
                adapter = ItemRecyclerAdapter(settings.listener, viewLifecycleOwner).apply { submitItems(items) }
            })
        } else if (settings.layoutId != 0) {
            val bound = DataBindingUtil.inflate<ViewDataBinding>(inflater, settings.layoutId, body, false)
            if (bound != null) {
                bound.lifecycleOwner = viewLifecycleOwner
                bound.setVariable(BR.viewModel, settings.model)
                bound.setVariable(BR.listener, settings.listener)
                bound.setVariable(BR.presenter, settings.listener)
                binding = bound
                body.addView(bound.root)
            } else {
                body.addView(inflater.inflate(settings.layoutId, body, false))
            }
        }
        root.addView(body, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewReadyCallback?.onViewReady()
    }

    override fun onStart() {
        super.onStart()
        val settings = settings ?: return
        dialog?.setCanceledOnTouchOutside(cancelTouchOutside && isCancelable)
        val sheet = dialog?.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet) ?: return
        val behavior = BottomSheetBehavior.from(sheet)
        behavior.isDraggable = isDraggable
        sheet.layoutParams = sheet.layoutParams.apply {
            when {
                settings.fullWidth || settings.fullScreen -> width = ViewGroup.LayoutParams.MATCH_PARENT
                settings.width != null -> width = settings.width!!
            }
            when {
                settings.fullScreen -> height = ViewGroup.LayoutParams.MATCH_PARENT
                settings.height != null -> height = settings.height!!
            }
        }
        if (settings.expanded || settings.fullScreen) {
            behavior.skipCollapsed = true
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    private fun close() {
        settings?.onClose?.onClose()
        if (dismissEnabled) dismiss()
    }

    /** Told when the close button is pressed, before the sheet is dismissed. */
    interface OnCloseListener {
        fun onClose()
    }

    interface ViewReadyCallback {
        fun onViewReady()
    }

    class Builder {
        internal var title: String? = null
        internal var width: Int? = null
        internal var height: Int? = null
        internal var model: Any? = null
        internal var layoutId: Int = 0
        internal var listener: Any? = null
        internal var items: List<ListItem2>? = null
        internal var buttonsHidden = false
        internal var fullWidth = false
        internal var fullScreen = false
        internal var expanded = false
        internal var dismissible = true
        internal var themeId: Int? = null
        internal var onDone: (() -> Unit)? = null
        internal var onClose: OnCloseListener? = null

        fun setTitle(title: String) = apply { this.title = title }

        /** The sheet's width and height in pixels (or a LayoutParams constant). */
        fun setSize(width: Int, height: Int) = apply {
            this.width = width
            this.height = height
        }

        /** The body: [layoutId] bound with [model] as its viewModel and [listener] as its listener. */
        fun setContent(model: Any?, layoutId: Int, listener: Any?) = apply {
            this.model = model
            this.layoutId = layoutId
            this.listener = listener
        }

        fun setBody(model: Any?, body: Int, onModelClickListener: Any?) = setContent(model, body, onModelClickListener)

        /** The body: a list of [items], each drawn with its own layout and handed [presenter]. */
        fun setItems(items: List<ListItem2>, layoutId: Int, presenter: Any?) = apply {
            this.items = items
            this.layoutId = layoutId
            this.listener = presenter
        }

        fun hideButtons() = apply { buttonsHidden = true }

        fun setFullWidth() = apply { fullWidth = true }

        fun setFullScreen() = apply { fullScreen = true }

        fun setExpanded() = apply { expanded = true }

        fun expandFully() = apply { expanded = true }

        /** Whether a back press or a tap outside closes the sheet. */
        fun setDismissible(dismissible: Boolean = true) = apply { this.dismissible = dismissible }

        fun setTheme(themeId: Int) = apply { this.themeId = themeId }

        /** Shows a done button that runs [listener] and then closes the sheet. */
        fun setOnDoneClickListener(listener: () -> Unit) = apply { onDone = listener }

        fun setOnCloseListener(listener: OnCloseListener) = apply { onClose = listener }

        fun build(): BottomSheetDialog = BottomSheetDialog().also { it.settings = this }
    }
}
