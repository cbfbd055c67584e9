/*
 * Holds one donatable item's nullable fields; buildThumbnailPath joins several of them into its
 * image path.
 */
package app.donate5

data class DonateBookItem(
        val donateItemId: Int?,
        val donateItemName: String?,
        val donateItemNameTh: String?,
        val amount: Int?,
        val donateItemType: Int?,
        val donateItemSetName: String?,
        val thumbnailPath: String?
)
