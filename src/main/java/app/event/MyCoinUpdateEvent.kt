package app.event

/**
 * Posted on the event bus when the user's coin balance changes; coin is the new balance as text,
 * or null when only a reload is asked for.
 */
class MyCoinUpdateEvent(val coin: String? = null)
