/*
 * Holds one AuthorTrophy in a read-only property, adding nothing else.
 */
package sorttrophy

import com.dorvoza.readawrite.ui.publisher.AuthorTrophy

class AuthorTrophyHolder(
    val authorTrophy: AuthorTrophy,
)
