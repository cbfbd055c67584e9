/*
 * Callback with a single method that passes on a selected text value.
 */
package collaboration

interface SelectionListener {
    fun onSelected(text: String)
}
