/*
 * Fixed catalog of five letter styles, exposed as parallel cover and paper lists.
 */
package com.dorvoza.readawrite.business.articles.model

import com.dorvoza.readawrite.R

object LetterTemplates {

    private data class Template(
        val type: Int,
        val nameResId: Int,
        val coverResId: Int,
        val paperResId: Int
    )

    /**
     * Each template pairs one name with both its cover and paper drawables, so both derived lists
     * share types and order.
     */
    private val templates: List<Template> = listOf(
        Template(1, R.string.letter_envelope_1, R.drawable.cover_1, R.drawable.letter_1),
        Template(2, R.string.letter_envelope_2, R.drawable.cover_2, R.drawable.letter_2),
        Template(3, R.string.letter_envelope_3, R.drawable.cover_3, R.drawable.letter_3),
        Template(4, R.string.letter_envelope_4, R.drawable.cover_4, R.drawable.letter_4),
        Template(5, R.string.letter_envelope_5, R.drawable.cover_5, R.drawable.letter_5)
    )

	val letterInfo = LetterInfo(
		cover = templates.map {
			LetterItem(it.type, it.nameResId, it.coverResId)
		},
		letter = templates.map {
			LetterItem(it.type, it.nameResId, it.paperResId)
		}
	)

	/**
	 * Returns the cover with a matching type; a null or unknown type, such as 7, falls back to the
	 * first cover, type 1.
	 */
	fun coverOf(type: Int?): LetterItem =
		letterInfo.cover.firstOrNull { it.type == type }?: letterInfo.cover.first()
}
