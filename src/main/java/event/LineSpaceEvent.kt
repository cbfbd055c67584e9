package event

/** Posted when the user changes the reader's line spacing; the reader applies it at once. */
class LineSpaceEvent(val lineSpace: Int)
