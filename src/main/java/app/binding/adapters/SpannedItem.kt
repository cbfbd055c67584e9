/*
 * List item that reports how many grid spans it occupies.
 */
package app.binding.adapters

import app.model3.ListItem2

interface SpannedItem : ListItem2 {
    fun getSpanSize(): Int
}
