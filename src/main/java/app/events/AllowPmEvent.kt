/*
 * Event object carrying a single isAllowed flag for subscribers.
 */
package app.events

class AllowPmEvent(val isAllowed: Boolean)
