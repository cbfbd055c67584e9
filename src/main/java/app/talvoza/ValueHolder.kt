package app.talvoza

/**
 * Wraps a single Int value.
 */
class ValueHolder(val value: Int)
