/*
 * Shows the chat image picker as a dimmed bottom sheet. When its view is bound, it puts
 * UserChatImageFragment into the container and passes itself to the fragment as the
 * ImagePickerView. The fragment then calls back through the view methods, which forward to the
 * ImagePickerCallback given to newInstance. Selection and confirmation also dismiss the sheet,
 * while cancellation only forwards.
 */
package app.chatimage.picker

import android.os.Bundle
import app.binding.FrameContainerBinding
import app.utils.UiHelper
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.users.UserChatImage
import com.dorvoza.readawrite.ui.view.BaseBindingBottomSheet

class ChatImageBottomSheet :
    BaseBindingBottomSheet<FrameContainerBinding>(),
    ImagePickerView {
    companion object {
        fun newInstance(callback: ImagePickerCallback):ChatImageBottomSheet {
            return ChatImageBottomSheet().apply {
                setCallback(
                    callback
                )
            }
        }
    }


    private var binding: FrameContainerBinding? = null
    /**
     * Null until setCallback runs, and each forward uses a safe call, so with no callback the
     * events are dropped.
     */
    private var callback: ImagePickerCallback? = null

    fun setCallback(callback: ImagePickerCallback) {
        this.callback = callback
    }

    override val layoutResId: Int =
            R.layout.user_chat_image_dialog

    override val dimAmount: Float =
            0.2f

    val cornerRadius: Int? =
            UiHelper
                .dpToPx(45f)
                .toInt()

    override fun bindView(
        binding: FrameContainerBinding,
        savedInstanceState: Bundle?
    ) {
        this.binding =
                binding

        val fragment = UserChatImageFragment.newInstance(this)

        // commitNow runs the transaction synchronously, so the fragment is attached before
        // setFontScale and setPage are called on it.
        childFragmentManager
            .beginTransaction()
            .replace(
                R.id.coreContainer,
                fragment,
                "UserChatImageFragment"
            ).commitNow()

        fragment.setFontScale(1f)
        fragment.setPage(3)
    }

    override fun onViewReady() {
    }

    override fun onImageSelected(userChatImage: UserChatImage) {
        callback?.onImageSelected(userChatImage)
        dismiss()
    }

    override fun dismissView() {
        dismiss()
    }

    override fun onConfirm() {
        callback?.onConfirm()
        dismiss()
    }

    override fun onCancelled() {
        callback?.onCancel()
    }

    override fun setLoading(loading: Boolean) {}
}
