/*
 * Sealed base type, so its subclasses must share this package and module.
 */
package app.chatnovel.create

sealed class ListItemBase
