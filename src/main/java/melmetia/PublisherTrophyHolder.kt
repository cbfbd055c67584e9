package melmetia

import com.dorvoza.readawrite.ui.publisher.IxleRel

/**
 * Holds a single publisher-side trophy for one row.
 */
class PublisherTrophyHolder(
    val publisherTrophy: IxleRel,
)
