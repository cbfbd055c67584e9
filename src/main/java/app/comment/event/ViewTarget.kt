/*
 * Sealed base type for the targets passed to ViewBinder.bind.
 */
package app.comment.event

sealed class ViewTarget
