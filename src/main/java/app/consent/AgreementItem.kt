/*
 * Recycler row for one agreement link: rows match by agreementId and count as unchanged while name
 * and URL are equal.
 */
package app.consent

import app.model3.ListItem2
import com.dorvoza.readawrite.R

class AgreementItem(
    private val agreementId: Int,
    val agreementName: String,
    val agreementUrl: String
) : ListItem2 {
    override val layoutId: Int get() = R.layout.recyclerview_item_agreement_link_item

    override fun areItemsTheSame(item: ListItem2): Boolean {
        // Rows of any other ListItem2 type never match.
        return item is AgreementItem && item.agreementId == agreementId
    }

    override fun areContentsSame(item: ListItem2): Boolean {
        return item is AgreementItem && item.agreementName == agreementName && item.agreementUrl == agreementUrl
    }
}
