package app.ui.list

/**
 * Held by a switch row of a popup list for the screen that owns the list.
 */
interface ItemCheckListener
