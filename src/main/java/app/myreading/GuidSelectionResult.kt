/*
 * Pairs an enabled flag with an optional target payload, which may be null.
 */
package app.myreading

class GuidSelectionResult(val enabled: Boolean, val payload: GuidTarget?)
