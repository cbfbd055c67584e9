package app.braberio.create

/**
 * Stateless marker state; a single shared instance.
 */
object NoneState : BrabeRioItemState()
