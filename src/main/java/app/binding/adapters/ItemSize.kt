/*
 * Two sizes for list items, and FanFicTypeItem defaults to SMALL_ITEM.
 */
package app.binding.adapters

enum class ItemSize {
  NORMAL_ITEM,
  SMALL_ITEM
}
