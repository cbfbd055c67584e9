package app.donate5

import app.utils.UiHelper

/**
 * Builds the item thumbnail path.
 *
 * @return The thumbnail path.
 */
fun DonateBookItem.buildThumbnailPath(): String {
    // Null fields are inserted as the text "null" by string concatenation.
    return thumbnailPath + donateItemId + "/" + donateItemName + UiHelper.getDensitySuffix() + ".png"
}
