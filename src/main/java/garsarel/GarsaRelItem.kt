package garsarel

import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.velrino.model.GarsaRelData
import app.model3.ImageItem
import app.model3.ListItem2

class GarsaRelItem constructor(
    val data: GarsaRelData,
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

    override fun areContentsSame(item: ListItem2): Boolean {
        return item is GarsaRelItem
                && item.displayName == displayName
                && item.donateAmount == donateAmount
                && item.donorId == donorId
    }

    override fun areItemsTheSame(item: ListItem2): Boolean {
        // Identity is rank plus donorId, while content equality also compares name and amount, so
        // a changed amount updates a row in place.
        return item is GarsaRelItem
                && item.rank == rank
                && item.donorId == donorId
    }
}
