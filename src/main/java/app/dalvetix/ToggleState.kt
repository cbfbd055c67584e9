package app.dalvetix

/**
 * Item for check-sign toggle
 */
class ToggleState(val enabled: Boolean)
