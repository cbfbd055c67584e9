/*
 * Callback contract with one method for showing and one for hiding.
 */
package app.search

interface ActionListener {
    fun onShow()
    fun onHide()
}
