/*
 * Shows a dimmed bottom sheet with rounded corners that embeds a LoginFragment and listens on the
 * event bus. A LoginEvent resolves pendingCallback once, as success or failure. A DismissEvent
 * closes the sheet.
 */
package app.login

import android.os.Bundle
import org.greenrobot.eventbus.Subscribe
import app.binding.FrameBinding6
import app.callback3.ResultCallback
import app.ui.util.EventBus
import app.utils.UiHelper
import app.utils.ViewOutlineUtils
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.view.BaseBindingBottomSheet

/**
 * Bottom sheet that hosts a LoginFragment and reports the login result to the pending callback.
 */
class LoginPromptFragment : BaseBindingBottomSheet<FrameBinding6>() {
    companion object {}

    override val layoutResId: Int = R.layout.login_base_fragment
    override val dimAmount = 0.6f

    var pendingCallback: ResultCallback<Any>? = null

    override fun bindView(binding: FrameBinding6, savedInstanceState: Bundle?) {
        // Only on first creation; after a restore, the child fragment manager already holds the
        // LoginFragment.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction().let {
                // With no container in the binding, this return leaves bindView, so it skips both
                // the commit and the event-bus registration.
                it.replace(binding?.frameContainer?.id ?: return, LoginFragment.newInstance(true))
                it.commit()
            }
        }
        binding?.frameContainer?.also {
            ViewOutlineUtils.roundCornersExtended(it, UiHelper.dpToPx(20f))
        }

        EventBus.register(this)
    }

    override fun onDestroyView() {
        // Pairs with the register call in bindView, so events stop once the view is gone.
        EventBus.unregister(this)
        super.onDestroyView()
    }

    @Subscribe
    fun dismissEvent(eventBus: DismissEvent) {
        dismiss()
    }

    @Subscribe
    fun handleLoginEventBus(eventBus: LoginEvent) {
        if (eventBus.isSuccess) {
            pendingCallback?.onSuccess(null)
        } else {
            pendingCallback?.onFailure(-1, null, null)
        }
        // Cleared so a later LoginEvent cannot notify the same caller twice.
        pendingCallback = null
    }
}
