/*
 * Holds a single tab index, which Java code reads as a plain public field.
 */
package ui.main.store

class TabSelectedEvent(@JvmField val tabIndex: Int)
