package app.toolbar

/**
 * The model a campaign list's news header row is bound with (variable 135); the row only holds it.
 */
interface ToolbarViewModel
