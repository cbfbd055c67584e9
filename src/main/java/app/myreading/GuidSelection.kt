/*
 * Pairs a selected flag with an optional target, which may be null.
 */
package app.myreading

class GuidSelection(val selected: Boolean, val guidTarget: GuidTarget?)
