package app.item

/**
 * The selection of a sticky list: a tapped row reports its index.
 */
fun interface ItemState {
    fun select(index: Int)
}
