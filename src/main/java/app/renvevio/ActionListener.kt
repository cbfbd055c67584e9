package app.renvevio

/**
 * Single callback for an item's action.
 */
interface ActionListener {
    fun onAction()
}
