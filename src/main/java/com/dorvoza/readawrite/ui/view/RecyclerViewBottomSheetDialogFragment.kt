/*
 * Builds a bottom-sheet dialog that shows a caller-supplied RecyclerView adapter under a title bar
 * with optional left and right buttons and a close icon. The Builder collects settings, and
 * build() passes them to newInstance, which stores every plain value in the arguments bundle but
 * keeps the AdapterHolder only in a field. When the sheet binds its layout, the lazy properties
 * read those arguments back. They are packed into a BottomSheetParams and set on the binding
 * together with the AdapterHolder, and the click handlers and an optional scroll listener are
 * wired up.
 */
package com.dorvoza.readawrite.ui.view

import app.binding.adapters.ResourceUtils
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ReaderPanelBinding5
import com.dorvoza.readawrite.R
import app.spacing.AdapterHolder
import kotlinx.parcelize.Parcelize
import app.model3.ListItem2

open class RecyclerViewBottomSheetDialogFragment: BaseBindingBottomSheet<ReaderPanelBinding5>() {

    /**
     * newInstance is reachable from Builder, which is nested in this class. The read helpers are
     * extensions on Fragment so the lazy properties below can call them on this fragment.
     */
    private companion object {
        fun newInstance(
            title: String,
            rightButtonName: String,
            leftButtonName: String,
            showCloseIconLeft: Boolean,
            titleColor: Int,
            rightButtonColor: Int,
            leftButtonColor: Int,
            dialogData: AdapterHolder?,
            dimAmount: Float,
            lineBottomTitle: Boolean,
            heightDialog: Float,
            layoutType: LayoutType
        ) = RecyclerViewBottomSheetDialogFragment().apply {
            // Every value except the AdapterHolder goes into the arguments bundle, which is kept
            // when the fragment is recreated. LayoutType can be stored with putParcelable because
            // its subclasses are @Parcelize.
            val argument = Bundle().apply {
                putString("titleName", title)
                putString("rightButtonName", rightButtonName)
                putString("leftButtonName", leftButtonName)
                putBoolean("showCloseIconLeft", showCloseIconLeft)
                putInt("titleColor", titleColor)
                putInt("rightButtonColor", rightButtonColor)
                putInt("leftButtonColor", leftButtonColor)
                putBoolean("isLineBottomTitle", lineBottomTitle)

                putFloat("dimAmount", dimAmount)

                putFloat("heightDialog", heightDialog)
                putParcelable("layoutType", layoutType)
            }
            arguments = argument
            // The AdapterHolder is not parcelled and lives only in the dialogData field, so a
            // recreated instance starts without it, and the null check in bindView dismisses such
            // an instance.
            setDialogData(dialogData)
        }

        /**
         * Each fallback after ?: applies only when no arguments bundle is attached. With a bundle
         * present, a missing float, int or boolean key yields the Bundle default of 0 or false,
         * while missing strings or parcelables return null and take the fallback.
         */
        private fun Fragment.readHeightDialog() = arguments?.getFloat("heightDialog") ?: -1f
        private fun Fragment.readDimAmount() = arguments?.getFloat("dimAmount") ?: 0f
        private fun Fragment.readTitleName() = arguments?.getString("titleName") ?: ""
        private fun Fragment.readRightButtonName() = arguments?.getString("rightButtonName") ?: ""
        private fun Fragment.readLeftButtonName() = arguments?.getString("leftButtonName") ?: ""
        /**
         * The colour fallbacks resolve R.color.b11 through ResourceUtils, the same value the
         * Builder uses as its initial colour.
         */
        private fun Fragment.readTitleColor() = arguments?.getInt("titleColor") ?: ResourceUtils.getColorFromAttr(R.color.b11)
        private fun Fragment.readRightButtonColor() = arguments?.getInt("rightButtonColor") ?: ResourceUtils.getColorFromAttr(R.color.b11)
        private fun Fragment.readLeftButtonColor() = arguments?.getInt("leftButtonColor") ?: ResourceUtils.getColorFromAttr(R.color.b11)
        private fun Fragment.readShowCloseIconLeft() = arguments?.getBoolean("showCloseIconLeft") ?: false
        private fun Fragment.readLayoutType() = arguments?.getParcelable<LayoutType>("layoutType") ?: LayoutType.Vertical
        private fun Fragment.readLineBottomTitle() = arguments?.getBoolean("isLineBottomTitle") ?: false
    }

