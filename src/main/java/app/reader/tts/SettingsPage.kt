/*
 * Names the two pages the voice settings sheet switches between.
 */
package app.reader.tts

enum class SettingsPage {
    SETTING,

    VOICES,
}
