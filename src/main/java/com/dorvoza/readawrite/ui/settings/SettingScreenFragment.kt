/*
 * Abstract base for settings screens whose subclasses supply the binding. Each instance builds its
 * own item state and a presenter over the setting and user managers. The presenter calls back into
 * the SettingView methods here, which show dialogs and send the user's choice back to the
 * presenter. The presenter is stopped when the view is destroyed.
 */
package com.dorvoza.readawrite.ui.settings

import androidx.appcompat.app.AlertDialog
import androidx.databinding.ViewDataBinding
import app.callback3.ManagerLocator
import app.callback3.ResultCallback
import app.fontchoice.BasePresenter
import app.fontchoice.showFontDialog
import app.sectionicon.SettingItemState
import app.sectionicon.SettingPresenter
import app.sectionicon.SettingPresenterImpl
import app.sectionicon.SettingView
import app.utils.ToastHelper
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.setting.MainAppFont
import com.dorvoza.readawrite.ui.BaseBindingFragment

/**
 * A settings screen bound to the settings presenter and its state (display and performance
 * settings): the presenter fills the state from the stored settings and the screen shows its
 * pickers.
 */
abstract class SettingScreenFragment<T : ViewDataBinding> : BaseBindingFragment<T>(), SettingView {
    /**
     * The observable state the presenter fills and the layout shows.
     */
    protected val state = SettingItemState()
    protected val presenter: SettingPresenter =
        SettingPresenterImpl(ManagerLocator.getSettingManager(), ManagerLocator.getUserManager())

    override fun onDestroyView() {
        // The presenter is stopped before the view goes, so it no longer calls back into this
        // screen.
        presenter.stop()
        super.onDestroyView()
    }

    override fun showFontList(fontList: List<MainAppFont>, current: MainAppFont) {
        showFontDialog(fontList, current, object : BasePresenter {
            override fun onFontSelected(font: MainAppFont) {
                // The presenter is told first; setting the state then shows the new font on screen
                // at once.
                presenter.onFontSelected(font)
                state.font.set(font)
            }
        })
    }

    override fun showMoreSettings() {
        startActivity(SettingsActivity.createIntent(requireContext(), SettingsActivity.SettingType.PERFORMANCE))
    }

    override fun verifyAccess(callback: ResultCallback<String>) {
        // Confirm reports success with an empty string and Cancel reports a failure with -1. A
        // dialog dismissed any other way calls neither.
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.text_settings_show_all_cover_dialog_title)
            .setPositiveButton(R.string.confirm) { _, _ -> callback.onSuccess("") }
            .setNegativeButton(R.string.common_cancel) { _, _ -> callback.onFailure(-1, null, null) }
            .show()
    }

    override fun showServerMaintenance(message: String) {
        ToastHelper.showToast(message)
    }

    override fun showTitleSize(titleTextSize: Int) {
        val sizes = arrayOf(
            getString(R.string.text_settings_normal_title),
            getString(R.string.large_size_title),
            getString(R.string.largest_size_title),
        )
        // titleTextSize counts from 1, so the checked row is titleTextSize - 1: 2 checks "large".
        // A size of 0 gives -1 and no row is checked.
        AlertDialog.Builder(requireContext())
            .setSingleChoiceItems(sizes, titleTextSize - 1) { dialog, which ->
                when (which) {
                    // Rows 0 and 1 map to normal and large; any other row sets the largest size.
                    0 -> presenter.setNormalTitleSize(state)
                    1 -> presenter.setLargeTitleSize(state)
                    else -> presenter.setLargestTitleSize(state)
                }
                // The dialog closes as soon as a size is picked.
                dialog.dismiss()
            }
            .show()
    }
}
