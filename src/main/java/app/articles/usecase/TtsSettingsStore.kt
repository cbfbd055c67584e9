/*
 * Stores TTS pitch, speech and per-language voice settings in UserPrefs and mirrors each one in a
 * StateFlow. Setters write the preference first, then push the value to the flow; pitch and speech
 * default to 1.0f.
 */
package app.articles.usecase

import app.utils.UserPrefs
import com.dorvoza.readawrite.utils.Language
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

object TtsSettingsStore {
  private const val KEY_PITCH = "tts_settings_pitch"
  private const val KEY_SPEECH = "tts_settings_speech"
  private const val KEY_VOICE_PREFIX = "tts_settings_voice_"
  private val preferences = UserPrefs()
  // One voice flow per language key, created on first observation
  private val voiceFlows = ConcurrentHashMap<String, MutableStateFlow<String?>>()
  /**
   * Initialized from stored preferences, so preferences must be declared above; moving this line
   * higher would read an uninitialized field.
   */
  private val pitchFlow: MutableStateFlow<Float> = MutableStateFlow(getPitch())
  private val speechFlow: MutableStateFlow<Float> = MutableStateFlow(getSpeech())

  fun getPitch(): Float {
    return preferences.getFloat(KEY_PITCH, 1.0f)
  }
  fun observePitch(): StateFlow<Float> = pitchFlow.asStateFlow()

  fun setPitch(value: Float) {
    preferences.putFloat(KEY_PITCH, value)
    pitchFlow.value = value
  }

  fun getSpeech(): Float {
    return preferences.getFloat(KEY_SPEECH, 1.0f)
  }
  fun observeSpeech(): StateFlow<Float> = speechFlow.asStateFlow()

  fun setSpeech(value: Float) {
    preferences.putFloat(KEY_SPEECH, value)
    speechFlow.value = value
  }

  fun getVoice(language: Language): String? {
    return preferences.getString(voiceKeyFor(language))
  }
  fun observeVoice(language: Language): StateFlow<String?> {
    val key = voiceKeyFor(language)
    // getOrPut keeps one flow per key, seeded from preferences, so a voice set before anyone
    // observed it is still seen.
    return voiceFlows.getOrPut(key) {
      MutableStateFlow(getVoice(language))
    }
  }

  fun setVoice(voiceName: String, language: Language) {
    val key = voiceKeyFor(language)
    preferences.putString(key, voiceName)
    // Only updates a flow that already exists; no flow is created here.
    voiceFlows[key]?.value = voiceName
  }

  private fun voiceKeyFor(language: Language): String {
    // Keyed by locale.language only, so Language values sharing it share one voice.
    return KEY_VOICE_PREFIX + language.locale.language
  }
}
