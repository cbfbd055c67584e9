/*
 * Receives drag moves by adapter position and the end of each drag.
 */
package managecategory

internal interface CategoryDragListener {
    fun onItemMove(posA: Int, posB: Int): Boolean

    fun onDragFinished()
}
