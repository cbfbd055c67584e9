/*
 * Defines the six age ratings, each pairing a numeric id with a string resource; title looks the
 * text up on every read instead of storing it, and fromId turns a stored id back into a rating.
 */
package agerating

import app.utils.UiHelper

enum class AgeRating(val id: Int, private val titleResId: Int) {
    ALL_AGES(1, 2131952375),
    CHILDHOOD_AGES(2, 2131952376),
    EARLY_CHILDHOOD_AGES(3, 2131952377),
    TEEN_AGES(4, 2131952378),
    ADULT_ONLY_18_AGES(5, 2131952373),
    ADULT_ONLY_20_AGES(6, 2131952374);

    val title: String
        get() = UiHelper.getString3(titleResId)

    companion object {
        // Unknown ids fall back to ALL_AGES.
        fun fromId(id: Int): AgeRating = when (id) {
            // Id 1 has no branch of its own and reaches ALL_AGES through else, so fromId(1) and
            // fromId(99) give the same result.
            CHILDHOOD_AGES.id -> CHILDHOOD_AGES
            EARLY_CHILDHOOD_AGES.id -> EARLY_CHILDHOOD_AGES
            TEEN_AGES.id -> TEEN_AGES
            ADULT_ONLY_18_AGES.id -> ADULT_ONLY_18_AGES
            ADULT_ONLY_20_AGES.id -> ADULT_ONLY_20_AGES
            else -> ALL_AGES
        }
    }
}
