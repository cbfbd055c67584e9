/*
 * Describes an item's place in a list: first, middle, last, or the only item.
 */
package app.block

sealed class ItemPosition {
    data object Middle : ItemPosition()
    data object First : ItemPosition()
    data object Last : ItemPosition()
    data object OnlyOne : ItemPosition()
}
