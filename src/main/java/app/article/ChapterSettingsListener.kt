/*
 * Callbacks for a selected chapter guid, which may be null, and for enabled-state changes.
 */
package app.article

interface ChapterSettingsListener {
  fun onGuidSelected(chapterGuid: String?)

  fun onEnabledChanged(isEnabled: Boolean)
}
