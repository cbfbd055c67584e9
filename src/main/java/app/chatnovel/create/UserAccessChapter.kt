/*
 * Module-internal no-op functions used as default callback arguments.
 */
package app.chatnovel.create

internal fun emptyAction() {}

internal fun ignoreText(str: String) {}