    /**
     * Each setter assigns one field and returns the builder, so calls can be chained. Fields left
     * unset keep the initial values declared here, for example dimAmount 0.4f, heightDialog -1f
     * and a Vertical layout.
     */
    open class Builder {
        private var title: String = ""
        private var rightButtonName : String = ""
        private var leftButtonName : String = ""
        private var showCloseIconLeft : Boolean = false
        private var titleColor : Int = ResourceUtils.getColorFromAttr(R.color.b11)
        private var rightButtonColor : Int= ResourceUtils.getColorFromAttr(R.color.b11)
        private var leftButtonColor : Int= ResourceUtils.getColorFromAttr(R.color.b11)
        private var dialogData : AdapterHolder?= null
        private var dimAmount : Float = 0.4f
        private var lineBottomTitle: Boolean = false
        private var heightDialog: Float = -1f
        private var layoutType: LayoutType = LayoutType.Vertical

        fun setLineBottomTitle(lineBottomTitle: Boolean) = apply { this.lineBottomTitle = lineBottomTitle }
        fun setTitle(title: String) = apply { this.title = title }
        fun setLeftButtonName(leftButtonName: String) = apply { this.leftButtonName = leftButtonName }
        fun setShowCloseIconLeft(showCloseIconLeft: Boolean) = apply { this.showCloseIconLeft = showCloseIconLeft }
        fun setLeftButtonColor(leftButtonColor: Int) = apply { this.leftButtonColor = leftButtonColor }
        fun setDialogData(dialogData: AdapterHolder?) = apply { this.dialogData = dialogData }
        fun setHeightDialog(heightDialog: Float) = apply { this.heightDialog = heightDialog }

        fun setDimAmount(dimAmount: Float) = apply { this.dimAmount = dimAmount }
        fun setLayoutType(layoutType: LayoutType) = apply { this.layoutType = layoutType }

        /**
         * Each call creates a new fragment from the current field values, so one builder can
         * produce several sheets that share the same AdapterHolder object.
         */
        fun build() = newInstance(
            title,
            rightButtonName,
            leftButtonName,
            showCloseIconLeft,
            titleColor,
            rightButtonColor,
            leftButtonColor,
            dialogData,
            dimAmount,
            lineBottomTitle,
            heightDialog,
            layoutType
        )
    }

    /**
     * Sealed and Parcelable so the chosen arrangement can travel in the arguments bundle and be
     * turned back into a LayoutManager after it is read. Horizontal and Vertical are singletons,
     * and Grid carries its span count.
     */
    sealed class LayoutType: Parcelable {
        /**
         * Each implementation constructs a new manager on every call, which matters because a
         * LayoutManager can be attached to only one RecyclerView.
         */
        abstract fun createLayoutManager(context: Context): RecyclerView.LayoutManager

        @Parcelize
        object Horizontal: LayoutType() {
            override fun createLayoutManager(context: Context): RecyclerView.LayoutManager =
                LinearLayoutManager(
                    context,
                    LinearLayoutManager.HORIZONTAL, false
                )
        }

        @Parcelize
        object Vertical: LayoutType() {
            override fun createLayoutManager(context: Context): RecyclerView.LayoutManager =
                LinearLayoutManager(
                    context,
                    LinearLayoutManager.VERTICAL, false
                )
        }

        /**
         * spanCount is the number of columns of the default vertical GridLayoutManager; for
         * example, Grid(3) lays items out three per row.
         */
        @Parcelize
        class Grid(private val spanCount: Int): LayoutType() {
            override fun createLayoutManager(context: Context): RecyclerView.LayoutManager =
                GridLayoutManager(context, spanCount)
        }
    }

