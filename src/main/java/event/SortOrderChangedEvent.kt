package event

import app.utils.SortOrder

/** Posted when the user changes the chapter list's sort order. */
class SortOrderChangedEvent(val sortOrder: SortOrder)
