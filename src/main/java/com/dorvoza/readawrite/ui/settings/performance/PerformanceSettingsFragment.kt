/*
 * Binds the performance switches through the base SettingScreenFragment, which provides the layout
 * id hook, the presenter and the state.
 */
package com.dorvoza.readawrite.ui.settings.performance

import android.os.Bundle
import app.binding.DualPanelBinding
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.settings.SettingScreenFragment

/** The internet-saving and lite-mode switches. */
class PerformanceSettingsFragment : SettingScreenFragment<DualPanelBinding>() {
    companion object {
        fun newInstance() = PerformanceSettingsFragment()
    }

    override fun getLayoutId(): Int = R.layout.fragment_performance_settings

    /**
     * The presenter is attached to this screen and its state first, then bound as the listener,
     * with the state as the view model.
     */
    override fun onBindingCreated(binding: DualPanelBinding, savedInstanceState: Bundle?) {
        presenter.attach(this, state)
        binding.setListener(presenter)
        binding.setViewModel(state)
    }
}
