package app.utils

/**
 * Which editor page the chapter editor drives. The page is the CKEditor 5 one (its scripts call
 * ck5util), so the legacy editor is not in use and new content refreshes the editor.
 */
object EditorConfig {
    const val useLegacyEditor: Boolean = false
}
