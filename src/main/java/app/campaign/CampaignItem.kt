/*
 * Forwards onConfirm to the wrapped entry only when it implements ActionCallback; otherwise
 * confirming does nothing.
 */
package app.campaign

import app.binding.adapters.ActionCallback
import app.model3.ListItem2

class CampaignItem(
    val data: ListItem2?,
    val type: CategoryItem
) : ActionCallback {

    override fun onConfirm() {
        (data as? ActionCallback)?.onConfirm()
    }
}
