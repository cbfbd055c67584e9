/*
 * Describes one donor row and gives it a list identity (rank plus donorId) separate from its
 * visible contents (name, amount, donorId).
 */
package topdonor

import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.velrino.model.TopDonorData
import app.model3.ImageItem
import app.model3.ListItem2

class TopDonorItem constructor(
    val data: TopDonorData,
    val donorId: Int,
    private val rank: Int,
    val displayName: String,
    private val secondaryName: String? = null,
    val profileImage: ImageItem,
    val donateAmount: String,
    val anonymous: Boolean = false
) : ListItem2 {

    override val layoutRes: Int
        get() = R.layout.list_item_publisher_top_donor

    /**
     * Only these three fields are compared, so a change in profileImage, anonymous or data alone
     * does not make two items differ in contents.
     */
    override fun areContentsSame(item: ListItem2): Boolean {
        return item is TopDonorItem
                && item.displayName == displayName
                && item.donateAmount == donateAmount
                && item.donorId == donorId
    }

    override fun areItemsTheSame(item: ListItem2): Boolean {
        return item is TopDonorItem
                && item.rank == rank
                && item.donorId == donorId
    }
}
