package com.dorvoza.readawrite.ui.addauthor

import android.os.Parcelable
import com.dorvoza.readawrite.business.trophy.TrophyChild
import kotlinx.parcelize.Parcelize

/**
 * Model representing an author.
 *
 * @param name Name of the author.
 * @param id Optional author id.
 * @param facebookAddress Optional Facebook address.
 * @param twitterAddress Optional Twitter address.
 * @param trophy Optional [TrophyChild] model.
 * @param isNew Whether the author is new.
 */
@Parcelize
data class AuthorModel(
        val name: String,
        val id: String?,
        val facebookAddress: String?,
        val twitterAddress: String?,
        val trophy: TrophyChild?,
        val isNew: Boolean
) : Parcelable
