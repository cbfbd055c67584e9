/*
 * Sealed base type for the effects passed to UserDetailFragment.handleEffect.
 */
package app.comment.event

sealed class UserDetailEffect
