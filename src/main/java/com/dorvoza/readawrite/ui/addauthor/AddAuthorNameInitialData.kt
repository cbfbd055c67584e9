package com.dorvoza.readawrite.ui.addauthor

import android.os.Parcelable
import com.dorvoza.readawrite.business.trophy.TrophyChild
import kotlinx.parcelize.Parcelize

/**
 * Initial data passed to the add author name screen.
 *
 * @param authorId Author id.
 * @param authorName Author name.
 * @param facebookAddress Facebook address.
 * @param twitterAddress Twitter address.
 * @param trophy Optional for Trophy model.
 * @param isNew Whether a new author is added.
 */
@Parcelize
data class AddAuthorNameInitialData(
    val authorId: String,
    val authorName: String,
    val facebookAddress: String,
    val twitterAddress: String,
    val trophy: TrophyChild?,
    val isNew: Boolean
) : Parcelable {

    /**
     * An empty companion lets extension functions be declared on
     * AddAuthorNameInitialData.Companion.
     */
    companion object
}
