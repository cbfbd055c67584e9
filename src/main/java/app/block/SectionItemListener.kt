/*
 * Callbacks for toggling a consent item, dismissing, and saving.
 */
package app.block

interface SectionItemListener {
    fun onItemToggled(item: ConsentItem)
    fun onDismiss()
    fun onSave()
}
