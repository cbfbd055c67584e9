/*
 * Shows the consent settings screen, switching between a progress bar, a retry view, a plain error
 * message and the loaded content as ConsentSettingsViewModel publishes ConsentState values. A
 * local factory builds the view model from the user manager. Loaded consent data goes to the
 * hosting RawActivity's consentViewModel, which then feeds the retry view binding. The fragment
 * listens on the EventBus from onBindingCreated until onDestroyView, and closes its activity once
 * a ConsentSavedEvent arrives.
 */
package app.block

import android.os.Bundle
import android.view.View
import androidx.core.graphics.Insets
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.binding.LoadingBinding9
import app.callback3.ManagerLocator
import app.ui.util.EventBus
import app.ui.util.setVisible
import app.utils.InitialPadding
import app.utils.setInsetsListener
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.BaseBindingFragment
import com.dorvoza.readawrite.ui.RawActivity
import org.greenrobot.eventbus.Subscribe

class ConsentSettingsFragment : BaseBindingFragment<LoadingBinding9>() {
    val viewModel by viewModels<ConsentSettingsViewModel> { createViewModelFactory() }
    override fun getLayoutId(): Int
        = R.layout.fragment_consent_settings

    override fun onBindingCreated(binding: LoadingBinding9, savedInstanceState: Bundle?) {
        // Paired with the unregister in onDestroyView, so events are only received while the view
        // exists.
        EventBus.register(this)
        binding.state = viewModel
        // Keeps the content above the bottom system bar through applyInsets.
        binding.retryView.rootLayout.setInsetsListener { view, insets, padding ->
            applyInsets(view, insets, padding)
        }

        // Each state shows exactly one of progressBar, messageFrame, contentFrame and messageText
        // and hides the other three.
        viewModel.state.observe(viewLifecycleOwner) { state ->
            when (state) {
                ConsentState.LoadingState -> {
                    binding.progressBar.setVisible(true)
                    binding.contentFrame.setVisible(false)
                    binding.messageFrame.setVisible(false)
                    binding.messageText.setVisible(false)
                }
                is ConsentState.RetryState -> {
                    binding.progressBar.setVisible(false)
                    binding.contentFrame.setVisible(false)
                    binding.messageFrame.setVisible(true)
                    binding.emptyView.setItem(state.viewModel)
                    binding.messageText.setVisible(false)
                }
                is ConsentState.LoadedState -> {
                    binding.progressBar.setVisible(false)
                    binding.contentFrame.setVisible(true)
                    binding.messageFrame.setVisible(false)
                    // If the activity is not a RawActivity, consentViewModel is null and the retry
                    // view receives null for both its filter and sort items.
                    val consentViewModel = (activity as? RawActivity)?.consentViewModel
                    consentViewModel?.prepareConsent("", state.consentList, emptyList())
                    binding.retryView.setFilterItem(consentViewModel)
                    binding.retryView.setSortItem(consentViewModel?.consentState)
                    binding.messageText.setVisible(false)
                }
                is ConsentState.ErrorState -> {
                    binding.progressBar.setVisible(false)
                    binding.contentFrame.setVisible(false)
                    binding.messageFrame.setVisible(false)
                    binding.messageText.setVisible(true)
                    binding.messageText.text = state.message
                }
            }
        }
    }

    /**
     * Ignores modelClass and always builds ConsentSettingsViewModel, so this factory only fits
     * that one type.
     */
    private fun createViewModelFactory(): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return ConsentSettingsViewModel(
                    ManagerLocator.getUserManager()
            ) as T
        }
    }

    private fun applyInsets(view: View, insets: Insets, padding: InitialPadding) {
        // Only the bottom edge takes the inset, e.g. an initial bottom padding of 16 with a 48
        // inset gives 64, while left, top and right keep their initial values.
        view.setPadding(padding.left, padding.top, padding.right, padding.bottom + insets.bottom)
    }

    /**
     * Closes the whole hosting activity, not just this fragment, once consent has been saved.
     */
    @Subscribe
    fun onConsentSaved(event: ConsentSavedEvent) {
        activity?.finish()
    }

    override fun onDestroyView() {
        EventBus.unregister(this)
        super.onDestroyView()
    }
}
