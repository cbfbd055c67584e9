package melmetia

import com.dorvoza.readawrite.ui.publisher.IxleRel

/**
 * Holds a single publisher-side trophy for one row.
 */
internal class PublisherTrophyHolder(
    val publisherTrophy: IxleRel,
)
