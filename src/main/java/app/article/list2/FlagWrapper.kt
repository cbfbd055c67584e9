/*
 * Carries one read-only isEnabled flag, fixed when the wrapper is built.
 */
package app.article.list2

class FlagWrapper(val isEnabled: Boolean)
