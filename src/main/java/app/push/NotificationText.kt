/*
 * Holds one notification text, which may be null; compared by reference.
 */
package app.push

class NotificationText(val text: String?)
