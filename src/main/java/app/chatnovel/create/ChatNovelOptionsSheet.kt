/*
 * Bottom sheet with two rows that report a choice through ChatNovelOptionsListener and then close.
 * A tap asks the parent fragment first and falls back to the listener given to newInstance or
 * setListener. The sheet dismisses even when neither exists. Each row gets its own pressed and
 * default background, built from theme attributes.
 */
package app.chatnovel.create

import android.graphics.drawable.StateListDrawable
import android.os.Bundle
import android.util.StateSet
import android.view.View
import app.binding.LinearPairBinding2
import app.binding.adapters.ResourceUtils
import com.dorvoza.readawrite.ui.view.BaseBindingBottomSheet

class ChatNovelOptionsSheet : BaseBindingBottomSheet<LinearPairBinding2>() {
    private var listener: ChatNovelOptionsListener? = null

    // The sheet's two rows (the chat chapter content type choice), bound by LinearPairBinding2.
    override val layoutResId: Int = com.dorvoza.readawrite.R.layout.fragment_select_chat_chapter_content_type

    override fun bindView(
        b: LinearPairBinding2,
        savedInstanceState: Bundle?,
    ) {
        applyPressedBackground(b.rightRow)
        applyPressedBackground(b.leftRow)
        // The right row fires the first action and the left row the second.
        b.rightRow?.setOnClickListener(::onFirstActionClicked)
        b.leftRow?.setOnClickListener(::onSecondActionClicked)
    }

    private fun onFirstActionClicked(v: View) {
        // A parent fragment that implements ChatNovelOptionsListener wins over the stored
        // listener.
        val listener = parentFragment as? ChatNovelOptionsListener ?: this.listener
        listener?.onFirstAction()
        dismiss()
    }

    private fun onSecondActionClicked(v: View) {
        val listener = parentFragment as? ChatNovelOptionsListener ?: this.listener
        listener?.onSecondAction()
        dismiss()
    }

    fun setListener(listener: ChatNovelOptionsListener?) {
        this.listener = listener
    }

    override val dimAmount: Float = 0.4F

    /**
     * The pressed state is added before the wildcard because a StateListDrawable uses the first
     * state that matches, and the wildcard matches every state. Each call builds a new drawable,
     * so the rows never share one.
     */
    private fun applyPressedBackground(v: View?) {
        // Pressed and default backgrounds come from theme attributes
        val drawable =
            StateListDrawable().apply {
                addState(intArrayOf(android.R.attr.state_pressed), ResourceUtils.getAttrDrawable(com.dorvoza.readawrite.R.attr.add_state))
                addState(
                    StateSet.WILD_CARD,
                    ResourceUtils.getAttrDrawable(com.dorvoza.readawrite.R.attr.brabe_rio_options_sheet_false),
                )
            }
        v?.background = drawable
    }

    companion object {
        fun newInstance(listener: ChatNovelOptionsListener?) =
            ChatNovelOptionsSheet().apply {
                setListener(listener)
            }
    }
}
