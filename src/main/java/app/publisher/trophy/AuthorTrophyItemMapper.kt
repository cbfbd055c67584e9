/*
 * Maps TrophyInfo to AuthorTrophyItem rows. Name and description become the text, the thumbnail
 * path becomes a network image with CornerShape.Rectangle(15), and isAllChildrenPermanent becomes
 * the highlight flag. The list version hands the same selection field and selectable flag to every
 * row.
 */
package app.publisher.trophy

import androidx.databinding.ObservableField
import app.model3.CornerShape
import app.model3.CoverImages
import app.model3.ImageItem
import app.model3.ImageSource
import com.dorvoza.readawrite.business.trophy.TrophyInfo
import com.dorvoza.readawrite.ui.publisher.AuthorTrophy

internal fun TrophyInfo.toAuthorTrophyItem(
    currentSelectedAuthorTrophy: ObservableField<AuthorTrophy>,
    selectable: Boolean
): AuthorTrophyItem {
    return AuthorTrophyItem(
        data = this,
        title = name,
        description = description,
        thumbnail = ImageItem(
            imageDisplay = CoverImages(ImageSource.NetworkImageSource(trophyThumbnailPath)),
            shape = CornerShape.Rectangle(15)
        ),
        highlighted = isAllChildrenPermanent,
        selectable = selectable,
        currentSelectedAuthorTrophy = currentSelectedAuthorTrophy
    )
}

internal fun List<TrophyInfo>.toAuthorTrophyItems(
    currentSelectedAuthorTrophy: ObservableField<AuthorTrophy>,
    selectable: Boolean
): List<AuthorTrophyItem> {
    // Every row gets the same ObservableField instance, so a selection set through one row is seen
    // by all of them.
    return map { it.toAuthorTrophyItem(currentSelectedAuthorTrophy, selectable) }
}
