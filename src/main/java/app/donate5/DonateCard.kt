/*
 * Raw donation card record that DonatePresenter maps into a MessageItem.
 */
package app.donate5

import java.util.Date

data class DonateCard(
    val localDisplayName: String,
    val orderDetailId: Int,
    val messageUrl: String,
    val createDateTime: Date
)
