package app.addtomylist

/**
 * Item for check-sign toggle
 */
class ToggleState(val enabled: Boolean)
