package app.braberio.create

/**
 * Stateless marker state; a single shared instance.
 */
object LoadingState : BrabeRioItemState()
