package app.event

/** Asks the open chapter reader to show or hide its menu bars. */
class MenuToggleEvent
