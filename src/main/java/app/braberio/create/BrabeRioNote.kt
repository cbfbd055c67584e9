package app.braberio.create

/**
 * note is optional alongside the required content.
 */
class BrabeRioNote(val content: String, val note: String?)
