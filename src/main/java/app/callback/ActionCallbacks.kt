/*
 * Callback contract that combines dismissal and publisher data with select, edit, share and
 * dismiss actions.
 */
package app.callback

import app.publisher2.PublisherDataSource

interface ActionCallbacks : Dismissable, PublisherDataSource {
    fun onSelect()
    fun onEdit()
    fun onDismiss3()
    fun onShare()
}
