/*
 * Immutable holder for a single Int value.
 */
package app.topfantag

class ValueHolder(val value: Int)
