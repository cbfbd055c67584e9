/*
 * Carries a visibility flag together with a target action that is never null.
 */
package app.myreading

class GuidSelectionEvent(val visible: Boolean, val action: GuidTarget)
