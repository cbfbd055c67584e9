/*
 * Turns TrophyData from the trophy API into TrophyInfo and TrophyChild business models. The
 * TrophyInfo mapper sends its trophy_child list through the child mapper. Both list mappers drop
 * null results and turn a null list into an empty one. Both item mappers decode deleted through
 * mapToTrophyDeleted.
 */
@file:JvmName("TrophyDataKt")

package com.dorvoza.readawrite.dataaccess.webservice.trophyapi

import app.utils.UiHelper

import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.trophy.TrophyChild
import com.dorvoza.readawrite.business.trophy.TrophyDeletedType
import com.dorvoza.readawrite.business.trophy.TrophyInfo

import java.util.Date

fun TrophyData?.mapToTrophyBusinessModel(): TrophyInfo? {

    if (this == null) return null

    // A null deleted yields null here and falls back to Hidden, so null and unknown codes alike
    // hide the trophy.
    val deletedType = this.deleted.mapToTrophyDeleted() ?: TrophyDeletedType.Hidden

    // Some fields are renamed: rank comes from trophy_max_level, sequence from child_id and count
    // from trophy_order, and a missing number becomes 0.
    return TrophyInfo(
        trophyId = this.trophy_id ?: 0,
        name = when (deletedType) {
            // ComingSoon replaces the real text with localized placeholders from UiHelper;
            // description and fullDescription share one label.
            TrophyDeletedType.ComingSoon -> UiHelper.getString3(R.string.comingsoon_label)
            else -> this.trophy_name.orEmpty()
        },
        description = when (deletedType) {
            TrophyDeletedType.ComingSoon -> UiHelper.getString3(R.string.comingsoon_description_label)
            else -> this.trophy_description.orEmpty()
        },
        fullDescription = when (deletedType) {
            TrophyDeletedType.ComingSoon -> UiHelper.getString3(R.string.comingsoon_description_label)
            else -> this.trophy_full_description.orEmpty()
        },
        deleted = deletedType,
        // the edition number is appended as a query string
        trophyThumbnailPath = "${this.trophy_thumbnail_path}?${this.trophy_edition ?: 0}",
        trophyImagePath = "${this.trophy_image_path}?${this.trophy_edition ?: 0}",
        trophyColor = this.trophy_color?.toList() ?: emptyList(),
        rank = this.trophy_max_level ?: 0,
        sequence = this.child_id ?: 0,
        child = this.trophy_child.mapToTrophyChildBusinessModels(),
        count = this.trophy_order ?: 0
    )

}

fun List<TrophyData>?.mapToTrophyBusinessModels(): List<TrophyInfo> {

    return this?.mapNotNull { it.mapToTrophyBusinessModel() }
        ?: emptyList()

}

fun TrophyData?.mapToTrophyChildBusinessModel(): TrophyChild? {

    if (this == null) return null

    // A missing create_date becomes the current time, get_date passes through as a nullable
    // endDate, level takes parent_id, and the child's own trophy_child is not read.
    return TrophyChild(
        trophyId = this.trophy_id ?: 0,
        name = this.trophy_name.orEmpty(),
        description = this.trophy_description.orEmpty(),
        deleted = this.deleted.mapToTrophyDeleted() ?: TrophyDeletedType.Hidden,
        createDate = this.create_date ?: Date(System.currentTimeMillis()),
        endDate = this.get_date,
        trophyThumbnailPath = "${this.trophy_thumbnail_path}?${this.trophy_edition ?: 0}",
        trophyImagePath = "${this.trophy_image_path}?${this.trophy_edition ?: 0}",
        level = this.parent_id ?: 0
    )

}

private fun List<TrophyData>?.mapToTrophyChildBusinessModels(): List<TrophyChild> {

    return this?.mapNotNull { it.mapToTrophyChildBusinessModel() }
        ?: emptyList()

}

/**
 * Maps codes 0 to 3 onto the four deleted types; for example, 2 gives Normal and 7 gives Hidden.
 */
private fun Int?.mapToTrophyDeleted(): TrophyDeletedType? {

    if (this == null) return null

    return when (this) {
        0 -> TrophyDeletedType.ComingSoon
        1 -> TrophyDeletedType.Hidden
        2 -> TrophyDeletedType.Normal
        3 -> TrophyDeletedType.ShowIfOwned
        else -> TrophyDeletedType.Hidden
    }

}
