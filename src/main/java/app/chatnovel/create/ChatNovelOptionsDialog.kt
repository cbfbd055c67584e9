/*
 * Bottom sheet with close, cancel and confirm taps over a ControlPanelBaseBinding. Cancel and
 * confirm go to the parent fragment when it implements ConfirmListener. The close icon always
 * dismisses the sheet, while the other two taps dismiss it only after telling the parent.
 */
package app.chatnovel.create

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import app.binding.ControlPanelBaseBinding
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.view.BaseBindingBottomSheet

class ChatNovelOptionsDialog : BaseBindingBottomSheet<ControlPanelBaseBinding>() {

    private var binding: ControlPanelBaseBinding? = null

    @get:LayoutRes
    override val layoutResId: Int get() = R.layout.fragment_manage_all_chapter

    fun getHeightRatio(): Float {
        return 0.4f
    }

    private fun onCloseClick(v: View) {
        dismiss()
    }

    /**
     * If there is no parent fragment, or it is not a ConfirmListener, this tap does nothing and
     * the sheet stays open; onConfirmClick behaves the same way.
     */
    private fun onCancelClick(v: View) {
        parentFragment?.let {
            if (it is ConfirmListener) {
                it.onCancel2()
                dismiss()
            }
        }
    }

    private fun onConfirmClick(v: View) {
        parentFragment?.let {
            if (it is ConfirmListener) {
                it.onConfirm()
                dismiss()
            }
        }
    }

    /**
     * The close icon dismisses, the action button cancels and the title view confirms; a view that
     * the binding lacks gets no listener.
     */
    override fun bindView(binding: ControlPanelBaseBinding, savedInstanceState: Bundle?) {
        this.binding = binding
        binding?.let {
            it.iconView?.setOnClickListener { v -> onCloseClick(v) }
            it.actionButton?.setOnClickListener { v -> onCancelClick(v) }
            it.titleView?.setOnClickListener { v -> onConfirmClick(v) }
        }
    }
}
