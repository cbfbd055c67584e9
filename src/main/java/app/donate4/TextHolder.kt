/*
 * Wraps a single nullable text string in an immutable property.
 */
package app.donate4

class TextHolder(val text: String?)
