/*
 * Tracks which page the voice settings sheet shows, starting on the options page, and emits
 * one-shot requests to close the sheet or open TTS settings; goBack steps from voices to options,
 * and from options to dismissal.
 */
package app.reader.tts

import com.dorvoza.readawrite.R
import android.text.Spannable
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.utils.ConsumableEvent
import app.utils.UiHelper

class VoiceSettingsViewModel : ViewModel() {
  private val mutableSettingsPage = MutableLiveData(SettingsPage.SETTING)
  val settingsPage: LiveData<SettingsPage> = mutableSettingsPage

  private val mutableDismissEvent = MutableLiveData<ConsumableEvent<Unit>>()
  val dismissEvent: LiveData<ConsumableEvent<Unit>> = mutableDismissEvent

  private val mutableTtsSettingsEvent = MutableLiveData<ConsumableEvent<Unit>>()
  val ttsSettingsEvent: LiveData<ConsumableEvent<Unit>> = mutableTtsSettingsEvent

  private fun setPage(page: SettingsPage) {
    mutableSettingsPage.value = page
  }

  fun requestDismiss() {
    // Creates a fresh wrapper on each call, so a repeated request still counts as a new value.
    mutableDismissEvent.value = ConsumableEvent(Unit)
  }

  fun showVoices() {
    setPage(SettingsPage.VOICES)
  }

  @Suppress("UNUSED_PARAMETER")
  private fun onHighlightClicked(view: View) {
    openTtsSettings()
  }

  private fun openTtsSettings() {
    mutableTtsSettingsEvent.value = ConsumableEvent(Unit)
  }

  /**
   * Passes the full sentence, the tts_settings words to mark, a theme colour attribute and
   * onHighlightClicked as the click handler.
   */
  fun getHighlightText(): Spannable =
    UiHelper.getHighlightText(
      UiHelper.getString(R.string.tts_settings_description_prefix) + " " + UiHelper.getString(R.string.tts_settings),
      UiHelper.getString(R.string.tts_settings),
      R.attr.linkColor,
      ::onHighlightClicked,
    )

  fun goBack() {
    when (settingsPage.value) {
      SettingsPage.SETTING -> requestDismiss()
      SettingsPage.VOICES -> setPage(SettingsPage.SETTING)
      // Reached only when the value is null, which the initial SETTING value rules out for the
      // calls shown here.
      null -> Unit
    }
  }
}
