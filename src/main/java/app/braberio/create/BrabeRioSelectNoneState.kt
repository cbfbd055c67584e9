package app.braberio.create

/**
 * Singleton marker state with no data, so instances compare by identity.
 */
object BrabeRioSelectNoneState : BrabeRioItemState()
