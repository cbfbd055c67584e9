/*
 * Holds the author image URLs for one row and exposes the first five as separate nullable fields,
 * plus a "+N" label for the rest.
 */
package app.articlelist2

import app.model3.ListItem2
import com.dorvoza.readawrite.R

class AuthorImagesItem(
    val imageUrlAuthor: List<String>
) : ListItem2 {

    // Expose up to 5 images directly
    val firstImageUrl: String? = imageUrlAuthor.getOrNull(0)
    /**
     * Missing positions are null, so a list of two URLs leaves the third to fifth fields null.
     */
    val secondImageUrl: String? = imageUrlAuthor.getOrNull(1)
    val thirdImageUrl: String? = imageUrlAuthor.getOrNull(2)
    val fourthImageUrl: String? = imageUrlAuthor.getOrNull(3)
    /**
     * With twelve URLs the label below reads "+7"; with five or fewer it is empty.
     */
    val fifthImageUrl: String? = imageUrlAuthor.getOrNull(4)

    // Overflow count label (e.g. "+3")
    val overflowLabel: String = if (imageUrlAuthor.size > 5) "+${imageUrlAuthor.size - 5}" else ""

    override val layoutId: Int = R.layout.recyclerview_item_myfollow_edit_follow
    /**
     * Any two of these rows count as the same item, so a list is expected to hold only one.
     * Content differs whenever the URL list differs in any element or in order.
     */
    override fun areItemsTheSame(other: ListItem2) = other is AuthorImagesItem
    override fun areContentsSame(other: ListItem2) =
        other is AuthorImagesItem && imageUrlAuthor == other.imageUrlAuthor
}
