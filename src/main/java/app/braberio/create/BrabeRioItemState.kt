package app.braberio.create

/**
 * Base state for list rows not tied to a message.
 */
sealed class BrabeRioItemState : ListItemBase()
