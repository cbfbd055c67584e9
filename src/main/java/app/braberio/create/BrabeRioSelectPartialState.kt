package app.braberio.create

/**
 * Singleton marker state with no data, compared by identity.
 */
object BrabeRioSelectPartialState : BrabeRioItemState()
