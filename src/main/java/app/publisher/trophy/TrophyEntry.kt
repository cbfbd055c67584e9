/*
 * Models an entry tied to an author by guid and name, or to a display name, each with an optional
 * TrophyChild.
 */
package app.publisher.trophy

import com.dorvoza.readawrite.business.trophy.TrophyChild

sealed class TrophyEntry {
    abstract val trophy: TrophyChild?

    class AuthorEntry(
        val authorGuid: String,
        val authorName: String,
        override val trophy: TrophyChild?,
    ) : TrophyEntry()

    class NamedEntry(
        val displayName: String,
        override val trophy: TrophyChild?,
    ) : TrophyEntry()
}
