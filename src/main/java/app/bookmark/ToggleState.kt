/*
 * Holds a single immutable enabled flag.
 */
package app.bookmark

class ToggleState(val isEnabled: Boolean)
