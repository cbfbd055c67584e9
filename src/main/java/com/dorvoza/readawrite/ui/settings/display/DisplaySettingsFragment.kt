package com.dorvoza.readawrite.ui.settings.display

import android.os.Bundle
import app.binding.DetailBinding5
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.settings.SettingScreenFragment

/** Title size, app font, show-all-cover and the way to the other settings. */
class DisplaySettingsFragment : SettingScreenFragment<DetailBinding5>() {
    override fun getLayoutId(): Int = R.layout.fragment_display_settings

    override fun onBindingCreated(binding: DetailBinding5, savedInstanceState: Bundle?) {
        presenter.attach(this, state)
        binding.setDetailModel(presenter)
        binding.setSummaryModel(state)
    }
}
