/*
 * Runs the fan tag color settings screen: it sets the title and a save action in the layout,
 * places the settings fragment in the content frame, and reacts to events from a view model.
 * Saving starts from the save button or the success dialog, and both call saveColorSetting. The
 * activity closes when closeEvent fires or when the success dialog is dismissed. Both the system
 * back press and the toolbar home button go to onClickBack and do not finish the activity
 * themselves.
 */
package com.dorvoza.readawrite.ui.store.fantagcolorsetting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.RawActivity
import app.comment.FanTagColorSettingFragment
import app.comment.FanTagColorSettingViewModel
import app.comment.ViewModelFactory
import app.ui.util.showActivityLayout
import app.utils.ButtonData
import app.utils.DialogChoice
import app.utils.DialogChoiceListener
import app.utils.UiHelper
import app.utils.showDialogForActivity

class FanTagColorSettingActivity : RawActivity() {
  companion object {
    /**
     * Builds an explicit intent with no extras, so the screen needs no input arguments.
     */
    fun start(context: Context) {
      val intent = Intent(context, FanTagColorSettingActivity::class.java)

      context.startActivity(intent)
    }
  }

  /**
   * Created on first access through ViewModelFactory and kept across configuration changes, so a
   * save in progress survives rotation.
   */
  private val viewModel by viewModels<FanTagColorSettingViewModel> { ViewModelFactory() }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // The returned binding supplies the statusText, subtitleText and contentFrame views used
    // below.
    val binding = showActivityLayout(savedInstanceState)

    binding.statusText.text = UiHelper.getString(R.string.FanTagColorSettingActivity_ActionBar_Title)
    binding.subtitleText.run {
      // The subtitle view works as the save button; it is made visible because its default
      // visibility is not relied on.
      text = UiHelper.getString(R.string.FanTagSettingActivity_button_display_save)

      setVisibility(View.VISIBLE)

      // This call passes no closeAfterSave argument, unlike the dialog's confirm choice, which
      // passes true.
      setOnClickListener { viewModel.saveColorSetting() }
    }

    viewModel.saveInProgress.observe(this) { saveInProgress ->
      binding.subtitleText.isEnabled = saveInProgress
    }

    // Finishes the activity on every emission.
    viewModel.closeEvent.observe(this) { finish() }

    // On a successful save the user is asked to choose: dismissing the dialog closes the screen,
    // while confirming saves and then closes.
    viewModel.saveSuccessEvent.observe(this) {
      showDialogForActivity(
        isCanDismiss = true,
        viewModel = ButtonData(
          UiHelper.getString(R.string.FanTagSettingActivity_success_dialog_confirm),
          UiHelper.getString(R.string.FanTagSettingActivity_success_dialog_cancel),
          UiHelper.getString(R.string.FanTagSettingActivity_button_display_save),
          UiHelper.getString(R.string.FanTagSettingActivity_button_cancel)
        ),
        callBack = object : DialogChoiceListener {
          override fun onChoice(dialogName: String, actionType: DialogChoice) {
            when (actionType) {
              DialogChoice.DismissedChoice -> finish()
              DialogChoice.ConfirmedChoice -> viewModel.saveColorSetting(closeAfterSave = true)
            }
          }
        }
      )
    }

    // Sends the system back press to the view model instead of finishing directly.
    addBackHandler { viewModel.onClickBack() }

    // After recreation the fragment manager restores the existing fragment, so adding it again
    // would stack a second copy.
    if (savedInstanceState == null) {
      supportFragmentManager
        .beginTransaction()
        .add(
          binding.contentFrame.id,
          FanTagColorSettingFragment()
        )
        .commit()
    }
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    return when (item.itemId) {
      // Toolbar up arrow is handled like back, and returning true consumes the event.
      android.R.id.home -> {
        viewModel.onClickBack()

        true
      }
      else -> super.onOptionsItemSelected(item)
    }
  }
}