    /**
     * Each value is read from the arguments on first access, which happens while bindView builds
     * BottomSheetParams, so the arguments must be set before the view is bound.
     */
    private val heightDialog : Float by lazy { readHeightDialog() }
    /**
     * When built through the Builder this is 0.4f unless changed; the 0f fallback applies only
     * when no arguments are attached.
     */
    override val dimAmount: Float by lazy { readDimAmount() }
    private val title: String by lazy { readTitleName() }
    private val rightButtonName : String by lazy { readRightButtonName() }
    private val leftButtonName : String by lazy { readLeftButtonName() }
    private val titleColor : Int by lazy { readTitleColor() }
    private val rightButtonColor : Int by lazy { readRightButtonColor() }
    private val leftButtonColor : Int by lazy { readLeftButtonColor() }
    private val showCloseIconLeft : Boolean by lazy { readShowCloseIconLeft() }
    private val layoutType : LayoutType by lazy { readLayoutType() }
    private val lineBottomTitle: Boolean by lazy { readLineBottomTitle() }

    override val layoutResId: Int = R.layout.fragment_recyclerview_bottom_sheet_dialog

    private var binding: ReaderPanelBinding5? = null
    private var dialogData: AdapterHolder? = null

    private var params: BottomSheetParams? = null

    /**
     * Each action defaults to a no-op. The click handlers read these fields at click time, so
     * replacing an action after binding still takes effect.
     */
    private var dismissAction: () -> Unit = { defaultDismissAction() }
    private var leftClickAction: () -> Unit = { defaultLeftClickAction() }
    private var rightClickAction: () -> Unit = { defaultRightClickAction() }
    /**
     * Attached to commentList only if it is set before bindView runs; a listener set later is
     * stored but not attached.
     */
    private var scrollListener :  RecyclerView.OnScrollListener?= null

    override fun bindView(binding: ReaderPanelBinding5, savedInstanceState: Bundle?) {
        // With no AdapterHolder the sheet dismisses itself, but execution continues, so params and
        // the listeners are still set on the binding.
        if (dialogData == null && dialogData?.adapter == null) {
            dismiss()
        }
        // Gathers all argument-derived values into one object handed to the layout's data binding.
        params = BottomSheetParams(
            title = title,
            rightButtonName = rightButtonName,
            leftButtonName = leftButtonName,
            showCloseIconLeft= showCloseIconLeft,
            titleColor = titleColor,
            rightButtonColor= rightButtonColor,
            leftButtonColor= leftButtonColor,
            heightDialog= heightDialog,
            lineBottomTitle = lineBottomTitle,
            layoutType = layoutType
        )
        // Here binding is the parameter, not the field. coverImage closes the sheet, subtitleText
        // runs the left action and titleText runs the right action.
        binding?.apply {
            setPanelViewModel(params)
            setReaderSettings(dialogData)
            coverImage.setOnClickListener(::onCloseClick)
            subtitleText.setOnClickListener(::onLeftClick)
            titleText.setOnClickListener(::onRightClick)
            scrollListener?.let { commentList.addOnScrollListener(it) }
        }
        this.binding = binding
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onLeftClick(view: View) {
        leftClickAction.invoke()
    }

    private fun onRightClick(view: View) {
        rightClickAction.invoke()
    }

    private fun defaultLeftClickAction() {}

    private fun defaultRightClickAction() {}

    private fun defaultDismissAction() {}

    /**
     * The caller's dismiss action runs before the base dismissal handling, including when the
     * sheet is closed through coverImage.
     */
    override fun onDismiss(dialog: DialogInterface) {
        dismissAction()

        super.onDismiss(dialog)
    }
    fun setDialogData(dialogData: AdapterHolder?) {
        this.dialogData = dialogData
    }

    /**
     * Forwards the list to the adapter inside the AdapterHolder, and does nothing when no holder
     * or adapter is set.
     */
    fun setItems(ItemList: List<ListItem2>) {
        dialogData?.adapter?.submitItems(ItemList)
    }

    fun setRightClickAction(action: () -> Unit) {
        this.rightClickAction = action
    }

    fun setDismissAction(onDismiss: () -> Unit) {
        this.dismissAction = onDismiss
    }

    fun setScrollListener(scrollListener: RecyclerView.OnScrollListener) {
        this.scrollListener = scrollListener
    }

}
