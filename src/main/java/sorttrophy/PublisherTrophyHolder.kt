/*
 * Holds one AuthorTrophy, exposed read-only as publisherTrophy.
 */
package sorttrophy

import com.dorvoza.readawrite.ui.publisher.AuthorTrophy

class PublisherTrophyHolder(
    val publisherTrophy: AuthorTrophy,
)
