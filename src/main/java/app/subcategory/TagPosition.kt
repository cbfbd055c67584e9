/*
 * Pairs an optional selected tag with the slot number it occupies.
 */
package app.subcategory

import com.dorvoza.readawrite.ui.reader.detail.viewmodel.TagViewModel

class TagPosition(
    val tag: TagViewModel?,
    val position: Int
)
